package com.evmero.protocol.model.enums;

import support.ConstructorTag;
import support.DeviceCommandSender;

/**
 * Tags run from 1 to 3; no constant has tag 0.
 */
public enum HealthStatus {
    INCREASE((byte) 1, "增加/上升"),
    STABLE((byte) 2, "稳定"),
    DECREASE((byte) 3, "减少/下降");

    /**
     * Built once at class load, in declaration order.
     */
    private static final ConstructorTag entries = DeviceCommandSender.entriesOf(values());
    private final byte tag;

    private HealthStatus(byte tag, String des) {
        this.tag = tag;
    }

    public static ConstructorTag getEntries() {
        return entries;
    }

    public final byte getTag() {
        return this.tag;
    }
}
