/*
 * A single callback that reports a time-sync outcome, with start and end times as longs.
 */
package com.lm.sdk.lmApiInter;

public interface ISyncTimeListenerLite {
    void syncTime(boolean success, long startTime, long endTime);
}
