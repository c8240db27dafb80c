/*
 * Reports an OTA version check as a new-version flag with a version string.
 */
package com.lm.sdk.inter;

/**
 * OTA版本检查
 */
public interface ICheckOtaVersion {
    void checkVersionResult(boolean isNew, String version);
}
