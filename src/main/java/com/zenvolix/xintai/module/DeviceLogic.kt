package com.zenvolix.xintai.module

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleOwner
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.common.HandleScanResultCommonFragment
import com.zenvolix.xintai.commonDevice.DeviceManager
import com.zenvolix.xintai.image.ImageKit
import com.zenvolix.xintai.module.connect.MyDeviceActivity
import com.zenvolix.xintai.module.connect.ConnectFailFragment
import com.zenvolix.xintai.module.data.bp.bioDevice.Bio4GDeviceBindFragment
import com.zenvolix.xintai.module.connect.cwSeries.CwRingScanFragment
import com.zenvolix.xintai.module.connect.hwSeries.HwSeriesScanFragment
import com.zenvolix.xintai.module.connect.ringSeries.RingSeriesScanFragment
import com.zenvolix.xintai.module.connect.temp10Series.Temp10ScanFragment
import com.zenvolix.xintai.module.connect.yakSeries.YakSeriesScanFragment
import com.zenvolix.xintai.module.connect.aSeries.ASeriesScanFragment
import com.zenvolix.xintai.module.connect.gSeries.GSeriesScanFragment
import com.zenvolix.xintai.module.connect.sSeries.SSeriesScanFragment
import com.zenvolix.xintai.module.connect.atSeries.AtSeriesPairFragment
import com.zenvolix.xintai.module.connect.fSeries.FSeriesPairFragment
import com.zenvolix.xintai.module.connect.h102cSeries.H102CSeriesPairFragment
import com.zenvolix.xintai.module.connect.iw36Series.IW36SeriesPairFragment
import com.zenvolix.xintai.module.connect.jiaiFSeries.JiAiFSeriesPairFragment
import com.zenvolix.xintai.module.connect.kSeries.KSeriesPairFragment
import com.zenvolix.xintai.module.connect.kbSeries.KbSeriesPairFragment
import com.zenvolix.xintai.module.connect.m3Series.M3SeriesPairFragment
import com.zenvolix.xintai.module.connect.mf15Series.MF15SeriesPairFragment
import com.zenvolix.xintai.module.connect.n126Series.N126SeriesPairFragment
import com.zenvolix.xintai.module.connect.twSeries.TwSeriesPairFragment
import com.zenvolix.xintai.module.connect.vPSeries.VpSeriesPairFragment
import com.zenvolix.xintai.module.connect.wSeries.WSeriesPairFragment
import com.zenvolix.xintai.module.connect.zxSeries.S6SeriesPairFragment
import com.zenvolix.xintai.entity.isH102CSeries
import com.zenvolix.xintai.entity.isKBSeries
import com.zenvolix.xintai.entity.isMF15Series
import com.zenvolix.xintai.entity.isS6Series
import com.zenvolix.xintai.entity.isTwSeries
import com.zenvolix.xintai.entity.isVc60Series
import com.zenvolix.xintai.entity.isVp21Series
import com.zenvolix.xintai.module.home.sport.SelectSportTypeDialogByDevice
import com.zenvolix.xintai.tools.newAlertDialog
import com.zenvolix.xintai.view.SwipeMenuLayout
import com.zenvolix.xintai.worker.WorkerController
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import androidx.core.os.bundleOf
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.entity.PlatformSupportDevice
import com.zenvolix.xintai.entity.BIO_4G_BP_MONITOR
import com.zenvolix.xintai.entity.ProductType
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.module.connect.BaseService
import com.zenvolix.xintai.module.connect.aSeries.ASeriesBleService
import com.zenvolix.xintai.module.connect.gSeries.GSeriesBleService
import com.zenvolix.xintai.module.connect.sSeries.SSeriesBleService
import com.zenvolix.xintai.module.connect.yakSeries.YakSeriesBleService
import com.zenvolix.xintai.entity.isCwSeries
import com.zenvolix.xintai.entity.isRingSeries
import com.zenvolix.xintai.entity.isTemp10Series
import com.zenvolix.xintai.entity.isYAKSeries
import com.zenvolix.xintai.entity.DEVICE_PROTOCOL_2G
import com.zenvolix.xintai.entity.DEVICE_PROTOCOL_3G
import com.zenvolix.xintai.entity.DEVICE_PROTOCOL_4G
import com.zenvolix.xintai.entity.DEVICE_PROTOCOL_5G
import com.zenvolix.xintai.entity.DEVICE_PROTOCOL_BT
import com.zenvolix.xintai.entity.DEVICE_PROTOCOL_BT_4G
import kotlinx.coroutines.coroutineScope
import com.zenvolix.xintai.module.connect.aSeries.ASeriesDeviceSettingsActivity
import com.zenvolix.xintai.module.connect.atSeries.AtSeriesDeviceSettingActivity
import com.zenvolix.xintai.module.connect.cwSeries.CwRingDeviceSettingsActivity
import com.zenvolix.xintai.module.connect.fSeries.FSeriesDeviceSettingsActivity
import com.zenvolix.xintai.module.connect.h102cSeries.H102CSeriesDeviceSettingsActivity
import com.zenvolix.xintai.module.connect.hwH7556series.H7556SeriesDeviceSettingsActivity
import com.zenvolix.xintai.module.connect.hwSeries.HwSeriesDeviceSettingsActivity
import com.zenvolix.xintai.module.connect.iw36Series.IW36SeriesDeviceSettingActivity
import com.zenvolix.xintai.module.connect.jiaiFSeries.JiAiFSeriesDeviceSettingsActivity
import com.zenvolix.xintai.module.connect.kSeries.KSeriesDeviceSettingsActivity
import com.zenvolix.xintai.module.connect.kbSeries.KbSeriesDeviceSettingsActivity
import com.zenvolix.xintai.module.connect.m3Series.M3SeriesDeviceSettingActivity
import com.zenvolix.xintai.module.connect.mf15Series.MF15SeriesDeviceSettingsActivity
import com.zenvolix.xintai.module.connect.n126Series.N126SeriesDeviceSettingActivity
import com.zenvolix.xintai.module.connect.ringSeries.RingSeriesDeviceSettingsActivity
import com.zenvolix.xintai.module.connect.sSeries.SSeriesDeviceSettingsActivity
import com.zenvolix.xintai.module.connect.temp10Series.Temp10DeviceSettingsActivity
import com.zenvolix.xintai.module.connect.twSeries.TwSeriesDeviceSettingsActivity
import com.zenvolix.xintai.module.connect.vPSeries.VpSeriesDeviceSettingsActivity
import com.zenvolix.xintai.module.connect.wSeries.WSeriesDeviceSettingActivity
import com.zenvolix.xintai.module.connect.yakSeries.YakSeriesDeviceSettingActivity
import com.zenvolix.xintai.module.connect.zxSeries.ZxSeriesDeviceSettingsActivity

