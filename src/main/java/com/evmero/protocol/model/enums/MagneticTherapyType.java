/*
 * Two magnetic therapy types, each with a byte flag of 0 or 1 that getFlag reads and a fixed
 * description string that getDes returns.
 */
package com.evmero.protocol.model.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MagneticTherapyType {
    PULSE_MAGNETIC_THERAPY((byte) 0, "脉冲磁疗"),
    CONVENTIONAL_MAGNETIC_THERAPY((byte) 1, "常规磁疗");

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    private final byte flag;
    private final String des;

    /**
     * Both values are final and set once per constant, so flag 0 always resolves to
     * PULSE_MAGNETIC_THERAPY and flag 1 to CONVENTIONAL_MAGNETIC_THERAPY.
     */
    private MagneticTherapyType(byte flag, String des) {
        this.flag = flag;
        this.des = des;
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    public final String getDes() {
        return this.des;
    }

    public final byte getFlag() {
        return this.flag;
    }
}
