// Stand-in for the evmero band SDK: the temperature unit the band shows.
package com.evmero.protocol.model.enums;

public enum ETemperatureUnit {
    NONE,
    CELSIUS,
    FAHRENHEIT
}
