package com.lorderex.marmot.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 我的全部项目. Trials grouped for an expandable list: each ReasonBean is a group and its
 * childList holds the trials.
 */
@CorrespondingResponseEntity(correspondingResponseClass = AllMyTrialsResponse.class)
public class AllMyTrialsResponse extends BaseResponseEntity implements Serializable {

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
     * One group: its title and its trials.
     */
    public static class ReasonBean implements Serializable {
        private String name;
        /**
         * Null until set, like the other lists here.
         */
        private List<ChildListBean> childList;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ChildListBean> getChildList() {
            return childList;
        }

        public void setChildList(List<ChildListBean> childList) {
            this.childList = childList;
        }

        /**
         * One trial. isclick is not sent by the server: it is the tick a list row keeps for the
         * "入组" submit, false until setIsclick is called.
         */
        public static class ChildListBean implements Serializable {
            private String trials_id;
            private String trials_code;
            private String name;
            private boolean isclick;

            public String getTrials_id() {
                return trials_id;
            }

            public void setTrials_id(String trials_id) {
                this.trials_id = trials_id;
            }

            public String getTrials_code() {
                return trials_code;
            }

            public void setTrials_code(String trials_code) {
                this.trials_code = trials_code;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public boolean isclick() {
                return isclick;
            }

            public void setIsclick(boolean isclick) {
                this.isclick = isclick;
            }
        }
    }
}
