package com.zenvolix.xintai.module.connect.cwSeries

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.LineChart
import com.google.gson.JsonParser
import com.zenvolix.xintai.R
import com.zenvolix.xintai.commonDevice.DeviceManager
import com.zenvolix.xintai.dialog.RulerDialog
import com.zenvolix.xintai.entity.PlatformSupportDevice
import com.zenvolix.xintai.entity.ProductType
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.module.connect.BaseService
import com.zenvolix.xintai.module.connect.gSeries.GSeriesPageHost
import com.zenvolix.xintai.module.device.MyDeviceActivity
import com.zenvolix.xintai.module.device.coolWear.CwDetectPPGActivity
import com.zenvolix.xintai.module.device.coolWear.HrvDetectFragment
import com.zenvolix.xintai.module.device.coolWear.MeasureResultFragment
import com.zenvolix.xintai.module.deviceBind.AddDeviceActivity
import com.zenvolix.xintai.module.home.syncData
import com.zenvolix.xintai.testing.SignedInUser
import com.zenvolix.xintai.testing.tap
import com.zenvolix.xintai.view.RulerView
import com.zenvolix.xintai.tools.ActivityNavigator
import java.time.Duration
import java.util.UUID
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A stand-in CoolWear ring bound two ways: by the ring-series scan page (the app then knows the
 * bound ring, its sync asks the ring for its records and uploads what the ring answers), and by
 * the device-bind connect page, whose listener uploads the records the ring then reports, and
 * after which the PPG spot check measures the ring's PPG stream and opens the server's report and
 * the heart-rate, SpO2 and HRV measuring pages show what the ring measures (the SpO2 reaches the
 * server too), and the settings page's interval page shows and sets the interval the ring keeps.
 */
