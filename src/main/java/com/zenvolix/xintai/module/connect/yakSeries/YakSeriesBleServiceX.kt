package com.zenvolix.xintai.module.connect.yakSeries

import androidx.lifecycle.MutableLiveData
import com.lannozo.yak.sdk.BzlManager
import com.lannozo.yak.sdk.bean.DetailBloodBean
import com.lannozo.yak.sdk.bean.DetailHeartBean
import com.lannozo.yak.sdk.bean.DeviceBatteryBean
import com.lannozo.yak.sdk.bean.SearchResultBean
import com.zenvolix.xintai.entity.PlatformSupportDevice
import kotlinx.coroutines.coroutineScope

/**
 * The YAK band straight through the SDK's wristband service, without the connection service:
 * scanning, the band's basic callbacks and the match on the server, published as LiveData.
 */
object YakSeriesBleServiceX {

    val scanStateLiveData = MutableLiveData<Boolean>()
    val scanResultLiveData = MutableLiveData<MutableList<SearchResultBean>>()
    val deviceBatteryLiveData = MutableLiveData<DeviceBatteryBean>()
    val deviceDataCountLiveData = MutableLiveData<Int>()
    val hrDataLiveData = MutableLiveData<DetailHeartBean>()
    val bpDataLiveData = MutableLiveData<DetailBloodBean>()

    /** Scans 10 s for YAK bands; each scan starts a new result list. */
    fun startScan() {
        BzlManager.getInstance().yakService?.startScanBleDevice(YakSeriesBleServiceXStartScanClosure(mutableListOf()), 10000, 1)
    }

    fun stopScan() {
        BzlManager.getInstance().yakService?.stopScan()
    }

    /** The band's battery, counts and heart and blood pressure details go to the LiveData above. */
    fun listenBasicData() {
        BzlManager.getInstance().yakService?.setBasicListener(YakSeriesBleServiceXBasicListenerClosure())
    }

    suspend fun syncDeviceToCloud(deviceInfo: PlatformSupportDevice): Pair<Boolean, Exception?> =
        coroutineScope { YakSeriesBleServiceXSyncDeviceToCloudClosure2(deviceInfo).invoke(this) }
}
