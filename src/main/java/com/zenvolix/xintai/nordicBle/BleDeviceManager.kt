/*
 * Base for a Nordic BLE manager talking to one device through one service, with a write
 * characteristic and a notify characteristic named by subclasses. connectAwait installs the
 * connection observer, enqueues a connect and polls connectionState until it shows connected or
 * times out. During connection the library calls isRequiredServiceSupported, which caches both
 * characteristics, then initialize, which negotiates the MTU and turns on notifications or
 * indications. Each incoming packet goes through dataCallback to handleResponse, and sendBytes
 * writes to the cached write characteristic without response.
 */
package com.zenvolix.xintai.nordicBle

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import androidx.lifecycle.MutableLiveData
import app.support.AppContextHolder
import com.zenvolix.xintai.tools.getBluetoothAdapter
import com.zenvolix.xintai.tools.AppLogger
import java.util.UUID
import kotlinx.coroutines.delay
import no.nordicsemi.android.ble.BleManager
import no.nordicsemi.android.ble.callback.DataReceivedCallback
import no.nordicsemi.android.ble.data.Data

abstract class BleDeviceManager : BleManager(AppContextHolder.getContext()) {
    abstract val tag: String

    abstract val serviceUuid: UUID

    abstract val writeUuid: UUID

    abstract val notifyUuid: UUID

    /** 期望的 MTU（<=0 表示不手动改） */
    abstract val expectedMtu: Int

    /** 收到一条消息 */
    abstract fun handleResponse(device: BluetoothDevice, data: Data)

    /**
     * Resolved on first use; if it is null, connectAwait returns -2 before attempting a connect.
     */
    private val bluetoothAdapter: BluetoothAdapter? by lazy {
        AppContextHolder.getContext().getBluetoothAdapter()
    }
    /**
     * Sent as the address half of connectionState by the observer callbacks.
     */
    var currentMac: String? = null
    /**
     * Both characteristics are filled in by isRequiredServiceSupported, then read by initialize
     * and sendBytes.
     */
    private var writeChar: BluetoothGattCharacteristic? = null
    private var notifyChar: BluetoothGattCharacteristic? = null
    private val dataCallback = DataReceivedCallback { device, data ->
        AppLogger.info(tag, "DataReceivedCallback $data")
        handleResponse(device, data)
    }

    /**
     * deviceMac is only logged; the same observer object is installed whatever device is named.
     */
    fun attachConnectionObserver(deviceMac: String) {
        AppLogger.debug(tag, "setConnectListener $deviceMac", true)
        setConnectionObserver(connectionObserver)
    }

    /** 连接状态 */
    val connectionState = MutableLiveData<Pair<String?, Int>>("" to 0)
    private val connectionObserver = object : ConnectionObserver2(tag) {
        override fun onDeviceConnected(device: BluetoothDevice) {
            super.onDeviceConnected(device)
            // postValue is delivered later on the main thread, so the polling loop may see the
            // change up to one poll interval late.
            connectionState.postValue(currentMac to 1)
        }

        override fun onDeviceDisconnected(device: BluetoothDevice, reason: Int) {
            super.onDeviceDisconnected(device, reason)
            connectionState.postValue(currentMac to 4)
        }
    }

    override fun initialize() {
        /**
         * 发现 GATT 首次设备通知起的已初始化通知。直接在此处请求数据、启用通知、配置写1入载荷等操作。仅在 isRequiredServiceSupported
         * 返回 true 之后调用
         */
        if (expectedMtu > 0) {
            AppLogger.debug(tag, "协商mtu=${expectedMtu}", true)
            // Enqueued before the notification setup, so the MTU exchange runs first in the
            // request queue.
            requestMtu(expectedMtu).with { _, mtu ->
                AppLogger.debug(tag, "mtu协商结果=${mtu}", true)
            }.enqueue()
        }

        // Notify
        AppLogger.debug(tag, "enableNotifications", true)
        // Sends every notification on notifyChar to handleResponse through dataCallback.
        setNotificationCallback(notifyChar).with(dataCallback)
        // notifyChar is non-null here because initialize follows only a true result from
        // isRequiredServiceSupported.
        val properties = notifyChar!!.properties
        // If the characteristic supports both, notify is chosen and indicate is not tried.
        when {
            properties and BluetoothGattCharacteristic.PROPERTY_NOTIFY != 0 -> enableNotifications(notifyChar!!)
                .done { AppLogger.info(tag, "Notify OK") }
                .fail { _, status -> AppLogger.error(tag, "Notify FAIL: $status") }
                .enqueue()

            properties and BluetoothGattCharacteristic.PROPERTY_INDICATE != 0 -> enableIndications(notifyChar!!)
                .done { AppLogger.info(tag, "Indicate OK") }
                .fail { _, status -> AppLogger.error(tag, "Indicate FAIL: $status") }
                .enqueue()

            else -> AppLogger.error(tag, "这个特征不支持通知或指示")
        }
    }

