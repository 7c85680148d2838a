/*
 * Activity that takes all its behaviour from the Umeng WeChat callback activity and adds nothing.
 */
package com.lorderex.marmot.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity{
}
