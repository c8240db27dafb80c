package com.zenvolix.xintai.module.connect.cwSeries

import androidx.core.os.bundleOf

import ce.com.cenewbluesdk.entity.MyBleDevice

import com.zenvolix.xintai.common.CommonFragment

internal class CwRingScanFragmentBindEventClosure6x1(
    private val fragment: CwRingScanFragment,
    private val bleDeviceInfo: MyBleDevice,
) : () -> Unit {
    override fun invoke() {
        // Copies the picked scan result into the fragment's device info, its address as both mac and
        // imei (what a bound CoolWear ring is recognised by); nothing is copied when deviceInfo is null.
        fragment.deviceInfo?.mac = bleDeviceInfo.macId
        fragment.deviceInfo?.name = bleDeviceInfo.name
        fragment.deviceInfo?.imei = bleDeviceInfo.macId
        val target = CwRingConnectingFragment::class.java.newInstance() as CommonFragment
        target.arguments = bundleOf(
            Pair("arg1", fragment.deviceInfo)
        )
        // The scan is stopped only after the connecting screen has been started with the device
        // info under "arg1".
        fragment.start(target)
        CwRingSeriesBleService.stopScanService()
    }
}
