/*
 * Handles device binding, lookup and unbinding for the signed-in user through HTTP requests. It
 * also keeps a persisted JSON snapshot of the current device. Every request uses a cache mode that
 * falls back to a cached response when the network fails, and then awaits a parsed result.
 * bindDevice, fetchUserDevices, unbindDevice and clearDeviceCache write or clear savedDeviceInfo,
 * and getCachedDevice reads it back. getAlertDeviceData chains two requests, copying live status
 * from getDeviceInfo onto the config record.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package com.zenvolix.xintai.mmkv

import app.support.AppEnv
import rxhttp.wrapper.cahce.CacheMode
import com.zenvolix.xintai.commonDevice.DeviceManager
import com.zenvolix.xintai.commonDevice.DeviceModel
import com.zenvolix.xintai.commonDevice.DeviceSessionHandler
import com.zenvolix.xintai.entity.device.AlertDeviceData
import com.zenvolix.xintai.entity.device.DeviceInfoData
import com.zenvolix.xintai.entity.DeviceModelInfo
import com.zenvolix.xintai.entity.PlatformSupportDevice
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyArrayParser
import com.zenvolix.xintai.network.ResultBodyData
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.deleteRequest
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.tools.gson
import com.jstudio.jkit.toMD5
import com.zenvolix.xintai.tools.toJson
import rxhttp.wrapper.param.wrapResultBodyDataParser
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.toAwait

object DeviceRepository {

    /**
     * Holds the JSON of one PlatformSupportDevice, or null when nothing is saved or the value has
     * been cleared.
     */
    var savedDeviceInfo by MMKVDelegates.stringProperty(
        AppEnv.instance().mmkv(), "saved_device_info", null
    )

    /**
     * Reads as 0L until a value has been stored under this key.
     */
    var lastDeviceSyncTime by MMKVDelegates.longProperty(
        AppEnv.instance().mmkv(),
        "last_device_sync_time", 0L
    )

    suspend fun bindDevice(
        device: PlatformSupportDevice,
        deviceName: String?,
        uuid: String?,
    ): ResultBodyData<Any> {
        // The handler is used here only to decide whether the device is identified by MAC or by
        // IMEI.
        val handler = DeviceManager.getDevice(
            product = device.product,
            alias = device.modelAliasName
        )
        // This mutates the caller's device, so the new name and identifier stay on that object and
        // are part of what gets serialized on success.
        device.name = deviceName
        device.imei = uuid
        // Devices of this handler type are identified by MAC instead of IMEI
        val sessionHandler = handler is DeviceSessionHandler
        if (sessionHandler) {
            // The same uuid ends up in both imei and mac, so the request can read device.imei
            // whichever key it sends.
            device.mac = uuid
        }
        val data = postRequest(
            "/user/device/match",
            hashMapOf<String, Any?>().apply {
                put("protocolMode", device.protocolMode)
                put("alias", device.modelAliasName)
                put("product", device.product)
                put("type", device.type)
                put("country", HttpKit.getCurrentCountry())
                put("lang", HttpKit.getCurrentLanguage())
                put("name", device.name)
                // The key depends on the handler type, but the value is always device.imei, which
                // equals uuid at this point.
                put(if (sessionHandler) "mac" else "imei", device.imei)
                // deviceDuid is preferred; duid is used only when deviceDuid is null or empty.
                put("deviceDuid", if (device.deviceDuid.isNullOrEmpty()) device.duid else device.deviceDuid)
                put("uid", UserRepository.getUser()?.uid)
                // This is null when imei is null, because of the safe call.
                put("uuid", device.imei?.toMD5())
                put("serverFlag", 2)
                put("firmwareVersion", device.firmwareVersion)
                put("dataFlag", device.firstConnFlag)
                // Only the HW product sends sn, and it falls back to the IMEI when sn is null.
                if (device.product == DeviceModel.HW.product) {
                    put("sn", device.sn ?: device.imei)
                }
            },
            false,
            false,
            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toAwait(ResultBodyParser<Any>(typeOf<Any>().javaType))
            .await()
        // Only code 200 persists the device; any other code is returned to the caller and leaves
        // the cache untouched.
        if (data.code == 200) {
            savedDeviceInfo = device.toJson()
        }
        return data
    }

    fun clearDeviceCache() {
        savedDeviceInfo = null
        // This clears the whole MMKV instance from AppEnv, including lastDeviceSyncTime, not just
        // the saved device key.
        AppEnv.instance().mmkv().clear()
    }

    suspend fun getAlertDeviceData(uid: String? = UserRepository.getUser()?.uid): AlertDeviceData {
        val data = getRequest(
            "/user/config/query",
            hashMapOf(
                "uid" to uid
            ),
            false,
            false,
            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toAwait(wrapResultBodyDataParser<AlertDeviceData>(typeOf<AlertDeviceData>().javaType))
            .await()
        // The config's imei is passed as the uuid of the second request. Its status fields then
        // overwrite those on the config result.
        val info = getDeviceInfo(uid, data.imei)
        data.phl = info.phl
        data.sos = info.sos
        data.lat = info.lat
        data.lon = info.lon
        data.electric = info.electric
        data.updateTime = info.updateTime
        return data
    }

    suspend fun getActiveDevices(uid: String? = UserRepository.getUser()?.uid): List<PlatformSupportDevice> {
        // Because this goes through fetchUserDevices, it can also rewrite savedDeviceInfo as a
        // side effect.
        return fetchUserDevices(uid).filter { it.state == 1 }
    }

    /**
     * The sn argument is sent under the "uuid" key.
     */
    suspend fun getDeviceInfo(uid: String?, sn: String?): DeviceInfoData {
        return getRequest(
            "/device/getByUuid",
            hashMapOf(
                "uid" to uid,
                "uuid" to sn
            ),
            false,
            false,
            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toAwait(wrapResultBodyDataParser<DeviceInfoData>(typeOf<DeviceInfoData>().javaType))
            .await()
    }

    suspend fun getDeviceModelsByUuid(uuid: String): List<DeviceModelInfo> {
        return getRequest(
            "/device/getDeviceListByUuid",
            hashMapOf(
                "uuid" to uuid
            ),
            false,
            false,
            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toAwait(ResultBodyArrayParser<DeviceModelInfo>(typeOf<DeviceModelInfo>().javaType))
            .await()
    }

    suspend fun fetchUserDevices(uid: String? = UserRepository.getUser()?.uid): List<PlatformSupportDevice> {
        // Only one request is made, with pageSize 50; no further pages are requested.
        val devices = getRequest(
            "/user/device/getUserMatch",
            hashMapOf(
                "uid" to uid,
                "pageSize" to 50,
            ),
            false,
            false,
            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toAwait(ResultBodyArrayParser<PlatformSupportDevice>(typeOf<PlatformSupportDevice>().javaType))
            .await()
        // The cache is refreshed only for the current user's own list. If no device has state 1,
        // it is set to null. When no user is signed in and uid is null, both sides are null, so
        // the cache is still updated.
        if (uid == UserRepository.getUser()?.uid) {
            val activeDevice = devices.firstOrNull { it.state == 1 }
            savedDeviceInfo = activeDevice?.toJson()
        }
        return devices
    }

    suspend fun getDeviceByAlias(alias: String): PlatformSupportDevice {
        val result = getRequest(
            "/client/device/by/alias",
            hashMapOf(
                "deviceAlias" to alias
            ),
            false,
            false,
            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toAwait(wrapResultBodyDataParser<PlatformSupportDevice>(typeOf<PlatformSupportDevice>().javaType))
            .await()
        return result
    }

    fun getCachedDevice(): PlatformSupportDevice? {
        // A null saved value throws from the non-null assertion, and malformed JSON throws from
        // the parser. runCatching turns both cases into a null return.
        return runCatching { gson.fromJson(savedDeviceInfo!!, PlatformSupportDevice::class.java) }.getOrNull()
    }

    suspend fun getReleasedDevices(): List<PlatformSupportDevice> {
        val list = getRequest(
            "/client/device/list",
            hashMapOf("pageSize" to 50),
            false,
            false,
            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toAwait(ResultBodyArrayParser<PlatformSupportDevice>(typeOf<PlatformSupportDevice>().javaType))
            .await()
        // Only devices with releaseStatus 0 are kept.
        return list.filter { it.releaseStatus == 0 }
    }

    suspend fun unbindDevice(
        mac: String? = null,
        imei: String? = null,
    ) {
        // With no signed-in user, this returns silently: no request is sent and the cache is not
        // cleared.
        val uid = UserRepository.getUser()?.uid ?: return
        if (mac.isNullOrEmpty() && imei.isNullOrEmpty()) {
            // The call fails only when both identifiers are null or empty.
            throw Exception("无效的设备ID")
        }
        deleteRequest(
            "/user/device/removeMatch",
            hashMapOf<String, Any?>().apply {
                put("uid", uid)
                // These checks test only for null, so an empty string is still sent when the other
                // identifier is non-empty.
                if (mac != null) {
                    put("mac", mac)
                }
                if (imei != null) {
                    put("imei", imei)
                }
            },
            false
        ).toAwait(ResultBodyParser<Any>(typeOf<Any>().javaType))
            .await()
        // This runs only after the awaited request returns; if the request throws, the saved
        // device is kept.
        savedDeviceInfo = null
    }
}
