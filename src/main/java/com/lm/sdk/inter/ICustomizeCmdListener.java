/*
 * Delivers the reply to a customized command as a single string.
 */
package com.lm.sdk.inter;

/**
 * 定制命令
 */
public interface ICustomizeCmdListener {
    void cmdData(String value);
}
