/* Stand-in for UMeng's WeChat callback screen com.umeng.weixin.callback.WXCallbackActivity (the SDK is not served). */
package com.umeng.weixin.callback;

import android.app.Activity;
import android.os.Bundle;

/** WeChat returns here after a share; with nothing shared there is nothing to handle, so it closes. */
public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
