/* Stand-in for UMeng share's com.umeng.socialize.media.UMImage (the SDK is not served). */
package com.umeng.socialize.media;

import android.content.Context;

/** An image to share, from a drawable resource; nothing is shared here, so it is not loaded. */
public class UMImage {

    public UMImage(Context context, int resId) {
    }
}
