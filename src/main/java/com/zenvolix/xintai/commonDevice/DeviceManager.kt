package com.zenvolix.xintai.commonDevice

import android.content.Context
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.device.ha580.Ha580Device
import com.zenvolix.xintai.entity.JI_AI_SERIES_PRODUCT
import com.zenvolix.xintai.entity.K_SERIES_PRODUCT
import com.zenvolix.xintai.entity.N126_SERIES_PRODUCT
import com.zenvolix.xintai.entity.S6_SERIES_PRODUCT
import com.zenvolix.xintai.entity.TW_SERIES_PRODUCT
import com.zenvolix.xintai.entity.VC60_SERIES_PRODUCT
import com.zenvolix.xintai.entity.VP21_SERIES_PRODUCT
import com.zenvolix.xintai.entity.W_SERIES_PRODUCT
import com.zenvolix.xintai.entity.PlatformSupportDevice
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.module.connect.jiaiFSeries.JiAiFSeriesDeviceSettingsActivity
import com.zenvolix.xintai.module.connect.n126Series.N126SeriesDeviceSettingActivity
import com.zenvolix.xintai.module.connect.kSeries.KSeriesDeviceSettingsActivity
import com.zenvolix.xintai.module.connect.twSeries.TwSeriesDeviceSettingsActivity
import com.zenvolix.xintai.module.connect.vPSeries.VpSeriesDeviceSettingsActivity
import com.zenvolix.xintai.module.connect.wSeries.WSeriesDeviceSettingActivity
import com.zenvolix.xintai.module.connect.zxSeries.ZxSeriesDeviceSettingsActivity
import com.zenvolix.xintai.mmkv.DeviceRepository
import com.zenvolix.xintai.module.device.alert.AtDevice
import com.zenvolix.xintai.module.device.alert2.Mf3DeviceProfile
import com.zenvolix.xintai.module.device.chipletRing.ChipletRingDevice
import com.zenvolix.xintai.module.device.command.IW36DeviceProfile
import com.zenvolix.xintai.module.device.coolWear.CoolWearDeviceHandler
import com.zenvolix.xintai.module.device.gt.At4Device
import com.zenvolix.xintai.module.device.gt.F6Device
import com.zenvolix.xintai.module.device.gt.FDevice
import com.zenvolix.xintai.module.device.gt.Gt3Device
import com.zenvolix.xintai.module.device.gt.Gt4Device
import com.zenvolix.xintai.module.device.hBand.HBandRingDevice
import com.zenvolix.xintai.module.device.huawei.hwH3Y10.HwH3Y10DeviceProfile
import com.zenvolix.xintai.module.device.huawei.hwHAY10.HwHAY10DeviceConfig
import com.zenvolix.xintai.module.device.huawei.hwHAY20.HwHAY20DeviceConfig
import com.zenvolix.xintai.module.device.kb.KbDeviceProfile
import com.zenvolix.xintai.module.device.mf15.Mf15DeviceProfile
import com.zenvolix.xintai.module.device.temp10.Temp10DeviceHandler
import device.config.DeviceConfig
import device.platform.H102cDeviceConfig

/**
 * The devices the app supports and the one the user has bound (DeviceRepository's cached device):
 * finds the device of a product and model alias, connects and releases the bound one, and
 * publishes its connection, sync and battery state to the screens.
 */
object DeviceManager {

    val connectState = MutableLiveData(ConnectState.IDLE)
    val syncStatus = MutableLiveData<SyncStatus>()
    val batteryLiveData = MutableLiveData<Int>()