@RunWith(RobolectricTestRunner::class)
class CwRingSyncAndPpgTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /** Runs the main looper's clock on (the pages wait on it) until the condition holds. */
    private fun runUntil(what: String, step: Long = 100, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step))
            Thread.sleep(10)
        }
    }

    /** The ring as the phone discovers it: a write and a notify characteristic. */
    private fun ring(gatt: BluetoothGatt): BluetoothGattCharacteristic {
        val service = BluetoothGattService(UUID.randomUUID(), BluetoothGattService.SERVICE_TYPE_PRIMARY)
        service.addCharacteristic(BluetoothGattCharacteristic(UUID.randomUUID(),
            BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE))
        val notify = BluetoothGattCharacteristic(UUID.randomUUID(),
            BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ)
        service.addCharacteristic(notify)
        shadowOf(gatt).addDiscoverableService(service)
        return notify
    }

    private fun send(gatt: BluetoothGatt, notify: BluetoothGattCharacteristic, frame: ByteArray) {
        notify.value = frame
        shadowOf(gatt).gattCallback.onCharacteristicChanged(gatt, notify)
    }

    /** A frame of the ring: [1, code, payload length (2 bytes, little-endian), payload]. */
    private fun frame(code: Int, payload: ByteArray) = byteArrayOf(1, code.toByte(), payload.size.toByte(), (payload.size shr 8).toByte()) + payload

    private fun le(value: Long, bytes: Int) = ByteArray(bytes) { (value shr (8 * it)).toByte() }

    /**
     * The ring answers with its records (total, count, records): an hour-old heart rate of 72,
     * SpO2 of 97 and HRV of 45 (code 0x2A), a step period (1234 steps, 56 kcal, 890 m), and a night's stage changes (type,
     * start) from 4 hours before that hour: light 60 min, deep 60, REM 30, awake 10, then its end.
     * Gives that hour, in seconds.
     */
    private fun sendRecords(gatt: BluetoothGatt, notify: BluetoothGattCharacteristic): Long {
        val hour = System.currentTimeMillis() / 1000 - 3600
        send(gatt, notify, frame(0x24, byteArrayOf(1, 0, 1) + le(hour, 4) + byteArrayOf(72)))
        send(gatt, notify, frame(40, byteArrayOf(1, 0, 1) + le(hour, 4) + byteArrayOf(97)))
        send(gatt, notify, frame(0x2A, byteArrayOf(1, 0, 1) + le(hour, 4) + byteArrayOf(45)))
        send(gatt, notify, frame(0x25, byteArrayOf(1, 0, 1) + le(hour, 4) + le(1234, 2) + le(56, 2) + le(890, 2)))
        val down = hour - 4 * 3600
        send(gatt, notify, frame(0x26, listOf(2 to 0, 1 to 3600, 4 to 7200, 5 to 9000, 5 to 9600)
            .fold(byteArrayOf(5)) { bytes, (type, at) -> bytes + byteArrayOf(type.toByte()) + le(down + at, 4) }))
        return hour
    }

    /**
     * The ring keeps the timed-measuring setting the app writes (code 0x80: on/off, type, minutes)
     * and answers it under that code with what it keeps; it answers the device-info request (code
     * 0x01) with its firmware version.
     */
    private fun keepsItsIntervalAndFirmware(gatt: BluetoothGatt, notify: BluetoothGattCharacteristic, firmware: String) {
        val phone = shadowOf(gatt).gattCallback
        shadowOf(gatt).setGattCallback(object : BluetoothGattCallback() {
            override fun onConnectionStateChange(g: BluetoothGatt, status: Int, state: Int) = phone.onConnectionStateChange(g, status, state)
            override fun onServicesDiscovered(g: BluetoothGatt, status: Int) = phone.onServicesDiscovered(g, status)
            @Deprecated("the phone's callback takes this one") override fun onCharacteristicChanged(g: BluetoothGatt, c: BluetoothGattCharacteristic) = phone.onCharacteristicChanged(g, c)
            override fun onCharacteristicWrite(g: BluetoothGatt, c: BluetoothGattCharacteristic, status: Int) {
                val written = c.value
                if (written[1] == 0x80.toByte()) Handler(Looper.getMainLooper()).post { send(gatt, notify, frame(0x80, written.copyOfRange(4, written.size))) }
                if (written[1] == 0x01.toByte()) Handler(Looper.getMainLooper()).post { send(gatt, notify, frame(0x01, firmware.toByteArray())) }
            }
        })
    }

    /**
     * Binds the ring from the device-bind connect page (as the bind page opens it): the ring
     * connects and finishes pairing (code 0x78, state 1), and the page binds it on the server.
     */
    private fun bindFromTheConnectPage(mac: String, name: String, model: String, firmware: String = "8.36.0020"): Pair<BluetoothGatt, BluetoothGattCharacteristic> {
        val device = PlatformSupportDevice(mac = mac, name = name, deviceDuid = model, product = "coolwear_ring")
        val bind = Intent(app, AddDeviceActivity::class.java).putExtra("operateAction", 20).putExtra("arg2", device)
        val host = Robolectric.buildActivity(AddDeviceActivity::class.java, bind).setup().get()
        runUntil("the connect page") { host.findViewById<View>(R.id.agreeToConnect) != null }
        host.findViewById<View>(R.id.agreeToConnect).performClick()
        val ringDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac)
        runUntil("the connection") { shadowOf(ringDevice).bluetoothGatts.isNotEmpty() }
        val gatt = shadowOf(ringDevice).bluetoothGatts[0]
        val notify = ring(gatt)
        keepsItsIntervalAndFirmware(gatt, notify, firmware)
        shadowOf(gatt).notifyConnection(mac)
        send(gatt, notify, byteArrayOf(1, 0x78, 1, 0, 1))
        runUntil("the bind", step = 500) { host.isFinishing }
        return gatt to notify
    }

    @Before
    fun bluetoothOn() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE,
            Manifest.permission.READ_PHONE_STATE)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
    }

    @Test
    fun ringBoundFromTheScanPageIsSyncedByTheApp() = SignedInUser("13900000135").use { user ->
        val mac = "C0:11:22:33:44:99"
        val ringDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac)
        shadowOf(ringDevice).setName("CW-R99")
        val host = Robolectric.buildActivity(GSeriesPageHost::class.java).setup().get()
        host.loadRootFragment(R.id.fragmentContainer, CwRingScanFragment().apply {
            arguments = bundleOf("arg1" to PlatformSupportDevice(deviceDuid = "m-cw", product = "coolwear_ring", deviceName = "CW ring"))
        })
        // The page's scan, connect and stop requests go to one running service.
        var service: org.robolectric.android.controller.ServiceController<CwRingSeriesBleService>? = null
        val deliver = {
            while (shadowOf(app).peekNextStartedService() != null) {
                val intent = shadowOf(app).nextStartedService
                service = service?.withIntent(intent)?.startCommand(0, 1)
                    ?: Robolectric.buildService(CwRingSeriesBleService::class.java, intent).create().startCommand(0, 1)
            }
        }
        val scanner = BluetoothAdapter.getDefaultAdapter().bluetoothLeScanner
        runUntil("the scan") { deliver(); shadowOf(scanner).scanCallbacks.isNotEmpty() }
        shadowOf(scanner).scanCallbacks.single().onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, ScanResult(ringDevice, null, -50, 0))
        val list = host.findViewById<RecyclerView>(R.id.scanResultDeviceList)
        runUntil("the ring listed") { list.adapter!!.itemCount == 1 }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.getChildAt(0).findViewById<View>(R.id.actionConnect).performClick()
        runUntil("the confirmation") { host.supportFragmentManager.fragments.any { it is DialogFragment } }
        val dialog = host.supportFragmentManager.fragments.first { it is DialogFragment }
        dialog.requireView().findViewById<View>(R.id.confirm).performClick()
        runUntil("the connecting page") { host.findViewById<View>(R.id.agreeToConnect) != null }
        host.findViewById<View>(R.id.agreeToConnect).performClick()
        runUntil("the connection") { deliver(); shadowOf(ringDevice).bluetoothGatts.isNotEmpty() }

        val gatt = shadowOf(ringDevice).bluetoothGatts[0]
        val notify = ring(gatt)
        shadowOf(gatt).notifyConnection(mac)
        runUntil("the ring bound") { BaseService.liveConnectingDeviceState.value == 139 }
        // The bound ring is known to the app, so its sync (as the home page starts it) asks the
        // ring for its records.
        assertEquals(ProductType.CwSeries, DeviceConfigMMKV.savedProductType)
        syncData(false)
        runUntil("the records request") { shadowOf(gatt).latestWrittenBytes?.get(1) == 0x6e.toByte() }
        assertArrayEquals(byteArrayOf(2, 0x6e, 0, 0), shadowOf(gatt).latestWrittenBytes)

        val hour = sendRecords(gatt, notify)
        val down = hour - 4 * 3600
        val kinds = listOf("heart_rate", "spo2", "step", "sleep_standard", "stress")
        runUntil("the records on the server") { kinds.all { user.server.keptRecords(it, user.uid).isNotEmpty() } }
        val (heart, spo2, step, sleep, stress) = kinds.map { JsonParser.parseString(user.server.keptRecords(it, user.uid).single()).asJsonObject }
        assertEquals(listOf(72L, hour * 1000), listOf(heart.get("value1").asLong, heart.get("recordTime").asLong))
        assertEquals(listOf(97L, hour * 1000), listOf(spo2.get("value1").asLong, spo2.get("recordTime").asLong))
        assertEquals(listOf(45L, hour * 1000), listOf(stress.get("value1").asLong, stress.get("recordTime").asLong))
        assertEquals(1234, step.get("step").asInt)
        val night = JsonParser.parseString(sleep.get("object1").asString).asJsonObject
        assertEquals(down * 1000, night.get("sleepDown").asLong)
        assertEquals(listOf(3600, 3600, 1800, 600, 9600), listOf("lightSleepTime", "deepSleepTime", "remSleepTime", "wakeTime", "totalSleepTime").map { night.get(it).asInt })
    }

    @Test
    fun ringBoundFromTheDeviceBindPageIsSyncedByTheApp() = SignedInUser("13900000137").use { user ->
        val (gatt, notify) = bindFromTheConnectPage("C0:11:22:33:44:97", "CW-R97", "m-cw-bind")
        // The page's connect ends by setting the ring's clock (code 0x68); the ring then reports the
        // records it holds, and the page's listener (CoolWearDataListener) uploads them against the
        // bound model (the scan page's listener, if another test registered it, sends its own).
        assertEquals(0x68.toByte(), shadowOf(gatt).latestWrittenBytes?.get(1))
        val hour = sendRecords(gatt, notify)
        val kept = { kind: String -> user.server.keptRecords(kind, user.uid).map { JsonParser.parseString(it).asJsonObject }
            .filter { it.get("deviceModelDuid")?.asString == "m-cw-bind" } }
        val kinds = listOf("heart_rate", "spo2", "step", "sleep_standard", "stress")
        runUntil("the records on the server") { kinds.all { kept(it).isNotEmpty() } }
        val (heart, spo2, step, sleep, stress) = kinds.map { kept(it).single() }
        assertEquals(listOf(72L, hour * 1000), listOf(heart.get("value1").asLong, heart.get("recordTime").asLong))
        assertEquals(listOf(97L, hour * 1000), listOf(spo2.get("value1").asLong, spo2.get("recordTime").asLong))
        assertEquals(listOf(45L, hour * 1000), listOf(stress.get("value1").asLong, stress.get("recordTime").asLong))
        assertEquals(1234, step.get("step").asInt)
        val night = JsonParser.parseString(sleep.get("object1").asString).asJsonObject
        assertEquals(listOf((hour - 4 * 3600) * 1000, 9600L), listOf(night.get("sleepDown").asLong, night.get("totalSleepTime").asLong))
    }

    /** The newer my devices names the ring bound on the connect page by its MAC. */
    @Test
    fun myDevicesListsTheBoundRingByItsMac() = SignedInUser("13900000143").use {
        bindFromTheConnectPage("C0:11:22:33:44:93", "CW-R93", "m-cw")
        val list = Robolectric.buildActivity(MyDeviceActivity::class.java).setup().get().findViewById<RecyclerView>(R.id.rvDevice)
        runUntil("the ring listed") { list.childCount == 1 }
        assertEquals("mac:C0:11:22:33:44:93", list.getChildAt(0).findViewById<TextView>(R.id.deviceId).text.toString())
    }

    @Test
    fun ppgSpotCheckOfTheBoundRingOpensItsReport() = SignedInUser("13900000136").use {
        val (gatt, notify) = bindFromTheConnectPage("C0:11:22:33:44:98", "CW-R98", "m-cw")
        // The ring's firmware supports PPG, so its settings page lists the check and opens its page.
        val opened = shadowOf(openFromTheSettingsPage(R.string.ppg_measure)).nextStartedActivity
        assertEquals(CwDetectPPGActivity::class.java.name, opened.component?.className)
        val page = Robolectric.buildActivity(CwDetectPPGActivity::class.java, opened).setup().get()
        page.findViewById<View>(R.id.start).performClick()
        runUntil("PPG measuring on") { shadowOf(gatt).latestWrittenBytes?.contentEquals(byteArrayOf(1, 0x38, 1, 0, 1)) == true }
        // 46 one-second frames of 25 samples (code 0x38, little-endian ints); the first is dropped.
        repeat(46) { second ->
            val frame = ByteArray(4 + 100)
            frame[0] = 1
            frame[1] = 0x38
            frame[2] = 100
            for (i in 0 until 25) {
                val value = 2000 + (300 * Math.sin((second * 25 + i) * 2 * Math.PI / 20)).toInt()
                for (b in 0..3) frame[4 + i * 4 + b] = (value shr (8 * b)).toByte()
            }
            send(gatt, notify, frame)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        runUntil("the report") { page.isFinishing }
        // The trace starts at x 0 and runs on from there.
        val trace = page.findViewById<LineChart>(R.id.detectChart).data
        assertEquals(0f, trace.xMin)
        assertTrue(trace.xMax > 100)
        val report = shadowOf(page).nextStartedActivity
        assertTrue(report.dataString ?: report.extras.toString(), report.extras.toString().contains("ppg?pid="))
    }

    /** Opens the bound ring's settings page (its device's page, as my devices opens it); gives it and its rows. */
    private fun settingsPage(): Pair<FragmentActivity, List<View>> {
        @Suppress("UNCHECKED_CAST")
        val settings = DeviceManager.getSettingsPageClass() as Class<FragmentActivity>
        val page = Robolectric.buildActivity(settings, Intent(app, settings)).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.rvDeviceFun)
        runUntil("the checks listed") { list.adapter?.itemCount ?: 0 > 0 }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return page to (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** Opens the bound ring's settings page and taps its row named row. */
    private fun openFromTheSettingsPage(row: Int): FragmentActivity {
        val (page, rows) = settingsPage()
        rows.first { it.findViewById<TextView>(R.id.functionTitle)?.text == page.getString(row) }.performClick()
        return page
    }

    @Test
    fun olderRingFirmwareListsNoPpgCheck() = SignedInUser("13900000142").use {
        // A ring whose firmware predates PPG gets the basic checks only (the PPG page refuses it too).
        bindFromTheConnectPage("C0:11:22:33:44:92", "CW-R92", "m-cw", firmware = "8.35.0010")
        val (page, rows) = settingsPage()
        assertEquals("版本号: 8.35.0010", page.findViewById<TextView>(R.id.deviceExtraInfo).text.toString())
        val titles = rows.mapNotNull { it.findViewById<TextView>(R.id.functionTitle)?.text?.toString() }
        assertTrue(page.getString(R.string.hr_measure) in titles)
        assertFalse(page.getString(R.string.ppg_measure) in titles)
    }

    /**
     * The bound ring's settings page measures with the check of the row named check: the page asks
     * the ring to start (command [1, code, 1]), the ring answers a record of value under the same
     * frame layout as its records (answerCode), and the result page shows that value.
     */
    private fun spotCheck(gatt: BluetoothGatt, notify: BluetoothGattCharacteristic, check: Int, code: Int, answerCode: Int, value: Int) {
        val page = openFromTheSettingsPage(check)
        runUntil("measuring on") { shadowOf(gatt).latestWrittenBytes?.contentEquals(byteArrayOf(1, code.toByte(), 1, 0, 1)) == true }
        send(gatt, notify, frame(answerCode, byteArrayOf(1, 0, 1) + le(System.currentTimeMillis() / 1000, 4) + byteArrayOf(value.toByte())))
        runUntil("the result") { page.supportFragmentManager.fragments.any { it is MeasureResultFragment } }
        assertEquals(value.toString(), page.findViewById<TextView>(R.id.resultValue).text.toString())
    }

    @Test
    fun heartRateCheckOfTheBoundRingShowsItsResult() = SignedInUser("13900000140").use {
        val (gatt, notify) = bindFromTheConnectPage("C0:11:22:33:44:94", "CW-R94", "m-cw")
        // Heart-rate measuring is code 0x15; the ring shows the heart rate it measures under 0x07.
        spotCheck(gatt, notify, R.string.hr_measure, 0x15, 0x07, 72)
    }

    /** A heart-rate check the ring never answers within its minute fails: no result page opens and no heart rate is uploaded. */
    @Test
    fun heartRateCheckTheRingNeverAnswersSavesNoHeartRate() = SignedInUser("13900000144").use { user ->
        val (gatt, _) = bindFromTheConnectPage("C0:11:22:33:44:91", "CW-R91", "m-cw")
        val page = openFromTheSettingsPage(R.string.hr_measure)
        runUntil("measuring on") { shadowOf(gatt).latestWrittenBytes?.contentEquals(byteArrayOf(1, 0x15, 1, 0, 1)) == true }
        // After 60 seconds with no reading the page stops measuring and restarts the ring (code 0x76).
        runUntil("the restart", step = 1000) { shadowOf(gatt).latestWrittenBytes?.contentEquals(byteArrayOf(1, 0x76, 0, 0)) == true }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(page.supportFragmentManager.fragments.none { it is MeasureResultFragment })
        assertTrue(user.server.keptRecords("heart_rate", user.uid).isEmpty())
    }

    @Test
    fun spo2CheckOfTheBoundRingShowsItsResult() = SignedInUser("13900000141").use { user ->
        val (gatt, notify) = bindFromTheConnectPage("C0:11:22:33:44:93", "CW-R93", "m-cw-spo2")
        // SpO2 measuring is code 0x14, which the ring answers with the SpO2 it measures; the app's
        // listener of the ring's SpO2 uploads it against the bound model.
        spotCheck(gatt, notify, R.string.spo2h_measure, 0x14, 0x14, 97)
        val kept = { user.server.keptRecords("spo2", user.uid).map { JsonParser.parseString(it).asJsonObject }
            .filter { it.get("deviceModelDuid")?.asString == "m-cw-spo2" } }
        runUntil("the SpO2 on the server") { kept().isNotEmpty() }
        assertEquals(97L, kept().single().get("value1").asLong)
    }

    @Test
    fun hrvMeasuringOfTheBoundRingShowsItsResult() = SignedInUser("13900000138").use {
        val (gatt, notify) = bindFromTheConnectPage("C0:11:22:33:44:96", "CW-R96", "m-cw")
        val host = Robolectric.buildActivity(GSeriesPageHost::class.java).setup().get()
        ActivityNavigator.loadRootFragment(host, HrvDetectFragment::class.java)
        runUntil("HRV measuring on") { shadowOf(gatt).latestWrittenBytes?.contentEquals(byteArrayOf(1, 0x2d, 1, 0, 1)) == true }
        // The ring answers the measured HRV (code 0x2D), a record as its recorded ones.
        send(gatt, notify, frame(0x2D, byteArrayOf(1, 0, 1) + le(System.currentTimeMillis() / 1000, 4) + byteArrayOf(45)))
        runUntil("the result") { host.supportFragmentManager.fragments.any { it is MeasureResultFragment } }
        assertEquals("45", host.findViewById<TextView>(R.id.resultValue).text.toString())
    }

    @Test
    fun intervalSettingOfTheBoundRingShowsAndSetsItsInterval() = SignedInUser("13900000139").use {
        bindFromTheConnectPage("C0:11:22:33:44:95", "CW-R95", "m-cw")
        // The connect set the ring's interval (10 minutes, none reported before); the page shows
        // what the ring answered it keeps.
        val host = openFromTheSettingsPage(R.string.measure_interval_setting)
        runUntil("the interval page") { host.findViewById<View>(R.id.intervalLayout) != null }
        assertEquals("10", host.findViewById<TextView>(R.id.intervalMinute).text.toString())
        host.findViewById<View>(R.id.intervalLayout).tap()
        runUntil("the ruler") { host.supportFragmentManager.fragments.any { it is RulerDialog && it.dialog?.isShowing == true } }
        val ruler = host.supportFragmentManager.fragments.filterIsInstance<RulerDialog>().single().requireDialog()
        assertEquals(host.getString(R.string.choose_interval_time), ruler.findViewById<TextView>(R.id.title).text.toString())
        assertEquals("10", ruler.findViewById<TextView>(R.id.rulerValue).text.toString())
        ruler.findViewById<RulerView>(R.id.rulerView).setValue(30f)
        ruler.findViewById<View>(R.id.confirm).tap()
        val said = { text: String -> shadowOf(app).shownToasts.any { it.view?.findViewById<TextView>(R.id.toastMsg)?.text == text } }
        runUntil("the ring's answer") { said(host.getString(R.string.operate_success)) || said(host.getString(R.string.operate_failure)) }
        assertTrue(said(host.getString(R.string.operate_success)))
        assertEquals("30", host.findViewById<TextView>(R.id.intervalMinute).text.toString())
    }
}
