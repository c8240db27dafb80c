/*
 * A single callback that returns software and hardware version strings.
 */
package com.lm.sdk.lmApiInter;

public interface IVersionListenerLite {
    void versionResult(String software, String hardware);
}
