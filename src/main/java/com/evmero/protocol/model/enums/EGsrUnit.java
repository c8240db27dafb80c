/*
 * Pairs each unit constant with a fixed int code from 0 to 2.
 */
package com.evmero.protocol.model.enums;

public enum EGsrUnit {
    NONE(0),
    ug_dL(1),
    nmol_L(2);

    private int value;

    private EGsrUnit(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
