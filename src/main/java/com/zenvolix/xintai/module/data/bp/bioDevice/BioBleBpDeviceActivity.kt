/*
 * Hosts the BLE device list fragment and holds Bluetooth state its fragments share: one client, a
 * scan plan, connect options, the chosen device and a connection map. Registering stores a single
 * callback and attaches one listener for the chosen device's address. That listener forwards each
 * status change and records whether the MAC is connected. Registration and unregistration both
 * read selectDevice, so it must be set before registering. It must also still hold the same device
 * when onDestroy unregisters.
 */
package com.zenvolix.xintai.module.data.bp.bioDevice

import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity
import com.inuker.bluetooth.library.BluetoothClient
import com.inuker.bluetooth.library.Constants.STATUS_CONNECTED
import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener
import com.inuker.bluetooth.library.connect.options.BleConnectOptions
import com.inuker.bluetooth.library.search.SearchRequest
import com.inuker.bluetooth.library.search.SearchResult

class BioBleBpDeviceActivity : CommonActivity() {

    internal var selectDevice: SearchResult? = null

    /**
     * Maps a MAC to true only while its last status equals STATUS_CONNECTED. Entries are
     * overwritten but never removed here.
     */
    internal var bleMacStatusMap = HashMap<String, Boolean>()

    /**
     * Holds only one callback. Each new registration replaces the previous one.
     */
    private var onBleConnectStatusChange: ((address: String?, status: Int) -> Unit)? = null

    internal val bleClient: BluetoothClient by lazy {
        BluetoothClient(this)
    }

    /**
     * The stages run in order: 3 BLE scans of 3 s each (9 s), then 5 s classic, then 2 s BLE. That
     * is about 16 s in total.
     */
    internal val searchRequest: SearchRequest by lazy {
        SearchRequest.Builder()
            .searchBluetoothLeDevice(3000, 3) // 先扫BLE设备3次，每次3s
            .searchBluetoothClassicDevice(5000) // 再扫经典蓝牙5s
            .searchBluetoothLeDevice(2000) // 再扫BLE设备2s
            .build()
    }

    internal val connectOption: BleConnectOptions by lazy {
        BleConnectOptions.Builder()
            .setConnectRetry(3)   // 连接如果失败重试3次
            .setConnectTimeout(5000)   // 连接超时5s
            .setServiceDiscoverRetry(3)  // 发现服务如果失败重试3次
            .setServiceDiscoverTimeout(5000)  // 发现服务超时5s
            .build()
    }

    /**
     * One shared instance, so the object passed to unregister is the same one that was registered.
     */
    private val bleConnectStatusListener = object : BleConnectStatusListener() {
        override fun onConnectStatusChanged(mac: String?, status: Int) {
            // The callback runs before the map is updated, so code inside it still sees the
            // previous status for that MAC.
            onBleConnectStatusChange?.invoke(mac, status)
            mac?.also {
                bleMacStatusMap.put(it, status == STATUS_CONNECTED)
            }
        }
    }

    override fun setViewLayout(): Int = R.layout.activity_fragment_container

    override fun initialize() {
        loadRootFragment(R.id.fragmentContainer, BioBleDeviceListFragment())
    }

    fun registerBleConnectStatusListener(onChange: (address: String?, status: Int) -> Unit) {
        // A null selection registers under an empty address.
        val mac = selectDevice?.address ?: ""
        onBleConnectStatusChange = onChange
        bleClient.registerConnectStatusListener(mac, bleConnectStatusListener)
    }

    fun unRegisterBleConnectStatusListener() {
        bleClient.unregisterConnectStatusListener(selectDevice?.address ?: "", bleConnectStatusListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        unRegisterBleConnectStatusListener()
    }
}
