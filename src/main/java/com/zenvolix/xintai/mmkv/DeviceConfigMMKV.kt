/*
 * Keeps the currently bound device's record and each series' device settings in key-value stores,
 * and caches each JSON-decoded value in memory after its first successful read. deviceInfo is the
 * hub: every model-bound check reads its product, name and mac or imei, savedProductType returns
 * the first check that passes, and the connection and feature-support queries branch on those
 * results. Setting deviceInfo also records the product as the last bound device and, for a
 * non-null device, starts the data-syncing worker. clearConfig undoes a binding by cancelling that
 * work, dropping the caches and wiping the device store, while syncUnbindStateToCloud reports an
 * unbind to the server for the logged-in user.
 */
package com.zenvolix.xintai.mmkv

import com.zenvolix.xintai.common.GlobalVar
import com.zenvolix.xintai.entity.ASeriesDeviceSettings
import com.zenvolix.xintai.entity.AtSeriesDeviceSettings
import com.zenvolix.xintai.entity.FSeriesDeviceSettings
import com.zenvolix.xintai.entity.H102CSeriesDeviceSettings
import com.zenvolix.xintai.entity.IW36SeriesDeviceSettings
import com.zenvolix.xintai.entity.JiAiSeriesDeviceSettings
import com.zenvolix.xintai.entity.KSeriesDeviceSettings
import com.zenvolix.xintai.entity.M3SeriesDeviceSettings
import com.zenvolix.xintai.entity.N126SeriesDeviceSettings
import com.zenvolix.xintai.entity.PlatformSupportDevice
import com.zenvolix.xintai.entity.ProductType
import com.zenvolix.xintai.entity.S6SeriesDeviceSettings
import com.zenvolix.xintai.entity.TwSeriesDeviceSettings
import com.zenvolix.xintai.entity.VpSeriesDeviceSettings
import com.zenvolix.xintai.entity.WSeriesDeviceSetting
import com.zenvolix.xintai.entity.isAtSeries
import com.zenvolix.xintai.entity.isASeries
import com.zenvolix.xintai.entity.isCwSeries
import com.zenvolix.xintai.entity.isFSeries
import com.zenvolix.xintai.entity.isGT3sSeries
import com.zenvolix.xintai.entity.isH102CSeries
import com.zenvolix.xintai.entity.isHwSeries
import com.zenvolix.xintai.entity.isIW36Series
import com.zenvolix.xintai.entity.isJiAiSeries
import com.zenvolix.xintai.entity.isKBSeries
import com.zenvolix.xintai.entity.isKSeries
import com.zenvolix.xintai.entity.isM3Series
import com.zenvolix.xintai.entity.isMF15Series
import com.zenvolix.xintai.entity.isN126Series
import com.zenvolix.xintai.entity.isRingSeries
import com.zenvolix.xintai.entity.isS6Series
import com.zenvolix.xintai.entity.isSSeries
import com.zenvolix.xintai.entity.isTemp10Series
import com.zenvolix.xintai.entity.isTwSeries
import com.zenvolix.xintai.entity.isVc60Series
import com.zenvolix.xintai.entity.isVeeSeries
import com.zenvolix.xintai.entity.isVp21Series
import com.zenvolix.xintai.entity.isWSeries
import com.zenvolix.xintai.entity.isYAKSeries
import com.zenvolix.xintai.module.DeviceLogic
import com.zenvolix.xintai.module.connect.BaseService
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.deleteRequest
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.worker.WorkerController
import com.jstudio.jkit.JsonKit
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.toParser

/**
 * Every delegate expression below is evaluated when this object is first touched, so
 * GlobalVar.obtain() and its stores must already be usable by then; touching any member earlier
 * fails during initialisation.
 */
object DeviceConfigMMKV {

    /**
     * One persisted Long per data kind, each under its own key in the HW device store, so the
     * seven kinds keep separate values; clearConfig wipes a different store and does not reset
     * them.
     */
    var hwSyncTimestampTW: Long by GlobalVar.obtain().HWDeviceMMKV.long("hw_sync_timestamp_tw")
    var hwSyncTimestampBP: Long by GlobalVar.obtain().HWDeviceMMKV.long("hw_sync_timestamp_bp")
    var hwSyncTimestampSport: Long by GlobalVar.obtain().HWDeviceMMKV.long("hw_sync_timestamp_sport")
    var hwSyncTimestampSpo2h: Long by GlobalVar.obtain().HWDeviceMMKV.long("hw_sync_timestamp_spo2h")
    var hwSyncTimestampHeartRate: Long by GlobalVar.obtain().HWDeviceMMKV.long("hw_sync_timestamp_heart_rate")
    var hwSyncTimestampEcg: Long by GlobalVar.obtain().HWDeviceMMKV.long("hw_sync_timestamp_ecg")
    var hwSyncTimestampSleep: Long by GlobalVar.obtain().HWDeviceMMKV.long("hw_sync_timestamp_sleep")

    //region base data
    private const val SAVED_DEVICE_INFO = "saved_device_info"
    private const val LAST_BIND_DEVICE = "last_bind_device"
    /**
     * Raw JSON of the bound device, null when nothing is saved; deviceInfo is the only reader and
     * writer, and it parses this string lazily.
     */
    private var savedDeviceInfo by GlobalVar.obtain().deviceMMKV.string(SAVED_DEVICE_INFO, null)
    /**
     * In-memory copy of the bound device, filled lazily from savedDeviceInfo and kept in the
     * backing field, so later reads skip JSON parsing until the value is reassigned.
     */
    var deviceInfo: PlatformSupportDevice? = null
        get() {
            // Only an empty cache goes back to the store; once a parsed device sits in the field
            // it is returned as is, even if the stored string is later changed by another path.
            if (field == null) {
                try {
                    // With nothing saved the getter returns null at once and caches nothing, so
                    // the next read checks the store again; a string that fails to parse is
                    // caught, the field stays null and the parse is retried on every later read.
                    return JsonKit.getInstance().fromJson(
                        savedDeviceInfo ?: return null,
                        PlatformSupportDevice::class.java
                    )
                        .run {
                            // The parsed device is written to the backing field before being
                            // returned, which is what makes the next read take the cached branch.
                            field = this
                            this
                        }
                } catch (e: Exception) {
                    // ignore
                }
            }
            return field
        }
        set(value) {
            // Only a non-null device updates lastBindDevice, so assigning null (as clearConfig
            // does) keeps the last product, and isRingLastBindDevice still answers for the device
            // that was just dropped.
            value?.also {
                lastBindDevice = it.product
            }
            // Null clears the stored string, otherwise the device is serialised; the store is
            // written before the field so the persisted and cached values agree once the setter
            // returns.
            savedDeviceInfo = value?.let { JsonKit.parseToJson(it) }
            field = value
            // A device bound: its series' periodic sync is scheduled.
            if (value != null) WorkerController.beginDataSyncingWorker()
        }

