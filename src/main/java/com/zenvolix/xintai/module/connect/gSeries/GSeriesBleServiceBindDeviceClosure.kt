/*
 * Runs the whole connect-and-bind sequence for one device as a suspend function of a
 * CoroutineScope, reporting each stage through BaseService.liveConnectingDeviceState. The steps
 * run strictly in order: GPS and Bluetooth checks and a MAC lookup on reconnect, then the BLE
 * connection, password authentication, pushing personal info, the cloud sync, device settings and
 * saving the config. A failing step posts its failure state, waits, disconnects and returns, so
 * later steps run only after earlier ones succeed. On completion it installs listeners and starts
 * the connection watchdog unless it is already running.
 */
package com.zenvolix.xintai.module.connect.gSeries

import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.PlatformSupportDevice
import com.zenvolix.xintai.module.connect.BaseService
import com.zenvolix.xintai.network.getErrorMsg
import com.zenvolix.xintai.tools.isBluetoothTurnOn
import com.zenvolix.xintai.tools.isGpsOpen
import com.zenvolix.xintai.tools.isRunning
import com.zenvolix.xintai.tools.showErrorToast
import com.jstudio.jkit.LogKit
import com.jstudio.jkit.ToastKit
import com.evmero.protocol.model.enums.EAllSetType
import com.evmero.protocol.model.settings.AllSetSetting
import com.evmero.protocol.model.settings.CustomSetting
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class GSeriesBleServiceBindDeviceClosure(
    private val isReconnect: Boolean,
    private val service: GSeriesBleService,
    private val mac: String,
    private val name: String,
    private val password: String,
    private val deviceInfo: PlatformSupportDevice
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        BaseService.liveConnectingDeviceState.postValue(BaseService.CONNECT_STATE_CONNECTING)
        LogKit.d("VeeRing", "connect isReconnect=$isReconnect", true)
        // Only a reconnect checks GPS and Bluetooth and looks the device up by MAC; a first bind
        // goes straight to connectDevice.
        if (isReconnect) {
            if (!service.isGpsOpen()) {
                ToastKit.show(R.string.gps_required)
                BaseService.liveConnectingDeviceState.postValue(BaseService.CONNECT_STATE_AUTH_FAIL)
                LogKit.d("VeeRing", "connect noGps", true)
                return
            }
            if (!isBluetoothTurnOn()) {
                ToastKit.show(R.string.need_to_turn_on_bt)
                BaseService.liveConnectingDeviceState.postValue(BaseService.CONNECT_STATE_AUTH_FAIL)
                LogKit.d("VeeRing", "connect onBleTurn", true)
                return
            }
            service.findDeviceByMac(mac)
        }

        val bleResult = service.connectDevice(mac, name)
        LogKit.d("VeeRing", "connect bleResult=$bleResult", true)
        if (!bleResult) {
            BaseService.liveConnectingDeviceState.postValue(BaseService.CONNECT_STATE_CONNECT_FAIL)
            // Waits one second after posting the failure state, then disconnects with the same
            // isReconnect flag; the auth and sync failures below follow the same pattern.
            delay(1000)
            service.disconnectDevice(isReconnect)
            return
        }
        BaseService.liveConnectingDeviceState.postValue(BaseService.CONNECT_STATE_CONNECT_SUCCESS)
        val authPassword = service.authPassword(password)
        LogKit.d("VeeRing", "connect authPassword=$authPassword", true)
        if (!authPassword) {
            BaseService.liveConnectingDeviceState.postValue(BaseService.CONNECT_STATE_AUTH_FAIL)
            delay(1000)
            service.disconnectDevice(isReconnect)
            return
        }

        BaseService.liveConnectingDeviceState.postValue(BaseService.CONNECT_STATE_AUTH_SUCCESS)

        service.syncPersonalInfoToDevice()

        // result.first tells whether the cloud sync worked; on failure, a non-null result.second
        // supplies the error message shown in a toast.
        val result = service.syncDeviceToCloud(deviceInfo)
        LogKit.d("VeeRing", "connect bindCloud=$result", true)
        if (result.first) {
            val setting = AllSetSetting(EAllSetType.SPO2H_NIGHT_AUTO_DETECT, 22, 0, 8, 0, 0, 1)
            // Device settings are sent only after the cloud sync succeeds, and each send is
            // followed by a 500 ms delay before the next step.
            GSeriesBleService.configAutoDetectSpo2h(setting)
            delay(500)
        } else {
            BaseService.liveConnectingDeviceState.postValue(BaseService.CONNECT_STATE_SYNC_FAIL)
            delay(1000)
            result.second?.let { showErrorToast(it.getErrorMsg()) }
            service.disconnectDevice(isReconnect)
            return
        }

        val customSetting = CustomSetting(
            true, true, true,
            true, true
        )
        customSetting.skinType = 6
        customSetting.isOpenAutoBpDetect = true
        customSetting.isOpenAutoHeartDetect = true

        GSeriesBleService.configCustomSettings(customSetting)
        delay(500)


        BaseService.liveConnectingDeviceState.postValue(BaseService.CONNECT_STATE_SYNC_SUCCESS)
        service.saveConfig(deviceInfo)
        BaseService.liveConnectingDeviceState.postValue(BaseService.CONNECT_STATE_COMPLETE)

        service.setListener()
        // The isRunning check keeps a second watchdog from starting when one is already active.
        if (!service.watchDogJob.isRunning) {
            service.activeWatchDogForConnection()
        }

    }
}
