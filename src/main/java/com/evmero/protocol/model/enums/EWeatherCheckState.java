/*
 * Describes the stages and outcomes of a weather update check, from START_CHECK through
 * permission, GPS, network and device states to UPDATE_SUCCESS or UPDATE_FAILED. Each constant
 * carries a fixed Chinese description string that getDes returns, and entries lists all fourteen
 * constants in declaration order.
 */
package com.evmero.protocol.model.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum EWeatherCheckState {
    START_CHECK("开始检测"),
    PERMISSION_DISABLED("权限不可用"),
    GPS_DISABLED("gps不可用，未打开"),
    GPS_SIGNAL_WEAK("gps信号弱"),
    GPS_SIGNAL_NORMAL("gps信号一般"),
    GPS_SIGNAL_STRONG("gps信号强"),
    NETWORK_ERROR("网络连接异常"),
    GET_LOCATION_NETWORK_ERROR("获取地址名称，网络连接异常"),
    NETWORK_NORMAL("网络正常"),
    NOT_NEED_UPDATE("无需更新"),
    UPDATE_FAILED("更新失败"),
    CONNECT_DISCONNECT("设备连接断开"),
    DEVICE_DETECTING("设备测量中"),
    UPDATE_SUCCESS("更新成功");

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    private final String des;

    private EWeatherCheckState(String des) {
        this.des = des;
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    public final String getDes() {
        return this.des;
    }
}
