/* Stand-in for the app's network library (com.base.common), which is not served: a parsed answer. */
package com.base.common.volleywrapper.request;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class BaseResponseEntity implements Serializable {
    private BaseRequestEntity request;
    private String responesText;

    @JSONField(serialize = false, deserialize = false)
    public BaseRequestEntity getRequest() { return request; }
    @JSONField(serialize = false, deserialize = false)
    public void setRequest(BaseRequestEntity request) { this.request = request; }
    @JSONField(serialize = false, deserialize = false)
    public void setResponesText(String responesText) { this.responesText = responesText; }
}
