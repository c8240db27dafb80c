/*
 * Signals that a token was obtained, or reports a failure with a string code.
 */
package com.lm.sdk.inter;

/**
 * 获取Token回调
 */
public interface ICreateToken {
    void getTokenSuccess();

    void error(String code);
}
