/*
 * Delivers one result in a single call: stage scores, a score, the mode, the battery level and a
 * timestamp.
 */
package com.lm.sdk.inter;

/**
 * 动脉硬化
 */
public interface ILaoHuaListener {
    void laoHuaResult(int stage1Score, long lao1Score, long stage2Score, int mode, int battery, long time_ts);
}