    /**
     * The checks run top to bottom and the first one that passes decides the type, so their order
     * matters when a device could satisfy two checks; null means no device is saved or the saved
     * one passes none of them.
     */
    val savedProductType: ProductType? get() {
        return when {
            // isGSeriesModelBound only delegates to the Vee check, so a device passing that check
            // is returned as GSeries because this branch comes first.
            isGSeriesModelBound() -> ProductType.GSeries
            isSSeriesModelBound() -> ProductType.SSeries
            isFSeriesModelBound() -> ProductType.FSeries
            isASeriesModelBound() -> ProductType.ASeries
            isJiAiFSeriesModelBound() -> ProductType.JiAifSeries
            isHwSeriesModelBound() -> ProductType.HwSeries
            isWSeriesModelBound() -> ProductType.WSeries
            isKSeriesModelBound() -> ProductType.KSeries
            isYAKSeriesModelBound() -> ProductType.YAKSeries
            isM3SeriesModelBound() -> ProductType.M3Series
            isN126SeriesModelBound() -> ProductType.N126Series
            isIW36SeriesModelBound() -> ProductType.IW36Series
            isAtSeriesModelBound() -> ProductType.ATSeries
            isRingSeriesModelBound() -> ProductType.RingSeries
            isCwSeriesModelBound() -> ProductType.CwSeries
            isVeeSeriesModelBound() -> ProductType.VeeSeries
            isS6FSeriesModelBound() -> ProductType.S6Series
            isTwFSeriesModelBound() -> ProductType.TwSeries
            isGT3SeriesModelBound() -> ProductType.GT3sSeries
            isVp21SeriesModelBound() -> ProductType.Vp21Series
            isVc60SeriesModelBound() -> ProductType.Vc60Series
            isKbSeriesModelBound() -> ProductType.KBSeries
            isH102CSeriesModelBound() -> ProductType.H102CSeries
            isMF15SeriesModelBound() -> ProductType.MF15
            isTemp10SeriesModelBound() -> ProductType.Temp10
            else -> {
                null
            }
        }
    }

    /**
     * Reports whether the bound device can be used now: false with no recognised device, and for
     * the series that hold a live connection, false unless the shared connection state is exactly
     * CONNECT_STATE_COMPLETE; every other series counts as ready once bound.
     */
    fun isConnectedDeviceReady(): Boolean {
        val productType: ProductType = savedProductType ?: return false
        when (productType) {
            ProductType.GSeries -> {
                // Any state other than COMPLETE, including connecting or CONNECT_SUCCESS, makes
                // this false; isConnectedIng is the query that treats those two states as in
                // progress.
                if (BaseService.liveConnectingDeviceState.value != BaseService.CONNECT_STATE_COMPLETE)
                    return false
            }

            ProductType.SSeries -> {
                if (BaseService.liveConnectingDeviceState.value != BaseService.CONNECT_STATE_COMPLETE)
                    return false
            }

            // An empty branch means no connection state is consulted, so this series falls through
            // to the final true as soon as it is bound.
            ProductType.FSeries -> {
            }

            ProductType.ASeries -> {
                if (BaseService.liveConnectingDeviceState.value != BaseService.CONNECT_STATE_COMPLETE)
                    return false
            }

            ProductType.JiAifSeries -> {
            }

            ProductType.HwSeries -> {
                // The H7556 model is exempt from the live-connection check, so a bound H7556
                // counts as ready even while disconnected; other HW models need COMPLETE.
                if (DeviceLogic.isHwH7556()) {
                } else {
                    if (BaseService.liveConnectingDeviceState.value != BaseService.CONNECT_STATE_COMPLETE)
                        return false
                }
            }

            ProductType.WSeries -> {
            }

            ProductType.KSeries -> {
            }

            ProductType.YAKSeries -> {
                if (BaseService.liveConnectingDeviceState.value != BaseService.CONNECT_STATE_COMPLETE)
                    return false
            }

            ProductType.M3Series -> {
            }

            ProductType.N126Series -> {
            }

            ProductType.IW36Series,
            ProductType.ATSeries -> {
            }

            ProductType.RingSeries -> {
                if (BaseService.liveConnectingDeviceState.value != BaseService.CONNECT_STATE_COMPLETE)
                    return false
            }

            ProductType.CwSeries -> {
                if (BaseService.liveConnectingDeviceState.value != BaseService.CONNECT_STATE_COMPLETE)
                    return false
            }

            ProductType.VeeSeries -> {
                if (BaseService.liveConnectingDeviceState.value != BaseService.CONNECT_STATE_COMPLETE)
                    return false
            }

            ProductType.S6Series -> {
            }

            ProductType.GT3sSeries -> {
            }

            ProductType.Vp21Series -> {
            }

            ProductType.Vc60Series -> {
            }

            ProductType.KBSeries -> {
            }

            // Identification failure is never treated as ready, although savedProductType itself
            // only yields the series listed there or null.
            ProductType.ProductTypeIdentifyFailed -> {
                return false
            }

            ProductType.TwSeries -> {
            }

            ProductType.H102CSeries -> {

            }

            ProductType.MF15 -> {}

            ProductType.Temp10 -> {
                if (BaseService.liveConnectingDeviceState.value != BaseService.CONNECT_STATE_COMPLETE)
                    return false
            }
        }

        // Reached by every series whose branch did not return; for those needing a connection this
        // means the state was COMPLETE.
        return true
    }

    /**
     * True only while a live-connection series sits in CONNECT_STATE_CONNECTING or
     * CONNECT_STATE_CONNECT_SUCCESS; a COMPLETE connection, an unbound device and all other series
     * give false.
     */
    fun isConnectedIng(): Boolean {
        val productType: ProductType = savedProductType ?: return false
        when (productType) {
            ProductType.GSeries,
            ProductType.SSeries,
            ProductType.ASeries,
            ProductType.YAKSeries,
            ProductType.RingSeries,
            ProductType.VeeSeries,
            ProductType.Temp10 -> {
                // Two separate equality checks stand in for "connecting or connected but not yet
                // complete"; any other state value falls through to the final false.
                if (BaseService.liveConnectingDeviceState.value == BaseService.CONNECT_STATE_CONNECTING)
                    return true
                if (BaseService.liveConnectingDeviceState.value == BaseService.CONNECT_STATE_CONNECT_SUCCESS)
                    return true
            }

            ProductType.HwSeries -> {
                // As in isConnectedDeviceReady, the H7556 model skips the state checks and
                // therefore always reports false here.
                if (DeviceLogic.isHwH7556()) {
                } else {
                    if (BaseService.liveConnectingDeviceState.value == BaseService.CONNECT_STATE_CONNECTING)
                        return true
                    if (BaseService.liveConnectingDeviceState.value == BaseService.CONNECT_STATE_CONNECT_SUCCESS)
                        return true
                }
            }

            // These series have no in-progress connection state to report, so they drop through to
            // false.
            ProductType.FSeries,
            ProductType.WSeries,
            ProductType.IW36Series,
            ProductType.S6Series,
            ProductType.GT3sSeries,
            ProductType.KSeries,
            ProductType.M3Series,
            ProductType.N126Series,
            ProductType.JiAifSeries,
            ProductType.KBSeries,
            ProductType.Vc60Series,
            ProductType.Vp21Series,
            ProductType.CwSeries,
            ProductType.TwSeries,
            ProductType.ATSeries,
            ProductType.H102CSeries,
            ProductType.MF15 -> {
                //do nothing
            }

            ProductType.ProductTypeIdentifyFailed -> {
                //do nothing
            }
        }
        return false
    }

    /**
     * Product value of the most recently bound device, written by the deviceInfo setter; it lives
     * in the user store, so clearConfig's wipe of the device store leaves it, and it reads as an
     * empty string before any binding.
     */
    private var lastBindDevice by GlobalVar.obtain().userMMKV.string(LAST_BIND_DEVICE, "")

    // true when the last bound device was a ring
    fun isRingLastBindDevice(): Boolean {
        // Exact, case-sensitive comparison with the stored product, so for example "Ring" does not
        // match.
        return lastBindDevice == "ring"
    }

