/*
 * Holds a result made of an integer error_code and a nested ReasonBean with one flag and three
 * strings. Unlike most response holders here, it has no msg field and is not Serializable.
 */
package com.lorderex.marmot.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;

public class TrialscodeResponse extends BaseResponseEntity {

    private ReasonBean reason;
    /**
     * A primitive int, so it reads 0 until setError_code is called; reason stays null until
     * setReason runs.
     */
    private int error_code;

    public ReasonBean getReason() {
        return reason;
    }

    public void setReason(ReasonBean reason) {
        this.reason = reason;
    }

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public static class ReasonBean {

        /**
         * Primitive boolean, so isCanGoIn returns false until setCanGoIn(true) is called.
         */
        private boolean canGoIn;
        /**
         * This and the two strings below stay null until their setters run.
         */
        private String remarks_page;
        private String trials_id;

        private String trials_code;

        public boolean isCanGoIn() {
            return canGoIn;
        }

        public void setCanGoIn(boolean canGoIn) {
            this.canGoIn = canGoIn;
        }

        public String getRemarks_page() {
            return remarks_page;
        }

        public void setRemarks_page(String remarks_page) {
            this.remarks_page = remarks_page;
        }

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
    }
}
