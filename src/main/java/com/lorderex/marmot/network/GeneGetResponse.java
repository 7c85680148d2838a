/*
 * Holds the reply to the single-gene lookup: an error code, a message and one ReasonEntity. That
 * entity has the gene's name and its Chinese descriptive texts. The texts are long free strings,
 * and in the sample they contain U+2028 line separators between paragraphs. This class only stores
 * and returns them, so any such characters stay as the setters received them.
 */
package com.lorderex.marmot.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;

import java.io.Serializable;

@CorrespondingResponseEntity(correspondingResponseClass = GeneGetResponse.class)
public class GeneGetResponse extends BaseResponseEntity implements Serializable {
    /**
     * error_code : 0
     * reason : {"GERM_VAR_CHI":"表皮生长因子受体基因","GENE_NAME":"EGFR","CANCER_DES_CHI":" 由EGFR基因编码，主要表现于上皮细胞及成纤维细胞\u2028EGFR蛋白属于酪氨酸激酶受体家族。突变多见于第18-21号外显子，多为错义突变。通常与促进实体肿瘤细胞的生存与扩散有关。\u2028上皮生长因子（EGF）、转化生长因子（TGFα）及双调蛋白（amphiregulin）识别为EGFR的配体。\u2028","THERAPEUTIC_IMPLICATIONS_CHI":"中度可靠证据：EGFR的敏感性突变（第18-21号外显子）能够提高小分子酪氨酸激酶抑制剂（TKI）在非小细胞肺癌中的疗\u2028效表现，包括总生存率。\u2028／可靠证据：单靶点尤妥灵（单抗）并不适宜EGFR突变其中包括突变G719A，L858R，S768I，L861Q及外显\u2028子18和21上的刪除和插入。\u2028","CHINESE_DES":"由EGFR基因编码，主要表现于上皮细胞及成纤维细胞\u2028EGFR蛋白属于酪氨酸激酶受体家族。突变多见于第18-21号外显子，多为错义突变。通常与促进实体肿瘤细胞的生存与扩散有关。\u2028上皮生长因子（EGF）、转化生长因子（TGFα）及双调蛋白（amphiregulin）识别为EGFR的配体。"}
     */

    private int error_code;
    /**
     * Not in the sample; stays null until setMsg runs.
     */
    private String msg;

    /**
     * GERM_VAR_CHI : 表皮生长因子受体基因
     * GENE_NAME : EGFR
     * CANCER_DES_CHI :  由EGFR基因编码，主要表现于上皮细胞及成纤维细胞
     EGFR蛋白属于酪氨酸激酶受体家族。突变多见于第18-21号外显子，多为错义突变。通常与促进实体肿瘤细胞的生存与扩散有关。
     上皮生长因子（EGF）、转化生长因子（TGFα）及双调蛋白（amphiregulin）识别为EGFR的配体。

     * THERAPEUTIC_IMPLICATIONS_CHI : 中度可靠证据：EGFR的敏感性突变（第18-21号外显子）能够提高小分子酪氨酸激酶抑制剂（TKI）在非小细胞肺癌中的疗
     效表现，包括总生存率。
     ／可靠证据：单靶点尤妥灵（单抗）并不适宜EGFR突变其中包括突变G719A，L858R，S768I，L861Q及外显
     子18和21上的刪除和插入。

     * CHINESE_DES : 由EGFR基因编码，主要表现于上皮细胞及成纤维细胞
     EGFR蛋白属于酪氨酸激酶受体家族。突变多见于第18-21号外显子，多为错义突变。通常与促进实体肿瘤细胞的生存与扩散有关。
     上皮生长因子（EGF）、转化生长因子（TGFα）及双调蛋白（amphiregulin）识别为EGFR的配体。
     */

    private ReasonEntity reason;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public void setReason(ReasonEntity reason) {
        this.reason = reason;
    }

    public int getError_code() {
        return error_code;
    }

    /**
     * Returns the single record, which is null until setReason is called.
     */
    public ReasonEntity getReason() {
        return reason;
    }

    /**
     * A gene record of five strings, each null until its setter is called.
     */
    public static class ReasonEntity {
        /**
         * The full Chinese gene name, such as the sample's 表皮生长因子受体基因 for EGFR.
         */
        private String germ_var_chi;
        private String gene_name;
        /**
         * The cancer-related description. In the sample it matches chinese_des except for a
         * leading space and a trailing U+2028, so the two are not equal as strings, and
         * String.trim would not remove that trailing separator.
         */
        private String cancer_des_chi;
        /**
         * The treatment-relevance text. In the sample it lists evidence levels and mutations such
         * as L858R in one string, broken by U+2028 separators.
         */
        private String therapeutic_implications_chi;
        private String chinese_des;

        public void setGerm_var_chi(String germ_var_chi) {
            this.germ_var_chi = germ_var_chi;
        }

        public void setGene_name(String gene_name) {
            this.gene_name = gene_name;
        }

        public void setCancer_des_chi(String cancer_des_chi) {
            this.cancer_des_chi = cancer_des_chi;
        }

        public void setTherapeutic_implications_chi(String therapeutic_implications_chi) {
            this.therapeutic_implications_chi = therapeutic_implications_chi;
        }

        public void setChinese_des(String chinese_des) {
            this.chinese_des = chinese_des;
        }

        public String getGerm_var_chi() {
            return germ_var_chi;
        }

        public String getGene_name() {
            return gene_name;
        }

        public String getCancer_des_chi() {
            return cancer_des_chi;
        }

        public String getTherapeutic_implications_chi() {
            return therapeutic_implications_chi;
        }

        public String getChinese_des() {
            return chinese_des;
        }
    }
}
