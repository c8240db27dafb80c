/*
 * Returns a step-certification result with steps, calories, time difference, file name and type,
 * and reports whether clearing succeeded.
 */
package com.lm.sdk.inter;

/**
 * 计步认证回调
 */
public interface IHardLineListener {

    void getResult(long diffForLastTime, long steps, long calories, String fileName, int type);

    void clear(boolean isSuccess);
}
