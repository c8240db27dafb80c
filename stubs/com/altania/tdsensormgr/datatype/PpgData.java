// Stand-in for the altania wear SDK: PpgData, with the members the SDK's sources call.
package com.altania.tdsensormgr.datatype;

public class PpgData {
    private int ambgreen1;
    private int ambgreen2;
    private int ambir;
    private int ambred;
    private int green1;
    private int green2;
    private int ir;
    private int red;

    public void setAmbgreen1(int ambgreen1) {
        this.ambgreen1 = ambgreen1;
    }

    public void setAmbgreen2(int ambgreen2) {
        this.ambgreen2 = ambgreen2;
    }

    public void setAmbir(int ambir) {
        this.ambir = ambir;
    }

    public void setAmbred(int ambred) {
        this.ambred = ambred;
    }

    public void setGreen1(int green1) {
        this.green1 = green1;
    }

    public void setGreen2(int green2) {
        this.green2 = green2;
    }

    public void setIr(int ir) {
        this.ir = ir;
    }

    public void setRed(int red) {
        this.red = red;
    }
}
