/*
 * Controls a device's classic Bluetooth link through 20-byte command frames and the status frames
 * the device returns. handler decodes every long-enough frame into the flag fields and a new
 * currentBTInfo, notifies infoListener by frame type, and may start a connection. scheduleConnect
 * runs a retry loop on a main-looper Handler. It polls every 300 ms until the password
 * confirmation flag is set, then unpairs, sends a connect frame and arms a 15 s timeout that
 * either resends or reports failure. CONNECTED and DISCONNECTED reports end the loop by clearing
 * mainHandler. bleClient and macAddress must be set before any connect.
 */
package com.evmero.protocol.operate

import android.bluetooth.BluetoothDevice
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.inuker.bluetooth.library.BluetoothClient
import com.inuker.bluetooth.library.connect.response.BleWriteResponse
import com.evmero.protocol.BaseOperate
import com.evmero.protocol.VPOperateManager
import com.evmero.protocol.jl.classic.ClassicBtHelper
import com.evmero.protocol.jl.classic.ClassicBtManager
import com.evmero.protocol.jl.classic.impl.ClassicBtImpl
import com.evmero.protocol.listener.data.IDeviceBTConnectionListener
import com.evmero.protocol.listener.data.IDeviceBTInfoListener
import com.evmero.protocol.model.datas.BTInfo
import com.evmero.protocol.profile.ProfileCommands

/**
 * 经典蓝牙(BT)的连接与状态管理流程
 * */
class BtConnectionController : BaseOperate() {

    /**
     * Set only by handler from byte 5 of a status frame; used as the connect flag of every frame
     * sent by connectBt.
     */
    var btOpened = false
        private set

    // BT信息设置、读取、上报的回调
    var infoListener: IDeviceBTInfoListener? = null

    // 控制BT连接的监听器
    var connectionListener: IDeviceBTConnectionListener? = null

    // 设备地址
    var macAddress: String? = null

    /**
     * Counts connect attempts in the current cycle; the timeout branch compares it with TRY_COUNT.
     */
    private var retryCount = 0
    /**
     * True while an attempt waits for its outcome; scheduleConnect returns at once while it is
     * set, so only one chain of attempts runs. A timeout with no retry left and CONNECTED or
     * DISCONNECTED reports clear it.
     */
    var connecting = false
    /**
     * Rebuilt by each frame that passes handler's length check; being lateinit, reading it before
     * the first such frame throws.
     */
    lateinit var currentBTInfo: BTInfo
    private var btStatus: BTInfo.BTStatus? = null
    private var connected // 设备上报的连接方式为 1 或 2
            = false
    private var deviceAutoConnect // 设备上报的连接方式为 1，即设备自动回连
            = false
    private var btReady = false
    private var bdReportReceived = false // 是否收到过设备的BT状态上报

    /**
     * connectBt reads this every time, so it must be assigned before the first connect attempt or
     * the lateinit access throws.
     */
    lateinit var bleClient: BluetoothClient

    /**
     * No-op callback, so the results of writes made by connectBt are not observed.
     */
    private var writeResponse =
        BleWriteResponse { }

    /**
     * Bound to the main looper, so the timeout and the password poll run on the main thread. Both
     * are posted as Runnables that later send a message, and removeCallbacksAndMessages(null)
     * clears both kinds.
     */
    private var mainHandler: Handler

