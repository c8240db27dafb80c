/*
 * Returns history records fetched from the web as HistoryDataBean objects, or an error string.
 */
package com.lm.sdk.inter;

import com.lm.sdk.mode.HistoryDataBean;

import java.util.List;

public interface IWebGetHistoryResult {

    void historyDataFromWeb(List<HistoryDataBean> dataList);

    void error(String error);
}
