// Stand-in for the evmero band SDK: one step of an ECG measurement: wear flag, progress and the values measured so far.
package com.evmero.protocol.model.datas;

public class EcgDetectState {
    private int wear;
    private int progress;
    private int hr1;
    private int hr2;
    private int hrv;
    private int rr;
    private int br;
    private int qtc;
    private int pwv;

    public EcgDetectState() {
    }

    public int getWear() {
        return wear;
    }

    public void setWear(int wear) {
        this.wear = wear;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getHr1() {
        return hr1;
    }

    public void setHr1(int hr1) {
        this.hr1 = hr1;
    }

    public int getHr2() {
        return hr2;
    }

    public void setHr2(int hr2) {
        this.hr2 = hr2;
    }

    public int getHrv() {
        return hrv;
    }

    public void setHrv(int hrv) {
        this.hrv = hrv;
    }

    public int getRr() {
        return rr;
    }

    public void setRr(int rr) {
        this.rr = rr;
    }

    public int getBr() {
        return br;
    }

    public void setBr(int br) {
        this.br = br;
    }

    public int getQtc() {
        return qtc;
    }

    public void setQtc(int qtc) {
        this.qtc = qtc;
    }

    public int getPwv() {
        return pwv;
    }

    public void setPwv(int pwv) {
        this.pwv = pwv;
    }

    @Override
    public String toString() {
        return "EcgDetectState{" + "wear=" + wear + ", " + "progress=" + progress + ", " + "hr1=" + hr1 + ", " + "hr2=" + hr2 + ", " + "hrv=" + hrv + ", " + "rr=" + rr + ", " + "br=" + br + ", " + "qtc=" + qtc + ", " + "pwv=" + pwv + "}";
    }
}
