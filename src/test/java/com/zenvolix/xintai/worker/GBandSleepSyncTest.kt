package com.zenvolix.xintai.worker

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.content.Intent
import android.widget.TextView
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.ForegroundUpdater
import androidx.work.ProgressUpdater
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.evmero.protocol.profile.ProfileCommands
import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.PlatformSupportDevice
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.connect.BaseService
import com.zenvolix.xintai.module.connect.gSeries.GSeriesBleService
import com.zenvolix.xintai.module.data.sleep.SleepDurationDataActivity
import com.zenvolix.xintai.testing.SignedInUser
import com.zenvolix.xintai.testing.assertEventually
import com.zenvolix.xintai.testing.idle
import java.util.Calendar
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A night the stand-in G band keeps: the app's sync worker reads it from the band (the SDK's
 * sleep operate and parser), uploads it, and the sleep screen shows its length for that day.
 */
@RunWith(RobolectricTestRunner::class)
class GBandSleepSyncTest {

    /** The app's stores outlive a test in this JVM: the next one starts with no user, no device and no periodic sync. */
    @After
    fun clear() {
        UserConfigMMKV.user = null
        DeviceConfigMMKV.clearConfig()
    }

    /** The band's sleep record of yesterday night, 23:00 to 06:30, as six 0xE0 frames (the parser's 96-byte layout). */
    private fun nightFrames(down: Calendar, up: Calendar): List<ByteArray> {
        val record = IntArray(96)
        record[1] = down.get(Calendar.MONTH) + 1; record[2] = down.get(Calendar.DAY_OF_MONTH); record[3] = 23; record[4] = 0
        record[5] = up.get(Calendar.MONTH) + 1; record[6] = up.get(Calendar.DAY_OF_MONTH); record[7] = 6; record[8] = 30
        record[9] = 90 // 5-minute units asleep: 7 h 30
        record[10] = 54 // of them light
        record[11] = 4 // quality
        for (i in 12..42) record[i] = 0xF0 // the depth line's bits
        record[43] = 90 // bits in the line
        return (0 until 6).map { n ->
            ByteArray(20).also { f ->
                f[0] = 0xE0.toByte(); f[1] = (5 - n).toByte(); f[3] = 1 // packet number counting down; day 1 back, one record
                for (i in 0 until 16) f[4 + i] = record[n * 16 + i].toByte()
            }
        }
    }

    @Test
    fun nightReadFromTheBandIsUploadedAndShownOnTheSleepScreen() = SignedInUser("13900000121").use {
        val mac = "D0:11:22:33:44:66"
        GSeriesBleService.connectDeviceService(
            PlatformSupportDevice(mac = mac, name = "G band", password = "0000", deviceDuid = "m-g", product = "evmero_ring"), false)
        val app = RuntimeEnvironment.getApplication()
        Robolectric.buildService(GSeriesBleService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        val gatt = shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac)).bluetoothGatts[0]
        val service = BluetoothGattService(ProfileCommands.serviceUuid, BluetoothGattService.SERVICE_TYPE_PRIMARY)
        service.addCharacteristic(BluetoothGattCharacteristic(ProfileCommands.writeUuid,
            BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE))
        val notify = BluetoothGattCharacteristic(ProfileCommands.notifyUuid,
            BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ)
        service.addCharacteristic(notify)
        shadowOf(gatt).addDiscoverableService(service)
        shadowOf(gatt).allowCharacteristicNotification(notify)
        shadowOf(gatt).notifyConnection(mac)
        val bandSends = { bytes: ByteArray ->
            notify.value = bytes
            shadowOf(gatt).gattCallback.onCharacteristicChanged(gatt, notify)
        }
        assertEventually { idle(); shadowOf(gatt).latestWrittenBytes?.get(0) == 0xA1.toByte() }
        bandSends(byteArrayOf(0xA1.toByte(), 0, 0, 1, 0, 1, 1, 2, 3, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0))
        assertEventually { idle(); BaseService.liveConnectingDeviceState.value == 139 }

        val up = Calendar.getInstance()
        val down = (up.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, -1) }
        val params = WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 1, 0,
            Executors.newSingleThreadExecutor(), WorkManagerTaskExecutor(Executors.newSingleThreadExecutor()), WorkerFactory.getDefaultWorkerFactory(),
            ProgressUpdater { _, _, _ -> error("no progress here") }, ForegroundUpdater { _, _, _ -> error("no foreground here") })
        val sync = GlobalScope.async(Dispatchers.IO) { HBandDataSyncingWorker(app, params).doWork() }
        // The band answers each day the worker asks for: no five-minute records (0xDF, day in byte 3: an
        // empty end marker), and its sleep (0xE0, days back): yesterday has the night, other days none.
        var answered: ByteArray? = null
        assertEventually {
            idle()
            val asked = shadowOf(gatt).latestWrittenBytes
            if (asked != null && !asked.contentEquals(answered)) {
                answered = asked.clone()
                if (asked[0] == 0xDF.toByte()) bandSends(ByteArray(20).also { it[0] = 0xDF.toByte(); it[1] = -1; it[2] = -1; it[7] = asked[3] })
                else if (asked[0] == 0xE0.toByte() && asked[1].toInt() == 1) nightFrames(down, up).forEach(bandSends)
                else if (asked[0] == 0xE0.toByte()) bandSends(ByteArray(20).also { it[0] = 0xE0.toByte(); it[3] = asked[1] })
            }
            sync.isCompleted
        }
        assertEquals(ListenableWorker.Result.success(), runBlocking { sync.await() })

        down.set(Calendar.HOUR_OF_DAY, 23); down.set(Calendar.MINUTE, 0)
        val intent = Intent(app, SleepDurationDataActivity::class.java).putExtra("arg1", true).putExtra("arg2", down.timeInMillis)
        val screen = Robolectric.buildActivity(SleepDurationDataActivity::class.java, intent).setup().get()
        assertEventually { idle(); screen.findViewById<TextView>(R.id.subModuleData1).text.toString() == "7" }
        assertEquals("30", screen.findViewById<TextView>(R.id.subModuleData3).text.toString())
    }
}