    /**
     * Syncing work is cancelled before the stored device is dropped, so no job starts against a
     * device that is already gone. Clearing the device store also wipes every series settings
     * string kept there, and each series' cached settings are dropped with it. The A series settings, the HW sync timestamps and the last bound product
     * live in other stores and are kept.
     */
    fun clearConfig() {
        WorkerController.cancelAllDataSyncingWork()
        // This goes through the deviceInfo setter, which clears the stored JSON and the cache,
        // starts no worker for null and keeps lastBindDevice.
        deviceInfo = null
        // Each getter reloads from the store only when its field is null, so without these
        // assignments the old settings would keep being served from memory after the store is
        // wiped; the setters also pass null to each stored string.
        fSettings = null; familyFSettings = null
        jiAiFSettings = null; familyJiAiSettings = null
        wSeriesSettings = null; familyWSeriesSettings = null
        kSettings = null; familyKSettings = null
        m3Settings = null; familyM3Settings = null
        n126Settings = null; familyN126Settings = null
        iw36Settings = null; familyIW36Settings = null
        atSettings = null; familyAtSettings = null
        s6Settings = null; familyS6Settings = null
        twSettings = null; familyTwSettings = null
        vp21Settings = null; familyVp21Settings = null
        h102cSettings = null; familyH102cSettings = null
        // Wipes the whole device store, including keys without a cached property here such as the
        // S series function, customisation and social strings.
        GlobalVar.obtain().deviceMMKV.clearAll()
    }

    /**
     * The opt-in is needed because KType.javaType is marked experimental in the standard library.
     */
    @OptIn(ExperimentalStdlibApi::class)
    suspend fun syncUnbindStateToCloud(mac: String? = null, imei: String? = null) {
        //解绑上传云端数据
        //region submit to cloud
        UserConfigMMKV.user?.uid?.let { uid ->
            if (mac.isNullOrEmpty() && imei.isNullOrEmpty()) return
            // Reached only when a user id exists and at least one of mac or imei is non-empty; the
            // bare return above leaves the whole function. A non-null empty value is still sent,
            // so mac "" with imei "123" gives uid, mac "" and imei "123".
            val param = HashMap<String, Any>().apply {
                put("uid", uid)
                mac?.also { put("mac", it) }
                imei?.also { put("imei", it) }
            }
            // The removal is sent as a delete request with the HttpKit encrypt flag, the body is
            // parsed with an untyped result type, and await suspends the caller until the response
            // is in, so this must run inside a coroutine.
            deleteRequest("/user/device/removeMatch", param, HttpKit.encryptFlag)
                .toParser(ResultBodyParser<Any>(typeOf<Any>().javaType))
                .await()
        }
        //endregion
    }
    //endregion

    //region G series
    val gSeriesDeviceMac get() = deviceInfo?.mac

    fun getGSeriesDeviceName() = deviceInfo?.name

    /**
     * Gives "0000" when no device is saved or its password is null, so callers always get a
     * non-null string.
     */
    fun getGSeriesDevicePassword() = deviceInfo?.password ?: "0000"

    /**
     * G series has no product check of its own; the answer is identical to isVeeSeriesModelBound.
     */
    fun isGSeriesModelBound(): Boolean {
        // G series binding is checked as Vee series
        return isVeeSeriesModelBound()
    }
    //endregion

    //region S series
    val sSeriesDeviceMac get() = deviceInfo?.mac

    val sSeriesDeviceName get() = deviceInfo?.name

    private const val S_DEVICE_FUNCTIONS = "s_device_function_status"
    /**
     * S series function status JSON kept in the device store, so clearConfig removes it along with
     * the rest.
     */
    private var sFunctionsString by GlobalVar.obtain().deviceMMKV.string(S_DEVICE_FUNCTIONS, null)

    /**
     * True only when the saved product is S series, the name is non-empty and the mac is
     * non-empty. The chain is inverted: not-S gives false at once, an empty name gives false, and
     * otherwise the result is whether the mac is present. Example: product S, name "S1", mac null
     * gives false.
     */
    fun isSSeriesModelBound(): Boolean {
        val device = deviceInfo ?: return false
        return isSSeries(device.product).not().run {
            if (this) false
            else device.name.isNullOrEmpty().run {
                if (this) false
                else device.mac.isNullOrEmpty().not()
            }
        }
    }
    //endregion

    //region F series

    val fSeriesDeviceIMEI get() = deviceInfo?.imei

    val fSeriesDeviceName get() = deviceInfo?.name

    private const val F_DEVICE_SETTINGS = "f_device_settings"
    /**
     * Settings JSON shared by fSettings and familyFSettings; both read and write this one key.
     */
    private var fSeriesDeviceSettings by GlobalVar.obtain().deviceMMKV.string(
        F_DEVICE_SETTINGS,
        null
    )
    /**
     * Lazily decoded F series settings with the same caching as deviceInfo: the first successful
     * parse is kept in the field, and a missing or unparsable string yields null without caching.
     */
    var fSettings: FSeriesDeviceSettings? = null
        get() {
            if (field == null) {
                // The whole decode is wrapped so that malformed JSON returns null instead of
                // throwing to the caller.
                return try {
                    JsonKit.getInstance().fromJson(
                        fSeriesDeviceSettings ?: return null,
                        FSeriesDeviceSettings::class.java
                    )
                        .run {
                            field = this
                            this
                        }
                } catch (e: Exception) {
                    null
                }
            }
            return field
        }
        set(value) {
            // A null value passes null to the stored string, anything else is serialised; the
            // field is updated after the store so both reflect the new value.
            fSeriesDeviceSettings = value?.run { JsonKit.parseToJson(value) }
            field = value
        }

    /**
     * Persists to the same key as fSettings but keeps its own cached field, so after one of the
     * two is set the other keeps serving whatever it cached earlier until it is reassigned or
     * cleared.
     */
    var familyFSettings: FSeriesDeviceSettings? = null
        get() {
            if (field == null) {
                return try {
                    JsonKit.getInstance().fromJson(
                        fSeriesDeviceSettings ?: return null,
                        FSeriesDeviceSettings::class.java
                    )
                        .run {
                            field = this
                            this
                        }
                } catch (e: Exception) {
                    null
                }
            }
            return field
        }
        set(value) {
            fSeriesDeviceSettings = value?.run { JsonKit.parseToJson(value) }
            field = value
        }

    /**
     * Requires a bound F device whose deviceAlias, or alias when deviceAlias is null, contains
     * "f6" in any case; a null alias makes run turn the null into false. Example: alias "XT-F6"
     * gives true, "F5" gives false.
     */
    fun isF6SeriesModelBound(): Boolean {
        return (isFSeriesModelBound() && (deviceInfo?.deviceAlias ?: deviceInfo?.alias)?.contains(
            "f6",
            ignoreCase = true
        ).run { this ?: false })
    }

    /**
     * Same pattern for a bound HW device with "d10" in its alias; deviceAlias is preferred
     * whenever it is non-null, even if it lacks the text and alias has it.
     */
    fun isHwD10ModelBound(): Boolean {
        return (isHwSeriesModelBound() && (deviceInfo?.deviceAlias ?: deviceInfo?.alias)?.contains(
            "d10",
            ignoreCase = true
        ).run { this ?: false })
    }


    /**
     * F series binding needs a non-empty imei instead of a mac, alongside the product check and a
     * non-empty name.
     */
    fun isFSeriesModelBound(): Boolean {
        val device = deviceInfo ?: return false
        return isFSeries(device.product).not().run {
            if (this) false
            else device.name.isNullOrEmpty().run {
                if (this) false
                else device.imei.isNullOrEmpty().not()
            }
        }
    }
    //endregion