    /**
     * 该函数必须被覆写以检查已连接的设备作为请求操作的(isRequiredServiceSupported)
     */
    override fun isRequiredServiceSupported(gatt: BluetoothGatt): Boolean {
        AppLogger.info(tag, "isRequiredServiceSupported")
        // Without the service, or with either characteristic missing below, false rejects the
        // device.
        val service = gatt.getService(serviceUuid) ?: return false
        writeChar = service.getCharacteristic(writeUuid)
        notifyChar = service.getCharacteristic(notifyUuid)
        AppLogger.info(
            tag,
            "service=${service.uuid},write=${writeChar?.uuid}, notify=${notifyChar?.uuid}"
        )
        return writeChar != null && notifyChar != null
    }

    /* ---------------- 主动连接（挂起，可 await） ---------------- */
    suspend fun connectAwait(deviceMac: String): Pair<Int, String> {
        // Returns 0 with an empty message on success, -2 when there is no adapter, and -1 with a
        // failure message on timeout.
        AppLogger.debug(tag, "connectX $deviceMac", true)
        attachConnectionObserver(deviceMac)

        // Already connected to this device reports success at once without a new connect;
        // a different connected device is disconnected first.
        if (isConnected) {
            if (bluetoothDevice?.address == deviceMac) {
                AppLogger.debug(tag, "已连接", true)
                connectionState.postValue(deviceMac to 1)
                return 0 to ""
            }
            // The disconnect is only enqueued, so the connect below is queued after it rather than
            // awaited.
            disconnect().enqueue()
        }
        val device = bluetoothAdapter?.getRemoteDevice(deviceMac) ?: run {
            AppLogger.error(
                tag,
                "未发现设备 bleAdapter is exist = ${bluetoothAdapter != null} ble is not exist"
            )
            return -2 to "该设备不支持蓝牙功能"
        }
        connect(device).enqueue()

        /* 轮询等待连接成功 */
        var status = -1
        var counter = 0
        // Checks run at 500 ms and then every 500 ms; counter reaches 20 on the 21st check, so the
        // wait ends after about 10.5 s.
        delay(500L)
        do {
            val current = connectionState.value?.second
            if (current == 1) {
                status = 1
            }
            if (status == 1 || counter++ >= 20) break
            delay(500L)

        } while (true)
        AppLogger.debug(tag, "连接结果 status=${status}", true)

        // status is either 1 or -1 here, so every failure reports -1.
        return if (status == 1) 0 to "" else status to "连接失败"
    }

    /* ---------------- 主动断开 ---------------- */
    fun disconnectByMac(mac: String = "") {
        // mac is only logged; whatever device is connected is disconnected, then closed once that
        // completes.
        AppLogger.debug(tag, "disconnect currentMac=${mac}", true)
        disconnect().done {
            // 把资源释放交给 BLE 库
            close()
        }.enqueue()
    }

    fun disconnectCurrent() = disconnectByMac("")

    fun sendBytes(data: ByteArray) {
        AppLogger.debug(tag, data.toHexString(), true)
        // With no-response writes the peripheral sends no acknowledgement, so delivery is not
        // confirmed here.
        writeCharacteristic(writeChar, data, BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE)
            .enqueue()
    }

    /**
     * For example, the bytes 0x01 and 0xAB become "01 AB"; negative bytes are formatted as
     * unsigned hex.
     */
    private fun ByteArray.toHexString() =
        joinToString(" ") { b -> "%02X".format(b) }
}
