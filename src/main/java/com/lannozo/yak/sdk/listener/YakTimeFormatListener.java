package com.lannozo.yak.sdk.listener;

/**
 * 设置手表的12或者24小时的监听结果
 */
public interface YakTimeFormatListener {

    /* is24Hour: true-24小时 */
    void timeFormat(boolean is24Hour);

}
