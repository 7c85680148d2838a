/* Stand-in for Baidu's update SDK com.baidu.autoupdatesdk.UICheckUpdateCallback (the SDK is not served). */
package com.baidu.autoupdatesdk;

/** Told when the update check has finished. */
public interface UICheckUpdateCallback {
    void onCheckComplete();
}