    private val devices = mutableListOf<BaseDevice>()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Fills the table of supported devices; later calls keep it. */
    fun initialize() {
        if (devices.isNotEmpty()) return
        devices += listOf(
            FDevice.INSTANCE, F6Device.INSTANCE, Gt3Device.INSTANCE, Gt4Device.INSTANCE, At4Device.INSTANCE,
            AtDevice.INSTANCE, KbDeviceProfile.INSTANCE, IW36DeviceProfile.INSTANCE, Mf3DeviceProfile.INSTANCE,
            Mf15DeviceProfile.INSTANCE, H102cDeviceConfig.INSTANCE, DeviceConfig.INSTANCE, HBandRingDevice, ChipletRingDevice,
            CoolWearDeviceHandler, Temp10DeviceHandler, Ha580Device, HwHAY10DeviceConfig, HwHAY20DeviceConfig, HwH3Y10DeviceProfile,
            ConnectSeriesDevice(JI_AI_SERIES_PRODUCT, JiAiFSeriesDeviceSettingsActivity::class.java),
            ConnectSeriesDevice(K_SERIES_PRODUCT, KSeriesDeviceSettingsActivity::class.java),
            ConnectSeriesDevice(W_SERIES_PRODUCT, WSeriesDeviceSettingActivity::class.java),
            ConnectSeriesDevice(N126_SERIES_PRODUCT, N126SeriesDeviceSettingActivity::class.java),
            ConnectSeriesDevice(TW_SERIES_PRODUCT, TwSeriesDeviceSettingsActivity::class.java),
            ConnectSeriesDevice(S6_SERIES_PRODUCT, ZxSeriesDeviceSettingsActivity::class.java),
            ConnectSeriesDevice(VP21_SERIES_PRODUCT, VpSeriesDeviceSettingsActivity::class.java),
            ConnectSeriesDevice(VC60_SERIES_PRODUCT, VpSeriesDeviceSettingsActivity::class.java)
        )
    }

    /**
     * The device of product (case ignored) and model alias; a model with no device of its own
     * falls back to the product's device with an empty alias.
     */
    fun getDevice(product: String?, alias: String?): BaseDevice? {
        initialize()
        val ofProduct = devices.filter { it.product.equals(product, ignoreCase = true) }
        return ofProduct.firstOrNull { it.alias.isNotEmpty() && it.alias.equals(alias, ignoreCase = true) }
            ?: ofProduct.firstOrNull { it.alias.isEmpty() }
    }

    /** The record of the bound device: a band bound on the series screens is kept in the device store only. */
    fun getBoundDevice(): PlatformSupportDevice? = DeviceRepository.getCachedDevice() ?: DeviceConfigMMKV.deviceInfo

    /** The device the user has bound, null when none is bound or the app does not support it. */
    fun getDevice(): BaseDevice? {
        val bound = getBoundDevice() ?: return null
        return getDevice(bound.product, bound.modelAliasName)
    }

    /** The settings page of the bound device. */
    fun getSettingsPageClass(): Class<*>? = getDevice()?.pageClass

    /**
     * Connects the bound device and starts its data upload; force uploads at once. A device the
     * app does not support leaves the state idle.
     */
    suspend fun connectDevice(context: Context, force: Boolean) {
        val bound = getBoundDevice()
        val device = bound?.let { getDevice(it.product, it.modelAliasName) }
        if (bound == null || device == null) {
            connectState.postValue(ConnectState.IDLE)
            return
        }
        connectState.postValue(ConnectState.CONNECTING)
        val (code, _) = device.connectDevice(context, bound.mac ?: bound.imei ?: "")
        if (code == 0) {
            connectState.postValue(ConnectState.CONNECTED)
            device.enqueueSyncWork(force)
        } else {
            connectState.postValue(ConnectState.DISCONNECT)
        }
    }

    /** Disconnects device from the phone and drops what it holds. */
    fun release(context: Context, device: BaseDevice) {
        device.disconnect(context, DeviceRepository.getCachedDevice()?.mac)
        device.release()
        connectState.postValue(ConnectState.DISCONNECT)
    }

    /** Releases the bound device, if any, and returns to the idle state. */
    fun reset(context: Context) {
        getDevice()?.let { release(context, it) }
        connectState.postValue(ConnectState.IDLE)
    }

    /**
     * Reads the bound device's battery again (the screens call it once the device reports
     * CONNECTED) from the user's device list on the server. The connection state is left to the
     * device, so observers of it are not called again; a failed read changes nothing.
     */
    fun refreshStatus() {
        val bound = getBoundDevice() ?: return
        scope.launch {
            val device = runCatching { DeviceRepository.fetchUserDevices() }.getOrNull()
                ?.firstOrNull { (bound.mac != null && it.mac == bound.mac) || (bound.imei != null && it.imei == bound.imei) }
                ?: return@launch
            (device.batteryPower ?: device.electric.takeIf { it > 0 })?.let { batteryLiveData.postValue(it) }
        }
    }
}