    init {
        mainHandler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                when (msg.what) {
                    WHAT_DELAY_FOR_A1_PASS_CONNECT_BT -> {
                        // 密码确认尚未返回，稍后再次尝试连接BT
                        scheduleConnect("等待A1校验通过，循环监测到密码后开始连接BT")
                    }
                    WHAT_CONNECR_BT_TIMEOUT -> { // 尝试连接timeout
                        connecting = false
                        // With TRY_COUNT 2, scheduleConnect moves retryCount from 0 to 1. The
                        // first timeout sees 1 % 2 = 1, raises it to 2 and resends. The second
                        // sees 2 % 2 = 0, resets it and reports the timeout, so a cycle makes two
                        // attempts, each given 15 s.
                        if (retryCount % TRY_COUNT == 0) {
                            retryCount = 0
                            connectionListener?.onDeviceBTConnectTimeout()
                        } else {
                            // This resend goes straight to connectBt. It counts the attempt and
                            // arms a new timeout message.
                            retryCount++
                            connecting = true
                            connectBt(false, btOpened)
                            mainHandler.postDelayed({ mainHandler.sendEmptyMessage(WHAT_CONNECR_BT_TIMEOUT) }, DELAY_CONNECT_TIME)
                        }
                    }
                }
            }
        }
    }

    /**
     * onDeviceBTConnecting fires on each call, including every 300 ms re-entry while the password
     * confirmation is pending, because connecting stays false during that wait.
     */
    fun scheduleConnect(msg: String) {
        if (connecting) return
        // The counter resets only when it sits at a multiple of TRY_COUNT; otherwise the count
        // left by an earlier cycle carries over.
        if (retryCount % TRY_COUNT == 0) {
            retryCount = 0
        }
        VPOperateManager.VPPROTOCOL_TYPE
        connectionListener?.onDeviceBTConnecting()
        if (!VPOperateManager.isPasswordConfirmBack) {
            mainHandler.postDelayed({ mainHandler.sendEmptyMessage(WHAT_DELAY_FOR_A1_PASS_CONNECT_BT) }, 300L)
        } else {
            retryCount++
            connecting = true
            // The classic-BT pairing for macAddress is removed here, a connect frame is written and
            // the 15 s timeout is armed. A resend happens in the timeout branch.
            unpairDevice(ClassicBtHelper.getDevice(macAddress))
            connectBt(false, btOpened)
            mainHandler.postDelayed({ mainHandler.sendEmptyMessage(WHAT_CONNECR_BT_TIMEOUT) }, DELAY_CONNECT_TIME)
        }
    }

    /**
     * autoConnect fills the forgetDevice slot and connect the connect byte, while the open byte is
     * always set. For example, connectBt(false, true) yields bytes 1 to 4 as 1, 2, 1, 1.
     */
    private fun connectBt(autoConnect: Boolean = false, connect: Boolean = true) {
        VPOperateManager.VPPROTOCOL_TYPE
        bleClient.toString()
        sendBtConnect(autoConnect, connect, bleClient, macAddress, writeResponse)
    }

    // 发送BT开关、连接命令
    fun sendBtControl(
        open: Boolean,
        connect: Boolean,
        client: BluetoothClient?,
        mac: String?,
        listener: BleWriteResponse?
    ) {
        // Uses the deviceAutoConnect value from the latest status frame as the forgetDevice flag
        // and always marks the connect as not device-initiated.
        send(buildBtCommand(open, deviceAutoConnect, connect, false), client, mac, listener)
    }

    /**
     * Byte 2 is 0 when closed, 1 when open with forgetDevice, and 2 when open without it. Byte 3
     * is connect as 1 or 0, and byte 4 is 2 for deviceConnect, else 1. Bytes 5 to 19 stay zero.
     */
    private fun buildBtCommand(
        open: Boolean,
        forgetDevice: Boolean,
        connect: Boolean,
        deviceConnect: Boolean
    ): ByteArray {
        val value = ByteArray(VP_BLE_LEGTH)
        value[0] = 0xBD.toByte()
        value[1] = 1
        value[2] = ((if (open) {
            if (forgetDevice) {
                1
            } else {
                2
            }
        } else 0)).toByte()
        value[3] = (if (connect) 1 else 0).toByte()
        value[4] = (if (deviceConnect) 2 else 1).toByte()
        return value
    }

    override fun sendBtConnect(
        open: Boolean,
        connect: Boolean,
        client: BluetoothClient?,
        mac: String?,
        listener: BleWriteResponse?
    ) {
        super.sendBtConnect(open, connect, client, mac, listener)
        // The open argument lands in the forgetDevice slot, while the frame's own open byte is
        // forced on.
        send(buildBtCommand(true, open, connect, false), client, mac, listener)
    }

    override fun sendBtCommand(
        open: Boolean,
        connect: Boolean,
        bt: Boolean,
        app: Boolean,
        client: BluetoothClient?,
        mac: String?,
        listener: BleWriteResponse?
    ) {
        super.sendBtCommand(open, connect, bt, app, client, mac, listener)
        // Arguments are reordered: connect fills the open slot, open the forgetDevice slot, bt the
        // connect slot, and app the deviceConnect slot.
        send(buildBtCommand(connect, open, bt, app), client, mac, listener)
    }

    private fun unpairDevice(device: BluetoothDevice?) {
        ClassicBtManager.getInstance().unpairDevice(device)
    }

    // 读取BT信息
    override fun sendReadBtInfo(client: BluetoothClient?, mac: String?, listener: BleWriteResponse?) {
        super.sendReadBtInfo(client, mac, listener)
        send(ProfileCommands.READ_BT_INFO, client, mac, listener)
    }

    /**
     * Frames under 20 bytes are dropped. All flags and currentBTInfo are updated from bytes 3 to 7
     * before dispatch, whatever byte 1 is, so even a not-supported reply overwrites them.
     */
    override fun handler(value: ByteArray?) {
        super.handler(value)
        if (value == null || value.size < VP_BLE_LEGTH) return
        val protocolType = value[1]
        val protocolMode = value[2]
        val connectStatus = value[3]
        val connectEnterType = value[4]
        val btstatus = value[5]
        val btReadyStatus = value[6]
        ClassicBtImpl.btInfoExtra = value[7]
        // Entry type 1 sets both connected and deviceAutoConnect, entry type 2 sets only
        // connected, and any other value clears both.
        connected = connectEnterType.toInt() == 1 || connectEnterType.toInt() == 2
        deviceAutoConnect = connectEnterType.toInt() == 1
        btOpened = btstatus.toInt() == 1
        btReady = btReadyStatus.toInt() == 1
        btStatus = BTInfo.BTStatus.getBTStatusByValue(connectStatus.toInt())
        // The !! throws if getBTStatusByValue gives null for byte 3.
        currentBTInfo = BTInfo(
            btStatus!!,
            connected,
            deviceAutoConnect,
            btOpened,
            btReady
        )
        when (protocolType.toInt()) {
            1 -> {
                when (protocolMode.toInt()) {
                    0 -> infoListener?.onDeviceBTInfoSettingFailed()
                    1 -> {
                        currentBTInfo.toString()
                        infoListener?.onDeviceBTInfoSettingSuccess(currentBTInfo)
                        // 设备在广播或连接方式为 2，且设备不自动回连时，由App发起连接
                        if ((btStatus == BTInfo.BTStatus.BROADCASTING || connectEnterType.toInt() == 2)
                            && !deviceAutoConnect
                        ) {
                            // deviceAutoConnect is true only for entry type 1, so this runs for
                            // entry type 2, or for a broadcasting device whose entry type is not
                            // 1.
                            scheduleConnect("设置打开BT开关，设备不自动回连 =》 开始连接")
                        }
                    }
                }
            }
            0 -> infoListener?.onDeviceBTFunctionNotSupport()
            2 -> {
                when (protocolMode.toInt()) {
                    0 -> infoListener?.onDeviceBTInfoReadFailed()
                    1 -> {
                        currentBTInfo.toString()
                        infoListener?.onDeviceBTInfoReadSuccess(currentBTInfo)
                    }
                }
            }
            3 -> {
                // 设备上报的BT状态
                val isFirstGetBDReport = VPOperateManager.isFirstGetBDReport
                bdReportReceived = true
                if (protocolMode.toInt() == 1) {
                    currentBTInfo.toString()
                    infoListener?.onDeviceBTInfoReport(currentBTInfo)
                    when (btStatus) {
                        BTInfo.BTStatus.BROADCASTING -> {
                            // When the SDK is not set to auto-connect, a broadcasting report only
                            // reaches infoListener.
                            if (VPOperateManager.getInstance().isAutoConnectBTBySdk()) {
                                if (!deviceAutoConnect) { // 设备不自动回连时，由App发起连接
                                    scheduleConnect("收到设备上报 设备不回连 App发起连接->connectBT")
                                } else {
                                    // A device that reconnects itself gets a single connect frame
                                    // while the password confirmation is pending, with no timeout
                                    // armed and connecting unchanged. Once the confirmation is
                                    // set, it is reported as disconnected instead.
                                    if (!VPOperateManager.isPasswordConfirmBack) {
                                        connectBt(
                                            false,
                                            btOpened
                                        )
                                    } else {
                                        connectionListener?.onDeviceBTDisconnected()
                                    }
                                }
                            }
                        }
                        BTInfo.BTStatus.CONNECTED -> {
                            connecting = false
                            connectionListener?.onDeviceBTConnected()
                            // Drops any pending timeout or password poll, so no retry follows the
                            // connection.
                            mainHandler.removeCallbacksAndMessages(null)
                        }
                        BTInfo.BTStatus.DISCONNECTED -> {
                            if (VPOperateManager.getInstance().isAutoConnectBTBySdk()) {
                                if (isFirstGetBDReport && connected) {
                                    // 首次收到上报且设备已连接过时，延迟后直接发起BT连接
                                    Handler(Looper.getMainLooper()).postDelayed({ connectBt(false, btOpened) }, 500L)
                                    return
                                }
                            }
                            connecting = false
                            // Ends any running retry chain before reporting the disconnect.
                            mainHandler.removeCallbacksAndMessages(null)
                            connectionListener?.onDeviceBTDisconnected()
                        }
                        else -> {
                        }
                    }
                }
                VPOperateManager.isFirstGetBDReport = false
            }
        }
    }

    companion object {
        /**
         * Connect attempts per scheduleConnect cycle before a timeout is reported.
         */
        private const val TRY_COUNT = 2 //尝试连接次数
        private const val WHAT_DELAY_FOR_A1_PASS_CONNECT_BT = 17
        private const val WHAT_CONNECR_BT_TIMEOUT = 18
        /**
         * How long each attempt waits for a CONNECTED report before the timeout message fires.
         */
        private const val DELAY_CONNECT_TIME = 15000L
        /**
         * Size of every command frame built here, and the minimum length that handler accepts.
         */
        private const val VP_BLE_LEGTH = 20
    }
}
