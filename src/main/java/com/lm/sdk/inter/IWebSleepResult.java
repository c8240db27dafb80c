/*
 * Returns sleep data from the service, either a single Sleep2thBean or a batch list of
 * SleepBatchBean, or an error string.
 */
package com.lm.sdk.inter;

import com.lm.sdk.mode.Sleep2thBean;
import com.lm.sdk.mode.SleepBatchBean;

import java.util.List;

public interface IWebSleepResult {

    void sleepDataSuccess(Sleep2thBean sleep);

    void sleepDataBatchSuccess(List<SleepBatchBean> sleepList);

    void error(String error);
}