    //region A series
    fun getASeriesDeviceMac() = deviceInfo?.mac

    fun getASeriesDeviceName() = deviceInfo?.name

    private const val A_SWITCH_SETTINGS = "a_switch_settings"
    /**
     * Stored in the A device store rather than the device store, so clearConfig's wipe leaves
     * these settings in place.
     */
    private var aSeriesDeviceSettings by GlobalVar.obtain().ADeviceMMKV.string(
        A_SWITCH_SETTINGS,
        null
    )
    /**
     * Never null: an empty or missing string yields a fresh default instance, and every read
     * decodes the stored string again, so changing a returned object has no effect unless it is
     * assigned back.
     */
    var aSettings: ASeriesDeviceSettings = ASeriesDeviceSettings()
        get() {
            return aSeriesDeviceSettings.run {
                // The early return hands back a new default each time; a non-empty string is
                // decoded with no catch around it, so malformed JSON throws to the caller.
                if (isNullOrEmpty()) return ASeriesDeviceSettings()
                else JsonKit.getInstance().fromJson(this, ASeriesDeviceSettings::class.java)
            }
        }
        set(value) {
            // The value is always serialised, because the type is non-null; the backing field it
            // sets is not consulted by the getter.
            aSeriesDeviceSettings = JsonKit.parseToJson(value)
            field = value
        }


    /**
     * A series binding needs the A product, a non-empty name and a non-empty mac.
     */
    fun isASeriesModelBound(): Boolean {
        val device = deviceInfo ?: return false
        return isASeries(device.product).not().run {
            if (this) false
            else device.name.isNullOrEmpty().run {
                if (this) false
                else device.mac.isNullOrEmpty().not()
            }
        }
    }
    //endregion
    //region JiAi F series
    val jiAiFSeriesDeviceIMEI get() = deviceInfo?.imei

    val jiAiFSeriesDeviceName get() = deviceInfo?.name

    /**
     * Reads alias only; unlike the alias-based feature checks, deviceAlias is not consulted.
     */
    val jiAiFSeriesAlias get() = deviceInfo?.alias

    private const val JI_AI_F_DEVICE_SETTINGS = "jiai_f_settings"
    /**
     * JSON shared by jiAiFSettings and familyJiAiSettings under one key in the device store.
     */
    private var jiAiFSeriesDeviceSettings by GlobalVar.obtain().deviceMMKV.string(
        JI_AI_F_DEVICE_SETTINGS,
        null
    )
    /**
     * Lazily decoded JiAi settings; a missing or malformed string returns null and is retried on
     * the next read.
     */
    var jiAiFSettings: JiAiSeriesDeviceSettings? = null
        get() {
            if (field == null) {
                return try {
                    JsonKit.getInstance()
                        .fromJson(
                            jiAiFSeriesDeviceSettings ?: return null,
                            JiAiSeriesDeviceSettings::class.java
                        )
                        .run {
                            field = this
                            this
                        }
                } catch (e: Exception) {
                    null
                }
            }
            return field
        }
        set(value) {
            // Storing null passes null to the shared string, which also affects what
            // familyJiAiSettings finds the next time its own cache is empty.
            jiAiFSeriesDeviceSettings = value?.run { JsonKit.parseToJson(value) }
            field = value
        }

    /**
     * Same key as jiAiFSettings with an independent cache; clearConfig nulls both so neither keeps
     * stale data.
     */
    var familyJiAiSettings: JiAiSeriesDeviceSettings? = null
        get() {
            if (field == null) {
                return try {
                    JsonKit.getInstance()
                        .fromJson(
                            jiAiFSeriesDeviceSettings ?: return null,
                            JiAiSeriesDeviceSettings::class.java
                        )
                        .run {
                            field = this
                            this
                        }
                } catch (e: Exception) {
                    null
                }
            }
            return field
        }
        set(value) {
            jiAiFSeriesDeviceSettings = value?.run { JsonKit.parseToJson(value) }
            field = value
        }


    /**
     * JiAi binding requires a non-empty imei, not a mac, together with the product check and a
     * non-empty name.
     */
    fun isJiAiFSeriesModelBound(): Boolean {
        val device = deviceInfo ?: return false
        return isJiAiSeries(device.product).not().run {
            if (this) false
            else device.name.isNullOrEmpty().run {
                if (this) false
                else device.imei.isNullOrEmpty().not()
            }
        }
    }
    //endregion

    //region hw series
    fun isHwSeriesModelBound(): Boolean {
        val device = deviceInfo ?: return false
        return isHwSeries(device.product).not().run {
            if (this) false
            else device.name.isNullOrEmpty().run {
                if (this) false
                else device.mac.isNullOrEmpty().not()
            }
        }
    }
    //endregion

    //region ring series
    fun isRingSeriesModelBound(): Boolean {
        val device = deviceInfo ?: return false
        return isRingSeries(device.product).not().run {
            if (this) false
            else device.name.isNullOrEmpty().run {
                if (this) false
                else device.mac.isNullOrEmpty().not()
            }
        }
    }
    //endregion

    //region Vee series
    fun isVeeSeriesModelBound(): Boolean {
        val device = deviceInfo ?: return false
        return isVeeSeries(device.product).not().run {
            if (this) false
            else device.name.isNullOrEmpty().run {
                if (this) false
                else device.mac.isNullOrEmpty().not()
            }
        }
    }
    //endregion

    //region W series
    val wSeriesDeviceIMEI get() = deviceInfo?.imei

    val wSeriesDeviceName get() = deviceInfo?.name

    fun getWSeriesAlias() = deviceInfo?.alias

    private const val W_DEVICE_SETTINGS = "w_device_settings"
    /**
     * W series settings JSON shared by wSeriesSettings and familyWSeriesSettings.
     */
    private var wSeriesDeviceSettings by GlobalVar.obtain().deviceMMKV.string(
        W_DEVICE_SETTINGS,
        null
    )
    /**
     * Cached decode of the W settings; only a null field triggers a read of the store.
     */
    var wSeriesSettings: WSeriesDeviceSetting? = null
        get() {
            if (field == null) {
                return try {
                    JsonKit.getInstance()
                        .fromJson(
                            wSeriesDeviceSettings ?: return null,
                            WSeriesDeviceSetting::class.java
                        )
                        .run {
                            field = this
                            this
                        }
                } catch (e: Exception) {
                    null
                }
            }
            return field
        }
        set(value) {
            wSeriesDeviceSettings = value?.run { JsonKit.parseToJson(value) }
            field = value
        }

    /**
     * Writes the same stored string as wSeriesSettings but caches separately from it.
     */
    var familyWSeriesSettings: WSeriesDeviceSetting? = null
        get() {
            if (field == null) {
                return try {
                    JsonKit.getInstance()
                        .fromJson(
                            wSeriesDeviceSettings ?: return null,
                            WSeriesDeviceSetting::class.java
                        )
                        .run {
                            field = this
                            this
                        }
                } catch (e: Exception) {
                    null
                }
            }
            return field
        }
        set(value) {
            wSeriesDeviceSettings = value?.run { JsonKit.parseToJson(value) }
            field = value
        }


    /**
     * W binding needs the W product, a non-empty name and a non-empty imei.
     */
    fun isWSeriesModelBound(): Boolean {
        val device = deviceInfo ?: return false
        return isWSeries(device.product).not().run {
            if (this) false
            else device.name.isNullOrEmpty().run {
                if (this) false
                else device.imei.isNullOrEmpty().not()
            }
        }
    }
    //endregion

    //region K series
    val kSeriesDeviceIMEI get() = deviceInfo?.imei

    val kSeriesDeviceName get() = deviceInfo?.name

