package com.zenvolix.xintai.commonDevice

/**
 * The device models the app supports: product is the server's product string and alias the
 * model alias name within that product.
 */
enum class DeviceModel(val product: String, val alias: String) {
    HW("huawei", ""),
    HW_HAY10("huawei", "HAY10"),
    HW_HAY20("huawei", "HAY20"),
    HW_H3Y10("huawei", "H3Y10"),
    HW_HA580("huawei", "HA580"),
    HBAND_RING("evmero_ring", ""),
    CHIPLET_RING("ring", ""),
    COOL_WEAR("coolwear_ring", ""),
    TEMP10("Temp10", ""),
    XIN_TAI("xintai4g", ""),
    WEI_CE("weice-vgm", ""),
    BIO_4G_BP("bioland", "4G"),
    MF15("MF15", ""),
    M3("metamed-m", ""),
    KB("kb-s10", ""),
    IW36("iw36", ""),
    H102C("H102C", ""),
    AT("at", ""),
    F("bestlink-f", ""),
    F_6("bestlink-f", "F6"),
    F_GT3("bestlink-f-3s", ""),
    F_GT4("bestlink-f", "GT4"),
    F_AT4("bestlink-f", "AT4")
}