/**
 * Routes the device jobs of the home and device screens to the series services.
 */
object DeviceLogic {

    /**
     * Same alias rule as the F6 and D10 checks: deviceAlias before alias, case ignored.
     */
    fun isHwH7556(): Boolean {
        return DeviceConfigMMKV.isHwSeriesModelBound() &&
                (DeviceConfigMMKV.deviceInfo?.deviceAlias ?: DeviceConfigMMKV.deviceInfo?.alias)
                    ?.contains("H7556", ignoreCase = true) == true
    }

    fun disconnectOldDevice(owner: LifecycleOwner, device: PlatformSupportDevice) {
        owner.runTask(DeviceLogicDisconnectOldDeviceClosure(device))
    }

    fun reconnectOldDevice(owner: LifecycleOwner, device: PlatformSupportDevice) {
        owner.runTask(DeviceLogicReconnectOldDeviceClosure(device))
    }

    /**
     * Unbinds the saved device of unbindType under a progress dialog, then opens manual binding.
     */
    fun clearAndBindNewDevice(unbindType: ProductType, fragment: CommonFragment) {
        fragment.runTask(
            DeviceLogicClearAndBindNewDeviceClosure(unbindType, fragment),
            null,
            DeviceLogicClearAndBindNewDeviceClosure2(fragment),
            DeviceLogicClearAndBindNewDeviceClosure3(fragment)
        )
    }

    /**
     * Sign-out keeps the binding on the server (the user gets it back at the next sign-in) and
     * drops only what this phone holds: the saved device and every series setting in the device
     * store, and the connection state the screens observe.
     */
    fun clearDeviceInfoOnSignOut() {
        DeviceConfigMMKV.clearConfig()
        BaseService.liveConnectingDeviceState.postValue(BaseService.CONNECT_STATE_DISCONNECT)
    }

    /**
     * Drops the saved device (the callers pass its product type): stops its Bluetooth service,
     * reports the unbind to the server and clears the local config, as disconnectOldDevice does.
     */
    suspend fun disconnect(unbindType: ProductType?) {
        val device = DeviceConfigMMKV.deviceInfo ?: return
        coroutineScope { DeviceLogicDisconnectOldDeviceClosure(device).invoke(this) }
    }

