package com.lm.sdk.inter;

import com.lm.sdk.mode.HistoryDataBean;

/**
 * 历史同步
 */

public interface IHistoryListener {
    /**
     * @param progressStr 进度
     * @param bean        历史数据
     */
    void progress(double progressStr, HistoryDataBean bean);

    /**
     * Called instead of progress when the device has nothing new to sync.
     */
    void noNewDataAvailable();

    void success();

    /**
     * Failures report a code through error rather than through success.
     */
    void error(int action);
}
