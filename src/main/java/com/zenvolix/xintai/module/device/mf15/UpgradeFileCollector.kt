/*
 * Takes the String emitted by the download flow, resets progress, marks UPGRADING, runs
 * upgradeFirmware on it and sets SUCCESS or FAILED from its result.
 */
package com.zenvolix.xintai.module.device.mf15

import kotlinx.coroutines.flow.FlowCollector

internal class UpgradeFileCollector(
    private val manager: Mf15BleOtaManager
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        manager.setProgress(0)
        manager.setUpgradeState(Mf15BleOtaManager.UpgradeState.UPGRADING)
        val success = manager.upgradeFirmware(value)
        manager.setUpgradeState(
            if (success) Mf15BleOtaManager.UpgradeState.SUCCESS
            else Mf15BleOtaManager.UpgradeState.FAILED
        )
    }
}
