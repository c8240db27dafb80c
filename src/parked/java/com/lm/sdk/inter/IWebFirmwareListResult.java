package com.lm.sdk.inter;

import com.lm.sdk.mode.Firmware;

import java.util.List;

public interface IWebFirmwareListResult {

    /**
     * Delivers the firmware list from the service.
     */
    void firmwareListResult(List<Firmware> sleepList);

    void serviceError(String error);
}
