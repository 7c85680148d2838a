/* Stand-in for Rong IM's io.rong.imlib.model.UserInfo (the SDK is not served). */
package io.rong.imlib.model;

import android.net.Uri;

/** A chat user as Rong shows it: id, display name and portrait. */
public class UserInfo {
    private String userId;
    private String name;
    private Uri portraitUri;

    public UserInfo(String userId, String name, Uri portraitUri) {
        this.userId = userId;
        this.name = name;
        this.portraitUri = portraitUri;
    }

    public String getUserId() { return userId; }
    public String getName() { return name; }
    public Uri getPortraitUri() { return portraitUri; }
}
