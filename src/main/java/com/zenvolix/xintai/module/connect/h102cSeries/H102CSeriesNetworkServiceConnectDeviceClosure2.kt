/*
 * Sends the request that binds a device to the stored user on the server. It is packaged as a
 * suspend function object that H102CSeriesNetworkService.connectDevice passes to coroutineScope.
 * It checks its inputs, builds the form map from the device fields and the current country and
 * language, posts it and awaits the response.
 */
package com.zenvolix.xintai.module.connect.h102cSeries

import com.zenvolix.xintai.entity.PlatformSupportDevice
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.postRequest
import com.jstudio.jkit.toMD5
import kotlinx.coroutines.CoroutineScope
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
绑定设备
①路由
Post: /user/device/match
②请求参数
uid
country
lang
deviceDuid:设备duid
type：设备类型
product：产品属性
alias：设备别名
imei：设备imei号
name：设备名称
protocolMode：连接协议方式
serverFlag：后台服务器
uuid：imei md5
 */
internal class H102CSeriesNetworkServiceConnectDeviceClosure2(
    private val deviceInfo: PlatformSupportDevice
) : suspend (CoroutineScope) -> Boolean {

    @OptIn(ExperimentalStdlibApi::class)
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        // Both guards return false without sending anything, and bindDevice treats that as a
        // failed bind.
        if (deviceInfo.deviceDuid.isNullOrEmpty()) {
            return false
        }
        val user = UserConfigMMKV.user ?: return false
        val hashMap = HashMap<String, Any?>()
        hashMap["protocolMode"] = deviceInfo.protocolMode
        // deviceAlias is used when it is not null, and alias only otherwise.
        hashMap["alias"] = deviceInfo.deviceAlias ?: deviceInfo.alias
        hashMap["product"] = deviceInfo.product
        hashMap["type"] = deviceInfo.type
        hashMap["country"] = HttpKit.getCurrentCountry()
        hashMap["lang"] = HttpKit.getCurrentLanguage()
        hashMap["name"] = deviceInfo.name
        hashMap["imei"] = deviceInfo.imei
        hashMap["deviceDuid"] = deviceInfo.deviceDuid
        hashMap["uid"] = user.uid
        // uuid is the MD5 of the IMEI, and it is null when the IMEI is null.
        hashMap["uuid"] = deviceInfo.imei?.toMD5()
        hashMap["serverFlag"] = 2
        postRequest("/user/device/match", hashMap, HttpKit.getEncryptFlag(), false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
            .toParser(ResultBodyParser<Any>(typeOf<Any>().javaType))
            .await()
        // true is returned as soon as await returns, and the response body is not inspected.
        return true
    }
}
