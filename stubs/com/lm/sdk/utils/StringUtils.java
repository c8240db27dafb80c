// Stand-in for the ring SDK's (com.lm.sdk) StringUtils.
package com.lm.sdk.utils;

public class StringUtils {
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
