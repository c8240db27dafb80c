package com.altania.tdcommonmodel.utils;

/**
 * 基础字符串处理类
 *
 */
public abstract class StringUtils {
    /**
     * 判断字符串是否为空
     *
     * @param str 字符串。
     * @return true 空字符串， false 非空字符串。
     */
    public static boolean isStrNullOrEmpty(String str) {
        // Only null and length zero count as empty; " " counts as non-empty.
        return str == null || str.length() == 0;
    }


    /**
     * 判断字符串是否不为空
     *
     * @param str 字符串。
     * @return true 非空字符串， false 空字符串。
     */
    public static boolean isStrNotEmpty(String str) {
        // This is the exact negation, so whitespace-only strings return true.
        return !isStrNullOrEmpty(str);
    }

}
