/*
 * Handles scan callbacks from the BLE SDK. Single finds are only logged. Each list update replaces
 * the contents of CwRingSeriesBleService.bleDeviceInfos and posts that same list object to its
 * LiveData.
 */
package com.zenvolix.xintai.module.connect.cwSeries

import android.bluetooth.le.ScanResult

import ce.com.cenewbluesdk.entity.MyBleDevice
import ce.com.cenewbluesdk.proxy.interfaces.OnScanDevListener

import com.jstudio.jkit.LogKit

class CwRingSeriesBleServiceScanCallbackClosure internal constructor() : OnScanDevListener {
    override fun onFindDev(scanResult: ScanResult?) {
        LogKit.d("CwRingSeriesBleService", "scanResult=$scanResult", true)
    }

    override fun onFindDevList(
        scanResult: ScanResult?,
        arrayList: List<MyBleDevice>?,
        myBleDevice: MyBleDevice?
    ) {
        LogKit.d(
            "CwRingSeriesBleService",
            "scanResult=$scanResult oldList=$arrayList new=$myBleDevice",
            true
        )
        // A null list from the SDK empties the shared list, so stale devices do not remain.
        val newDeviceList = arrayList ?: mutableListOf()
        val list = CwRingSeriesBleService.bleDeviceInfos
        list.clear()
        list.addAll(newDeviceList)
        // postValue delivers later on the main thread, and observers get the same mutable list
        // that the next callback clears.
        CwRingSeriesBleService.bleDeviceInfosLiveData.postValue(list)
    }
}
