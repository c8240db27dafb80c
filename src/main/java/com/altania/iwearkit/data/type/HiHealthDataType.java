/*
 * Classifies integer health data type codes into categories by fixed numeric bands, and holds one
 * such code per instance for the subclasses that declare the concrete codes. getCategory works on
 * the raw int alone and reads no instance state.
 */
package com.altania.iwearkit.data.type;

public class HiHealthDataType {
    private static final int HIHEALTH_DATA_TYPE_MAX = 70000;
    public static final int DATA_POINT_MIN = 1;
    public static final int DATA_SET_MIN = 10000;
    private static final int DATA_SESSION_MIN = 20000;
    private static final int DATA_SEQUENCE_MIN = 30000;
    private static final int STAT_MIN = 40000;
    private static final int REALTIME_MIN = 50000;
    private int mTypeIdentifier;

    public HiHealthDataType() {
    }

    public static HiHealthDataType init(int type) {
        return null;
    }

    public int getType() {
        return this.mTypeIdentifier;
    }

    public void setType(int typeIdentifier) {
        this.mTypeIdentifier = typeIdentifier;
    }

    /**
     * Bands are half-open: below 1 is UNKOWN, 1–9999 POINT, 10000–19999 SET, 20000–29999 SESSION,
     * 30000–39999 SEQUENCE, 40000–49999 POINT again, 50000–69999 REALTIME, and 70000 and up
     * UNKOWN; for example 40002 gives POINT and 101001 gives UNKOWN. USERINFO is never returned.
     */
    public static HiHealthDataType.Category getCategory(int type) {
        if(type < 1) {
            return HiHealthDataType.Category.UNKOWN;
        } else if(type < 10000) {
            return HiHealthDataType.Category.POINT;
        } else if(type < 20000) {
            return HiHealthDataType.Category.SET;
        } else if(type < 30000) {
            return HiHealthDataType.Category.SESSION;
        } else if(type < 40000) {
            return HiHealthDataType.Category.SEQUENCE;
        } else if(type < 50000) {
            return HiHealthDataType.Category.POINT;
        } else {
            return type < 70000?HiHealthDataType.Category.REALTIME:HiHealthDataType.Category.UNKOWN;
        }
    }

    public static enum Category {
        POINT,
        SET,
        SESSION,
        SEQUENCE,
        REALTIME,
        USERINFO,
        UNKOWN;

        private Category() {
        }
    }
}
