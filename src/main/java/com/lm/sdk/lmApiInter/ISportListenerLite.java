/*
 * A single callback that reports a motion flag, steps, calories and distance as ints, plus a long
 * time.
 */
package com.lm.sdk.lmApiInter;

public interface ISportListenerLite {
    void onSport(int motionFlag, int step, int calorie, int distance, long time);
}
