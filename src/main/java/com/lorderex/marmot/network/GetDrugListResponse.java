package com.lorderex.marmot.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 药物列表. The reply to index/Common/drug.json.
 */
@CorrespondingResponseEntity(correspondingResponseClass = GetDrugListResponse.class)
public class GetDrugListResponse extends BaseResponseEntity implements Serializable {

    /**
     * Primitive, so an absent code reads as 0.
     */
    private int error_code;
    private String msg;
    /**
     * Null until set.
     */
    private List<ReasonBean> reason;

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

    public List<ReasonBean> getReason() {
        return reason;
    }

    public void setReason(List<ReasonBean> reason) {
        this.reason = reason;
    }

    /**
     * One drug: the name shown in the list and the name used when searching with it; as a
     * DrugEntity also its gene and FDA labels, for the drug list.
     */
    public static class ReasonBean extends DrugEntity implements Serializable {
        private String name;
        private String searchname;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSearchname() {
            return searchname;
        }

        public void setSearchname(String searchname) {
            this.searchname = searchname;
        }
    }
}