    /** Devices that reach the server over the cellular network; they are keyed by IMEI. */
    fun is4GDevice(device: PlatformSupportDevice): Boolean {
        return device.protocolMode in listOf(
            DEVICE_PROTOCOL_2G, DEVICE_PROTOCOL_3G, DEVICE_PROTOCOL_4G, DEVICE_PROTOCOL_5G, DEVICE_PROTOCOL_BT_4G
        )
    }

    /** Devices that talk to the phone over Bluetooth only; they are keyed by MAC. */
    fun isBluetoothDevice(device: PlatformSupportDevice): Boolean {
        return device.protocolMode == DEVICE_PROTOCOL_BT
    }

    /** The bound device's id on the server: the IMEI of a 4G device, else the Bluetooth MAC. */
    fun getDeviceUuid(): String? {
        return DeviceConfigMMKV.deviceInfo?.let { it.imei ?: it.mac }
    }

    /** Reconnects the saved Bluetooth device through its series service; 4G devices need none. */
    fun reconnect() {
        when (DeviceConfigMMKV.savedProductType) {
            ProductType.GSeries, ProductType.VeeSeries -> GSeriesBleService.reconnectSavedDevice()
            ProductType.SSeries -> SSeriesBleService.reconnectSavedDevice()
            ProductType.ASeries -> ASeriesBleService.reconnectSavedDevice()
            ProductType.YAKSeries -> YakSeriesBleService.reconnectSavedDevice()
            else -> {}
        }
    }

    /** The series screen that scans for and connects the given device ("arg1"). */
    fun getDeviceBindFragment(device: PlatformSupportDevice): CommonFragment {
        val fragment: CommonFragment = when {
            device.isGSeries() -> GSeriesScanFragment()
            device.isSSeries() -> SSeriesScanFragment()
            device.isASeries() -> ASeriesScanFragment()
            device.isHwSeries() -> HwSeriesScanFragment()
            isYAKSeries(device.product) -> YakSeriesScanFragment()
            isRingSeries(device.product) -> RingSeriesScanFragment()
            isCwSeries(device.product) -> CwRingScanFragment()
            isTemp10Series(device.product) -> Temp10ScanFragment()
            // The 4G series bind by device code (IMEI) on their pair screens.
            device.isFSeries() -> FSeriesPairFragment()
            device.isJiAiSeries() -> JiAiFSeriesPairFragment()
            device.isWSeries() -> WSeriesPairFragment()
            device.isKSeries() -> KSeriesPairFragment()
            device.isM3Series() -> M3SeriesPairFragment()
            device.isN126Series() -> N126SeriesPairFragment()
            device.isIW36Series() -> IW36SeriesPairFragment()
            device.isAtSeries() -> AtSeriesPairFragment()
            isS6Series(device.product) -> S6SeriesPairFragment()
            isTwSeries(device.product) -> TwSeriesPairFragment()
            isVp21Series(device.product) || isVc60Series(device.product) -> VpSeriesPairFragment()
            isKBSeries(device.product) -> KbSeriesPairFragment()
            isH102CSeries(device.product) -> H102CSeriesPairFragment()
            isMF15Series(device.product) -> MF15SeriesPairFragment()
            // The 4G blood-pressure monitor binds by serial number.
            device.product.equals(BIO_4G_BP_MONITOR, true) -> Bio4GDeviceBindFragment()
            // A product with no scan or pair screen gets the connect tips of its type.
            else -> ConnectFailFragment().also { it.arguments = bundleOf("arg1" to productTypeOf(device).deviceTypeCode) }
        }
        if (fragment.arguments == null) fragment.arguments = bundleOf("arg1" to device)
        return fragment
    }

    fun toConnectFragment(fragment: CommonFragment, device: PlatformSupportDevice) {
        fragment.start(getDeviceBindFragment(device))
    }

    private fun productTypeOf(device: PlatformSupportDevice): ProductType =
        listOf(
            ProductType.GSeries, ProductType.SSeries, ProductType.FSeries, ProductType.ASeries, ProductType.JiAifSeries,
            ProductType.HwSeries, ProductType.WSeries, ProductType.KSeries, ProductType.YAKSeries, ProductType.M3Series,
            ProductType.N126Series, ProductType.IW36Series, ProductType.ATSeries, ProductType.RingSeries, ProductType.S6Series,
            ProductType.TwSeries, ProductType.GT3sSeries, ProductType.Vp21Series, ProductType.Vc60Series, ProductType.KBSeries,
            ProductType.H102CSeries, ProductType.MF15, ProductType.Temp10, ProductType.CwSeries
        ).firstOrNull { it.product.equals(device.product, true) } ?: ProductType.ProductTypeIdentifyFailed

