package com.lorderex.marmot.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 问题详情. The question itself and one page of its answers.
 */
@CorrespondingResponseEntity(correspondingResponseClass = QuestionDetailResponse.class)
public class QuestionDetailResponse extends BaseResponseEntity implements Serializable {

    /**
     * Primitive, so it reads 0 when absent.
     */
    private int error_code;
    private String msg;
    /**
     * Null when the question is gone; the screen then shows msg.
     */
    private ReasonBean reason;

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
     * Uses the top-level QuestionBean and AnswersBean, unlike AnswerDetailResponse, whose beans
     * are nested and whose answers field is a single object.
     */
    public static class ReasonBean implements Serializable {
        private QuestionBean question;
        /**
         * At most one page of 10 answers; fewer means the last page.
         */
        private List<AnswersBean> answers;

        public QuestionBean getQuestion() {
            return question;
        }

        public void setQuestion(QuestionBean question) {
            this.question = question;
        }

        public List<AnswersBean> getAnswers() {
            return answers;
        }

        public void setAnswers(List<AnswersBean> answers) {
            this.answers = answers;
        }
    }
}
