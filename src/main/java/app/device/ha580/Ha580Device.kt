/*
 * Describes the HA580 device to the shared device framework: its product and alias from the device
 * model, the features it supports, its settings screen and its data sync job. The scan callback
 * turns matching Bluetooth scan hits into scan results, adding each new MAC address once to the
 * shared device list and posting every hit to the shared state. Sync work runs only once the
 * network is connected and the device is charging.
 */
package app.device.ha580

import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import app.support.AppContextHolder
import com.zenvolix.xintai.App
import com.zenvolix.xintai.commonDevice.DeviceFeature
import com.zenvolix.xintai.commonDevice.DeviceModel
import com.zenvolix.xintai.commonDevice.DeviceStateHolder
import com.zenvolix.xintai.commonDevice.HwDeviceManager
import com.zenvolix.xintai.entity.device.XtBleScanResult
import com.zenvolix.xintai.module.device.huawei.HwDtDataSyncingWorker
import com.zenvolix.xintai.module.device.huawei.hwHA580.HwHA580SettingActivity

object Ha580Device : HwDeviceManager() {
    override val product: String = DeviceModel.HW_HA580.product
    override val alias: String = DeviceModel.HW_HA580.alias
    val supportedDataTypes: Set<DeviceFeature> =
        setOf(DeviceFeature.HR, DeviceFeature.SPO2, DeviceFeature.SPORT, DeviceFeature.HRV, DeviceFeature.SLEEP)
    override val scanCallback: ScanCallback = object : ScanCallback() {
        // Hits with no result or no device name are dropped. Otherwise the name must contain both
        // "HUAWEI" and "HA580", ignoring case; for example "huawei ha580-1A2B" passes.
        override fun onScanResult(callbackType: Int, result: ScanResult?) {
            result ?: return
            val name = result.device?.name ?: return
            if (!name.contains("HUAWEI", true)) return
            if (!name.contains("HA580", true)) return

            val scanResult = XtBleScanResult(
                name = result.device.name,
                mac = result.device.address,
                rssi = result.rssi,
                originData = result
            )
            // Deduplicates by MAC, so a device seen again is not re-added to the list. Its newer
            // result, with a fresh RSSI, is still posted.
            val existsResults = DeviceStateHolder.devices.count { it.mac == scanResult.mac }
            if (existsResults == 0) DeviceStateHolder.devices.add(scanResult)
            DeviceStateHolder.state.postValue(scanResult)
        }
    }

    override val pageClass: Class<*> get() = HwHA580SettingActivity::class.java

    override fun getExtraActivity(): Class<*>? = null

    override fun enqueueSyncWork(immediate: Boolean) {
        val oneTime = OneTimeWorkRequest.Builder(HwDtDataSyncingWorker::class.java).run {
            setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .setRequiresCharging(true)
                    .build()
            )
            // The tag is the general HW product, not the HA580 one, so this job shares a tag with
            // other work under that value.
            addTag(DeviceModel.HW.product)
            build()
        }
        (AppContextHolder.obtain() as App).workManager.enqueue(oneTime).result
    }
}
