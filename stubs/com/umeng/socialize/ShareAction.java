/* Stand-in for UMeng share's com.umeng.socialize.ShareAction (the SDK is not served): it shares nothing. */
package com.umeng.socialize;

import android.app.Activity;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/** Collects what is to be shared; share() tells the listener the share started and succeeded. */
public class ShareAction {
    private SHARE_MEDIA platform;
    private UMShareListener callback;
    private UMWeb media;
    private String text;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction withMedia(UMWeb media) {
        this.media = media;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    /** Logs what would be shared (tag "ShareAction"), then tells the listener it succeeded. */
    public void share() {
        callback.onStart(platform);
        Log.i("ShareAction", platform + " " + (media != null ? media : text));
        callback.onResult(platform);
    }
}