    private const val K_DEVICE_SETTINGS = "k_device_settings"
    /**
     * K series settings JSON, one key shared by kSettings and familyKSettings.
     */
    private var kSeriesDeviceSettings by GlobalVar.obtain().deviceMMKV.string(
        K_DEVICE_SETTINGS,
        null
    )

    /**
     * The first successful decode is cached; a missing string returns null without caching, so a
     * later save is picked up on the next read.
     */
    var kSettings: KSeriesDeviceSettings? = null
        get() {
            if (field == null) {
                return try {
                    JsonKit.getInstance()
                        .fromJson(
                            kSeriesDeviceSettings ?: return null,
                            KSeriesDeviceSettings::class.java
                        )
                        .run {
                            field = this
                            this
                        }
                } catch (e: Exception) {
                    null
                }
            }
            return field
        }
        set(value) {
            kSeriesDeviceSettings = value?.run { JsonKit.parseToJson(value) }
            field = value
        }

    /**
     * Shares the stored string with kSettings; each keeps its own in-memory copy.
     */
    var familyKSettings: KSeriesDeviceSettings? = null
        get() {
            if (field == null) {
                return try {
                    JsonKit.getInstance()
                        .fromJson(
                            kSeriesDeviceSettings ?: return null,
                            KSeriesDeviceSettings::class.java
                        )
                        .run {
                            field = this
                            this
                        }
                } catch (e: Exception) {
                    null
                }
            }
            return field
        }
        set(value) {
            kSeriesDeviceSettings = value?.run { JsonKit.parseToJson(value) }
            field = value
        }

    /**
     * K binding is imei-based: product, non-empty name, non-empty imei.
     */
    fun isKSeriesModelBound(): Boolean {
        val device = deviceInfo ?: return false
        return isKSeries(device.product).not().run {
            if (this) false
            else device.name.isNullOrEmpty().run {
                if (this) false
                else device.imei.isNullOrEmpty().not()
            }
        }
    }

    //endregion

    //region yak series
    val yakSeriesDeviceMac get() = deviceInfo?.mac

    val yakSeriesDeviceName get() = deviceInfo?.name


    /**
     * YAK binding is mac-based, and YAK is one of the series whose readiness depends on the live
     * connection state.
     */
    fun isYAKSeriesModelBound(): Boolean {
        val device = deviceInfo ?: return false
        return isYAKSeries(device.product).not().run {
            if (this) false
            else device.name.isNullOrEmpty().run {
                if (this) false
                else device.mac.isNullOrEmpty().not()
            }
        }
    }
    //endregion

    //region M3 series

    fun getM3SeriesDeviceIMEI() = deviceInfo?.imei

    fun getM3SeriesDeviceName() = deviceInfo?.name

    private const val M3_DEVICE_SETTINGS = "m3_device_settings"
    /**
     * M3 settings JSON shared by m3Settings and familyM3Settings.
     */
    private var m3SeriesDeviceSettings by GlobalVar.obtain().deviceMMKV.string(
        M3_DEVICE_SETTINGS,
        null
    )
    /**
     * Decoded lazily and cached; malformed JSON yields null and is retried on the next read.
     */
    var m3Settings: M3SeriesDeviceSettings? = null
        get() {
            if (field == null) {
                return try {
                    JsonKit.getInstance()
                        .fromJson(
                            m3SeriesDeviceSettings ?: return null,
                            M3SeriesDeviceSettings::class.java
                        )
                        .run {
                            field = this
                            this
                        }
                } catch (e: Exception) {
                    null
                }
            }
            return field
        }
        set(value) {
            m3SeriesDeviceSettings = value?.run { JsonKit.parseToJson(value) }
            field = value
        }

    /**
     * Same stored key as m3Settings with an independent cache.
     */
    var familyM3Settings: M3SeriesDeviceSettings? = null
        get() {
            if (field == null) {
                return try {
                    JsonKit.getInstance()
                        .fromJson(
                            m3SeriesDeviceSettings ?: return null,
                            M3SeriesDeviceSettings::class.java
                        )
                        .run {
                            field = this
                            this
                        }
                } catch (e: Exception) {
                    null
                }
            }
            return field
        }
        set(value) {
            m3SeriesDeviceSettings = value?.run { JsonKit.parseToJson(value) }
            field = value
        }

    /**
     * M3 binding needs a non-empty imei; isSupportECG and isSupportSleep add alias-based M3 checks
     * that skip the name and imei requirement.
     */
    fun isM3SeriesModelBound(): Boolean {
        val device = deviceInfo ?: return false
        return isM3Series(device.product).not().run {
            if (this) false
            else device.name.isNullOrEmpty().run {
                if (this) false
                else device.imei.isNullOrEmpty().not()
            }
        }
    }
    //endregion

    //region n126 series

    val n126SeriesDeviceIMEI get() = deviceInfo?.imei

    fun getN126SeriesDeviceName() = deviceInfo?.name

    private const val N126_DEVICE_SETTINGS = "n126_device_settings"
    /**
     * N126 settings JSON shared by n126Settings and familyN126Settings.
     */
    private var n126SeriesDeviceSettings by GlobalVar.obtain().deviceMMKV.string(
        N126_DEVICE_SETTINGS,
        null
    )
    /**
     * Lazy, cached decode; null when nothing is stored or the string does not parse.
     */
    var n126Settings: N126SeriesDeviceSettings? = null
        get() {
            if (field == null) {
                return try {
                    JsonKit.getInstance()
                        .fromJson(
                            n126SeriesDeviceSettings ?: return null,
                            N126SeriesDeviceSettings::class.java
                        )
                        .run {
                            field = this
                            this
                        }
                } catch (e: Exception) {
                    null
                }
            }
            return field
        }
        set(value) {
            n126SeriesDeviceSettings = value?.run { JsonKit.parseToJson(value) }
            field = value
        }

    /**
     * Writes the same key as n126Settings; setting one leaves the other's cached copy untouched.
     */
    var familyN126Settings: N126SeriesDeviceSettings? = null
        get() {
            if (field == null) {
                return try {
                    JsonKit.getInstance()
                        .fromJson(
                            n126SeriesDeviceSettings ?: return null,
                            N126SeriesDeviceSettings::class.java
                        )
                        .run {
                            field = this
                            this
                        }
                } catch (e: Exception) {
                    null
                }
            }
            return field
        }
        set(value) {
            n126SeriesDeviceSettings = value?.run { JsonKit.parseToJson(value) }
            field = value
        }

    /**
     * N126 binding is imei-based; among the feature queries it only counts towards GPS support.
     */
    fun isN126SeriesModelBound(): Boolean {
        val device = deviceInfo ?: return false
        return isN126Series(device.product).not().run {
            if (this) false
            else device.name.isNullOrEmpty().run {
                if (this) false
                else device.imei.isNullOrEmpty().not()
            }
        }
    }
    //endregion

    //region IW36 series

    val iw36SeriesDeviceIMEI get() = deviceInfo?.imei

    val iw36SeriesDeviceName get() = deviceInfo?.name

    private const val IW36_DEVICE_SETTINGS = "iw36_device_settings"
    /**
     * IW36 settings JSON shared by iw36Settings and familyIW36Settings.
     */
    private var iw36SeriesDeviceSettings by GlobalVar.obtain().deviceMMKV.string(
        IW36_DEVICE_SETTINGS,
        null
    )
    /**
     * Cached after the first good decode; a null field forces a fresh read of the store.
     */
    var iw36Settings: IW36SeriesDeviceSettings? = null
        get() {
            if (field == null) {
                return try {
                    JsonKit.getInstance()
                        .fromJson(
                            iw36SeriesDeviceSettings ?: return null,
                            IW36SeriesDeviceSettings::class.java
                        )
                        .run {
                            field = this
                            this
                        }
                } catch (e: Exception) {
                    null
                }
            }
            return field
        }
        set(value) {
            iw36SeriesDeviceSettings = value?.run { JsonKit.parseToJson(value) }
            field = value
        }

