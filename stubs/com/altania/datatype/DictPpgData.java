// Stand-in for the altania wear SDK: DictPpgData, with the members the SDK's sources call.
package com.altania.datatype;

public class DictPpgData {
    private int green2;
    private int ir;
    private int red;

    public int getGreen2() {
        return green2;
    }

    public void setGreen2(int green2) {
        this.green2 = green2;
    }

    public int getIr() {
        return ir;
    }

    public void setIr(int ir) {
        this.ir = ir;
    }

    public int getRed() {
        return red;
    }

    public void setRed(int red) {
        this.red = red;
    }
}
