/*
 * Callbacks for each firmware-upgrade stage; ZkOtaManager turns ABOta status codes into these,
 * passing along progress values and failure codes with their text.
 */
package com.evmero.protocol.zk;

public interface IZkOtaUpgradeListener {
    void onOtaUpgradeReady();

    void onOtaUpgradeStart();

    void onOtaUpgradePause();

    void onOtaUpgradeContinue();

    void onOtaUpgradeUpdating(int progress);

    void onOtaUpgradeWaitFinish();

    void onOtaUpgradeSuccess();

    void onOtaUpgradeFail(int code, String msg);
}
