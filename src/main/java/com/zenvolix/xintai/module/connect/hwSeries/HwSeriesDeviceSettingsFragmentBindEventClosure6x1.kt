/*
 * A suspending callback that posts the user's bluetooth reminder switch to the server and then
 * calls DeviceHwSetKit.syncHwSetting with the stored device's MAC. The sync runs only after the
 * request's await returns, so if the await throws, the device is not synced and the exception
 * propagates to the caller's coroutine.
 */
package com.zenvolix.xintai.module.connect.hwSeries

import com.zenvolix.xintai.hwDevice.DeviceHwSetKit
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.postRequest
import kotlinx.coroutines.CoroutineScope
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/** 蓝牙提醒：写入用户配置开关并同步到设备 */
internal class HwSeriesDeviceSettingsFragmentBindEventClosure6x1(private val isChecked: Boolean) : suspend (CoroutineScope) -> Unit {
    @OptIn(ExperimentalStdlibApi::class)
    override suspend fun invoke(scope: CoroutineScope) {
        // The switch is sent as 1 when checked and 0 otherwise, and uid is null when no user is
        // stored. The RxHttp cache mode tries the network first and reads the cache only when the
        // network request fails.
        val request = postRequest(
            "/userDeviceConfig/updateUserConfig",
            hashMapOf<String, Any?>(
                "uid" to UserConfigMMKV.user?.uid,
                "bluetoothReminderSwitch" to if (isChecked) 1 else 0,
            ),
            HttpKit.encryptFlag,
            false,
            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE,
        )
        // Suspends until the response is parsed; the body is parsed as Any and the result is
        // discarded.
        request.toParser(ResultBodyParser<Any>(typeOf<Any>().javaType))
            .await()

        // With no stored device info, an empty string is passed as the MAC.
        DeviceHwSetKit.syncHwSetting(DeviceConfigMMKV.deviceInfo?.mac ?: "")
    }
}
