/*
 * Three trend constants tagged with the bytes 1 to 3, which getTag reads.
 */
package com.evmero.protocol.model.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum HealthStatus {
    INCREASE((byte) 1, "增加/上升"),
    STABLE((byte) 2, "稳定"),
    DECREASE((byte) 3, "减少/下降");

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    private final byte tag;

    /**
     * Only the tag is stored in a field, so getTag is the only per-constant value this enum
     * exposes.
     */
    private HealthStatus(byte tag, String des) {
        this.tag = tag;
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    public final byte getTag() {
        return this.tag;
    }
}
