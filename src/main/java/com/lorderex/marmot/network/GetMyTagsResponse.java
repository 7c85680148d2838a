package com.lorderex.marmot.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 我的关注标签. The reply to qa/Questions/getMyTags.json. Its items are DataBean, not ReasonBean.
 */
@CorrespondingResponseEntity(correspondingResponseClass = GetMyTagsResponse.class)
public class GetMyTagsResponse extends BaseResponseEntity implements Serializable {

    /**
     * Primitive, so an absent code reads as 0.
     */
    private int error_code;
    private String msg;
    /**
     * Null until set; the screen then keeps its list as it was.
     */
    private List<DataBean> reason;

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getReason() {
        return reason;
    }

    public void setReason(List<DataBean> reason) {
        this.reason = reason;
    }

    /**
     * Wraps one tag name.
     */
    public static class DataBean implements Serializable {
        private String tag_name;

        public String getTag_name() {
            return tag_name;
        }

        public void setTag_name(String tag_name) {
            this.tag_name = tag_name;
        }
    }
}
