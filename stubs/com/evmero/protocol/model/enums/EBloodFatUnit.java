// Stand-in for the evmero band SDK: the unit the band shows blood fat in, by the code sent on the wire (NONE leaves it as it is).
package com.evmero.protocol.model.enums;

public enum EBloodFatUnit {
    NONE(0),
    mmol_L(1),
    mg_dl(2);

    private final int value;

    EBloodFatUnit(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
