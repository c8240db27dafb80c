/*
 * Holds process-wide settings in static fields. The shared instance and any other instance read
 * and write the same statics through the getters and setDebounceTime, so a change made through one
 * is seen by all.
 */
package com.drake.brv.utils;

public final class BrvSettings {

    public static boolean debounceEnabled;

    public static long debounceTime;

    public static final BrvSettings shared = new BrvSettings();

    public static int defaultIndex = -1;

    public static long scrollDuration = 500;

    public static long smoothDuration = 500;

    public BrvSettings() {
    }

    public long getScrollDuration() {
        return scrollDuration;
    }

    public boolean isDebounceEnabled() {
        return debounceEnabled;
    }

    public long getDebounceTime() {
        return debounceTime;
    }

    public int getDefaultIndex() {
        return defaultIndex;
    }

    public void setDebounceTime(long time) {
        debounceTime = time;
    }
}
