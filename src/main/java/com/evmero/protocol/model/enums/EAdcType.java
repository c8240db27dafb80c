/*
 * Maps three ADC data modes to the byte tags 0, 1 and 2, which getTag reads back.
 */
package com.evmero.protocol.model.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum EAdcType {
    NO_ADC_DATA((byte) 0),
    ADC_DATA_FILTERING((byte) 1),
    ADC_DATA_ORIGINAL((byte) 2);

    /**
     * Kotlin list of all three constants in declaration order, built once when the enum loads.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    private final byte tag;

    private EAdcType(byte tag) {
        this.tag = tag;
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    public final byte getTag() {
        return this.tag;
    }
}
