/*
 * A plain holder of two strings, cdot and pdot, each null until its setter runs.
 */
package com.lorderex.marmot.network;

public class HotDotEntity {
    private String cdot;
    private String pdot;

    public void setCdot(String cdot) {
        this.cdot = cdot;
    }

    public String getCdot() {
        return cdot;
    }

    public String getPdot() {
        return pdot;
    }

    public void setPdot(String pdot) {
        this.pdot = pdot;
    }
}