    /**
     * Independent cache over the same key as iw36Settings.
     */
    var familyIW36Settings: IW36SeriesDeviceSettings? = null
        get() {
            if (field == null) {
                return try {
                    JsonKit.getInstance()
                        .fromJson(
                            iw36SeriesDeviceSettings ?: return null,
                            IW36SeriesDeviceSettings::class.java
                        )
                        .run {
                            field = this
                            this
                        }
                } catch (e: Exception) {
                    null
                }
            }
            return field
        }
        set(value) {
            iw36SeriesDeviceSettings = value?.run { JsonKit.parseToJson(value) }
            field = value
        }

    /**
     * IW36 binding needs the IW36 product, a non-empty name and a non-empty imei.
     */
    fun isIW36SeriesModelBound(): Boolean {
        val device = deviceInfo ?: return false
        return isIW36Series(device.product).not().run {
            if (this) false
            else device.name.isNullOrEmpty().run {
                if (this) false
                else device.imei.isNullOrEmpty().not()
            }
        }
    }
    //endregion

    //region At series

    val atSeriesDeviceIMEI get() = deviceInfo?.imei

    fun getAtSeriesDeviceName() = deviceInfo?.name

    private const val AT_DEVICE_SETTINGS = "at_device_settings"
    /**
     * At series settings JSON shared by atSettings and familyAtSettings.
     */
    private var aTSeriesDeviceSettings by GlobalVar.obtain().deviceMMKV.string(
        AT_DEVICE_SETTINGS,
        null
    )
    /**
     * Lazily decoded and cached; a missing or unparsable string gives null.
     */
    var atSettings: AtSeriesDeviceSettings? = null
        get() {
            if (field == null) {
                return try {
                    JsonKit.getInstance()
                        .fromJson(
                            aTSeriesDeviceSettings ?: return null,
                            AtSeriesDeviceSettings::class.java
                        )
                        .run {
                            field = this
                            this
                        }
                } catch (e: Exception) {
                    null
                }
            }
            return field
        }
        set(value) {
            aTSeriesDeviceSettings = value?.run { JsonKit.parseToJson(value) }
            field = value
        }

    /**
     * Same key as atSettings; each property caches on its own.
     */
    var familyAtSettings: AtSeriesDeviceSettings? = null
        get() {
            if (field == null) {
                return try {
                    JsonKit.getInstance()
                        .fromJson(
                            aTSeriesDeviceSettings ?: return null,
                            AtSeriesDeviceSettings::class.java
                        )
                        .run {
                            field = this
                            this
                        }
                } catch (e: Exception) {
                    null
                }
            }
            return field
        }
        set(value) {
            aTSeriesDeviceSettings = value?.run { JsonKit.parseToJson(value) }
            field = value
        }


    /**
     * At binding is imei-based and counts towards temperature, sleep, BP, SpO2, GPS and, by alias,
     * ECG support.
     */
    fun isAtSeriesModelBound(): Boolean {
        val device = deviceInfo ?: return false
        return isAtSeries(device.product).not().run {
            if (this) false
            else device.name.isNullOrEmpty().run {
                if (this) false
                else device.imei.isNullOrEmpty().not()
            }
        }
    }
    //endregion


    //region S6 series
    fun getS6SeriesDeviceIMEI() = deviceInfo?.imei

    fun getS6SeriesDeviceName() = deviceInfo?.name

    fun getS6SeriesAlias() = deviceInfo?.alias

    private const val S6_DEVICE_SETTINGS = "s6_settings"
    /**
     * S6 settings JSON shared by s6Settings and familyS6Settings.
     */
    private var s6SeriesDeviceSettings by GlobalVar.obtain().deviceMMKV.string(
        S6_DEVICE_SETTINGS,
        null
    )
    /**
     * Cached decode of the S6 settings; a null field triggers the store read.
     */
    var s6Settings: S6SeriesDeviceSettings? = null
        get() {
            if (field == null) {
                return try {
                    JsonKit.getInstance()
                        .fromJson(
                            s6SeriesDeviceSettings ?: return null,
                            S6SeriesDeviceSettings::class.java
                        )
                        .run {
                            field = this
                            this
                        }
                } catch (e: Exception) {
                    null
                }
            }
            return field
        }
        set(value) {
            s6SeriesDeviceSettings = value?.run { JsonKit.parseToJson(value) }
            field = value
        }

    /**
     * Independent cache over the same key as s6Settings.
     */
    var familyS6Settings: S6SeriesDeviceSettings? = null
        get() {
            if (field == null) {
                return try {
                    JsonKit.getInstance()
                        .fromJson(
                            s6SeriesDeviceSettings ?: return null,
                            S6SeriesDeviceSettings::class.java
                        )
                        .run {
                            field = this
                            this
                        }
                } catch (e: Exception) {
                    null
                }
            }
            return field
        }
        set(value) {
            s6SeriesDeviceSettings = value?.run { JsonKit.parseToJson(value) }
            field = value
        }

    /**
     * S6 binding needs a non-empty imei along with the S6 product and a non-empty name.
     */
    fun isS6FSeriesModelBound(): Boolean {
        val device = deviceInfo ?: return false
        return isS6Series(device.product).not().run {
            if (this) false
            else device.name.isNullOrEmpty().run {
                if (this) false
                else device.imei.isNullOrEmpty().not()
            }
        }
    }
    //endregion

    //region Tw series
    val twSeriesDeviceIMEI get() = deviceInfo?.imei

    val twSeriesDeviceName get() = deviceInfo?.name

    fun getTwSeriesAlias() = deviceInfo?.alias

    private const val Tw_DEVICE_SETTINGS = "tw_settings"
    /**
     * Tw settings JSON shared by twSettings and familyTwSettings.
     */
    private var twSeriesDeviceSettings by GlobalVar.obtain().deviceMMKV.string(
        Tw_DEVICE_SETTINGS,
        null
    )
    /**
     * Lazy, cached decode; null when the stored string is missing or malformed.
     */
    var twSettings: TwSeriesDeviceSettings? = null
        get() {
            if (field == null) {
                return try {
                    JsonKit.getInstance()
                        .fromJson(
                            twSeriesDeviceSettings ?: return null,
                            TwSeriesDeviceSettings::class.java
                        )
                        .run {
                            field = this
                            this
                        }
                } catch (e: Exception) {
                    null
                }
            }
            return field
        }
        set(value) {
            twSeriesDeviceSettings = value?.run { JsonKit.parseToJson(value) }
            field = value
        }

    /**
     * Writes the same key as twSettings while keeping a separate cached value.
     */
    var familyTwSettings: TwSeriesDeviceSettings? = null
        get() {
            if (field == null) {
                return try {
                    JsonKit.getInstance()
                        .fromJson(
                            twSeriesDeviceSettings ?: return null,
                            TwSeriesDeviceSettings::class.java
                        )
                        .run {
                            field = this
                            this
                        }
                } catch (e: Exception) {
                    null
                }
            }
            return field
        }
        set(value) {
            twSeriesDeviceSettings = value?.run { JsonKit.parseToJson(value) }
            field = value
        }


