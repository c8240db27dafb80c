/*
 * Reports the results of setting and reading an authorization value, each as a status flag with a
 * string.
 */
package com.lm.sdk.inter;

/**
 * 密钥
 */
public interface IGoMoreKeyListener {
    void setGoMoreAuthorization(boolean status, String value);

    void getGoMoreAuthorization(boolean status, String value);
}