    private fun isSavedDevice(device: PlatformSupportDevice): Boolean {
        val saved = DeviceConfigMMKV.deviceInfo ?: return false
        return (saved.mac != null && saved.mac == device.mac) || (saved.imei != null && saved.imei == device.imei)
    }

    /**
     * The saved device's settings page: its series' own settings activity (GT3s is unbound through
     * the TW service, and its settings are TW's).
     */
    fun toDeviceSettings(context: Context) {
        when (DeviceConfigMMKV.savedProductType) {
            ProductType.FSeries -> FSeriesDeviceSettingsActivity.goSetting(context)
            ProductType.JiAifSeries -> JiAiFSeriesDeviceSettingsActivity.goSetting(context)
            ProductType.WSeries -> WSeriesDeviceSettingActivity.goSetting(context)
            ProductType.N126Series -> N126SeriesDeviceSettingActivity.goSetting(context)
            ProductType.IW36Series -> IW36SeriesDeviceSettingActivity.goSetting(context)
            ProductType.ATSeries -> AtSeriesDeviceSettingActivity.goSetting(context)
            ProductType.M3Series -> M3SeriesDeviceSettingActivity.goSetting(context)
            ProductType.TwSeries, ProductType.GT3sSeries -> TwSeriesDeviceSettingsActivity.goSetting(context)
            ProductType.S6Series -> ZxSeriesDeviceSettingsActivity.goSetting(context)
            ProductType.Vp21Series, ProductType.Vc60Series -> VpSeriesDeviceSettingsActivity.goSetting(context)
            ProductType.KSeries -> KSeriesDeviceSettingsActivity.goSetting(context)
            ProductType.KBSeries -> KbSeriesDeviceSettingsActivity.goSetting(context)
            ProductType.H102CSeries -> H102CSeriesDeviceSettingsActivity.goSetting(context)
            ProductType.SSeries -> SSeriesDeviceSettingsActivity.goSetting(context)
            ProductType.ASeries -> ASeriesDeviceSettingsActivity.goSetting(context)
            ProductType.YAKSeries -> YakSeriesDeviceSettingActivity.goSetting(context)
            ProductType.HwSeries ->
                if (isHwH7556()) H7556SeriesDeviceSettingsActivity.goSetting(context) else HwSeriesDeviceSettingsActivity.goSetting(context)
            ProductType.CwSeries -> CwRingDeviceSettingsActivity.goSetting(context)
            ProductType.Temp10 -> Temp10DeviceSettingsActivity.goSetting(context)
            ProductType.RingSeries -> RingSeriesDeviceSettingsActivity.goSetting(context)
            ProductType.MF15 -> MF15SeriesDeviceSettingsActivity.goSetting(context)
            // The G band's settings are the band page of its device profile.
            else -> DeviceManager.getSettingsPageClass()?.let { context.startActivity(Intent(context, it)) }
        }
    }

    /**
     * A row of my devices: the saved device opens its settings page when it is connected and
     * reconnects when it is offline; another device asks to unpair the saved one first, then binds it.
     */
    fun onDeviceClickLogic(
        activity: MyDeviceActivity,
        device: PlatformSupportDevice,
        bindAnotherDevice: (ProductType?, PlatformSupportDevice?) -> Unit,
        connectDevice: (it: PlatformSupportDevice) -> Unit
    ) {
        val savedDeviceType = DeviceConfigMMKV.savedProductType
        when {
            savedDeviceType == null -> DeviceLogicOnDeviceClickLogicClosure(connectDevice, device).invoke()
            isSavedDevice(device) -> {
                if (DeviceConfigMMKV.isConnectedDeviceReady()) return toDeviceSettings(activity)
                if (DeviceConfigMMKV.isConnectedIng()) return
                activity.newAlertDialog(R.string.device_is_offline_need_reconnect, DeviceLogicOnDeviceClickLogicClosure(connectDevice, device))
            }
            else -> activity.newAlertDialog(
                R.string.unpair_to_connect_new_device,
                DeviceLogicOnDeviceClickLogicClosure10(bindAnotherDevice, savedDeviceType, device)
            )
        }
    }

