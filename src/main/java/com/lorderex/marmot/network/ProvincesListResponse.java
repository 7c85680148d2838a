package com.lorderex.marmot.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 省份列表. The reply to member/Personal/provinces.json.
 */
@CorrespondingResponseEntity(correspondingResponseClass = ProvincesListResponse.class)
public class ProvincesListResponse extends BaseResponseEntity implements Serializable {

    private String msg;
    private int error_code;
    /**
     * Null until set. The list fastjson builds is mutable; the picker inserts its own "取消选择"
     * entry at the head.
     */
    private List<ReasonEntity> reason;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public void setReason(List<ReasonEntity> reason) {
        this.reason = reason;
    }

    public int getError_code() {
        return error_code;
    }

    public List<ReasonEntity> getReason() {
        return reason;
    }

    /**
     * Implements Serializable because the chosen entry is returned as an Intent extra.
     */
    public static class ReasonEntity implements Serializable {

        private String province_code;
        private String province_name;

        public void setProvince_code(String province_code) {
            this.province_code = province_code;
        }

        public void setProvince_name(String province_name) {
            this.province_name = province_name;
        }

        public String getProvince_code() {
            return province_code;
        }

        public String getProvince_name() {
            return province_name;
        }
    }
}
