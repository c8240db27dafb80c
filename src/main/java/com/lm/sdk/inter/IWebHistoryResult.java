/*
 * Signals that the history update finished, or reports a service error string.
 */
package com.lm.sdk.inter;

public interface IWebHistoryResult {

    void updateHistoryFinish();

    void serviceError(String error);
}
