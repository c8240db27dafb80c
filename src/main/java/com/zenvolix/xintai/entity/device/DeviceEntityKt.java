/*
 * Collects the product identifier string for each supported device series and the int codes for
 * how a device connects. The fields are compile-time constants, so their values are copied into
 * the calling code, and that code must be recompiled after a value here changes.
 */
package com.zenvolix.xintai.entity.device;

public final class DeviceEntityKt {
    public static final String XINTAI_PRODUCT = "xintai4g";
    public static final String RING_SERIES_PRODUCT = "ring";
    public static final String A_SERIES_PRODUCT = "bestlink-a";
    public static final String G_SERIES_PRODUCT = "bestlink-g";
    public static final String K_SERIES_PRODUCT = "k9l";
    public static final String S_SERIES_PRODUCT = "bestlink-s";
    public static final String F_SERIES_PRODUCT = "bestlink-f";
    /**
     * This value begins with the F_SERIES_PRODUCT value "bestlink-f", so a startsWith test for the
     * F series would also match this series; only an exact equals tells the two apart.
     */
    public static final String GT3S_SERIES_PRODUCT = "bestlink-f-3s";
    /**
     * This value is mixed case, unlike most of the others, so a case-sensitive equals needs the
     * exact spelling "Y001".
     */
    public static final String W_SERIES_PRODUCT = "Y001";
    public static final String KB_SERIES_PRODUCT = "kb-s10";
    public static final String H102C_SERIES_PRODUCT = "H102C";
    public static final String IW36_SERIES_PRODUCT = "iw36";
    public static final String HW_SERIES_PRODUCT = "huawei";
    public static final String YAK_SERIES_PRODUCT = "yak";
    public static final String TW_SERIES_PRODUCT = "tw-c1";
    public static final String S6_SERIES_PRODUCT = "s6";
    public static final String VC60_SERIES_PRODUCT = "MF12-vc60";
    public static final String VP21_SERIES_PRODUCT = "MF12-vp21";
    public static final String WC_GLUCOMETER = "weice-vgm";
    public static final String M3_SERIES_PRODUCT = "metamed-m";
    public static final String AT_SERIES_PRODUCT = "at";
    public static final String N126_SERIES_PRODUCT = "n126";
    public static final String BIO_4G_BP_MONITOR = "bioland";
    public static final String JI_AI_SERIES_PRODUCT = "jiai-f";
    //连接方式
    public static final int DEVICE_PROTOCOL_BT = 1;
    /**
     * 14 breaks the sequence of the cellular codes, where 2, 3, 4 and 5 follow the generation in
     * each name, so no code range can be assumed.
     */
    public static final int DEVICE_PROTOCOL_BT_4G = 14;
    public static final int DEVICE_PROTOCOL_2G = 2;
    public static final int DEVICE_PROTOCOL_3G = 3;
    public static final int DEVICE_PROTOCOL_4G = 4;
    public static final int DEVICE_PROTOCOL_5G = 5;
}
