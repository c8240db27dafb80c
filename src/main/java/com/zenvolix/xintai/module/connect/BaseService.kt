/*
 * Base for a lifecycle-aware Bluetooth device service. On creation it moves to the foreground on
 * Android O and later, subscribes to the phone's call state and forwards each change to
 * overridable hooks. Scan, connection, toggle and battery progress are published through static
 * LiveData fields in the companion, so observers outside the service share one set of values
 * across service instances. Subclasses must supply connecting, cloud sync and disconnecting. They
 * may override the scan, bind, reconnect and personal-info operations, whose default bodies do
 * nothing.
 */
package com.zenvolix.xintai.module.connect

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.graphics.BitmapFactory
import android.os.Build
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager

import androidx.lifecycle.LifecycleService
import androidx.lifecycle.MutableLiveData

import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.PlatformSupportDevice

import kotlinx.coroutines.Job

abstract class BaseService : LifecycleService() {

    companion object {

        /**
         * Created in onCreate and listening to the phone's calls while the service lives; a later
         * service instance overwrites it.
         */
        var phoneStateListener: PhoneStateListener? = null

        val liveBluetoothToggleState: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
        /**
         * Operation codes 11 to 17; nothing in this class reads them.
         */
        const val OPERATE_START_SCAN = 11
        const val OPERATE_STOP_SCAN = 12
        const val OPERATE_BIND_DEVICE = 13
        const val OPERATE_DISCONNECT_DEVICE = 14
        const val OPERATE_UNBIND_DEVICE = 15
        const val OPERATE_SYNC_PERSONAL_INFO = 16
        const val OPERATE_RECONNECT_SAVED_DEVICE = 17
        val liveScanDeviceState: MutableLiveData<Int> = MutableLiveData<Int>()
        const val SCAN_STATE_IDLE = 21
        const val SCAN_STATE_SCANNING = 22
        const val SCAN_STATE_STOPPED = 23
        const val SCAN_STATE_CANCELLED = 24
        /**
         * Starts at CONNECT_STATE_DISCONNECT, so observers see a defined value before any
         * connection attempt. The other three LiveData fields start unset.
         */
        val liveConnectingDeviceState: MutableLiveData<Int> = MutableLiveData(CONNECT_STATE_DISCONNECT)
        /**
         * Success and progress states lie in the 30s, failure and completion states in the 130s,
         * and the disconnected state is 201.
         */
        const val CONNECT_STATE_CONNECTING = 32
        const val CONNECT_STATE_CONNECT_SUCCESS = 33
        const val CONNECT_STATE_AUTH_SUCCESS = 36
        const val CONNECT_STATE_SYNC_SUCCESS = 38
        const val CONNECT_STATE_CONNECT_FAIL = 134
        const val CONNECT_STATE_AUTH_FAIL = 135
        const val CONNECT_STATE_SYNC_FAIL = 137
        const val CONNECT_STATE_COMPLETE = 139

        const val CONNECT_STATE_DISCONNECT = 201

        val liveDeviceBattery: MutableLiveData<Int> = MutableLiveData<Int>()
    }

    override fun onCreate() {
        super.onCreate()
        // Below Android O no channel or notification is created, and the service never calls
        // startForeground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val nm = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            // IMPORTANCE_MIN keeps the required notification as unobtrusive as possible.
            val channel = NotificationChannel("Sensor service", "Bluetooth runtime service", NotificationManager.IMPORTANCE_MIN)
            nm.createNotificationChannel(channel)
            val notificationBuilder = Notification.Builder(this, channel.getId());
            notificationBuilder.setContentTitle(getString(R.string.data_syncing_service));
            notificationBuilder.setContentText(getString(R.string.bt_data_service_is_running));
            notificationBuilder.setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.ic_ticker);
            notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(resources, R.mipmap.ic_app_logo));
            // The notification id is fixed at 1, so every subclass uses the same foreground
            // notification id.
            this.startForeground(1,notificationBuilder.build());
        }
        phoneStateListener = object : PhoneStateListener() {
            override fun onCallStateChanged(state: Int, phoneNumber: String?) {
                // The idle state, including the return to idle after a call ends, goes to
                // answerCall. Any other state value is ignored.
                when (state) {
                    TelephonyManager.CALL_STATE_IDLE ->
                        answerCall()
                    TelephonyManager.CALL_STATE_RINGING ->
                        ringing(phoneNumber)
                    TelephonyManager.CALL_STATE_OFFHOOK ->
                        offHook()
                }
            }
        }
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE)
    }

    override fun onDestroy() {
        // Another service's onDestroy may have cleared the shared listener already.
        phoneStateListener?.let { telephonyManager.listen(it, PhoneStateListener.LISTEN_NONE) }
        phoneStateListener = null
        super.onDestroy()
    }

    /**
     * Looked up through getSystemService on every access.
     */
    private val telephonyManager get() = getSystemService(TELEPHONY_SERVICE) as TelephonyManager

    protected var bindingDeviceJob: Job? = null
    /**
     * Outside callers can read it, but only this class and its subclasses can assign it.
     */
    var watchDogJob: Job? = null
        protected set

    abstract suspend fun connectDevice(mac: String, name: String): Boolean
    /**
     * Returns a success flag paired with an optional exception.
     */
    abstract suspend fun syncDeviceToCloud(deviceInfo: PlatformSupportDevice): Pair<Boolean, Exception?>
    open fun syncPersonalInfoToDevice(){}
    open fun activeWatchDogForConnection() {}
    open fun bindDevice(deviceInfo: PlatformSupportDevice, isReconnect: Boolean) {}
    open fun scanDevice(filterName: String?) {}
    open fun connectSavedDevice() {}
    open fun stopScanDevice() {}
    abstract fun disconnectDevice(preserveData: Boolean)

    protected open fun answerCall() {}
    protected open fun ringing(phoneNumber: String?) {}
    protected open fun offHook() {}

}
