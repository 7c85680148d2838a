/* Stand-in for UMeng share's com.umeng.socialize.UMShareAPI (the SDK is not served). */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/** Nothing is shared through another app here, so no result ever comes back to hand on. */
public class UMShareAPI {
    private static final UMShareAPI instance = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
