/* Stand-in for Baidu's update SDK com.baidu.autoupdatesdk.BDAutoUpdateSDK (the SDK is not served). */
package com.baidu.autoupdatesdk;

import android.content.Context;

/** There is no update server here: every check finds no update and completes at once. */
public class BDAutoUpdateSDK {

    public static void uiUpdateAction(Context context, UICheckUpdateCallback callback) {
        callback.onCheckComplete();
    }
}
