/*
 * Holds the reply for one drug's FDA details: an error code, a message and a single ReasonBean
 * rather than a list. In the sample, reason carries the drug's Chinese name, label and approval
 * notes, adverse reactions, usage and dose. ReasonBean keeps these in seven fields that are read
 * back through plain getters.
 */
package com.lorderex.marmot.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;

public class DrugfdaResponse extends BaseResponseEntity {
    /**
     * error_code : 0
     * reason : {"ID":"1","FDA":"FDA标签推荐","AGENT_CHI":"埃罗替尼","COMMON_ADVERSE_REACTIONS":"常见（大于等于10%）：腹泻、恶心、厌食、呕吐、疲劳、咳嗽、眼干、白内障、尖头发和脱发","RECOMMENDED_USAGE":"1，FDA批准用于局部晚期或转移性非小细胞肺癌（NSCLC）的治疗。2，既往治疗失败的晚期或转移性非小细胞肺癌。※该适应症是基于对疾病进展或化疗后复发的非小细胞肺癌患者的应用经验。3，手术后局部晚期和转移性胰腺癌患者，与吉西他滨联合作为一线治疗。4，既往治疗失败的晚期或转移性非小细胞肺癌患者。","RECOMMENDED_DOSE":"150 mg口服 每天1次","CFDA":"CFDA审批适应症"}
     */

    private int error_code;
    /**
     * msg is absent from the sample and stays null unless setMsg is called.
     */
    private String msg;

    /**
     * ID : 1
     * FDA : FDA标签推荐
     * AGENT_CHI : 埃罗替尼
     * COMMON_ADVERSE_REACTIONS : 常见（大于等于10%）：腹泻、恶心、厌食、呕吐、疲劳、咳嗽、眼干、白内障、尖头发和脱发
     * RECOMMENDED_USAGE : 1，FDA批准用于局部晚期或转移性非小细胞肺癌（NSCLC）的治疗。2，既往治疗失败的晚期或转移性非小细胞肺癌。※该适应症是基于对疾病进展或化疗后复发的非小细胞肺癌患者的应用经验。3，手术后局部晚期和转移性胰腺癌患者，与吉西他滨联合作为一线治疗。4，既往治疗失败的晚期或转移性非小细胞肺癌患者。
     * RECOMMENDED_DOSE : 150 mg口服 每天1次
     * CFDA : CFDA审批适应症
     */

    private ReasonBean reason;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the single record, or null when setReason was never called.
     */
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

    /**
     * One drug record. Every text field is a plain string that may be long, such as the four-point
     * usage text in the sample, and nothing here parses it further.
     */
    public static class ReasonBean {
        /**
         * Holds the record's ID as an int, which is 0 until setId is called.
         */
        private int id;
        private String fda;
        private String agent_chi;
        private String common_adverse_reactions;
        private String recommended_usage;
        private String recommended_dose;
        private String cfda;

        public String getFda() {
            return fda;
        }

        public void setFda(String fda) {
            this.fda = fda;
        }

        public String getCommon_adverse_reactions() {
            return common_adverse_reactions;
        }

        public void setCommon_adverse_reactions(String common_adverse_reactions) {
            this.common_adverse_reactions = common_adverse_reactions;
        }

        public String getRecommended_usage() {
            return recommended_usage;
        }

        public void setRecommended_usage(String recommended_usage) {
            this.recommended_usage = recommended_usage;
        }

        /**
         * Returns the dose as free text, such as the sample's 150 mg口服 每天1次; no unit or number is
         * parsed out of it.
         */
        public String getRecommended_dose() {
            return recommended_dose;
        }

        public void setRecommended_dose(String recommended_dose) {
            this.recommended_dose = recommended_dose;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getAgent_chi() {
            return agent_chi;
        }

        public void setAgent_chi(String agent_chi) {
            this.agent_chi = agent_chi;
        }

        public String getCfda() {
            return cfda;
        }

        public void setCfda(String cfda) {
            this.cfda = cfda;
        }
    }
}