    /**
     * Tw binding is imei-based and counts towards temperature, SpO2 and GPS support.
     */
    fun isTwFSeriesModelBound(): Boolean {
        val device = deviceInfo ?: return false
        return isTwSeries(device.product).not().run {
            if (this) false
            else device.name.isNullOrEmpty().run {
                if (this) false
                else device.imei.isNullOrEmpty().not()
            }
        }
    }
    //endregion

    //region GT3 series

    fun isGT3SeriesModelBound(): Boolean {
        val device = deviceInfo ?: return false
        return isGT3sSeries(device.product).not().run {
            if (this) false
            else device.name.isNullOrEmpty().run {
                if (this) false
                else device.imei.isNullOrEmpty().not()
            }
        }
    }
    //endregion

    //region Vp21 series
    val vp21SeriesDeviceIMEI get() = deviceInfo?.imei

    val vp21SeriesDeviceName get() = deviceInfo?.name

    fun getVp21SeriesAlias() = deviceInfo?.alias

    private const val Vp21_DEVICE_SETTINGS = "vp21_settings"
    /**
     * Vp21 settings JSON shared by vp21Settings and familyVp21Settings.
     */
    private var vp21SeriesDeviceSettings by GlobalVar.obtain().deviceMMKV.string(
        Vp21_DEVICE_SETTINGS,
        null
    )
    /**
     * Cached after the first successful decode into VpSeriesDeviceSettings.
     */
    var vp21Settings: VpSeriesDeviceSettings? = null
        get() {
            if (field == null) {
                return try {
                    JsonKit.getInstance()
                        .fromJson(
                            vp21SeriesDeviceSettings ?: return null,
                            VpSeriesDeviceSettings::class.java
                        )
                        .run {
                            field = this
                            this
                        }
                } catch (e: Exception) {
                    null
                }
            }
            return field
        }
        set(value) {
            vp21SeriesDeviceSettings = value?.run { JsonKit.parseToJson(value) }
            field = value
        }

    /**
     * Same stored string as vp21Settings with its own cache.
     */
    var familyVp21Settings: VpSeriesDeviceSettings? = null
        get() {
            if (field == null) {
                return try {
                    JsonKit.getInstance()
                        .fromJson(
                            vp21SeriesDeviceSettings ?: return null,
                            VpSeriesDeviceSettings::class.java
                        )
                        .run {
                            field = this
                            this
                        }
                } catch (e: Exception) {
                    null
                }
            }
            return field
        }
        set(value) {
            vp21SeriesDeviceSettings = value?.run { JsonKit.parseToJson(value) }
            field = value
        }


    /**
     * Vp21 binding is imei-based, and a bound Vp21 device is ready without any connection-state
     * check.
     */
    fun isVp21SeriesModelBound(): Boolean {
        val device = deviceInfo ?: return false
        return isVp21Series(device.product).not().run {
            if (this) false
            else device.name.isNullOrEmpty().run {
                if (this) false
                else device.imei.isNullOrEmpty().not()
            }
        }
    }
    //endregion

    //region Vc60 series
    fun isVc60SeriesModelBound(): Boolean {
        val device = deviceInfo ?: return false
        return isVc60Series(device.product).not().run {
            if (this) false
            else device.name.isNullOrEmpty().run {
                if (this) false
                else device.imei.isNullOrEmpty().not()
            }
        }
    }
    //endregion

    //region KB series
    fun isKbSeriesModelBound(): Boolean {
        val device = deviceInfo ?: return false
        return isKBSeries(device.product).not().run {
            if (this) false
            else device.name.isNullOrEmpty().run {
                if (this) false
                else device.imei.isNullOrEmpty().not()
            }
        }
    }
    //endregion

    //region H102c series
    val h102cSeriesDeviceIMEI get() = deviceInfo?.imei

    fun getH102cSeriesDeviceName() = deviceInfo?.name

    /**
     * Backing JSON for h102cSettings and familyH102cSettings, read and written through the device
     * store.
     */
    private var h102cSeriesDeviceSettings by GlobalVar.obtain().deviceMMKV.string(
        IW36_DEVICE_SETTINGS,
        null
    )
    /**
     * Lazily decoded H102C settings, cached in the field after the first good parse.
     */
    var h102cSettings: H102CSeriesDeviceSettings? = null
        get() {
            if (field == null) {
                return try {
                    JsonKit.getInstance()
                        .fromJson(
                            h102cSeriesDeviceSettings ?: return null,
                            H102CSeriesDeviceSettings::class.java
                        )
                        .run {
                            field = this
                            this
                        }
                } catch (e: Exception) {
                    null
                }
            }
            return field
        }
        set(value) {
            h102cSeriesDeviceSettings = value?.run { JsonKit.parseToJson(value) }
            field = value
        }

    /**
     * Shares the stored string with h102cSettings and keeps a separate cache.
     */
    var familyH102cSettings: H102CSeriesDeviceSettings? = null
        get() {
            if (field == null) {
                return try {
                    JsonKit.getInstance()
                        .fromJson(
                            h102cSeriesDeviceSettings ?: return null,
                            H102CSeriesDeviceSettings::class.java
                        )
                        .run {
                            field = this
                            this
                        }
                } catch (e: Exception) {
                    null
                }
            }
            return field
        }
        set(value) {
            h102cSeriesDeviceSettings = value?.run { JsonKit.parseToJson(value) }
            field = value
        }


    /**
     * H102C binding is imei-based and counts only towards GPS support among the feature queries.
     */
    fun isH102CSeriesModelBound(): Boolean {
        val device = deviceInfo ?: return false
        return isH102CSeries(device.product).not().run {
            if (this) false
            else device.name.isNullOrEmpty().run {
                if (this) false
                else device.imei.isNullOrEmpty().not()
            }
        }
    }
    //endregion

    //region MF15 series
    fun isMF15SeriesModelBound(): Boolean {
        val device = deviceInfo ?: return false
        return isMF15Series(device.product).not().run {
            if (this) false
            else device.name.isNullOrEmpty().run {
                if (this) false
                else device.imei.isNullOrEmpty().not()
            }
        }
    }
    //endregion

    //region Temp10 series
    fun isTemp10SeriesModelBound(): Boolean {
        val device = deviceInfo ?: return false
        return isTemp10Series(device.product).not().run {
            if (this) false
            else device.name.isNullOrEmpty().run {
                if (this) false
                else device.imei.isNullOrEmpty().not()
            }
        }
    }
    //endregion

    //region Cw series
    fun isCwSeriesModelBound(): Boolean {
        val device = deviceInfo ?: return false
        return isCwSeries(device.product).not().run {
            if (this) false
            else device.name.isNullOrEmpty().run {
                if (this) false
                else device.imei.isNullOrEmpty().not()
            }
        }
    }
    //endregion

    //region feature support

