package com.lannozo.yak.sdk.listener;

import com.lannozo.yak.sdk.bean.DetailSleepBean;

/**
 * Sleep data
 * Deep sleep and light sleep
 */
public interface YakSleepHistoryListener {

    /**
     * One bean holds the deep and light sleep of a night.
     */
    void onResult(DetailSleepBean detailSleepBean);

}
