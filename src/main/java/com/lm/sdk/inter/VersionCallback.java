/*
 * Two-outcome callback: success delivers one string, error carries no detail.
 */
package com.lm.sdk.inter;

public interface VersionCallback {
    void success(String mac);
    void error();

}
