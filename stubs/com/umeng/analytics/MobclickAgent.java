/* Stand-in for UMeng analytics com.umeng.analytics.MobclickAgent (the SDK is not served): it only logs. */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Calls only log here; UMeng's MobclickAgent records and uploads usage statistics.
 */
public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    public static void onResume(Context context) {
        Log.d(TAG, "onResume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.d(TAG, "onPause " + context.getClass().getSimpleName());
    }

    public static void onKillProcess(Context context) {
        Log.d(TAG, "onKillProcess");
    }

    public static void onProfileSignIn(String userId) {
        Log.d(TAG, "onProfileSignIn " + userId);
    }

    public static void onProfileSignOff() {
        Log.d(TAG, "onProfileSignOff");
    }
}
