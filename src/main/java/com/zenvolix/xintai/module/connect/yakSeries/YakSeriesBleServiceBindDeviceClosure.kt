/*
 * Runs the connect-and-bind sequence for one device as a suspending block, reporting each stage
 * through BaseService.liveConnectingDeviceState. On a reconnect it first checks GPS and Bluetooth
 * and looks the device up by MAC. It then connects, pushes personal info to the device, and
 * registers the device with the cloud. On success it saves the config, sets the listeners and
 * starts the watchdog if it is idle. Any failure posts a fail state and disconnects.
 */
package com.zenvolix.xintai.module.connect.yakSeries

import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.PlatformSupportDevice
import com.zenvolix.xintai.module.connect.BaseService
import com.zenvolix.xintai.network.getErrorMsg
import com.zenvolix.xintai.tools.isBluetoothTurnOn
import com.zenvolix.xintai.tools.isGpsOpen
import com.zenvolix.xintai.tools.isRunning
import com.zenvolix.xintai.tools.showErrorToast
import com.jstudio.jkit.ToastKit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * 绑定设备流程
 */
internal class YakSeriesBleServiceBindDeviceClosure(
    private val isReconnect: Boolean,
    private val service: YakSeriesBleService,
    private val mac: String,
    private val name: String,
    private val deviceInfo: PlatformSupportDevice
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        BaseService.liveConnectingDeviceState.postValue(BaseService.CONNECT_STATE_CONNECTING)
        if (isReconnect) {//重连时需要先检测gps、蓝牙
            if (!isGpsOpen(service)) {
                ToastKit.show(R.string.gps_required)
                BaseService.liveConnectingDeviceState.postValue(BaseService.CONNECT_STATE_AUTH_FAIL)
                return
            }
            if (!isBluetoothTurnOn()) {
                ToastKit.show(R.string.need_to_turn_on_bt)
                BaseService.liveConnectingDeviceState.postValue(BaseService.CONNECT_STATE_AUTH_FAIL)
                return
            }
            service.findDeviceByMac(mac)
        }

        delay(500)

        //连接
        val connectResult = service.connectDevice(mac, name)
        // On a connect failure the fail state is posted, then after a one-second pause the device
        // is disconnected, with isReconnect passed through.
        if (connectResult.not()) {
            BaseService.liveConnectingDeviceState.postValue(BaseService.CONNECT_STATE_CONNECT_FAIL)
            delay(1000)
            service.disconnectDevice(isReconnect)
            return
        }
        BaseService.liveConnectingDeviceState.postValue(BaseService.CONNECT_STATE_CONNECT_SUCCESS)

        // AUTH_SUCCESS is posted right after CONNECT_SUCCESS, and no separate authentication step
        // runs here.
        BaseService.liveConnectingDeviceState.postValue(BaseService.CONNECT_STATE_AUTH_SUCCESS)
        service.syncPersonalInfoToDevice()

        val syncDeviceResult = service.syncDeviceToCloud(deviceInfo)
        // first is the success flag. second, when present, is the error whose message is toasted
        // after the failure state is posted.
        if (syncDeviceResult.first) {//同步绑定设备信息成功
            BaseService.liveConnectingDeviceState.postValue(BaseService.CONNECT_STATE_SYNC_SUCCESS)
            //保存连接信息
            service.saveConfig(deviceInfo)
            BaseService.liveConnectingDeviceState.postValue(BaseService.CONNECT_STATE_COMPLETE)//绑定设备成功
            service.setListener()
            // Starts the watchdog only when watchDogJob is not already running, so a repeated bind
            // does not launch a second one.
            if (!service.watchDogJob.isRunning()) {//WatchDog not running yet
                service.activeWatchDogForConnection()
            }
        } else {//同步失败
            BaseService.liveConnectingDeviceState.postValue(BaseService.CONNECT_STATE_SYNC_FAIL)
            delay(1000)
            syncDeviceResult.second?.let { showErrorToast(it.getErrorMsg()) }
            service.disconnectDevice(isReconnect)
        }
    }
}
