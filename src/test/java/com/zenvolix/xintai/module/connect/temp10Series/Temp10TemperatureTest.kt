package com.zenvolix.xintai.module.connect.temp10Series

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.zenvolix.xintai.R
import com.zenvolix.xintai.commonDevice.ConnectState
import com.zenvolix.xintai.commonDevice.DeviceManager
import com.zenvolix.xintai.entity.PlatformSupportDevice
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.mmkv.DeviceRepository
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.connect.BaseService
import com.zenvolix.xintai.module.connect.gSeries.GSeriesPageHost
import com.zenvolix.xintai.module.data.temperature.TemperatureDataDiagramActivity
import com.zenvolix.xintai.module.device.temp10.Temp10BleManager
import com.zenvolix.xintai.network.postForResult
import com.zenvolix.xintai.testing.SignedInUser
import com.zenvolix.xintai.testing.assertEventually
import com.zenvolix.xintai.testing.idle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import com.zenvolix.xintai.testing.signUp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The Temp10 connecting page binds a stand-in thermometer through Temp10SeriesBleService (the
 * manager's UUIDs, the account match) and a temperature the thermometer sends is uploaded by the
 * worker and shown on the day's temperature screen. A thermometer the scan page finds is taken, by
 * its row's connect, to the connecting page.
 */
@RunWith(RobolectricTestRunner::class)
class Temp10TemperatureTest {

    @Test
    fun temperatureSentByTheThermometerIsUploadedAndShown() = SignedInUser("13900000131").use {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        val mac = "E0:11:22:33:44:66"
        val device = PlatformSupportDevice(mac = mac, name = "T02-66", deviceDuid = "m-temp10", product = "Temp10")
        val host = Robolectric.buildActivity(GSeriesPageHost::class.java).setup().get()
        host.loadRootFragment(R.id.fragmentContainer, Temp10ConnectingFragment().apply { arguments = bundleOf("arg1" to device) })
        idle()
        host.findViewById<View>(R.id.agreeToConnect).performClick()
        assertEventually { idle(); shadowOf(app).peekNextStartedService() != null }
        Robolectric.buildService(Temp10SeriesBleService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)

        val gatt = shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac)).bluetoothGatts[0]
        val notify = standInThermometer(gatt)
        shadowOf(gatt).notifyConnection(mac)
        assertEventually { idle(); BaseService.liveConnectingDeviceState.value == 139 }
        // Once bound the phone sets the thermometer's clock (command 0x03).
        assertEventually { idle(); shadowOf(gatt).latestWrittenBytes?.get(0) == 0x03.toByte() }

        // The thermometer's reading: command 0x20, byte 5 = 25 tenths above 35, so 37.5 °C.
        notify.value = ByteArray(20).also { it[0] = 0x20; it[5] = 25 }
        shadowOf(gatt).gattCallback.onCharacteristicChanged(gatt, notify)
        assertEventually {
            idle()
            WorkManager.getInstance(app).getWorkInfosByTag("Temp10DataSyncingWorker").get()
                .any { it.state == WorkInfo.State.SUCCEEDED }
        }

        val intent = Intent(app, TemperatureDataDiagramActivity::class.java).putExtra("arg1", System.currentTimeMillis())
        val screen = Robolectric.buildActivity(TemperatureDataDiagramActivity::class.java, intent).setup().get()
        assertEventually { idle(); screen.findViewById<TextView>(R.id.subModuleData1).text.toString() == "37.5" }
    }

    /** A thermometer bound on its connecting page is kept in the device store only; the app's connect (home's) finds it there and connects it. */
    @Test
    fun thermometerKeptInTheDeviceStoreIsConnectedByTheApp() = SignedInUser("13900000133").use {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        val mac = "E0:11:22:33:44:68"
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        DeviceRepository.savedDeviceInfo = null
        DeviceConfigMMKV.deviceInfo = PlatformSupportDevice(mac = mac, name = "T02-68", deviceDuid = "m-temp10", product = "Temp10")
        try {
            connectByTheApp(mac)
            assertEquals(ConnectState.CONNECTED, DeviceManager.connectState.value)
        } finally {
            DeviceConfigMMKV.deviceInfo = null
            DeviceManager.connectState.value = ConnectState.IDLE
        }
    }

    /** A new thermometer bound while the old one is still connected: the app's connect lets the old one go and connects the new one. */
    @Test
    fun newThermometerIsConnectedWhileTheOldOneIsStillConnected() = SignedInUser("13900000135").use {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        DeviceRepository.savedDeviceInfo = null
        try {
            for (mac in listOf("E0:11:22:33:44:70", "E0:11:22:33:44:71")) {
                DeviceConfigMMKV.deviceInfo = PlatformSupportDevice(mac = mac, name = "T02-" + mac.takeLast(2), deviceDuid = "m-temp10", product = "Temp10")
                connectByTheApp(mac)
                assertEquals(ConnectState.CONNECTED, DeviceManager.connectState.value)
            }
        } finally {
            Temp10BleManager.disconnectCurrent()
            DeviceConfigMMKV.deviceInfo = null
            DeviceManager.connectState.value = ConnectState.IDLE
        }
    }

    /** A thermometer another account holds is refused by the server, and the phone lets it go. */
    @Test
    fun thermometerBoundToAnotherAccountIsRefusedAndDisconnected() = SignedInUser("13900000133").use { account ->
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        val mac = "E0:11:22:33:44:68"
        val me = UserConfigMMKV.user
        UserConfigMMKV.user = account.server.signUp("13900000134")
        runBlocking { postForResult<Any>("/user/device/match", mapOf("mac" to mac, "deviceDuid" to "m-temp10")) }
        UserConfigMMKV.user = me

        val device = PlatformSupportDevice(mac = mac, name = "T02-68", deviceDuid = "m-temp10", product = "Temp10")
        val host = Robolectric.buildActivity(GSeriesPageHost::class.java).setup().get()
        host.loadRootFragment(R.id.fragmentContainer, Temp10ConnectingFragment().apply { arguments = bundleOf("arg1" to device) })
        idle()
        host.findViewById<View>(R.id.agreeToConnect).performClick()
        assertEventually { idle(); shadowOf(app).peekNextStartedService() != null }
        Robolectric.buildService(Temp10SeriesBleService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        val gatt = shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac)).bluetoothGatts[0]
        shadowOf(gatt).addDiscoverableService(BluetoothGattService(Temp10BleManager.serviceUuid, BluetoothGattService.SERVICE_TYPE_PRIMARY))
        shadowOf(gatt).notifyConnection(mac)

        assertEventually { idle(); shadowOf(gatt).isClosed }
        assertNull(DeviceConfigMMKV.deviceInfo)
    }

    @Test
    fun thermometerFoundByTheScanPageIsTakenToItsConnectingPage() = SignedInUser("13900000132").use {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.READ_PHONE_STATE)
        val adapter = BluetoothAdapter.getDefaultAdapter()
        shadowOf(adapter).setEnabled(true)
        val thermometer = adapter.getRemoteDevice("E0:11:22:33:44:67")
        shadowOf(thermometer).setName("T02-67")
        val host = Robolectric.buildActivity(GSeriesPageHost::class.java).setup().get()
        host.loadRootFragment(R.id.fragmentContainer, Temp10ScanFragment().apply {
            arguments = bundleOf("arg1" to PlatformSupportDevice(deviceDuid = "m-temp10", product = "Temp10", deviceName = "T02"))
        })
        assertEventually { idle(); shadowOf(app).peekNextStartedService() != null }
        Robolectric.buildService(Temp10SeriesBleService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        assertEventually { idle(); shadowOf(adapter.bluetoothLeScanner).scanCallbacks.isNotEmpty() }
        shadowOf(adapter.bluetoothLeScanner).scanCallbacks.single()
            .onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, ScanResult(thermometer, null, -55, 0))

        val list = host.findViewById<RecyclerView>(R.id.scanResultDeviceList)
        assertEventually { idle(); list.childCount == 1 }
        assertEquals("E0:11:22:33:44:67", list.getChildAt(0).findViewById<TextView>(R.id.deviceMacAddress).text.toString())
        list.getChildAt(0).findViewById<View>(R.id.actionConnect).performClick()
        assertEventually { idle(); host.supportFragmentManager.fragments.any { it is DialogFragment && it.view != null } }
        host.supportFragmentManager.fragments.first { it is DialogFragment }.requireView().findViewById<View>(R.id.confirm).performClick()
        assertEventually { idle(); host.supportFragmentManager.fragments.any { it is Temp10ConnectingFragment } }
        val connecting = host.supportFragmentManager.fragments.filterIsInstance<Temp10ConnectingFragment>().single()
        assertEquals("E0:11:22:33:44:67", connecting.requireArguments().getParcelable<PlatformSupportDevice>("arg1")?.mac)
    }

    /** The app's connect (home's) of the thermometer kept in the device store, answered by a stand-in thermometer at [mac]; waits until it is done. */
    private fun connectByTheApp(mac: String) {
        val connect = GlobalScope.async(Dispatchers.Main) { DeviceManager.connectDevice(RuntimeEnvironment.getApplication(), false) }
        val thermometer = shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac))
        assertEventually { idle(); thermometer.bluetoothGatts.isNotEmpty() }
        val gatt = thermometer.bluetoothGatts[0]
        standInThermometer(gatt)
        shadowOf(gatt).notifyConnection(mac)
        assertEventually { idle(); connect.isCompleted }
    }

    /** The stand-in thermometer: the manager's service with its write and notify characteristics; gives the notify one. */
    private fun standInThermometer(gatt: BluetoothGatt): BluetoothGattCharacteristic {
        val service = BluetoothGattService(Temp10BleManager.serviceUuid, BluetoothGattService.SERVICE_TYPE_PRIMARY)
        service.addCharacteristic(BluetoothGattCharacteristic(Temp10BleManager.writeUuid,
            BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE))
        val notify = BluetoothGattCharacteristic(Temp10BleManager.notifyUuid,
            BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ)
        service.addCharacteristic(notify)
        shadowOf(gatt).addDiscoverableService(service)
        shadowOf(gatt).allowCharacteristicNotification(notify)
        return notify
    }
}
