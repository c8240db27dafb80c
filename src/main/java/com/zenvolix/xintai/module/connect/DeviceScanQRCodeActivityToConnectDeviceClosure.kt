/*
 * Fetches the platform record for a model by its alias, fills it with the scanned identifier and
 * names, then passes it on and closes the scan screen. The request tries the network first and
 * reads the cache if that fails. The scanned uuid goes into imei for 4G devices or into mac for
 * Bluetooth devices, and the other field is cleared.
 */
package com.zenvolix.xintai.module.connect

import android.app.Activity
import android.content.Intent
import com.zenvolix.xintai.entity.DeviceModelInfo
import com.zenvolix.xintai.module.DeviceLogic
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.getRequest
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineScope
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode
import com.zenvolix.xintai.entity.PlatformSupportDevice

class DeviceScanQRCodeActivityToConnectDeviceClosure(
    private val modelInfo: DeviceModelInfo,
    private val activity: DeviceScanQRCodeActivity
) : suspend (CoroutineScope) -> Unit {

    @OptIn(ExperimentalStdlibApi::class)
    override suspend fun invoke(scope: CoroutineScope) {
        val supportDevices = "/client/device/by/alias"
            .getRequest(
                hashMapOf("deviceAlias" to modelInfo.deviceAlias),
                HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
            ).toParser(ResultBodyDataParser<PlatformSupportDevice>(typeOf<PlatformSupportDevice>().javaType))
            .await()
        // A device that is neither 4G nor Bluetooth keeps the imei and mac values the server
        // returned.
        if (DeviceLogic.is4GDevice(supportDevices)) {
            supportDevices.imei = modelInfo.uuid
            supportDevices.mac = null
        } else if (DeviceLogic.isBluetoothDevice(supportDevices)) {
            supportDevices.mac = modelInfo.uuid
            supportDevices.imei = null
            //检测是否有密码
            if (supportDevices.password.isNullOrEmpty()) {
                // A null or empty password is replaced by a fixed default value.
                supportDevices.password = "0000"
            }
        }
        supportDevices.name = modelInfo.deviceName
        supportDevices.deviceDuid = modelInfo.deviceModelDuid
        // For showType 0, the filled record goes back to the caller as arg1 with RESULT_OK. Any
        // other type starts connecting directly.
        if (activity.showType != 0) {
            AddNewDeviceActivity.connectDeviceDirectly(activity, supportDevices)
        } else {
            val intent = Intent()
            intent.putExtra("arg1", supportDevices)
            activity.setResult(Activity.RESULT_OK, intent)
        }
        activity.finish()
    }

}
