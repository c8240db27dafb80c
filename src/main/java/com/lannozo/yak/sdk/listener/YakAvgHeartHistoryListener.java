package com.lannozo.yak.sdk.listener;

import java.util.List;

/**
 * Average historical heartbeat data
 */
public interface YakAvgHeartHistoryListener {

    /** @param historyList : average heartbeat */
    void onResult(List<Integer> historyList);

}
