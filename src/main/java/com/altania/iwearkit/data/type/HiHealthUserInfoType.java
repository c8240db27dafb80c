/*
 * Declares the user profile code; at 101100, getCategory classifies it UNKOWN.
 */
package com.altania.iwearkit.data.type;

public class HiHealthUserInfoType extends HiHealthDataType {
    public static final int HEALTH_USER_PROFILE = 101100;

    public HiHealthUserInfoType() {
    }
}
