// Stand-in for the evmero band SDK: the temperature unit the band shows the weather in.
package com.evmero.protocol.model.enums;

public enum EWeatherType {
    C(0),
    F(1);

    private final int value;

    EWeatherType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The type the band reports by its code; an unknown code is taken as Celsius. */
    public static EWeatherType getWeatherTypeByValue(int value) {
        return value == F.value ? F : C;
    }
}
