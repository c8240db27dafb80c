package com.zenvolix.xintai.module.connect.gSeries

import android.app.Application
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.BatteryManager
import android.widget.TextView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.gson.JsonParser
import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.ProductType
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.data.heart.HeartRateDataActivity
import com.zenvolix.xintai.testing.SignedInUser
import com.zenvolix.xintai.testing.assertEventually
import com.zenvolix.xintai.testing.idle
import com.zenvolix.xintai.testing.endWorkManager
import com.zenvolix.xintai.testing.startWorkManager
import com.zenvolix.xintai.worker.WorkerController
import java.util.Calendar
import java.util.concurrent.ConcurrentLinkedQueue
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo

/**
 * A bound G band's stored records reach the server: the sync the health page starts
 * (WorkerController.syncNow) runs HBandDataSyncingWorker, which reads the band's five-minute
 * records through the SDK's OriginDataReader and its sleep, then uploads the heart rates and the
 * day's steps; the heart-rate page shows the band's last rate from the server.
 */
@RunWith(RobolectricTestRunner::class)
class GSeriesSyncTest {

    /** The app's stores outlive a test in this JVM: the next one starts with no user, no device and no work of this one. */
    @After
    fun clear() {
        UserConfigMMKV.user = null
        DeviceConfigMMKV.clearConfig()
        endWorkManager()
    }

    @Test
    fun stepsAndHeartRatesTheBandKeptAreSyncedAndShown() = SignedInUser("13900000112").use { user ->
        val app = RuntimeEnvironment.getApplication()
        val band = StandInGBand("D0:11:22:33:44:66", "m-g")
        // The bind (saved once it is done: the state 139 may be a former test's) scheduled the band's
        // periodic sync; the one checked here is the health page's, so the periodic one is cancelled
        // before its network and battery are there.
        val written = readyToSync(app, band)

        val today = Calendar.getInstance()
        val year = today.get(Calendar.YEAR)
        WorkerController.syncNow(ProductType.GSeries, false)
        assertEventually {
            idle()
            while (true) {
                val command = written.poll() ?: break
                val day = command[if (command[0] == 0xDF.toByte()) 3 else 1].toInt()
                when (command[0]) {
                    // Today's record at 08:00: 1234 steps, 900 m, 45.6 kcal; rates 70 to 78 a minute.
                    0xDF.toByte() -> {
                        if (day == 0) {
                            band.sends(frame(0xDF, 1, 0, 0, 1, 0, 0, 0, year and 0xFF, year shr 8,
                                today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH), 8, 0))
                            band.sends(frame(0xDF, 1, 0, 1, 0xD2, 0x04, 0x84, 0x03, 0xC8, 0x01))
                            band.sends(frame(0xDF, 1, 0, 2, 70, 72, 74, 76, 78))
                        }
                        band.sends(frame(0xDF, 0xFF, 0xFF, if (day == 0) 1 else 0, 0, 0, 0, day))
                    }
                    // No sleep kept: each day answers an empty last packet.
                    0xE0.toByte() -> band.sends(frame(0xE0, 0, 0, day))
                }
            }
            user.server.keptRecords("step", user.uid).isNotEmpty()
        }
        val steps = JsonParser.parseString(user.server.keptRecords("step", user.uid).single()).asJsonObject
        assertEquals(1234, steps.get("step").asInt)

        today.set(Calendar.HOUR_OF_DAY, 20)
        val intent = Intent(app, HeartRateDataActivity::class.java)
            .putExtra("arg1", true)
            .putExtra("arg2", today.timeInMillis)
        val screen = Robolectric.buildActivity(HeartRateDataActivity::class.java, intent).setup().get()
        assertEventually { idle(); screen.findViewById<TextView>(R.id.subModuleData1).text.toString() == "78" }
        assertEquals("08:04", screen.findViewById<TextView>(R.id.dataPointTime).text.toString())
    }

    @Test
    fun aSyncWithTheServerUnreachableEndsIdle() = SignedInUser("13900000119").use { user ->
        val app = RuntimeEnvironment.getApplication()
        val band = StandInGBand("D0:11:22:33:44:67", "m-g")
        val written = readyToSync(app, band)

        // The server goes away once the band is bound: the sync's request for the last sync times fails.
        user.server.close()
        assertEventually { idle(); WorkerController.liveSyncState.value == WorkerController.SYNC_STATE_IDLE }
        WorkerController.syncNow(ProductType.GSeries, false)
        // The band keeps nothing: each day it is asked for answers an empty last packet.
        assertEventually {
            idle()
            while (true) {
                val command = written.poll() ?: break
                when (command[0]) {
                    0xDF.toByte() -> band.sends(frame(0xDF, 0xFF, 0xFF, 0, 0, 0, 0, command[3].toInt()))
                    0xE0.toByte() -> band.sends(frame(0xE0, 0, 0, command[1].toInt()))
                }
            }
            WorkManager.getInstance(app).getWorkInfosByTag("g_series_onetime_worker").get().any { it.state == WorkInfo.State.FAILED }
        }
        idle()
        // The sync has ended: the state is idle again, so the next sync can be queued.
        assertEquals(WorkerController.SYNC_STATE_IDLE, WorkerController.liveSyncState.value)
    }

    /**
     * Once [band] is bound, cancels the periodic sync the bind scheduled (the one checked is the
     * health page's) and gives the sync its connected, validated network, a battery that is not low
     * and a WorkManager of this test's App; returns what the app writes to the band, in order (it
     * writes from the worker's thread too).
     */
    private fun readyToSync(app: Application, band: StandInGBand): ConcurrentLinkedQueue<ByteArray> {
        assertEventually { idle(); DeviceConfigMMKV.deviceInfo?.mac == band.gatt.device.address }
        WorkerController.cancelAllDataSyncingWork()
        val network = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        shadowOf(network).setNetworkCapabilities(network.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) })
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100))
        startWorkManager(app)
        val written = ConcurrentLinkedQueue<ByteArray>()
        val appCallback = shadowOf(band.gatt).gattCallback
        shadowOf(band.gatt).setGattCallback(object : BluetoothGattCallback() {
            override fun onCharacteristicWrite(gatt: BluetoothGatt, c: BluetoothGattCharacteristic, status: Int) {
                written.add(c.value.clone())
                appCallback.onCharacteristicWrite(gatt, c, status)
            }

            override fun onCharacteristicChanged(gatt: BluetoothGatt, c: BluetoothGattCharacteristic) =
                appCallback.onCharacteristicChanged(gatt, c)
        })
        return written
    }

    private fun frame(vararg bytes: Int) = ByteArray(20).also { f -> bytes.forEachIndexed { i, b -> f[i] = b.toByte() } }
}
