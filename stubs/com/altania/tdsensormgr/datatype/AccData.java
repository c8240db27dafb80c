// Stand-in for the altania wear SDK: AccData, with the members the SDK's sources call.
package com.altania.tdsensormgr.datatype;

public class AccData {
    private short x;
    private short y;
    private short z;

    public void setX(short x) {
        this.x = x;
    }

    public void setY(short y) {
        this.y = y;
    }

    public void setZ(short z) {
        this.z = z;
    }
}
