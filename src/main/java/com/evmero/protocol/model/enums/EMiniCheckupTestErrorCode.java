/*
 * Maps mini checkup test error constants to int codes, which getErrorCode reads.
 */
package com.evmero.protocol.model.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum EMiniCheckupTestErrorCode {
    /**
     * The codes are not contiguous: 1 and 5 have no constant, so a lookup by code must handle
     * values that match nothing.
     */
    FUNCTION_NOT_SUPPORT(0),
    TEST_COMPLETE_NO_RESULT(2),
    DEVICE_BUSY(3),
    LOW_POWER(4),
    WEARING_ABNORMALITY(6),
    ECG_LEAD_DETACHMENT(7);

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    private final int errorCode;

    private EMiniCheckupTestErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    public final int getErrorCode() {
        return this.errorCode;
    }
}
