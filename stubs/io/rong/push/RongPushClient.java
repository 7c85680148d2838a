/* Stand-in for Rong IM's push client io.rong.push.RongPushClient (the SDK is not served): it only logs. */
package io.rong.push;

import android.content.Context;
import android.util.Log;

public class RongPushClient {
    private static final String TAG = "RongPushClient";

    public static void registerHWPush(Context context) {
        Log.d(TAG, "registerHWPush");
    }

    public static void registerMiPush(Context context, String appId, String appKey) {
        Log.d(TAG, "registerMiPush " + appId);
    }
}
