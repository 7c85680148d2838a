/* Stand-in for Rong IM's io.rong.imlib.model.UserInfo (the SDK is not served). */
package io.rong.imlib.model;

import android.net.Uri;

/** A chat user as Rong shows it: id and display name (no chat screen shows the portrait here). */
public class UserInfo {
    private String userId;
    private String name;

    public UserInfo(String userId, String name, Uri portraitUri) {
        this.userId = userId;
        this.name = name;
    }

    public String getUserId() { return userId; }
    public String getName() { return name; }
}
