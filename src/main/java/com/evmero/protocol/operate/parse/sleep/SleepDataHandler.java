package com.evmero.protocol.operate.parse.sleep;

import java.util.List;

/**
 * Receives all of one day's raw sleep packets at once, so they can be joined and parsed together.
 */
public interface SleepDataHandler {

    /**
     * 睡眠数据汇总解析
     *
     * @param day        第几天
     * @param singleList 当天所有睡眠数据包 byte[] 的列表
     */
    void onSleepItems(int day, List singleList);
}
