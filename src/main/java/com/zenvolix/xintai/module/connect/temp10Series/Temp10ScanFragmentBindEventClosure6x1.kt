/*
 * Runs when a scanned device is picked. It copies the device's MAC and name into the fragment's
 * deviceInfo, then opens Temp10ConnectingFragment with deviceInfo under "arg1".
 */
package com.zenvolix.xintai.module.connect.temp10Series

import androidx.core.os.bundleOf
import no.nordicsemi.android.support.v18.scanner.ScanResult

internal class Temp10ScanFragmentBindEventClosure6x1(
    private val scanFragment: Temp10ScanFragment,
    private val bleDeviceInfo: ScanResult,
) : () -> Unit {
    override operator fun invoke() {
        // If deviceInfo is null, nothing is copied and null goes into the bundle.
        scanFragment.deviceInfo?.let { it.mac = bleDeviceInfo.device.address }
        scanFragment.deviceInfo?.let { it.name = bleDeviceInfo.device.name }

        scanFragment.start(Temp10ConnectingFragment::class.java.newInstance().apply {
            arguments = bundleOf("arg1" to scanFragment.deviceInfo)
        })
    }
}
