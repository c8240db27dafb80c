/*
 * Unboxes nullable Integer and Long values, returning 0 for null so callers avoid a
 * NullPointerException on unboxing.
 */
package com.altania.tdcommonmodel.constants;

/**
 * HiDataUtil
 */
public abstract class HiDataUtil {
    public static int fetchInt(final Integer value) {
        if (null != value) {
            return value;
        }
        return 0;
    }

    public static long fetchLong(final Long value) {
        if (null != value) {
            return value;
        }
        return 0;
    }
}
