/*
 * Reply model for the city list: msg, error_code and a list of ReasonEntity items, each holding a
 * city code, a city name and its province code. As in AnswerDetailResponse, the annotation names
 * this class as its own response type.
 */
package com.lorderex.marmot.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;

import java.io.Serializable;
import java.util.List;

@CorrespondingResponseEntity(correspondingResponseClass = CityListResponse.class)
public class CityListResponse extends BaseResponseEntity implements Serializable {

    private String msg;
    private int error_code;
    /**
     * Null when unset. getReason returns this same list, so callers that sort or filter it change
     * the bean.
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
     * All three fields are Strings, null until set. province_code lets callers match a city back
     * to the PROVINCE_CODE sent in CItyListRequest.
     */
    public static class ReasonEntity implements Serializable {

        private String city_code;
        private String city_name;
        private String province_code;

        public void setCity_code(String city_code) {
            this.city_code = city_code;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public void setProvince_code(String province_code) {
            this.province_code = province_code;
        }

        public String getCity_code() {
            return city_code;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getProvince_code() {
            return province_code;
        }
    }
}
