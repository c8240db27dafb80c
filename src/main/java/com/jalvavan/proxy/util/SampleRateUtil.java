/*
 * Holds zero-based sample-rate indices 0 to 3, unlike CommandUtil's codes 101 to 104.
 */
package com.jalvavan.proxy.util;

public class SampleRateUtil {

    public static final int SAMPLE_RATE_128 = 0;
    public static final int SAMPLE_RATE_256 = 1;
    public static final int SAMPLE_RATE_512 = 2;
    public static final int SAMPLE_RATE_1024 = 3;
}
