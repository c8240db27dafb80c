package com.zenvolix.xintai.module.connect

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeResult
import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.ProductType
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.postForResult
import com.zenvolix.xintai.module.connect.fSeries.FSeriesMeasureSettingDialogFragment
import com.zenvolix.xintai.module.connect.fSeries.FSeriesSOSDialogFragment
import com.zenvolix.xintai.module.connect.fSeries.FSeriesSwitchSettingDialogFragment
import com.zenvolix.xintai.module.connect.iw36Series.IW36SeriesPairFragment
import com.zenvolix.xintai.module.connect.jiaiFSeries.JiAiFSeriesSleepTimeDialogFragment
import com.zenvolix.xintai.module.connect.jiaiFSeries.JiAiFSeriesSwitchSettingDialogFragment
import com.zenvolix.xintai.testing.SignedInUser
import com.zenvolix.xintai.testing.assertEventually
import com.zenvolix.xintai.testing.signUp
import com.zenvolix.xintai.testing.tap
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast

/** A 4G watch's code scanned on the device scanner: DeviceLogic opens its series' pair screen, which binds it to the account. */
@RunWith(RobolectricTestRunner::class)
class FourGDevicePairTest {
    private lateinit var user: SignedInUser

    @Before
    fun signIn() {
        user = SignedInUser("13900000411")
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() } // the scanner's beep
        DeviceConfigMMKV.clearConfig() // a device another test saved
    }

    /** The app's stores outlive a test in this JVM: the next one starts with no user and no device. */
    @After
    fun close() {
        user.close()
        UserConfigMMKV.user = null
        DeviceConfigMMKV.clearConfig()
    }

    /** The list's first row, laid out at a phone's size. */
    private fun firstRow(list: RecyclerView): View {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 1600)
        return list.findViewHolderForAdapterPosition(0)!!.itemView
    }

    /** Scans the code on the device scanner; the screen it hands on to. */
    private fun scan(code: String): AddNewDeviceActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), DeviceScanQRCodeActivity::class.java)
            .putExtra("operateAction", DeviceScanQRCodeActivity.TYPE_TEXT_MANUALLY)
        val scanner = Robolectric.buildActivity(DeviceScanQRCodeActivity::class.java, intent).setup().get()
        scanner.barcodeResult(BarcodeResult(Result(code, null, null, BarcodeFormat.QR_CODE), null))
        assertEventually { scanner.isFinishing }
        return Robolectric.buildActivity(AddNewDeviceActivity::class.java, shadowOf(scanner).nextStartedActivity).setup().get()
    }

    private fun AddNewDeviceActivity.pairScreen() =
        supportFragmentManager.fragments.filterIsInstance<IW36SeriesPairFragment>().single().requireView()

    @Test
    fun scannedCodeOpensTheSeriesPairScreenAndMyDevicesShowsTheBoundWatch() {
        val add = scan("863600000000022")
        val pair = add.pairScreen()
        assertEquals("863600000000022", pair.findViewById<TextView>(R.id.imeiText).text.toString())
        pair.findViewById<View>(R.id.nextStep).tap()
        assertEventually { add.isFinishing }
        assertEquals(ProductType.IW36Series, DeviceConfigMMKV.savedProductType)

        val mine = Robolectric.buildActivity(MyDeviceActivity::class.java, shadowOf(add).nextStartedActivity).setup().get()
        val list = mine.findViewById<RecyclerView>(R.id.deviceList)
        assertEventually { list.adapter?.itemCount == 1 }
        val row = firstRow(list)
        assertEquals("imei:863600000000022", row.findViewById<TextView>(R.id.deviceId).text.toString())
        assertTrue(row.findViewById<View>(R.id.isUsing).visibility == View.VISIBLE)
        // The page's title shows in its bar.
        assertEquals(mine.getString(R.string.my_smart_device), mine.findViewById<TextView>(R.id.appBarTitle).text.toString())
    }

    @Test
    fun watchBoundToAnotherAccountIsRefusedAndThePairScreenStays() {
        val me = UserConfigMMKV.user
        UserConfigMMKV.user = user.server.signUp("13900000412")
        runBlocking { postForResult<Any>("/user/device/match", mapOf("imei" to "863600000000033")) }
        UserConfigMMKV.user = me

        val add = scan("863600000000033")
        add.pairScreen().findViewById<View>(R.id.nextStep).performClick()
        assertEventually { ShadowToast.getTextOfLatestToast() == "This device is bound to another account" }
        assertFalse(add.isFinishing)
        assertNull(DeviceConfigMMKV.savedProductType)
    }

    /** After a first bind my devices opens the series' setup wizard; Next on its switch page opens the sleep-time page. */
    @Test
    fun firstBindWizardNextOpensTheSleepTimePage() {
        val add = scan("863100000000001")
        add.supportFragmentManager.fragments.last().requireView().findViewById<View>(R.id.nextStep).performClick()
        assertEventually { add.isFinishing }
        val mine = Robolectric.buildActivity(MyDeviceActivity::class.java, shadowOf(add).nextStartedActivity).setup().get()
        assertEventually { mine.supportFragmentManager.fragments.any { it is JiAiFSeriesSwitchSettingDialogFragment && it.view != null } }
        mine.supportFragmentManager.fragments.filterIsInstance<JiAiFSeriesSwitchSettingDialogFragment>().single()
            .requireView().findViewById<View>(R.id.nextStep).performClick()
        assertEventually { mine.supportFragmentManager.fragments.any { it is JiAiFSeriesSleepTimeDialogFragment && it.view != null } }
    }

    /** An F watch's setup wizard ends on its SOS page, which shows the watch's SOS number, not its contacts' phones. */
    @Test
    fun fSeriesFirstBindWizardShowsTheSosNumbers() {
        val add = scan("863000000000005")
        add.supportFragmentManager.fragments.last().requireView().findViewById<View>(R.id.nextStep).performClick()
        assertEventually { add.isFinishing }
        runBlocking { // a contact and an SOS number, as the F pages send them
            postForResult<Any>("/device/send/command", mapOf("cmd" to "PHL", "imei" to "863000000000005", "params" to listOf("13900000001", "Mum")))
            postForResult<Any>("/device/send/command", mapOf("cmd" to "SOS", "imei" to "863000000000005", "params" to listOf("13800138000")))
        }
        val mine = Robolectric.buildActivity(MyDeviceActivity::class.java, shadowOf(add).nextStartedActivity).setup().get()
        for (page in listOf(FSeriesSwitchSettingDialogFragment::class.java, FSeriesMeasureSettingDialogFragment::class.java)) {
            assertEventually { mine.supportFragmentManager.fragments.any { page.isInstance(it) && (it.view?.findViewById<RecyclerView>(R.id.switchRecyclerView)?.adapter?.itemCount ?: 0) > 0 } }
            mine.supportFragmentManager.fragments.single { page.isInstance(it) }.requireView().findViewById<View>(R.id.nextStep).performClick()
        }
        assertEventually { mine.supportFragmentManager.fragments.any { it is FSeriesSOSDialogFragment && it.view?.findViewById<EditText>(R.id.firstPhoneNum)?.text?.isNotEmpty() == true } }
        val sos = mine.supportFragmentManager.fragments.filterIsInstance<FSeriesSOSDialogFragment>().single().requireView()
        assertEquals("13800138000", sos.findViewById<EditText>(R.id.firstPhoneNum).text.toString())
    }
}
