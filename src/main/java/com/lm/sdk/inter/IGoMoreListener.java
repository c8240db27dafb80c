/*
 * Delivers sleep staging and sleep overview records, or a no-data notice, and signals when the
 * data upload has finished.
 */
package com.lm.sdk.inter;

import com.lm.sdk.mode.GoMoreSleep;

/**
 * GoMore睡眠数据监听
 */

public interface IGoMoreListener {
    void noSleepData();

    void sleepStaging(GoMoreSleep sleep);

    void overviewOfSleep(GoMoreSleep sleep);

    void dataUploadFinish();
}