    fun isSupportECG(): Boolean {
        // The first four series support ECG outright; after that, each branch tests the series on
        // deviceInfo directly plus a case-insensitive alias substring, with deviceAlias preferred
        // over alias. These branches skip the name and imei or mac checks of the bound methods, so
        // an F device with alias "F6-X" but an empty name still returns true. Any null along the
        // way compares unequal to true and falls through.
        return if (isGSeriesModelBound() || isSSeriesModelBound() || isASeriesModelBound() || isIW36SeriesModelBound()) {
            true
        } else if (deviceInfo?.isFSeries() == true && (deviceInfo?.deviceAlias
                ?: deviceInfo?.alias)?.contains("f6", true) == true
        ) {
            true
        } else if (deviceInfo?.isHwSeries() == true && (deviceInfo?.deviceAlias
                ?: deviceInfo?.alias)?.contains("d10", true) == true
        ) {
            true
        } else if (deviceInfo?.isM3Series() == true && (deviceInfo?.deviceAlias
                ?: deviceInfo?.alias)?.contains("metamed-m3", true) == true
        ) {
            true
        } else if (deviceInfo?.isAtSeries() == true && (deviceInfo?.deviceAlias
                ?: deviceInfo?.alias)?.contains("at-5", true) == true
        ) {
            true
        } else if (deviceInfo?.isM3Series() == true && (deviceInfo?.deviceAlias
                ?: deviceInfo?.alias)?.contains(
                "m3",
                true
            ) == true
        ) {
            true
        } else if (deviceInfo?.isHwSeries() == true && (deviceInfo?.deviceAlias
                ?: deviceInfo?.alias)?.contains("536", true) == true
        ) {
            true
        } else deviceInfo?.isHwSeries() == true && (deviceInfo?.deviceAlias
            ?: deviceInfo?.alias)?.contains("546", true) == true
    }

    /**
     * Only A, F and M3 bindings report HRV support.
     */
    fun isSupportHRV(): Boolean {
        return isASeriesModelBound() || isFSeriesModelBound() ||
                isM3SeriesModelBound()
    }

    /**
     * A, F, JiAi and HW bindings report PPG support; no alias filter applies, so every HW model
     * counts.
     */
    fun isSupportPPG(): Boolean {
        return isASeriesModelBound() || isFSeriesModelBound() ||
                isJiAiFSeriesModelBound() || isHwSeriesModelBound()
    }

    /**
     * For JiAi the check is alias-only: the series must match and the alias must contain "l18",
     * with no name or imei requirement, while HW needs the d10 model through isHwD10ModelBound.
     */
    fun isSupportTemperature(): Boolean {
        return isFSeriesModelBound() || isASeriesModelBound() || isKSeriesModelBound()
                || isM3SeriesModelBound() || isHwD10ModelBound() || isIW36SeriesModelBound() ||
                (deviceInfo?.isJiAiSeries() == true && (deviceInfo?.deviceAlias
                    ?: deviceInfo?.alias)?.contains("l18", true) == true)
                || isAtSeriesModelBound() || isTwFSeriesModelBound()
    }

    /**
     * Bound series count as a whole, while F, JiAi, M3 and HW count only for the alias substrings
     * listed. The M3 alias branches test the series directly, so for example an M3 device with
     * alias "Metamed-M3" counts even without an imei.
     */
    fun isSupportSleep(): Boolean {
        return isGSeriesModelBound() || isSSeriesModelBound() || isASeriesModelBound()
                || isWSeriesModelBound() || isYAKSeriesModelBound() ||
                isIW36SeriesModelBound() || isRingSeriesModelBound() ||
                (deviceInfo?.isFSeries() == true && (deviceInfo?.deviceAlias
                    ?: deviceInfo?.alias)?.contains(
                    "f6",
                    true
                ) == true)
                || (deviceInfo?.isJiAiSeries() == true && (deviceInfo?.deviceAlias
                    ?: deviceInfo?.alias)?.contains(
                    "l18",
                    true
                ) == true) || isAtSeriesModelBound()
                || (deviceInfo?.isM3Series() == true &&
                        (deviceInfo?.deviceAlias
                            ?: deviceInfo?.alias)?.contains(
                            "m3",
                            true
                        ) == true)
                || (deviceInfo?.isM3Series() == true &&
                        (deviceInfo?.deviceAlias
                            ?: deviceInfo?.alias)?.contains(
                            "metamed-m3", true
                        ) == true)
                || (deviceInfo?.isHwSeries() == true &&
                        (deviceInfo?.deviceAlias
                            ?: deviceInfo?.alias)?.contains(
                            "h5546", true
                        ) == true)
                || (deviceInfo?.isHwSeries() == true &&
                        (deviceInfo?.deviceAlias
                            ?: deviceInfo?.alias)?.contains(
                            "h7546", true
                        ) == true)
                || (deviceInfo?.isHwSeries() == true &&
                        (deviceInfo?.deviceAlias
                            ?: deviceInfo?.alias)?.contains(
                            "ha580", true
                        ) == true)
    }

    /**
     * Only G (that is, the Vee check) and A bindings report night respiratory rate.
     */
    fun isSupportRespiratoryRateInNight(): Boolean {
        return isGSeriesModelBound() || isASeriesModelBound()
    }

    /**
     * Cardiac load is tied to the G check alone, which is the Vee binding check.
     */
    fun isSupportCardiacLoad(): Boolean {
        return isGSeriesModelBound()
    }

    /**
     * Every series here counts by its bound check; no alias filters are applied for BP.
     */
    fun isSupportBP(): Boolean {
        return isJiAiFSeriesModelBound() || isFSeriesModelBound() ||
                isGSeriesModelBound() || isASeriesModelBound()
                || isWSeriesModelBound() || isKSeriesModelBound() || isM3SeriesModelBound()
                || isIW36SeriesModelBound() || isAtSeriesModelBound() ||
                isRingSeriesModelBound()
    }

    /**
     * Sport support is limited to G, A and S bindings.
     */
    fun isSupportSport(): Boolean {
        return isGSeriesModelBound() ||
                isASeriesModelBound() ||
                isSSeriesModelBound()
    }

    /**
     * JiAi counts only with "l18" in its alias, tested directly on the series; all other series
     * listed count by their bound checks.
     */
    fun isSupportSpo2h(): Boolean {
        return isFSeriesModelBound() ||
                isGSeriesModelBound()
                || isASeriesModelBound()
                || isWSeriesModelBound()
                || isM3SeriesModelBound()
                || isYAKSeriesModelBound()
                || isIW36SeriesModelBound()
                || isAtSeriesModelBound()
                || isRingSeriesModelBound() ||
                (
                        deviceInfo?.isJiAiSeries() == true && (deviceInfo?.deviceAlias
                            ?: deviceInfo?.alias)?.contains("l18", true) == true
                        ) ||
                isTwFSeriesModelBound()
    }

    /**
     * GPS support covers the imei-based series listed; none of the mac-bound series are included.
     */
    fun isSupportGps(): Boolean {
        return isFSeriesModelBound()
                || isJiAiFSeriesModelBound() || isWSeriesModelBound() || isKSeriesModelBound()
                || isAtSeriesModelBound() || isIW36SeriesModelBound() || isN126SeriesModelBound()
                || isS6FSeriesModelBound() || isTwFSeriesModelBound() ||
                isH102CSeriesModelBound() || isMF15SeriesModelBound()
    }
    //endregion

    //region other keys
    private const val F_DEVICE_GUARDIAN = "f_device_guardian"


    /**
     * 温度上传云端间隔
     */
    private const val F_UP_TEMPERATURE_INTERVAL = "f_device_up_temp_interval"

    /**
     * 血氧上传云端间隔
     */
    private const val F_UP_SPO2H_INTERVAL = "f_device_up_spo2h_interval"

    private const val S_DEVICE_CUSTOMIZATION = "s_device_customization"
    /**
     * S series customisation JSON kept in the device store, so clearConfig's wipe removes it.
     */
    private var sCustomizeString by GlobalVar.obtain().deviceMMKV.string(S_DEVICE_CUSTOMIZATION, null)

    private const val S_DEVICE_SOCIAL_STATUS = "s_device_social_status"
    /**
     * S series social status JSON, also in the device store and wiped with it.
     */
    private var sSocialSettings by GlobalVar.obtain().deviceMMKV.string(S_DEVICE_SOCIAL_STATUS, null)
    //endregion
}
