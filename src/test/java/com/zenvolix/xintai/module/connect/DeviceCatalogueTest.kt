package com.zenvolix.xintai.module.connect

import android.Manifest
import android.app.Service
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.JsonParser
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.AlertDialogFragment
import com.zenvolix.xintai.entity.PlatformSupportDevice
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.connect.cwSeries.CwRingScanFragment
import com.zenvolix.xintai.module.connect.ringSeries.RingSeriesScanFragment
import com.zenvolix.xintai.module.data.bp.bioDevice.Bio4GDeviceBindFragment
import com.zenvolix.xintai.module.data.bp.bioDevice.Bio4GDeviceInfoFragment
import com.zenvolix.xintai.module.data.bs.BindGlucometerActivity
import com.zenvolix.xintai.module.connect.temp10Series.Temp10ScanFragment
import com.zenvolix.xintai.testing.SignedInUser
import com.zenvolix.xintai.testing.assertEventually
import com.zenvolix.xintai.testing.idle
import com.zenvolix.xintai.testing.tap
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The add-device catalogue (SupportedDeviceFragment) lists the server's models; a chosen one opens its series' bind screen or page. */
@RunWith(RobolectricTestRunner::class)
class DeviceCatalogueTest {
    private lateinit var user: SignedInUser

    @Before
    fun signIn() {
        user = SignedInUser("13900000191")
        DeviceConfigMMKV.clearConfig()
    }

    @After
    fun close() {
        user.close()
        UserConfigMMKV.user = null
        DeviceConfigMMKV.clearConfig()
    }

    /** The catalogue's row of the model named so, scrolled to and laid out at a phone's size. */
    private fun RecyclerView.rowNamed(name: String): View? {
        val models = adapter as SupportedDeviceFragment.DeviceListAdapter
        val position = (0 until models.itemCount).firstOrNull { (models.getItem(it) as? PlatformSupportDevice)?.deviceName == name } ?: return null
        scrollToPosition(position)
        measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        layout(0, 0, 480, 800)
        return findViewHolderForAdapterPosition(position)?.itemView
    }

    /** The Xt add-device catalogue (AddNewDeviceActivity listing the server's models) and its list, once the row named so is there. */
    private fun catalogueWith(name: String): Pair<AddNewDeviceActivity, RecyclerView> {
        val intent = Intent(RuntimeEnvironment.getApplication(), AddNewDeviceActivity::class.java).putExtra("arg1", 0)
        val add = Robolectric.buildActivity(AddNewDeviceActivity::class.java, intent).setup().get()
        val list = add.supportFragmentManager.fragments.filterIsInstance<SupportedDeviceFragment>().single().requireView()
            .findViewById<RecyclerView>(R.id.deviceList)
        assertEventually { list.rowNamed(name) != null }
        return add to list
    }

    /** The ring's and the thermometer's scan pages, once their series' service scans, name the model they look for. */
    @Test
    fun chosenRingOrThermometerOpensItsScanScreenWithItsModel() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.READ_PHONE_STATE)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        val models = listOf(
            Triple("Smart ring", RingSeriesScanFragment::class.java, "m-ring"),
            Triple("CoolWear ring", CwRingScanFragment::class.java, "m-cw"),
            Triple("Temp10 thermometer", Temp10ScanFragment::class.java, "m-temp10"),
        )
        for ((name, screen, duid) in models) {
            shadowOf(app).clearStartedServices()
            val (add, list) = catalogueWith(name)
            list.rowNamed(name)!!.performClick()
            assertEventually { add.supportFragmentManager.fragments.any(screen::isInstance) }
            val scan = add.supportFragmentManager.fragments.single(screen::isInstance)
            val model = scan.requireArguments().getParcelable<PlatformSupportDevice>("arg1")
            assertEquals(name, duid, model?.deviceDuid)
            if (screen == CwRingScanFragment::class.java) continue
            assertEventually { idle(); shadowOf(app).peekNextStartedService() != null }
            val service = shadowOf(app).nextStartedService
            Robolectric.buildService(Class.forName(service.component!!.className) as Class<Service>, service).create().startCommand(0, 1)
            val hint = add.getString(R.string.scanning_device, model!!.deviceModel!!.uppercase())
            assertEventually { idle(); add.findViewById<TextView>(R.id.scanningHint).text.toString() == hint }
        }
    }

    /** The server keeps the meters bound to the user by serial number: those serials. */
    private fun boundMeters() = user.server.keptRecords("detection", user.uid).map { JsonParser.parseString(it).asJsonObject.get("imei").asString }

    @Test
    fun chosenGlucoseMeterIsBoundOnItsBindPage() {
        val (add, list) = catalogueWith("WeiCe glucose meter")
        list.rowNamed("WeiCe glucose meter")!!.performClick()
        val started = shadowOf(add).nextStartedActivity
        assertEquals(BindGlucometerActivity::class.java.name, started.component?.className)
        val bind = Robolectric.buildActivity(BindGlucometerActivity::class.java, started).setup().get()
        bind.findViewById<TextInputEditText>(R.id.glucometerId).setText("WC0000000001")
        bind.findViewById<View>(R.id.bindGlucometer).performClick()
        assertEventually { bind.isFinishing }
        assertEquals(listOf("WC0000000001"), boundMeters())
    }

    @Test
    fun chosenBloodPressureMonitorIsBoundOnItsBindScreen() {
        val name = "Bioland 4G blood pressure monitor"
        val (add, list) = catalogueWith(name)
        list.rowNamed(name)!!.performClick()
        assertEventually { add.supportFragmentManager.fragments.any { it is Bio4GDeviceBindFragment && it.isResumed } }
        val bind = add.supportFragmentManager.fragments.filterIsInstance<Bio4GDeviceBindFragment>().single().requireView()
        bind.findViewById<TextInputEditText>(R.id.bioDeviceSn).setText("BL0000000001")
        bind.findViewById<View>(R.id.bind).performClick()
        // The bound monitor's screen follows with its serial and the time the server bound it as a monitor (its model's kind).
        assertEventually { add.supportFragmentManager.fragments.any { it is Bio4GDeviceInfoFragment && it.isResumed } }
        assertEquals("BL0000000001", add.findViewById<TextView>(R.id.bioBpDeviceSN).text.toString())
        assertEquals(listOf("BL0000000001"), boundMeters())
        val boundAt = JsonParser.parseString(user.server.keptRecords("detection", user.uid).single()).asJsonObject.get("boundAt").asLong
        val latest = "${add.getString(R.string.latest_sync_time)}: ${SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(Date(boundAt))}"
        assertEventually { add.findViewById<TextView>(R.id.latestTime).text.toString() == latest }
        // Disconnect, confirmed, unbinds it and closes the page.
        add.findViewById<View>(R.id.disconnect).tap()
        assertEventually { add.supportFragmentManager.fragments.any { it is AlertDialogFragment && it.view != null } }
        add.supportFragmentManager.fragments.filterIsInstance<AlertDialogFragment>().single().requireView().findViewById<View>(R.id.confirm).tap()
        assertEventually { add.isFinishing }
        assertEquals(emptyList<String>(), boundMeters())
    }
}
