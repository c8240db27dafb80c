/*
 * Copies the chosen scan result's MAC address and name into the fragment's deviceInfo. It then
 * opens a connecting fragment that receives deviceInfo as "arg1".
 */
package com.zenvolix.xintai.module.connect.ringSeries

import androidx.core.os.bundleOf

import com.lm.sdk.mode.BleDeviceInfo

class RingSeriesScanFragmentBindEventClosure6x1(
    private val fragment: RingSeriesScanFragment,
    private val bleDeviceInfo: BleDeviceInfo
) : () -> Unit {
    override fun invoke() {
        // When deviceInfo is null, both writes are skipped and "arg1" carries null.
        fragment.deviceInfo?.mac = bleDeviceInfo.device.address
        fragment.deviceInfo?.name = bleDeviceInfo.device.name
        fragment.start(RingSeriesConnectingFragment().apply {
            arguments = bundleOf("arg1" to fragment.deviceInfo)
        })
    }
}
