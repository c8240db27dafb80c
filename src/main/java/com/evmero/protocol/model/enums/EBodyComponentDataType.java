/*
 * Enum with a single constant, MANUALLY, and a Kotlin entries list that holds just that one
 * constant.
 */
package com.evmero.protocol.model.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum EBodyComponentDataType {
    MANUALLY;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
