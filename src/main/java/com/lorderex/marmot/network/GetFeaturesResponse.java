/*
 * Holds the features reply: a message, an integer error code and one ReasonEntity. That entity
 * carries two tumour type strings plus two lists, jylist of JylistEntity and yplist of
 * YplistEntity, and each list item wraps a single string.
 */
package com.lorderex.marmot.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;

import java.io.Serializable;
import java.util.List;

@CorrespondingResponseEntity(correspondingResponseClass = GetFeaturesResponse.class)
public class GetFeaturesResponse extends BaseResponseEntity implements Serializable {
    private String msg;
    /**
     * Null until setReason is called; check it before reaching into the tumour types or lists.
     */
    private ReasonEntity reason;
    private int error_code;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setReason(ReasonEntity reason) {
        this.reason = reason;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public ReasonEntity getReason() {
        return reason;
    }

    public int getError_code() {
        return error_code;
    }

    public static class ReasonEntity {
        private String tumor_type_1;
        private String tumor_type_2;
        /**
         * Each of the two lists is null until its setter runs, and the list given is stored
         * without copying.
         */
        private List<JylistEntity> jylist;
        private List<YplistEntity> yplist;

        public void setTumor_type_2(String tumor_type_2) {
            this.tumor_type_2 = tumor_type_2;
        }

        public void setTumor_type_1(String tumor_type_1) {
            this.tumor_type_1 = tumor_type_1;
        }

        public void setJylist(List<JylistEntity> jylist) {
            this.jylist = jylist;
        }

        public void setYplist(List<YplistEntity> yplist) {
            this.yplist = yplist;
        }

        public String getTumor_type_2() {
            return tumor_type_2;
        }

        public String getTumor_type_1() {
            return tumor_type_1;
        }

        public List<JylistEntity> getJylist() {
            return jylist;
        }

        public List<YplistEntity> getYplist() {
            return yplist;
        }

        public static class JylistEntity {

            /**
             * Starts as an empty string, so an entity that is built but never given a value
             * returns that rather than null; setJymc(null) still stores null.
             */
            private String jymc = "";

            public void setJymc(String jymc) {
                this.jymc = jymc;
            }

            public String getJymc() {
                return jymc;
            }
        }

        public static class YplistEntity {
            /**
             * Same default as jymc: an empty string until setYpmc_zw replaces it.
             */
            private String ypmc_zw = "";

            public void setYpmc_zw(String ypmc_zw) {
                this.ypmc_zw = ypmc_zw;
            }

            public String getYpmc_zw() {
                return ypmc_zw;
            }
        }
    }
}
