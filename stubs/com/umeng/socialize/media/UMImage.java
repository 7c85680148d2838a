/* Stand-in for UMeng share's com.umeng.socialize.media.UMImage (the SDK is not served). */
package com.umeng.socialize.media;

import android.content.Context;

/** An image to share, from a drawable resource. */
public class UMImage {
    private int resId;

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }
}
