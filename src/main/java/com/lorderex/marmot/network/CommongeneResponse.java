/*
 * Data holder for a gene-list reply: the top level carries an error code, a message and a reason,
 * and the reason holds two lists, genes and comm_genes, whose items each wrap one name. Callers
 * reach a gene name through getReason(), then one of the two lists, then getName() on an item.
 */
package com.lorderex.marmot.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 基因列表. All genes plus the commonly used ones shown as quick tags.
 */
@CorrespondingResponseEntity(correspondingResponseClass = CommongeneResponse.class)
public class CommongeneResponse extends BaseResponseEntity implements Serializable {

    /**
     * A primitive int, so a reply that leaves it unset reads as 0.
     */
    private int error_code;
    private String msg;
    /**
     * Null until set, so a caller must check it before asking for either list.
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
     * Both lists are null until set. Their items share one shape, a single name, so both use
     * CommGenesBean.
     */
    public static class ReasonBean implements Serializable {
        private List<CommGenesBean> genes;
        private List<CommGenesBean> comm_genes;

        public List<CommGenesBean> getGenes() {
            return genes;
        }

        public void setGenes(List<CommGenesBean> genes) {
            this.genes = genes;
        }

        public List<CommGenesBean> getComm_genes() {
            return comm_genes;
        }

        public void setComm_genes(List<CommGenesBean> comm_genes) {
            this.comm_genes = comm_genes;
        }

        /**
         * Wraps one gene name.
         */
        public static class CommGenesBean implements Serializable {

            /**
             * Null until set; neither list nor this bean fills in a default name.
             */
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
