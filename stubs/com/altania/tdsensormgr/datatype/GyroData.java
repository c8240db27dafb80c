// Stand-in for the altania wear SDK: GyroData, with the members the SDK's sources call.
package com.altania.tdsensormgr.datatype;

public class GyroData {
    private short a;
    private short b;
    private short r;

    public void setA(short a) {
        this.a = a;
    }

    public void setB(short b) {
        this.b = b;
    }

    public void setR(short r) {
        this.r = r;
    }
}
