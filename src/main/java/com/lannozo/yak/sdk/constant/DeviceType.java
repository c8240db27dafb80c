/*
 * Plain enum with no fields, so declaration order alone fixes each constant's ordinal() and
 * compareTo results.
 */
package com.lannozo.yak.sdk.constant;

/**
 * 支持连接的不同品牌手表
 */
public enum DeviceType {

    EVMERO,
    ZHOUHAI,
    MOY,
    XWATCH,
    SWATCH,
    YAK,
    NOONE       //设备类型是空的
}
