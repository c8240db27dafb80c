package com.zenvolix.xintai.module.data.bp.bioDevice

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.AlertDialogFragment
import com.zenvolix.xintai.dialog.ConfirmDialog
import com.zenvolix.xintai.module.data.bp.BloodPressureDataActivity
import com.zenvolix.xintai.module.data.bp.BloodPressureDataSummaryXtActivity
import com.zenvolix.xintai.module.device2.bioBp.BioBpDeviceActivity
import com.zenvolix.xintai.testing.SignedInUser
import com.zenvolix.xintai.testing.assertEventually
import com.zenvolix.xintai.testing.idle
import com.zenvolix.xintai.testing.tap
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/**
 * The Bioland monitor page finds a stand-in monitor by its scan, connects it, and the reading the
 * monitor sends (the frames BioBpMeasureFragment parses) is shown on the result page, uploaded and
 * shown by the blood-pressure screen. The monitor chooser leads to that page; a 4G monitor bound on
 * its bind page shows its serial.
 */
@RunWith(RobolectricTestRunner::class)
class BiolandReadingTest {

    private fun uuid(short: String) = UUID.fromString("0000$short-0000-1000-8000-00805f9b34fb")

    /** The monitor's service as the phone discovers it: fff1 notifies (with its config descriptor), fff2 takes writes. */
    private fun monitorService(gatt: BluetoothGatt): BluetoothGattCharacteristic {
        val service = BluetoothGattService(uuid("fff0"), BluetoothGattService.SERVICE_TYPE_PRIMARY)
        val notify = BluetoothGattCharacteristic(uuid("fff1"),
            BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ)
        notify.addDescriptor(BluetoothGattDescriptor(uuid("2902"), BluetoothGattDescriptor.PERMISSION_WRITE))
        service.addCharacteristic(notify)
        service.addCharacteristic(BluetoothGattCharacteristic(uuid("fff2"),
            BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE))
        shadowOf(gatt).addDiscoverableService(service)
        shadowOf(gatt).allowCharacteristicNotification(notify)
        return notify
    }

    /** A monitor frame: 0x5A, length, type, payload, low byte of the sum. */
    private fun frame(type: Int, vararg payload: Int): ByteArray {
        val bytes = ByteArray(payload.size + 4)
        bytes[0] = 0x5A
        bytes[1] = bytes.size.toByte()
        bytes[2] = type.toByte()
        payload.forEachIndexed { i, v -> bytes[3 + i] = v.toByte() }
        bytes[bytes.size - 1] = bytes.take(bytes.size - 1).sumOf { it.toInt() and 0xFF }.toByte()
        return bytes
    }

    @Test
    fun readingSentByTheMonitorIsShownAndUploaded() = SignedInUser("13900000134").use {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        val adapter = BluetoothAdapter.getDefaultAdapter()
        shadowOf(adapter).setEnabled(true)
        val mac = "B0:11:22:33:44:77"
        val monitor = adapter.getRemoteDevice(mac)
        shadowOf(monitor).setName("Bioland-BPM-77")

        val page = Robolectric.buildActivity(BioBleBpDeviceActivity::class.java).setup().get()
        assertEventually { idle(); shadowOf(adapter.bluetoothLeScanner).scanCallbacks.isNotEmpty() }
        // The monitor advertises.
        shadowOf(adapter.bluetoothLeScanner).scanCallbacks.single()
            .onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, ScanResult(monitor, null, -60, 0))
        val list = page.findViewById<RecyclerView>(R.id.bioDeviceRecyclerView)
        assertEventually { idle(); list.adapter!!.itemCount == 1 }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.getChildAt(0).findViewById<View>(R.id.connectBioDevice).performClick()

        // The list's connection, then the measuring page's session.
        val listGatt = shadowOf(monitor).bluetoothGatts[0]
        monitorService(listGatt)
        shadowOf(listGatt).notifyConnection(mac)
        assertEventually { idle(); shadowOf(monitor).bluetoothGatts.size == 2 }
        val gatt = shadowOf(monitor).bluetoothGatts[1]
        val notify = monitorService(gatt)
        shadowOf(gatt).notifyConnection(mac)

        // The phone starts the measurement with the sync packet (type 1, step 1).
        assertEventually { idle(); shadowOf(gatt).latestWrittenBytes?.get(2) == 1.toByte() }
        val monitorSends = { bytes: ByteArray ->
            notify.value = bytes
            shadowOf(gatt).gattCallback.onCharacteristicChanged(gatt, notify)
        }
        // The cuff pressure while inflating (0x02: status, level, 150 mmHg little-endian).
        monitorSends(frame(0x02, 0, 1, 150, 0))
        assertEventually { idle(); page.findViewById<TextView>(R.id.dataLabel)?.text?.toString() == "150" }
        // The result (0x03): time, then 128/84 mmHg and 66 bpm.
        monitorSends(frame(0x03, 24, 3, 11, 9, 30, 0, 128, 0, 84, 66))
        assertEventually { idle(); page.findViewById<TextView>(R.id.sBpDesc)?.text?.startsWith("128") == true }

