/*
 * Returns the user's latest history timestamp as a long, or an error string.
 */
package com.lm.sdk.inter;

public interface IWebLastTimeResult {

    void userLastHistoryTime(long time);

    void error(String error);
}
