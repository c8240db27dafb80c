package com.lannozo.yak.sdk.listener;

import java.util.List;

/**
 * Minimum historical heartbeat data
 */
public interface YakMinHeartHistoryListener {

    /** @param historyList : minimum heartbeat */
    void onResult(List<Integer> historyList);

}
