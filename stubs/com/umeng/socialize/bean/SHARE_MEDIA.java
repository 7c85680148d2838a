/* Stand-in for UMeng share's platform list com.umeng.socialize.bean.SHARE_MEDIA (the SDK is not served). */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ,
    WEIXIN,
    EMAIL
}
