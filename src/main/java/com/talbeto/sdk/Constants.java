/*
 * Shared constants for the two numbered channels and the BLE UUID strings. One service UUID is
 * followed by two characteristic UUIDs for each channel. The UUIDs are grouped under channel 1 and
 * channel 2, matching the CHANNEL1 and CHANNEL2 numbers above.
 */
package com.talbeto.sdk;

public class Constants {


    /**
     * 通道1
     */
    public final static int CHANNEL1 = 0x01;

    /**
     * 通道2
     */
    public final static int CHANNEL2 = 0x02;

    // BLE
    public static final String UUID_SERVICE = "00000af0-0000-1000-8000-00805f9b34fb";

    // 通道1
    public static final String UUID_READ_WRITE1 = "00000af6-0000-1000-8000-00805f9b34fb";
    public static final String UUID_READ_NOTIFY1 = "00000af7-0000-1000-8000-00805f9b34fb";

    // 通道2
    public static final String UUID_READ_WRITE2 = "00000af1-0000-1000-8000-00805f9b34fb";
    public static final String UUID_READ_NOTIFY2 = "00000af2-0000-1000-8000-00805f9b34fb";
}
