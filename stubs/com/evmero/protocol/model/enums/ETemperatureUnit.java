// Stand-in for the evmero band SDK: the unit the band shows temperature in, by the code sent on the wire (NONE leaves it as it is).
package com.evmero.protocol.model.enums;

public enum ETemperatureUnit {
    NONE(0),
    CELSIUS(1),
    FAHRENHEIT(2);

    private final int value;

    ETemperatureUnit(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
