/*
 * History sync callbacks: success, no new data, an error, a clear notice, and progress carrying a
 * total count and a HistoryDataBean.
 */
package com.lm.sdk.lmApiInter;

import com.lm.sdk.mode.HistoryDataBean;

public interface IHistoryListenerLite {
    void success();

    void noNewDataAvailable();
    void error(int code);

    void progress(double allCount, HistoryDataBean bean);
    void clearHistory();
}
