/*
 * Plain success-or-error callback that carries no result data or error details.
 */
package com.lm.sdk.inter;

/**
 * 安全模块通用
 */
public interface ICommonListener {
    void success();

    void error();
}
