/*
 * Copies a scanned device's address and name into the fragment's deviceInfo, then opens
 * HwSeriesConnectingFragment.
 */
package com.zenvolix.xintai.module.connect.hwSeries

import android.bluetooth.le.ScanResult
import androidx.core.os.bundleOf

internal class HwSeriesScanFragmentBindEventClosure4x1(private val fragment: HwSeriesScanFragment, private val bleDeviceInfo: ScanResult) : () -> Unit {
    override fun invoke() {
        fragment.deviceInfo?.mac = bleDeviceInfo.device.address
        fragment.deviceInfo?.name = bleDeviceInfo.device.name
        val connectingFragment = HwSeriesConnectingFragment()
        // The object is passed under key arg1. If deviceInfo is null, both writes above are
        // skipped and null is bundled.
        connectingFragment.arguments = bundleOf("arg1" to fragment.deviceInfo)
        fragment.start(connectingFragment)
    }

}