    /** Fills one row of my devices; the device in use can't be deleted before it is unpaired. */
    fun buildMyDeviceItem(
        context: Context,
        holder: BaseRecyclerAdapter.Holder,
        device: PlatformSupportDevice,
        battery: Int,
        onContentClickBlock: ((BaseRecyclerAdapter.Holder, Int) -> Unit)?,
        onDelClickBlock: ((SwipeMenuLayout, Int) -> Unit)?
    ) {
        val view = holder.containerView
        val inUse = isSavedDevice(device)
        val connected = inUse && DeviceConfigMMKV.isConnectedDeviceReady()
        view.findViewById<TextView>(R.id.deviceName).text = device.deviceAlias ?: device.alias ?: device.name
        view.findViewById<TextView>(R.id.deviceId).text = if (is4GDevice(device)) "imei:${device.imei.orEmpty()}" else "mac:${device.mac.orEmpty()}"
        view.findViewById<TextView>(R.id.isUsing).isVisible = inUse
        view.findViewById<TextView>(R.id.deviceStatus).setText(if (connected) R.string.connected else R.string.not_connected)
        view.findViewById<TextView>(R.id.deviceBattery).isVisible = connected && battery > 0
        view.findViewById<TextView>(R.id.deviceBattery).text = "$battery%"
        view.findViewById<View>(R.id.contentLayout).alpha = if (inUse) 1f else 0.5f
        ImageKit.with(context).load(ImageKit.ossUrl(device.iconPath ?: device.picturePath)).into(view.findViewById<ImageView>(R.id.deviceImg))
        view.findViewById<View>(R.id.contentLayout).setOnClickListener { onContentClickBlock?.invoke(holder, holder.bindingAdapterPosition) }
        view.findViewById<View>(R.id.delDevice).setOnClickListener(
            if (inUse) DeviceLogicBuildMyDeviceItemInlinedOnClickClosure6(onDelClickBlock, holder)
            else DeviceLogicBuildMyDeviceItemInlinedOnClickClosure5(onDelClickBlock, holder)
        )
    }

    /** After the first bind, the series' quick switch settings are offered. */
    fun toSimpleSettings(activity: MyDeviceActivity, isFirstBind: Boolean) {
        if (!isFirstBind) return
        DeviceLogicToSimpleSettingsClosure(activity).invoke()
        DeviceLogicToSimpleSettingsClosure2(activity).invoke()
    }

    /** Training needs a connected watch that records sport (G and A series). */
    fun startSport(activity: CommonActivity) {
        val savedType = DeviceConfigMMKV.savedProductType
        if (savedType == null || !DeviceConfigMMKV.isConnectedDeviceReady()) {
            activity.newAlertDialog(R.string.need_to_connect_device_for_sport, DeviceLogicStartSportClosure(activity))
            return
        }
        if (savedType != ProductType.GSeries && savedType != ProductType.VeeSeries && savedType != ProductType.ASeries) {
            ToastKit.show(R.string.current_device_not_support_sport)
            return
        }
        val dialog = SelectSportTypeDialogByDevice()
        dialog.onSelectSportTypeBlock =
            if (savedType == ProductType.ASeries) DeviceLogicStartSportClosure15x1(activity) else DeviceLogicStartSportClosure17x1(activity)
        dialog.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
        dialog.show(activity.supportFragmentManager, null)
    }

    /**
     * The device icon on home: with nothing bound it opens binding by QR code; a bound device
     * that is offline can be reconnected, or changed for a new one.
     */
    fun onClickDeviceIconInHome(fragment: HandleScanResultCommonFragment) {
        val aty = fragment.supportActivity
        val savedType = DeviceConfigMMKV.savedProductType
        when {
            savedType == null -> DeviceLogicOnClickDeviceIconInHomeClosure1x2(aty).invoke()
            DeviceConfigMMKV.isConnectedDeviceReady() || DeviceConfigMMKV.isConnectedIng() ->
                aty.startActivity(Intent(aty, MyDeviceActivity::class.java))
            else -> fragment.newAlertDialog(
                R.string.device_is_offline_need_reconnect,
                DeviceLogicOnClickDeviceIconInHomeClosure3,
                DeviceLogicOnClickDeviceIconInHomeClosure2(savedType, fragment),
                R.string.reconnect,
                R.string.change_device
            )
        }
    }

    /** The device icon on the health page (the device is ready): syncs its data now. */
    fun onClickDeviceIconInHealthX(fragment: CommonFragment) {
        WorkerController.syncNow(DeviceConfigMMKV.savedProductType, false)
    }
}
