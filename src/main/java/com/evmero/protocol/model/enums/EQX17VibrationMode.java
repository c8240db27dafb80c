/*
 * Vibration modes whose int values 0 through 7 match their declaration order.
 */
package com.evmero.protocol.model.enums;

public enum EQX17VibrationMode {
    START(0),
    END(1),
    NOTIFY(2),
    ALERT(3),
    CONFIRM(4),
    BEAT(5),
    CONNECTED(6),
    ERROR(7);

    private int value;

    private EQX17VibrationMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
