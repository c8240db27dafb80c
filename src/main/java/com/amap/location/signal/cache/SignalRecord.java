/*
 * One observation for the signal cache: its lookup key, its signal strength and its time in
 * milliseconds.
 */
package com.amap.location.signal.cache;

public interface SignalRecord {
    long getKey();
    int getSignal();
    long getTime();
}
