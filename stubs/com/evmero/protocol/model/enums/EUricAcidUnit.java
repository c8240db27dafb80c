// Stand-in for the evmero band SDK: the unit the band shows uric acid in, by the code sent on the wire (NONE leaves it as it is).
package com.evmero.protocol.model.enums;

public enum EUricAcidUnit {
    NONE(0),
    umol_L(1),
    mg_dl(2);

    private final int value;

    EUricAcidUnit(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
