/*
 * Holds five float blood values, uricAcid, tCHO, tAG, hDL and lDL, set through the constructor or
 * individual setters and read back by the matching getters. MiniCheckupDetailData keeps one as its
 * bloodComponent.
 */
package com.evmero.protocol.model.datas;

public class MiniCheckupBloodComponent {
    private float uricAcid;
    private float tCHO;
    private float tAG;
    private float hDL;
    private float lDL;

    /**
     * Parameters follow the field order; all five are floats, so passing them out of order still
     * compiles.
     */
    public MiniCheckupBloodComponent(float uricAcid, float tCHO, float tAG, float hDL, float lDL) {
        this.uricAcid = uricAcid;
        this.tCHO = tCHO;
        this.tAG = tAG;
        this.hDL = hDL;
        this.lDL = lDL;
    }

    /**
     * Leaves every value at 0f.
     */
    public MiniCheckupBloodComponent() {
    }

    public float getUricAcid() {
        return uricAcid;
    }

    public float gethDL() {
        return hDL;
    }

    public float getlDL() {
        return lDL;
    }

    public float gettAG() {
        return tAG;
    }

    public float gettCHO() {
        return tCHO;
    }

    public void setUricAcid(float uricAcid) {
        this.uricAcid = uricAcid;
    }

    public void sethDL(float hDL) {
        this.hDL = hDL;
    }

    public void setlDL(float lDL) {
        this.lDL = lDL;
    }

    public void settAG(float tAG) {
        this.tAG = tAG;
    }

    public void settCHO(float tCHO) {
        this.tCHO = tCHO;
    }

    @Override
    public String toString() {
        // Field names print exactly as declared, e.g. tCHO=.
        return "MiniCheckupBloodComponent{" +
                "uricAcid=" + uricAcid +
                ", tCHO=" + tCHO +
                ", tAG=" + tAG +
                ", hDL=" + hDL +
                ", lDL=" + lDL +
                '}';
    }
}
