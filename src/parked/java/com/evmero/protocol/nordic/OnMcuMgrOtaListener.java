/*
 * Callbacks for one firmware upgrade, delivered on the main thread by McuMgrOtaManager; completed,
 * failed and canceled each end the session.
 */
package com.evmero.protocol.nordic;

import firmware.UpgradeInfo;

import upgrader.FirmwareUpgrader;

import error.UpgradeError;

public interface OnMcuMgrOtaListener {
    void onStateChanged(FirmwareUpgrader.UpgradeState previousState, FirmwareUpgrader.UpgradeState newState);

    void onUploadProgressChanged(int bytesSent, int size, long timeStamp);

    void onUpgradeCompleted();

    void onUpgradeStarted(UpgradeInfo info);

    void onUpgradeFailed(FirmwareUpgrader.UpgradeState state, UpgradeError error);

    void onUpgradeCanceled(FirmwareUpgrader.UpgradeState state);
}
