// Stand-in for the evmero band SDK: the UIFromType states the SDK reports.
package com.evmero.protocol.model.enums;

public enum EUIFromType {
    A_GPS,
    CUSTOM,
    DEFAULT,
    G15_IMG_PROFILE,
    G15_IMG_QR_CODE_APP_DOWNLOAD,
    G15_IMG_THEME_1,
    G15_IMG_THEME_2,
    IMAGE_PUSH,
    SERVER
}
