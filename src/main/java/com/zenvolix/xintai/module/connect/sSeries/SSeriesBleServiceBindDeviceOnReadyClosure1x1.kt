/*
 * Finishes a connection once the device answers the bind request. A result of 0 posts connect
 * success, pushes personal info to the device and syncs the device to the cloud in a task on the
 * service's lifecycle scope. Only a successful cloud sync saves the config, posts sync success and
 * complete, sets listeners and starts the watchdog if it is idle. Any other result, a failed sync
 * or onFailure posts a fail state and disconnects. Both callbacks remove the service's connection
 * listener from the shared client.
 */
package com.zenvolix.xintai.module.connect.sSeries

import androidx.lifecycle.lifecycleScope
import com.zenvolix.xintai.entity.PlatformSupportDevice
import com.zenvolix.xintai.module.connect.BaseService
import com.zenvolix.xintai.network.getErrorMsg
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.isRunning
import com.jstudio.jkit.LogKit
import com.jstudio.jkit.ToastKit
import com.talbeto.sdk.Callback
import com.talbeto.sdk.bean.TGBindResult
import kotlinx.coroutines.delay

/**
 *
 *
 *  连上设备后要同步到云端，只有当云端返回成功时才真正意义上连上设备，还要记录到本地
 *
 **/
class SSeriesBleServiceBindDeviceOnReadyClosure1x1(
    private val service: SSeriesBleService,
    private val isReconnect: Boolean,
    private val deviceInfo: PlatformSupportDevice
) : Callback<TGBindResult> {
    override fun onSuccess(data: TGBindResult?) {
//        data?.result 0代表成功
        if (data != null && data.result.toInt() == 0) {
            // Posted before the cloud sync, so observers see CONNECT_SUCCESS even when the sync
            // later fails and disconnects.
            BaseService.liveConnectingDeviceState.postValue(BaseService.CONNECT_STATE_CONNECT_SUCCESS)
            service.syncPersonalInfoToDevice()
            service.lifecycleScope.runTask({
                val resp = service.syncDeviceToCloud(deviceInfo)
                if (resp.first) {
                    BaseService.liveConnectingDeviceState.postValue(BaseService.CONNECT_STATE_SYNC_SUCCESS)
                    //保存连接信息
                    service.saveConfig(deviceInfo)
                    BaseService.liveConnectingDeviceState.postValue(BaseService.CONNECT_STATE_COMPLETE)
                    service.setListener()
                    if (!service.watchDogJob.isRunning()) {
                        //守护服务启动
                        service. activeWatchDogForConnection()
                    }
                } else {
                    BaseService.liveConnectingDeviceState.postValue(BaseService.CONNECT_STATE_SYNC_FAIL)
                    // SYNC_FAIL stays the latest state for 1000 ms before the toast and the
                    // disconnect.
                    delay(1000)
                    // No toast is shown when the response carries no error.
                    resp.second?.run {
                        ToastKit.show(getErrorMsg(this))
                    }
                    service. disconnectDevice(isReconnect)
                }
            })
        } else {
            BaseService.liveConnectingDeviceState.postValue(BaseService.CONNECT_STATE_CONNECT_FAIL)
            service. disconnectDevice(isReconnect)
        }
        SSeriesBleService.sClient.removeConnectionCallback(service.connectListener)
    }

    override fun onFailure(error: Throwable?) {
        LogKit.d("Manager.bind()", error.toString())
        BaseService.liveConnectingDeviceState.postValue(BaseService.CONNECT_STATE_CONNECT_FAIL)
        SSeriesBleService.sClient.removeConnectionCallback(service.connectListener)
        service. disconnectDevice(isReconnect)
    }
}