        val intent = Intent(app, BloodPressureDataActivity::class.java)
            .putExtra("arg1", true)
            .putExtra("arg2", System.currentTimeMillis())
        val data = Robolectric.buildActivity(BloodPressureDataActivity::class.java, intent).setup().get()
        assertEventually { data.findViewById<TextView>(R.id.subModuleData1).text.toString() == "128" }
        assertEquals("84", data.findViewById<TextView>(R.id.subModuleData3).text.toString())
    }

    @Test
    fun monitorChooserOpensTheBluetoothMonitorPage() = SignedInUser("13900000138").use {
        val chooser = Robolectric.buildActivity(BioBpDeviceSelectActivity::class.java).setup().get()
        chooser.findViewById<View>(R.id.bioBleDevice).performClick()
        assertEquals(BioBleBpDeviceActivity::class.java.name, shadowOf(chooser).nextStartedActivity.component!!.className)
    }

    /** A monitor's serial typed on the bind page binds it as a monitor (one the warehouse lacks is refused): its page shows the serial and the time it was bound. */
    @Test
    fun boundFourGMonitorIsShownWithItsSerial() = SignedInUser("13900000139").use { user ->
        val intent = Intent(RuntimeEnvironment.getApplication(), BioBpDeviceActivity::class.java).putExtra("operateAction", 1)
        val page = Robolectric.buildActivity(BioBpDeviceActivity::class.java, intent).setup().get()
        // A serial the warehouse does not hold is refused with the server's message and binds nothing.
        page.findViewById<TextView>(R.id.imeiText).text = "BIO4G0002"
        page.findViewById<View>(R.id.nextStep).tap()
        assertEventually { idle(); shadowOf(RuntimeEnvironment.getApplication()).shownToasts.any { it.view?.findViewById<TextView>(R.id.toastMsg)?.text == "This device is not registered" } }
        assertEquals(emptyList<String>(), user.server.keptRecords("detection", user.uid))
        page.findViewById<TextView>(R.id.imeiText).text = "BL0000000139"
        page.findViewById<View>(R.id.nextStep).tap()
        assertEventually { idle(); page.findViewById<TextView>(R.id.bioBpDeviceSN)?.text?.toString() == "BL0000000139" }
        val boundAt = JsonParser.parseString(user.server.keptRecords("detection", user.uid).single()).asJsonObject.get("boundAt").asLong
        val latest = "${page.getString(R.string.latest_sync_time)}: ${SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(Date(boundAt))}"
        assertEventually { idle(); page.findViewById<TextView>(R.id.latestTime).text.toString() == latest }
    }

    /**
     * A monitor unbound on its page: the page says it is unbound and closes, its "operating"
     * overlay (which takes every tap and Back) gone, and it does not look the unbound monitor up
     * again (which toasted an error after the success).
     */
    @Test
    fun monitorUnboundOnItsPageClosesWithoutAnError() = SignedInUser("13900000146").use { user ->
        val intent = Intent(RuntimeEnvironment.getApplication(), BioBpDeviceActivity::class.java).putExtra("operateAction", 1)
        val page = Robolectric.buildActivity(BioBpDeviceActivity::class.java, intent).setup().get()
        page.findViewById<TextView>(R.id.imeiText).text = "BL0000000146"
        page.findViewById<View>(R.id.nextStep).tap()
        assertEventually { idle(); page.findViewById<TextView>(R.id.bioBpDeviceSN)?.text?.toString() == "BL0000000146" }
        val toasts = shadowOf(RuntimeEnvironment.getApplication()).shownToasts
        val shown = toasts.size
        page.findViewById<View>(R.id.disconnect).tap()
        assertEventually { idle(); page.supportFragmentManager.fragments.any { it is ConfirmDialog && it.isResumed } }
        page.supportFragmentManager.fragments.filterIsInstance<ConfirmDialog>().single().requireDialog().findViewById<View>(R.id.confirm).performClick()
        // The page's "operating" overlay goes once the unbind has answered.
        assertEventually { idle(); page.isFinishing && page.findViewById<View>(R.id.progressText) == null }
        assertTrue(user.server.keptRecords("detection", user.uid).isEmpty())
        assertEquals(listOf(page.getString(R.string.unbind_success)), toasts.drop(shown).map { ReflectionHelpers.getField<String>(shadowOf(it), "text") })
    }

    /** A 4G monitor bound on its bind page opens from the blood-pressure summary on its own page: its serial shows and unbinding it unbinds that serial (the page showed no serial and sent an empty one). */
    @Test
    fun fourGMonitorOpenedFromTheSummaryShowsAndUnbindsItsSerial() = SignedInUser("13900000140").use { user ->
        val bind = Robolectric.buildActivity(Bio4GDeviceActivity::class.java).setup().get()
        bind.findViewById<TextView>(R.id.bioDeviceSn).text = "BL0000000140"
        bind.findViewById<View>(R.id.bind).tap()
        assertEventually { idle(); bind.findViewById<TextView>(R.id.bioBpDeviceSN)?.text?.toString() == "BL0000000140" }

        val summary = Robolectric.buildActivity(BloodPressureDataSummaryXtActivity::class.java).setup().get()
        val monitor = summary.findViewById<TextView>(R.id.headEvaluateButton)
        assertEventually { idle(); monitor.text.toString() == summary.getString(R.string.measure_blood_pressure) && monitor.isShown }
        monitor.tap()
        val page = Robolectric.buildActivity(Bio4GDeviceActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        assertEventually { idle(); page.findViewById<TextView>(R.id.bioBpDeviceSN)?.text?.toString() == "BL0000000140" }
        page.findViewById<View>(R.id.disconnect).tap()
        assertEventually { idle(); page.supportFragmentManager.fragments.any { it is AlertDialogFragment && it.isResumed } }
        page.supportFragmentManager.fragments.filterIsInstance<AlertDialogFragment>().single().requireView().findViewById<View>(R.id.confirm).performClick()
        assertEventually { idle(); page.isFinishing }
        assertTrue(user.server.keptRecords("detection", user.uid).isEmpty())
    }
}
