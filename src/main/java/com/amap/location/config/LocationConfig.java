/*
 * Keeps process-wide settings as non-final static fields, so any code can change them while
 * running.
 */
package com.amap.location.config;

/**
 * 定位配置类
 */
public class LocationConfig {
    public static long intervalMillis = 1000;

    public static int maxRetries = 10;

    public static int batchSize = 15;

    public static boolean enabled = true;

    public static boolean verbose = true;
}
