// Stand-in for the evmero band SDK: the sport types the band starts and reports, by the code sent on the wire.
package com.evmero.protocol.model.enums;

public enum ESportType {
    NONE(0),
    OUTDOOR_RUNNING(1),
    OUTDOOR_WALK(2),
    INDOOR_RUNNING(3),
    INDOOR_WALK(4),
    HIKE(5),
    TREADMILLS(6),
    OUTDOOR_RIDING(7),
    INDOOR_RIDING(8),
    ELLIPTICAL(9),
    ROWING_MACHINE(10);

    private final int value;

    ESportType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The type with this code; an unknown code is NONE. */
    public static ESportType getSportType(int value) {
        for (ESportType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return NONE;
    }
}
