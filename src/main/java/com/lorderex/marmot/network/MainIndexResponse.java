/*
 * Models the whole home-page reply. error_code and msg carry the status, and reason is one
 * ReasonBean that groups every section as its own list, next to the show_article switch. Each
 * nested class describes one item of a section. Four of them extend types declared elsewhere, so
 * changing those parent types also changes what is read here. Each list is a separate field, so
 * each can be present, empty or null on its own.
 */
package com.lorderex.marmot.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 首页. Everything the home tab shows comes in one reason object: banner, reports, articles,
 * trials, real cases and follow-ups.
 */
@CorrespondingResponseEntity(correspondingResponseClass = MainIndexResponse.class)
public class MainIndexResponse extends BaseResponseEntity implements Serializable {

    /**
     * Primitive, so it reads 0 when absent.
     */
    private int error_code;
    /**
     * Status text sent with error_code; null until set.
     */
    private String msg;
    /**
     * Every section lives inside this one object, so when it is null none of them can be read;
     * check it before calling any ReasonBean getter.
     */
    private ReasonBean reason;

    /**
     * A successful reply and one lacking the field both give 0, so this value alone cannot tell
     * them apart.
     */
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

    public ReasonBean getReason() {
        return reason;
    }

    public void setReason(ReasonBean reason) {
        this.reason = reason;
    }

    /**
     * Every list is null until set, so check each one on its own.
     */
    public static class ReasonBean implements Serializable {
        /**
         * Banner items in the order received; each carries only a picture url.
         */
        private List<AdsBean> ads;
        /**
         * Finished and unfinished reports come as two lists of unrelated item types, so code
         * reading both can't handle their items as one type.
         */
        private List<ReportsFinishedBean> reports_finished;
        private List<ReportsUnfinishedBean> reports_unfinished;
        /**
         * "on" shows the article block; any other value hides it.
         */
        private String show_article;
        /**
         * Even when show_article is "on", this list may still be null or empty, so check it
         * separately.
         */
        private List<ArticleListBean> article_list;
        private List<TrialsBean> trials;
        private List<RealsBean> reals;
        private List<FuBean> fu;

        /**
         * Like every getter in this bean, returns the stored list itself, not a copy, so edits
         * made through it change this bean.
         */
        public List<AdsBean> getAds() {
            return ads;
        }

        public void setAds(List<AdsBean> ads) {
            this.ads = ads;
        }

        public List<ReportsFinishedBean> getReports_finished() {
            return reports_finished;
        }

        public void setReports_finished(List<ReportsFinishedBean> reports_finished) {
            this.reports_finished = reports_finished;
        }

        public List<ReportsUnfinishedBean> getReports_unfinished() {
            return reports_unfinished;
        }

        public void setReports_unfinished(List<ReportsUnfinishedBean> reports_unfinished) {
            this.reports_unfinished = reports_unfinished;
        }

        public String getShow_article() {
            return show_article;
        }

        public void setShow_article(String show_article) {
            this.show_article = show_article;
        }

        public List<ArticleListBean> getArticle_list() {
            return article_list;
        }

        public void setArticle_list(List<ArticleListBean> article_list) {
            this.article_list = article_list;
        }

        public List<TrialsBean> getTrials() {
            return trials;
        }

        public void setTrials(List<TrialsBean> trials) {
            this.trials = trials;
        }

        public List<RealsBean> getReals() {
            return reals;
        }

        public void setReals(List<RealsBean> reals) {
            this.reals = reals;
        }

        public List<FuBean> getFu() {
            return fu;
        }

        public void setFu(List<FuBean> fu) {
            this.fu = fu;
        }

        /**
         * One banner picture.
         */
        public static class AdsBean implements Serializable {
            /**
             * Kept exactly as received; nothing here checks or completes it, so an empty or
             * relative value reaches the caller unchanged.
             */
            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * A finished report. Unlike DoctorReportResponse.ReasonBean, has_report is the text
         * "true" or "false" here.
         */
        public static class ReportsFinishedBean implements Serializable {
            /**
             * Text, so codes with leading zeros or letters keep their exact form.
             */
            private String report_code;
            /**
             * Epoch milliseconds; null when absent.
             */
            private Long send_time;
            private String patient_name;
            private String report_status;
            /**
             * Compare with "true".equals(has_report). equals is case-sensitive, so "True" would
             * not match, while Boolean.parseBoolean ignores case and returns false for null.
             */
            private String has_report;

            public String getReport_code() {
                return report_code;
            }

            public void setReport_code(String report_code) {
                this.report_code = report_code;
            }

            /**
             * Unboxing a null result into a long throws NullPointerException, so test for null
             * before using it as a number.
             */
            public Long getSend_time() {
                return send_time;
            }

            /**
             * Takes a boxed Long so that a missing time stays null instead of becoming 0.
             */
            public void setSend_time(Long send_time) {
                this.send_time = send_time;
            }

            public String getPatient_name() {
                return patient_name;
            }

            public void setPatient_name(String patient_name) {
                this.patient_name = patient_name;
            }

            public String getReport_status() {
                return report_status;
            }

            public void setReport_status(String report_status) {
                this.report_status = report_status;
            }

            public String getHas_report() {
                return has_report;
            }

            public void setHas_report(String has_report) {
                this.has_report = has_report;
            }
        }

        /**
         * A report still in progress; the same record as the doctor's report list.
         */
        public static class ReportsUnfinishedBean extends DoctorReportResponse.ReasonBean implements Serializable {
        }

        /**
         * One article; the same record as the article page.
         */
        public static class ArticleListBean extends ArticleResponse.ReasonBean implements Serializable {
        }

        /**
         * One clinical trial; code goes to TrialscodeRequest.
         */
        public static class TrialsBean implements Serializable {
            private String name;
            private String content;
            private String code;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }
        }

        /**
         * One real case: a RealEntity plus the tumour type and picture shown on the card.
         */
        public static class RealsBean extends RealEntity {
            /**
             * The two card fields are declared on this subclass and stored as received, with no
             * defaults: both stay null until their setters run.
             */
            private String tumor_type;
            private String pic_name;

            public String getTumor_type() {
                return tumor_type;
            }

            public void setTumor_type(String tumor_type) {
                this.tumor_type = tumor_type;
            }

            public String getPic_name() {
                return pic_name;
            }

            public void setPic_name(String pic_name) {
                this.pic_name = pic_name;
            }
        }

        /**
         * One follow-up; the same record as the follow-up list.
         */
        public static class FuBean extends DoctorFollowUpListResponse.ReasonBean {
        }
    }
}
