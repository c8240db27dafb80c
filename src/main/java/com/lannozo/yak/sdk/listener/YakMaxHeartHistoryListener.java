package com.lannozo.yak.sdk.listener;

import java.util.List;

/**
 * Maximum historical heartbeat data
 */
public interface YakMaxHeartHistoryListener {

    /** @param historyList : maximum heartbeat */
    void onResult(List<Integer> historyList);

}
