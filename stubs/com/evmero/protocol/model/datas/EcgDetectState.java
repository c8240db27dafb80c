// Stand-in for the evmero band SDK: one step of an ECG measurement: wear flag, progress and the values measured so far.
package com.evmero.protocol.model.datas;

import com.evmero.protocol.model.enums.EDeviceStatus;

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

    /**
     * A state frame's values in the order EcgDetectOperate reads them: bytes 1 to 3 (the frame's
     * kind, not kept), byte 4 the band's status, bytes 5 to 8 the heart rates (hr1, hr2), the HRV
     * and the breath rate, bytes 9 to 12, byte 13 the wear flag, the QTc (the frame's one two-byte
     * value) and the progress.
     */
    public EcgDetectState(int kind1, int kind2, int kind3, EDeviceStatus deviceState, int hr1, int hr2, int hrv, int br,
                          int v9, int v10, int v11, int v12, int wear, int qtc, int progress) {
        this.hr1 = hr1;
        this.hr2 = hr2;
        this.hrv = hrv;
        this.br = br;
        this.wear = wear;
        this.qtc = qtc;
        this.progress = progress;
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
