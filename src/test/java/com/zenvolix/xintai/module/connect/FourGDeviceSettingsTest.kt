package com.zenvolix.xintai.module.connect

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.contrarywind.view.WheelView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.gson.JsonObject
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeResult
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.ListDialogFragment
import com.zenvolix.xintai.common.AlertDialogFragment
import com.zenvolix.xintai.entity.User
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.mmkv.DeviceRepository
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.connect.atSeries.AtSeriesContactFragment
import com.zenvolix.xintai.module.connect.atSeries.AtSeriesSOSFragment
import com.zenvolix.xintai.module.connect.atSeries.AtSeriesUploadHrSettingFragment
import com.zenvolix.xintai.module.connect.fSeries.FSeriesAddContactDialog
import com.zenvolix.xintai.module.connect.fSeries.FSeriesContactFragment
import com.zenvolix.xintai.module.connect.fSeries.FSeriesMemoDetailFragment
import com.zenvolix.xintai.module.connect.fSeries.FSeriesMemoListFragment
import com.zenvolix.xintai.module.connect.fSeries.FSeriesSOSFragment
import com.zenvolix.xintai.module.connect.fSeries.FSeriesSedentarySettingFragment
import com.zenvolix.xintai.module.connect.fSeries.FSeriesSetProfileFragment
import com.zenvolix.xintai.module.connect.fSeries.FSeriesUploadHrSettingFragment
import com.zenvolix.xintai.module.connect.iw36Series.IW36SeriesAlarmClockListFragment
import com.zenvolix.xintai.module.connect.iw36Series.IW36SeriesDataUploadSettingFragment
import com.zenvolix.xintai.module.connect.iw36Series.IW36SeriesSOSContactFragment
import com.zenvolix.xintai.module.connect.iw36Series.IW36SeriesVoiceDialogFragment
import com.zenvolix.xintai.module.connect.jiaiFSeries.JiAiFSeriesAlarmClockDetailFragment
import com.zenvolix.xintai.module.connect.jiaiFSeries.JiAiFSeriesAlarmClockListFragment
import com.zenvolix.xintai.module.connect.jiaiFSeries.JiAiFSeriesAddContactDialog
import com.zenvolix.xintai.module.connect.jiaiFSeries.JiAiFSeriesAlertSettingFragment
import com.zenvolix.xintai.module.connect.jiaiFSeries.JiAiFSeriesBPCalibrationFragment
import com.zenvolix.xintai.module.connect.jiaiFSeries.JiAiFSeriesContactFragment
import com.zenvolix.xintai.module.connect.jiaiFSeries.JiAiFSeriesSOSFragment
import com.zenvolix.xintai.module.connect.jiaiFSeries.JiAiFSeriesUploadHrAndBPSettingFragment
import com.zenvolix.xintai.module.connect.m3Series.M3SeriesUploadHrSettingFragment
import com.zenvolix.xintai.module.connect.n126Series.N126SeriesContactFragment
import com.zenvolix.xintai.module.connect.n126Series.N126SeriesSOSFragment
import com.zenvolix.xintai.module.connect.n126Series.N126SeriesUploadHrSettingFragment
import com.zenvolix.xintai.module.connect.kSeries.KSeriesBPAlertSettingFragment
import com.zenvolix.xintai.module.connect.kSeries.KSeriesContactFragment
import com.zenvolix.xintai.module.connect.kSeries.KSeriesSOSFragment
import com.zenvolix.xintai.module.connect.kSeries.KSeriesUploadHrSettingFragment
import com.zenvolix.xintai.module.connect.twSeries.TwContactDialogFragment
import com.zenvolix.xintai.module.connect.twSeries.TwSeriesAlarmDialogFragment
import com.zenvolix.xintai.module.connect.twSeries.TwSeriesAlarmFragment
import com.zenvolix.xintai.module.connect.twSeries.TwSeriesContactsFragment
import com.zenvolix.xintai.module.connect.twSeries.TwSeriesDeviceSettingsActivity
import com.zenvolix.xintai.module.connect.twSeries.TwSeriesHrAndSpo2hSetFragment
import com.zenvolix.xintai.module.connect.twSeries.TwSeriesIncomingCallFragment
import com.zenvolix.xintai.module.connect.twSeries.TwSeriesProfileModeFragment
import com.zenvolix.xintai.module.connect.twSeries.TwSeriesTempSetFragment
import com.zenvolix.xintai.module.connect.vPSeries.VpSeriesUploadHrSettingFragment
import com.zenvolix.xintai.module.connect.wSeries.WSeriesContactFragment
import com.zenvolix.xintai.module.connect.wSeries.WSeriesContactSettingDialogFragment
import com.zenvolix.xintai.module.connect.wSeries.WSeriesUploadHrSpo2hSettingFragment
import com.zenvolix.xintai.module.connect.wSeries.WSeriesUploadSpo2hSettingFragment
import com.zenvolix.xintai.module.connect.zxSeries.S6SeriesFootPrintMapFragment
import com.zenvolix.xintai.module.connect.zxSeries.ZxAlarmDialogFragment
import com.zenvolix.xintai.module.connect.zxSeries.ZxSeriesAlarmFragment
import com.zenvolix.xintai.module.connect.zxSeries.ZxSeriesLocationFragment
import com.zenvolix.xintai.module.connect.zxSeries.ZxSeriesSosFragment
import com.zenvolix.xintai.module.device.alert.BloodPressureAlertFragment
import com.zenvolix.xintai.module.device.alert.ContactAlertFragment
import com.zenvolix.xintai.module.deviceContact.ContactEditDialog
import com.zenvolix.xintai.module.device.alert.Spo2AlertSettingFragment
import com.zenvolix.xintai.module.device.command.FallAlertFragment
import com.zenvolix.xintai.module.device.command.HeartRateAlertFragment
import com.zenvolix.xintai.module.device.command.IW36AlarmFragment2
import com.zenvolix.xintai.module.device.gt.FDeviceSettingActivity
import com.zenvolix.xintai.module.relative.FamilyWSeriesDeviceSetFragment
import com.zenvolix.xintai.module.relative.RelativeDetailFragment
import com.zenvolix.xintai.module.relative.RelativesManagerActivity
import com.zenvolix.xintai.network.Api
import com.zenvolix.xintai.network.getData
import com.zenvolix.xintai.network.getList
import com.zenvolix.xintai.network.postForResult
import com.zenvolix.xintai.testing.SignedInUser
import com.zenvolix.xintai.testing.assertEventually
import com.zenvolix.xintai.testing.signUp
import com.zenvolix.xintai.testing.tap
import com.zenvolix.xintai.testing.typeDeviceCode
import com.zenvolix.xintai.view.RulerView
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.util.ReflectionHelpers

/**
 * A 4G watch bound on its series' pair screen: its row in my devices opens the series' settings
 * page, where an SOS number and an interval are set; they reach the server as the series' command,
 * the watch reports them, and a reopened page shows them. A number too short is refused.
 */
@RunWith(RobolectricTestRunner::class)
class FourGDeviceSettingsTest {
    private lateinit var user: SignedInUser

    @Before
    fun signIn() {
        user = SignedInUser("13900000421")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() } // the scanner's beep
        DeviceConfigMMKV.clearConfig()
    }

    /** The app's stores outlive a test in this JVM: the next one starts with no user and no device. */
    @After
    fun close() {
        user.close()
        UserConfigMMKV.user = null
        DeviceConfigMMKV.clearConfig()
        DeviceRepository.savedDeviceInfo = null // the newer my devices keeps the watch in use there
    }

    /** Idles the main looper with its clock running (the IW36 and AT services wait between commands). */
    private fun eventually(condition: () -> Boolean) = assertEventually {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        condition()
    }

    /** Binds the watch of this code as the scanner and its pair screen do; the settings page its my-devices row opens. */
    private fun bindAndOpenSettings(code: String): Intent {
        val scanner = Robolectric.buildActivity(
            DeviceScanQRCodeActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), DeviceScanQRCodeActivity::class.java)
                .putExtra("operateAction", DeviceScanQRCodeActivity.TYPE_TEXT_MANUALLY)
        ).setup().get()
        scanner.barcodeResult(BarcodeResult(Result(code, null, null, BarcodeFormat.QR_CODE), null))
        eventually { scanner.isFinishing }
        val add = Robolectric.buildActivity(AddNewDeviceActivity::class.java, shadowOf(scanner).nextStartedActivity).setup().get()
        add.supportFragmentManager.fragments.last().requireView().findViewById<View>(R.id.nextStep).performClick()
        eventually { add.isFinishing }

        val mine = Robolectric.buildActivity(MyDeviceActivity::class.java, Intent(add, MyDeviceActivity::class.java)).setup().get()
        val list = mine.findViewById<RecyclerView>(R.id.deviceList)
        eventually { list.childCount == 1 }
        list.getChildAt(0).tap()
        return shadowOf(mine).nextStartedActivity!!
    }

    /**
     * The settings activity as opened again; waits until it has read the watch's settings from the
     * server and, as the page itself does, until its loading dialog is gone (the page keeps the
     * settings before its other lookups answer).
     */
    private fun open(settings: Intent, loaded: () -> Boolean): FragmentActivity {
        val activity = Robolectric.buildActivity(Class.forName(settings.component!!.className) as Class<FragmentActivity>, settings).setup().get()
        eventually { loaded() && ShadowDialog.getShownDialogs().none { it.isShowing && it.findViewById<View>(R.id.progressText) != null } }
        return activity
    }

    /** The settings activity opened again, once its page shows the watch (it has read the settings from the server). */
    private fun reopen(settings: Intent, imei: String): FragmentActivity {
        val page = open(settings) { true }
        eventually { page.findViewById<TextView>(R.id.connectState).text.toString() == "IMEI:$imei" }
        return page
    }

    /** Taps the function row of this name on the settings page and gives the page it opens. */
    private inline fun <reified T : Fragment> FragmentActivity.tap(@StringRes name: Int): View {
        val list = findViewById<RecyclerView>(R.id.functionRecyclerView)
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 20000)
        val rows = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }.filterIsInstance<MyChildViewHolder>()
        val row = rows.firstOrNull { it.textView.text == getString(name) } ?: error("no ${getString(name)} in ${rows.map { it.textView.text }}")
        row.layout.performClick()
        return page<T>()
    }

    private inline fun <reified T : Fragment> FragmentActivity.page(): View {
        eventually { supportFragmentManager.fragments.any { it is T && it.view != null } }
        return supportFragmentManager.fragments.filterIsInstance<T>().last().requireView()
    }

    /** The toasts shown so far. */
    private fun toasts(): List<Toast> = shadowOf(RuntimeEnvironment.getApplication()).shownToasts

    /** Whether a toast shown after the first [since] toasts says this, plain or in the app's own toast view. */
    private fun toasted(since: Int, text: String): Boolean = toasts().drop(since).any {
        (it.view?.findViewById<TextView>(R.id.toastMsg)?.text?.toString() ?: ReflectionHelpers.getField<String>(shadowOf(it), "text")) == text
    }

    /** Whether the page, laid out at a phone's size, shows this text. */
    private fun View.shows(text: String): Boolean {
        measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 480, 20000)
        if (this is TextView && this.text.toString() == text) return true
        return this is ViewGroup && (0 until childCount).any { getChildAt(it).shows(text) }
    }

    /** The commands the server relayed to the watch of this user (by default the one signed in), each as the app posted it. */
    private fun sent(imei: String, uid: String? = user.uid): List<JsonObject> =
        runBlocking { getList<JsonObject>("/user/device/getUserMatch", hashMapOf("uid" to uid)) }
            .single { it.get("imei")?.asString == imei }.getAsJsonArray("commands")?.map { it.asJsonObject.getAsJsonObject("command") }.orEmpty()

    private fun JsonObject.params(): List<String> = getAsJsonArray("params").map { it.asString }

    private fun assertSent(imei: String, cmd: String, vararg params: String) =
        assertTrue(sent(imei).toString(), sent(imei).any { it.get("cmd")?.asString == cmd && it.params() == params.toList() })

    private fun EditText.type(text: String) = setText(text)

    private fun View.tapView(id: Int) = findViewById<View>(id).performClick()

    /** Turns the page's hour and minute wheels to this time. */
    private fun View.pickTime(hour: Int, minute: Int) {
        findViewById<WheelView>(R.id.hourPicker).currentItem = hour
        findViewById<WheelView>(R.id.minutePicker).currentItem = minute
    }

    /** Adds a contact in the contact dialog its page's add button opens, and saves the list. */
    private fun FragmentActivity.addContact(contacts: View, name: String, phone: String) {
        contacts.tapView(R.id.collapseAppBarRightButton)
        val dialog = page<FSeriesAddContactDialog>()
        dialog.findViewById<EditText>(R.id.name).type(name)
        dialog.findViewById<EditText>(R.id.phone).type(phone)
        dialog.tapView(R.id.confirm)
        contacts.tapView(R.id.saveSetting)
    }

    /** Switches on the interval on the page of this row, sets 30 minutes as the interval ruler does and saves; the page closes. */
    private inline fun <reified T : Fragment> FragmentActivity.setInterval(@StringRes name: Int) {
        val page = tap<T>(name)
        page.findViewById<SwitchMaterial>(R.id.functionToggle).isChecked = true
        page.findViewById<TextView>(R.id.intervalTime).text = "30"
        page.tapView(R.id.saveSetting)
        eventually { supportFragmentManager.fragments.none { it is T } }
    }

    /** Picks the SOS page's first number from the watch's contacts and saves; the page closes. */
    private inline fun <reified T : Fragment> FragmentActivity.pickFirstSosNumber() {
        val sos = tap<T>(R.string.sos_help)
        sos.tapView(R.id.firstPhoneNum)
        choose(0)
        sos.tapView(R.id.saveSetting)
        eventually { supportFragmentManager.fragments.none { it is T } }
    }

    /** The row of this list whose title reads this name. */
    private fun RecyclerView.row(@StringRes name: Int): View =
        (0 until childCount).map(::getChildAt).single { it.findViewById<TextView>(R.id.functionTitle)?.text == context.getString(name) }

    /** Taps the row of this name on the newer device page, its list laid out at a phone's size (under its header it has no height in the test's window). */
    private fun FragmentActivity.tapDeviceFunction(@StringRes name: Int) {
        val list = findViewById<RecyclerView>(R.id.rvDeviceFun)
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 20000)
        list.row(name).performClick()
    }

    /** Deletes the contact in this row of the page's contact list through the row's menu, confirming its prompt. */
    private fun FragmentActivity.deleteContact(contacts: View, @IdRes list: Int, row: Int) {
        contacts.shows("") // lays the list out
        contacts.findViewById<RecyclerView>(list).getChildAt(row).tapView(R.id.moreAction)
        choose(1)
        fun prompt() = supportFragmentManager.fragments.filterIsInstance<AlertDialogFragment>().lastOrNull {
            it.isResumed && it.requireView().findViewById<TextView>(R.id.message).text == getString(R.string.sure_to_delete_contact)
        }
        eventually { prompt() != null }
        prompt()!!.requireView().tapView(R.id.confirm)
        eventually { prompt() == null }
    }

    /** Chooses the item at this position of the list dialog the page shows. */
    private fun FragmentActivity.choose(position: Int) {
        eventually { supportFragmentManager.fragments.any { it is ListDialogFragment<*> && it.view != null } }
        val list = supportFragmentManager.fragments.filterIsInstance<ListDialogFragment<*>>().last().requireView().findViewById<RecyclerView>(R.id.dialogRecyclerView)
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 1600)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun fSeriesSosNumbersAndHeartRateInterval() {
        val imei = "863000000000001"
        val settings = bindAndOpenSettings(imei)
        var page = open(settings) { DeviceConfigMMKV.fSettings != null }
        val sos = page.tap<FSeriesSOSFragment>(R.string.sos_help)
        sos.findViewById<EditText>(R.id.firstPhoneNum).type("123")
        val shown = toasts().size
        sos.tapView(R.id.saveSetting)
        eventually { toasted(shown, page.getString(R.string.first_num_incorrect)) }
        sos.findViewById<EditText>(R.id.firstPhoneNum).type("13800138000")
        sos.tapView(R.id.saveSetting)
        eventually { page.supportFragmentManager.fragments.none { it is FSeriesSOSFragment } }
        assertSent(imei, "SOS", "13800138000")

        page.setInterval<FSeriesUploadHrSettingFragment>(R.string.heart_rate_menu)
        assertSent(imei, "hrtstart", "1800")

        page = open(settings) { DeviceConfigMMKV.fSettings?.hrtstart == 1800 }
        assertTrue(page.tap<FSeriesSOSFragment>(R.string.sos_help).shows("13800138000"))
        assertTrue(page.tap<FSeriesUploadHrSettingFragment>(R.string.heart_rate_menu).shows("30"))
    }

    /** The sound profile row tapped on an F watch's page shows the check mark at its size; the other rows show none. */
    @Test
    fun fSeriesSoundProfileMarksTheTappedRow() {
        val page = open(bindAndOpenSettings("863000000000002")) { DeviceConfigMMKV.fSettings != null }
        val rows = page.tap<FSeriesSetProfileFragment>(R.string.scene_mode).findViewById<RecyclerView>(R.id.recyclerView)
        val shown = toasts().size
        rows.getChildAt(2).tap()
        eventually { toasted(shown, page.getString(R.string.save_successful)) }
        val marked = (0 until 4).map { rows.getChildAt(it).findViewById<TextView>(R.id.profileTitle).compoundDrawablesRelative[2]?.bounds?.isEmpty == false }
        assertEquals(listOf(false, false, true, false), marked)
    }

    @Test
    fun jiAiFSeriesSosNumbersAndHeartRateAndBloodPressureInterval() {
        val imei = "863100000000001"
        val settings = bindAndOpenSettings(imei)
        var page = open(settings) { DeviceConfigMMKV.jiAiFSettings != null }
        val sos = page.tap<JiAiFSeriesSOSFragment>(R.string.sos_help)
        sos.findViewById<EditText>(R.id.firstPhoneNum).type("123")
        val shown = toasts().size
        sos.tapView(R.id.saveSetting)
        eventually { toasted(shown, page.getString(R.string.first_num_incorrect)) }
        sos.findViewById<EditText>(R.id.firstPhoneNum).type("13800138000")
        sos.tapView(R.id.saveSetting)
        eventually { page.supportFragmentManager.fragments.none { it is JiAiFSeriesSOSFragment } }
        assertSent(imei, "BP12", "13800138000", "", "")

        page.setInterval<JiAiFSeriesUploadHrAndBPSettingFragment>(R.string.hr_and_bp_frequency)
        assertSent(imei, "BP86", "1", "30")

        val calibration = page.tap<JiAiFSeriesBPCalibrationFragment>(R.string.bp_calibration)
        calibration.findViewById<RulerView>(R.id.sbpBaseRuler).setValue(131f)
        calibration.tapView(R.id.saveSetting)
        eventually { page.supportFragmentManager.fragments.none { it is JiAiFSeriesBPCalibrationFragment } }
        assertSent(imei, "BPJZ", "131", "80", "0", "0")

        page = open(settings) { DeviceConfigMMKV.jiAiFSettings?.bldstart == 1800 }
        assertTrue(page.tap<JiAiFSeriesSOSFragment>(R.string.sos_help).shows("13800138000"))
        assertTrue(page.tap<JiAiFSeriesUploadHrAndBPSettingFragment>(R.string.hr_and_bp_frequency).shows("30"))
        page.tap<JiAiFSeriesBPCalibrationFragment>(R.string.bp_calibration).apply { assertTrue(shows("131")) }.tapView(R.id.backPress)
        eventually { page.supportFragmentManager.fragments.none { it is JiAiFSeriesBPCalibrationFragment } }
    }

    /**
     * The JiAi alarm list's add button opens the alarm page; the alarm saved there with its days and type is sent and
     * listed, and opened again for its time alone it keeps its type.
     */
    @Test
    fun jiAiFSeriesAlarmAddedOnItsPage() {
        val imei = "863100000000098"
        val page = open(bindAndOpenSettings(imei)) { DeviceConfigMMKV.jiAiFSettings != null }
        val alarms = page.tap<JiAiFSeriesAlarmClockListFragment>(R.string.alarm_settings)
        alarms.findViewById<View>(R.id.appBarRightButton).tap()
        var alarm = page.page<JiAiFSeriesAlarmClockDetailFragment>()
        alarm.pickTime(7, 30)
        alarm.findViewById<View>(R.id.sun).tap()
        alarm.findViewById<View>(R.id.mon).tap()
        alarm.findViewById<View>(R.id.typeLayout).tap()
        page.choose(1) // drink reminder
        alarm.findViewById<View>(R.id.saveSetting).tap()
        eventually { page.supportFragmentManager.fragments.none { it is JiAiFSeriesAlarmClockDetailFragment } }
        assertSent(imei, "BP85", "1", "1", "0730,71,1,2") // Sunday is day 7
        eventually { alarms.shows("07:30") }
        assertTrue(alarms.shows("${page.getString(R.string.sunday)} ${page.getString(R.string.monday)} "))

        val list = alarms.findViewById<RecyclerView>(R.id.alarmClockRecyclerView)
        eventually { list.childCount == 1 }
        list.getChildAt(0).performClick() // shows() has laid the page out at its own size
        alarm = page.page<JiAiFSeriesAlarmClockDetailFragment>()
        alarm.pickTime(8, 45)
        alarm.findViewById<View>(R.id.saveSetting).tap()
        eventually { page.supportFragmentManager.fragments.none { it is JiAiFSeriesAlarmClockDetailFragment } }
        assertSent(imei, "BP85", "1", "1", "0845,71,1,2")
        eventually { alarms.shows("08:45") }
        assertTrue(alarms.shows(page.getString(R.string.drink_remind)))
    }

    /** With the fall alert on, the JiAi alert page's fall alert level row opens the level picker; the level picked is sent and read back. */
    @Test
    fun jiAiFSeriesFallAlertLevelPickedOnTheAlertPage() {
        val imei = "863100000000097"
        val settings = bindAndOpenSettings(imei)
        var page = open(settings) { DeviceConfigMMKV.jiAiFSettings != null }
        var alerts = page.tap<JiAiFSeriesAlertSettingFragment>(R.string.alert_reminder)
        alerts.findViewById<RecyclerView>(R.id.alertRecyclerView).row(R.string.fall_alert).findViewById<View>(R.id.functionToggle).tap()
        eventually { alerts.findViewById<View>(R.id.fallSensitiveLayout).isEnabled }
        alerts.findViewById<View>(R.id.fallSensitiveLayout).tap()
        page.choose(2)
        eventually { sent(imei).any { it.get("cmd")?.asString == "BP77" } }
        assertSent(imei, "BP77", "3")

        page = open(settings) { DeviceConfigMMKV.jiAiFSettings?.fallSensitive == 3 }
        alerts = page.tap<JiAiFSeriesAlertSettingFragment>(R.string.alert_reminder)
        assertTrue(alerts.findViewById<View>(R.id.fallSensitiveLayout).shows(page.getString(R.string.high_level_of_sensitivity)))
    }

    /** A new F memo saved as the page opens (repeat every day) reaches the list; its repeat row had no default, so Save refused. */
    @Test
    fun fSeriesMemoSavedWithItsDefaultRepeat() {
        val page = open(bindAndOpenSettings("863000000000007")) { DeviceConfigMMKV.fSettings != null }
        val memos = page.tap<FSeriesMemoListFragment>(R.string.event_memo)
        memos.findViewById<View>(R.id.addNewMemo).tap()
        val memo = page.page<FSeriesMemoDetailFragment>()
        memo.findViewById<EditText>(R.id.memoContent).type("Take pills")
        memo.findViewById<View>(R.id.saveSetting).tap()
        eventually { page.supportFragmentManager.fragments.none { it is FSeriesMemoDetailFragment } }
        eventually { memos.shows("Take pills") }
    }

    /** The F contact dialog cancelled before its 300 ms keyboard delay ends closes, and the contacts page stays. */
    @Test
    fun fSeriesContactDialogCancelledAtOnce() {
        val page = open(bindAndOpenSettings("863000000000008")) { DeviceConfigMMKV.fSettings != null }
        val contacts = page.tap<FSeriesContactFragment>(R.string.address_book)
        contacts.tapView(R.id.collapseAppBarRightButton)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // the dialog is on screen, its keyboard still waits
        page.supportFragmentManager.fragments.filterIsInstance<FSeriesAddContactDialog>().single().requireView().tapView(R.id.cancel)
        eventually { page.supportFragmentManager.fragments.none { it is FSeriesAddContactDialog } }
        assertTrue(page.supportFragmentManager.fragments.any { it is FSeriesContactFragment && it.isResumed })
    }

    /** On the F6 sedentary page, which opens on Every day, ticking Wednesday sends Wednesday alone; the page opened again reads it back. */
    @Test
    fun f6SeriesSedentarySendsTheChosenDays() {
        val imei = "864400000000007"
        val settings = bindAndOpenSettings(imei)
        val page = open(settings) { DeviceConfigMMKV.fSettings != null }
        val sedentary = page.tap<FSeriesSedentarySettingFragment>(R.string.sedentary_remind_setting)
        sedentary.findViewById<View>(R.id.wed).tap()
        sedentary.tapView(R.id.saveSetting)
        eventually { page.supportFragmentManager.fragments.none { it is FSeriesSedentarySettingFragment } }
        assertSent(imei, "SEDENTARY", "0001000", "30", "08:00-12:00", "14:00-20:00")

        DeviceConfigMMKV.fSettings = null // the page reads the days with the settings it loads on opening
        val again = reopen(settings, imei).tap<FSeriesSedentarySettingFragment>(R.string.sedentary_remind_setting)
        assertEquals(listOf(false, true), listOf(R.id.everyDay, R.id.wed).map { again.findViewById<CompoundButton>(it).isChecked })
    }

    @Test
    fun wSeriesSosContactAndHeartRateAndSpo2Interval() {
        val imei = "863200000000001"
        val settings = bindAndOpenSettings(imei)
        var page = open(settings) { DeviceConfigMMKV.wSeriesSettings != null }
        val contacts = page.tap<WSeriesContactFragment>(R.string.address_book)
        contacts.tapView(R.id.appBarRightButton)
        val dialog = page.page<WSeriesContactSettingDialogFragment>()
        dialog.findViewById<EditText>(R.id.phone).type("123")
        val shown = toasts().size
        dialog.tapView(R.id.confirm)
        eventually { toasted(shown, page.getString(R.string.fill_phone_num)) }
        dialog.findViewById<EditText>(R.id.phone).type("13800138000")
        (dialog.findViewById<View>(R.id.sosCheck) as android.widget.CompoundButton).isChecked = true
        dialog.tapView(R.id.confirm)
        contacts.tapView(R.id.saveSetting)
        eventually { page.supportFragmentManager.fragments.none { it is WSeriesContactFragment } }
        assertTrue(sent(imei).any { it.get("cmd").asString == "102" && it.params().take(3) == listOf("13800138000", "", "1") })

        page.setInterval<WSeriesUploadHrSpo2hSettingFragment>(R.string.hr_and_spo2h_interval)
        assertSent(imei, "118", "30")

        page = open(settings) { DeviceConfigMMKV.wSeriesSettings?.oxstart == 1800 }
        assertTrue(page.tap<WSeriesContactFragment>(R.string.address_book).shows("13800138000"))
        assertTrue(page.tap<WSeriesUploadHrSpo2hSettingFragment>(R.string.hr_and_spo2h_interval).shows("30"))
    }

    /** A relative who has this watch (its code and model) bound through the family bind; the relatives manager with their device settings page opened. */
    private fun openRelativesWatchSettings(relative: User, imei: String, duid: String): FragmentActivity {
        runBlocking {
            postForResult<Any>("/family/sendSmsCode", mapOf("phone" to relative.phone))
            postForResult<Any>("/family/bindDevice", mapOf("code" to user.server.sentCode(relative.phone), "imei" to imei,
                "mainUserId" to user.uid, "relation" to "Father", "deviceDuid" to duid, "phone" to relative.phone))
        }
        val manager = Robolectric.buildActivity(RelativesManagerActivity::class.java).setup().visible().get()
        val relatives = manager.findViewById<RecyclerView>(R.id.relativeList)
        fun row() = (0 until relatives.childCount).map(relatives::getChildAt).firstOrNull { it.findViewById<TextView>(R.id.relativeName).text == relative.nickName }
        eventually { row() != null }
        row()!!.tap()
        val rows = manager.page<RelativeDetailFragment>().findViewById<RecyclerView>(R.id.relativeFunctions)
        eventually { rows.childCount > 0 && rows.row(R.string.wearing_status).findViewById<TextView>(R.id.functionDesc).isShown }
        rows.row(R.string.device_setting).tap()
        return manager
    }

    /** A relative's W watch, set from their device settings: its SpO2 page shows what was saved there, not the user's own watch's (SpO2 off). */
    @Test
    @Config(qualifiers = "w360dp-h780dp") // a phone's screen
    fun wSeriesRelativesSpo2IntervalShownOnTheirPage() {
        open(bindAndOpenSettings("863200000000001")) { DeviceConfigMMKV.wSeriesSettings != null }
        val manager = openRelativesWatchSettings(user.server.signUp("13900000422"), "863200000000422", "m-w")
        val family = manager.page<FamilyWSeriesDeviceSetFragment>().findViewById<RecyclerView>(R.id.deviceSetRecyclerView)
        eventually { DeviceConfigMMKV.familyWSeriesSettings?.imei == "863200000000422" }
        family.row(R.string.spo2h_and_interval).tap()
        var spo2 = manager.page<WSeriesUploadSpo2hSettingFragment>()
        spo2.findViewById<SwitchMaterial>(R.id.functionToggle).isChecked = true
        spo2.findViewById<TextView>(R.id.intervalTime).text = "30"
        spo2.tapView(R.id.saveSetting)
        eventually { manager.supportFragmentManager.fragments.none { it is WSeriesUploadSpo2hSettingFragment } && DeviceConfigMMKV.familyWSeriesSettings?.oxstart == 1800 }

        family.row(R.string.spo2h_and_interval).tap()
        spo2 = manager.page<WSeriesUploadSpo2hSettingFragment>()
        assertTrue(spo2.findViewById<SwitchMaterial>(R.id.functionToggle).isChecked)
        assertEquals("30", spo2.findViewById<TextView>(R.id.intervalTime).text.toString())
    }

    /** A relative's W watch: the contacts saved on the address book their device settings open reach their watch, not the user's own. */
    @Test
    @Config(qualifiers = "w360dp-h780dp") // a phone's screen
    fun wSeriesRelativesContactsSavedToTheirWatch() {
        open(bindAndOpenSettings("863200000000001")) { DeviceConfigMMKV.wSeriesSettings != null }
        val relative = user.server.signUp("13900000426")
        val manager = openRelativesWatchSettings(relative, "863200000000426", "m-w")
        val family = manager.page<FamilyWSeriesDeviceSetFragment>().findViewById<RecyclerView>(R.id.deviceSetRecyclerView)
        eventually { DeviceConfigMMKV.familyWSeriesSettings?.imei == "863200000000426" }
        family.row(R.string.address_book).tap()
        val contacts = manager.page<WSeriesContactFragment>()
        contacts.tapView(R.id.appBarRightButton)
        val dialog = manager.page<WSeriesContactSettingDialogFragment>()
        dialog.findViewById<EditText>(R.id.phone).type("13800138000")
        dialog.tapView(R.id.confirm)
        contacts.tapView(R.id.saveSetting)
        eventually { manager.supportFragmentManager.fragments.none { it is WSeriesContactFragment } }
        assertTrue(sent("863200000000426", relative.uid).any { it.get("cmd").asString == "102" && it.params().first() == "13800138000" })
    }

    /** A relative's F, AT and JiAi F watch: the heart-rate limits reset and saved on the page their device settings open are the relative's. */
    @Test
    @Config(qualifiers = "w360dp-h780dp") // a phone's screen
    fun relativesHeartRateLimitsSavedAsTheirs() {
        fun resetAndSave(phone: String, imei: String, duid: String, @StringRes name: Int, page: Class<out Fragment>, loaded: () -> String?) {
            val relative = user.server.signUp(phone)
            val manager = openRelativesWatchSettings(relative, imei, duid)
            val fragments = manager.supportFragmentManager
            eventually { loaded() == imei }
            fragments.fragments.last().requireView().findViewById<RecyclerView>(R.id.deviceSetRecyclerView).row(name).tap()
            eventually { fragments.fragments.any { page.isInstance(it) && it.view != null } }
            val hr = fragments.fragments.single { page.isInstance(it) }.requireView()
            hr.tapView(R.id.reset)
            hr.tapView(R.id.saveSetting)
            eventually { fragments.fragments.none { page.isInstance(it) } }
            assertEquals(130, runBlocking { getData<JsonObject>("/user/config/query", hashMapOf("uid" to relative.uid)) }["heartMax"]?.asInt)
        }
        resetAndSave("13900000423", "863000000000423", "m-f", R.string.heart_rate_menu, FSeriesUploadHrSettingFragment::class.java) { DeviceConfigMMKV.familyFSettings?.imei }
        resetAndSave("13900000424", "863700000000424", "m-at", R.string.heart_rate_menu, AtSeriesUploadHrSettingFragment::class.java) { DeviceConfigMMKV.familyAtSettings?.imei }
        resetAndSave("13900000425", "863100000000425", "m-jiai-f", R.string.hr_and_bp_frequency, JiAiFSeriesUploadHrAndBPSettingFragment::class.java) { DeviceConfigMMKV.familyJiAiSettings?.imei }
    }

    @Test
    fun zxSeriesSosNumberAndLocateInterval() {
        val imei = "863800000000001"
        val settings = bindAndOpenSettings(imei)
        var page = open(settings) { DeviceConfigMMKV.s6Settings != null }
        val sos = page.tap<ZxSeriesSosFragment>(R.string.sos_setting)
        sos.findViewById<EditText>(R.id.sosPhoneNum).type("123")
        val shown = toasts().size
        sos.tapView(R.id.saveSetting)
        eventually { toasted(shown, page.getString(R.string.sos_num_incorrect)) }
        sos.findViewById<EditText>(R.id.sosPhoneNum).type("13800138000")
        sos.tapView(R.id.saveSetting)
        eventually { page.supportFragmentManager.fragments.none { it is ZxSeriesSosFragment } }
        assertSent(imei, "SET_NORMAL_BUTTON", "0=13800138000!")

        val locate = page.tap<ZxSeriesLocationFragment>(R.string.locate_setting)
        locate.findViewById<RulerView>(R.id.intervalRulerView).setValue(60f)
        locate.tapView(R.id.saveSetting)
        eventually { page.supportFragmentManager.fragments.none { it is ZxSeriesLocationFragment } }
        assertSent(imei, "FREQUENCY_LOCATION_SET", "60")

        page = open(settings) { DeviceConfigMMKV.s6Settings?.location == 3600 }
        assertTrue(page.tap<ZxSeriesSosFragment>(R.string.sos_setting).shows("13800138000"))
        assertTrue(page.tap<ZxSeriesLocationFragment>(R.string.locate_setting).shows("60"))
    }

    @Test
    fun zxSeriesFootPrintPageShowsTheDay() {
        val page = open(bindAndOpenSettings("863800000000001")) { DeviceConfigMMKV.s6Settings != null }
        val map = page.tap<S6SeriesFootPrintMapFragment>(R.string.check_foot_print)
        eventually { map.findViewById<TextView>(R.id.footPrintHis).text.toString() == page.getString(R.string.foot_print_history, 0, 0) }
        assertEquals(View.VISIBLE, map.findViewById<View>(R.id.locateNow).visibility) // today's page offers locating now
    }

    @Test
    fun twSeriesSosContactAndHeartRateAndSpo2Interval() {
        val imei = "861200000000002"
        val settings = bindAndOpenSettings(imei)
        var page = open(settings) { DeviceConfigMMKV.twSettings != null }
        val contacts = page.tap<TwSeriesContactsFragment>(R.string.contact_and_sos)
        contacts.tapView(R.id.appBarRightButton)
        val dialog = page.page<TwContactDialogFragment>()
        val shown = toasts().size
        dialog.tapView(R.id.saveSetting)
        eventually { toasted(shown, page.getString(R.string.plz_input_correct_phone)) }
        dialog.findViewById<EditText>(R.id.phone).type("13800138000")
        dialog.findViewById<EditText>(R.id.name).type("Mum")
        dialog.findViewById<SwitchMaterial>(R.id.sosSwitch).isChecked = true
        dialog.tapView(R.id.saveSetting)
        eventually { sent(imei).any { it.get("cmd").asString == "SET_CONTACTS" } }
        assertTrue(sent(imei).any { it.get("cmd").asString == "SET_CONTACTS" && it.params().first() == "13800138000,004d0075006d,1" })

        page.setInterval<TwSeriesHrAndSpo2hSetFragment>(R.string.tw_hr_and_spo2h_interval)
        assertSent(imei, "SET_HEALTH_FREQUENCY", "30")

        page = open(settings) { DeviceConfigMMKV.twSettings?.hrtstart == 1800 }
        assertTrue(page.tap<TwSeriesContactsFragment>(R.string.contact_and_sos).shows("13800138000"))
        assertTrue(page.tap<TwSeriesHrAndSpo2hSetFragment>(R.string.tw_hr_and_spo2h_interval).shows("30"))
    }

    /** The alarm saved in the add dialog is a row across the list: its switch turns it off, its time opens it. */
    @Test
    fun zxSeriesAlarmShownInItsList() {
        val imei = "863800000000002"
        val page = open(bindAndOpenSettings(imei)) { DeviceConfigMMKV.s6Settings != null }
        val alarms = page.tap<ZxSeriesAlarmFragment>(R.string.alarm_settings)
        alarms.findViewById<View>(R.id.appBarRightButton).tap()
        val dialog = page.page<ZxAlarmDialogFragment>()
        dialog.pickTime(6, 45)
        dialog.findViewById<ViewGroup>(R.id.checkBoxLayout).getChildAt(1).performClick() // Monday
        dialog.tapView(R.id.saveSetting)
        val list = alarms.findViewById<RecyclerView>(R.id.recyclerView)
        eventually { list.childCount == 1 }
        list.getChildAt(0).findViewById<View>(R.id.toggle).tap()
        eventually { sent(imei).any { it.get("cmd")?.asString == "SET_CLOCK" && it.params() == listOf("0=0645!1!1") } }
        list.getChildAt(0).findViewById<View>(R.id.time).tap() // the row opens its alarm to edit
        assertEquals(6, page.page<ZxAlarmDialogFragment>().findViewById<WheelView>(R.id.hourPicker).currentItem)
    }

    /** Of two alarms, the first deleted again after its delete failed on the network is the one deleted (the retry deleted the other one as well). */
    @Test
    fun zxSeriesAlarmDeletedAgainAfterAFailedDelete() {
        val imei = "863800000000003"
        val page = open(bindAndOpenSettings(imei)) { DeviceConfigMMKV.s6Settings != null }
        val alarms = page.tap<ZxSeriesAlarmFragment>(R.string.alarm_settings)
        val list = alarms.findViewById<RecyclerView>(R.id.recyclerView)
        for (hour in listOf(6, 7)) {
            alarms.findViewById<View>(R.id.appBarRightButton).tap()
            val dialog = page.page<ZxAlarmDialogFragment>()
            dialog.pickTime(hour, 45)
            dialog.findViewById<ViewGroup>(R.id.checkBoxLayout).getChildAt(1).performClick() // Monday
            dialog.tapView(R.id.saveSetting)
            eventually { list.childCount == hour - 5 }
        }
        list.getChildAt(0).findViewById<View>(R.id.time).tap()
        val dialog = page.page<ZxAlarmDialogFragment>()
        val server = Api.Url.BASE_URL
        Api.Url.BASE_URL = "http://127.0.0.1:1" // nothing listens there
        repeat(2) {
            dialog.tapView(R.id.delete)
            eventually { page.supportFragmentManager.fragments.any { it is AlertDialogFragment && it.isResumed } }
            page.supportFragmentManager.fragments.filterIsInstance<AlertDialogFragment>().single().requireView().tapView(R.id.confirm)
            eventually { page.supportFragmentManager.fragments.none { it is AlertDialogFragment } && ShadowDialog.getShownDialogs().none { it.isShowing && it.findViewById<View>(R.id.progressText) != null } }
            Api.Url.BASE_URL = server
        }
        eventually { list.childCount == 1 }
        assertEquals("07:45", list.getChildAt(0).findViewById<TextView>(R.id.time).text.toString())
    }

    /** A TW alarm saved on the alarm page is listed again when the page is opened anew with the settings read from the server. */
    @Test
    fun twSeriesAlarmListedOnReopening() {
        val imei = "861200000000006"
        val settings = bindAndOpenSettings(imei)
        var page = open(settings) { DeviceConfigMMKV.twSettings != null }
        page.tap<TwSeriesAlarmFragment>(R.string.alarm_settings).tapView(R.id.appBarRightButton)
        val dialog = page.page<TwSeriesAlarmDialogFragment>()
        dialog.pickTime(7, 30)
        dialog.tapView(R.id.mon)
        dialog.findViewById<EditText>(R.id.remindContent).type("Pills")
        dialog.tapView(R.id.saveSetting)
        eventually { sent(imei).any { it.get("cmd")?.asString == "SET_ALARM" } }

        DeviceConfigMMKV.twSettings = null
        page = reopen(settings, imei)
        val alarms = page.tap<TwSeriesAlarmFragment>(R.string.alarm_settings)
        assertTrue(alarms.shows("07:30") && alarms.shows("${page.getString(R.string.monday)} "))
    }

    /** A TW alarm whose save fails on the network is not left in the list as if the watch had it. */
    @Test
    fun twSeriesAlarmNotListedWhenItsSaveFails() {
        val page = open(bindAndOpenSettings("861200000000007")) { DeviceConfigMMKV.twSettings != null }
        val alarms = page.tap<TwSeriesAlarmFragment>(R.string.alarm_settings)
        alarms.tapView(R.id.appBarRightButton)
        val dialog = page.page<TwSeriesAlarmDialogFragment>()
        dialog.pickTime(7, 30)
        dialog.tapView(R.id.mon)
        dialog.findViewById<EditText>(R.id.remindContent).type("Pills")
        val server = Api.Url.BASE_URL
        Api.Url.BASE_URL = "http://127.0.0.1:1" // nothing listens there
        val shown = toasts().size
        dialog.tapView(R.id.saveSetting)
        eventually { toasts().size > shown && ShadowDialog.getShownDialogs().none { it.isShowing && it.findViewById<View>(R.id.progressText) != null } }
        Api.Url.BASE_URL = server
        assertTrue(!alarms.shows("07:30"))
    }

    @Test
    fun twSeriesIncomingCallMode() {
        val imei = "861200000000005"
        val settings = bindAndOpenSettings(imei)
        var page = open(settings) { DeviceConfigMMKV.twSettings != null }
        val call = page.tap<TwSeriesIncomingCallFragment>(R.string.incoming_call_mode)
        call.findViewById<View>(R.id.incomingMode3).tap()
        call.tapView(R.id.saveSetting)
        eventually { page.supportFragmentManager.fragments.none { it is TwSeriesIncomingCallFragment } }
        assertSent(imei, "SET_INCOMING_CALL_MODEL", "2")
        page = open(settings) { DeviceConfigMMKV.twSettings?.incomingCallModel == 2 }
        assertTrue(page.tap<TwSeriesIncomingCallFragment>(R.string.incoming_call_mode).findViewById<RadioButton>(R.id.incomingMode3).isChecked)
    }

    /**
     * Limits saved on the TW temperature page are read back by the page opened again. Silent chosen
     * after ring on the sound profile page leaves ring unchecked, and silent is sent.
     */
    @Test
    fun twSeriesTemperatureLimitsAndSoundProfile() {
        val imei = "861200000000004"
        val settings = bindAndOpenSettings(imei)
        var page = open(settings) { DeviceConfigMMKV.twSettings != null }
        val temp = page.tap<TwSeriesTempSetFragment>(R.string.temp_interval_switch)
        temp.findViewById<RulerView>(R.id.highValueRulerView).setValue(38.0f)
        temp.tapView(R.id.saveSetting)
        eventually { page.supportFragmentManager.fragments.none { it is TwSeriesTempSetFragment } }

        val profile = page.tap<TwSeriesProfileModeFragment>(R.string.scene_mode)
        profile.findViewById<View>(R.id.ring).tap()
        profile.findViewById<View>(R.id.silent).tap()
        assertEquals(listOf(false, true), listOf(R.id.ring, R.id.silent).map { profile.findViewById<RadioButton>(it).isChecked })
        profile.tapView(R.id.saveSetting)
        eventually { page.supportFragmentManager.fragments.none { it is TwSeriesProfileModeFragment } }
        assertSent(imei, "SET_MODEL", "4")

        // The page reads its limits with the settings it loads on opening; its header shows the watch once they are in.
        DeviceConfigMMKV.twSettings = null
        page = reopen(settings, imei)
        assertTrue(page.tap<TwSeriesTempSetFragment>(R.string.temp_interval_switch).shows("38.0"))
    }

    @Test
    fun iw36SeriesSosContactAndUploadInterval() {
        val imei = "863600000000099"
        val settings = bindAndOpenSettings(imei)
        var page = open(settings) { DeviceConfigMMKV.iw36Settings != null }
        val contacts = page.tap<IW36SeriesSOSContactFragment>(R.string.sos_help)
        contacts.tapView(R.id.appBarRightButton)
        val dialog = page.page<FSeriesAddContactDialog>()
        dialog.findViewById<EditText>(R.id.phone).type("123")
        val shown = toasts().size
        dialog.tapView(R.id.confirm)
        eventually { toasted(shown, page.getString(R.string.fill_phone_num)) }
        dialog.findViewById<EditText>(R.id.phone).type("13800138000")
        dialog.tapView(R.id.confirm)
        contacts.tapView(R.id.saveSetting)
        eventually { page.supportFragmentManager.fragments.none { it is IW36SeriesSOSContactFragment } }
        assertTrue(sent(imei).any { it.get("cmd") == null && it.params().take(2) == listOf("0x30", "0x01") })

        val upload = page.tap<IW36SeriesDataUploadSettingFragment>(R.string.data_upload_interval_setting)
        upload.findViewById<TextView>(R.id.intervalTime).text = "30"
        upload.tapView(R.id.saveSetting)
        eventually { page.supportFragmentManager.fragments.none { it is IW36SeriesDataUploadSettingFragment } }
        assertTrue(sent(imei).any { it.get("cmd") == null && it.params().take(3) == listOf("0x04", "0x07", "0x08") })

        page = open(settings) { DeviceConfigMMKV.iw36Settings?.reportInterval == 1800 }
        assertTrue(page.tap<IW36SeriesSOSContactFragment>(R.string.sos_help).shows("13800138000"))
        assertTrue(page.tap<IW36SeriesDataUploadSettingFragment>(R.string.data_upload_interval_setting).shows("30"))
    }

    /** The IW36 alarm list's add button opens the alarm edit dialog; the alarm saved there with its days is listed and sent. */
    @Test
    fun iw36SeriesAlarmAddedInTheEditDialog() {
        val imei = "863600000000098"
        val page = open(bindAndOpenSettings(imei)) { DeviceConfigMMKV.iw36Settings != null }
        val alarms = page.tap<IW36SeriesAlarmClockListFragment>(R.string.alarm_settings)
        alarms.tapView(R.id.appBarRightButton)
        eventually { page.supportFragmentManager.fragments.any { it is IW36AlarmFragment2 && it.dialog?.isShowing == true } }
        val dialog = page.supportFragmentManager.fragments.filterIsInstance<IW36AlarmFragment2>().single().dialog!!
        dialog.window!!.decorView.pickTime(7, 30)
        dialog.findViewById<View>(R.id.sat).performClick()
        dialog.findViewById<View>(R.id.sun).performClick()
        dialog.findViewById<View>(R.id.saveSetting).performClick()
        assertTrue(alarms.shows("07:30"))
        assertTrue(alarms.shows("${page.getString(R.string.sat)} ${page.getString(R.string.sun)} "))
        alarms.tapView(R.id.saveSetting)
        eventually { page.supportFragmentManager.fragments.none { it is IW36SeriesAlarmClockListFragment } }
        // one alarm at 450 minutes (0x01C2), on, repeating (flag 0x80) on Saturday (0x40) and Sunday (0x01)
        assertTrue(sent(imei).any { it.get("cmd") == null && it.params().take(6) == listOf("0x26", "0x01", "0x01", "0xC2", "0x01", "0xC1") })
    }

    /** A text typed in the IW36 voice dialog reaches the watch once, its two-byte length first, after the message's title. */
    @Test
    fun iw36SeriesVoiceMessageSentOnce() {
        val imei = "863600000000096"
        val page = open(bindAndOpenSettings(imei)) { DeviceConfigMMKV.iw36Settings != null }
        val voice = page.tap<IW36SeriesVoiceDialogFragment>(R.string.voice_play)
        voice.findViewById<EditText>(R.id.voiceContent).type("hi")
        voice.tapView(R.id.confirm)
        eventually { page.supportFragmentManager.fragments.none { it is IW36SeriesVoiceDialogFragment } }
        val message = sent(imei).single { it.get("cmd") == null && it.params().first() == "0x40" }.params()
        // id, time (4), message type (4), content type (2), then the title: its size, 0x0C, and its 12 bytes
        assertEquals("0x0C", message[11])
        assertEquals(listOf("0x00", "0x02", "0x68", "0x69"), message.drop(24))
    }

    @Test
    fun atSeriesContactSosNumberAndHeartRateInterval() {
        val imei = "863700000000001"
        val settings = bindAndOpenSettings(imei)
        var page = open(settings) { DeviceConfigMMKV.atSettings != null }
        page.addContact(page.tap<AtSeriesContactFragment>(R.string.address_book), "Mum", "13800138000")
        eventually { page.supportFragmentManager.fragments.none { it is AtSeriesContactFragment } }
        assertTrue(sent(imei).toString(), sent(imei).any { it.get("operation")?.asString == "SPH" })

        page = reopen(settings, imei)
        page.pickFirstSosNumber<AtSeriesSOSFragment>()
        assertTrue(sent(imei).toString(), sent(imei).any { it.get("operation")?.asString == "SSOS" })

        page.setInterval<AtSeriesUploadHrSettingFragment>(R.string.hr_measure_alert_setting)
        assertTrue(sent(imei).toString(), sent(imei).any { it.get("operation")?.asString == "SSH" && it.get("HR")?.asInt == 30 })

        page = reopen(settings, imei)
        val contacts = page.tap<AtSeriesContactFragment>(R.string.address_book)
        assertTrue(contacts.shows("Mum") && contacts.shows("13800138000"))
        assertTrue(page.tap<AtSeriesSOSFragment>(R.string.sos_help).shows("13800138000"))
        assertTrue(page.tap<AtSeriesUploadHrSettingFragment>(R.string.hr_measure_alert_setting).shows("30"))
    }

    @Test
    fun n126SeriesContactSosNumberAndHeartRateInterval() {
        val imei = "863500000000001"
        val settings = bindAndOpenSettings(imei)
        var page = open(settings) { DeviceConfigMMKV.n126Settings != null }
        page.addContact(page.tap<N126SeriesContactFragment>(R.string.address_book), "Mum", "13800138000")
        eventually { page.supportFragmentManager.fragments.none { it is N126SeriesContactFragment } }

        page = reopen(settings, imei)
        page.pickFirstSosNumber<N126SeriesSOSFragment>()
        assertTrue(sent(imei).toString(), sent(imei).any { it.get("type")?.asString == "SOSNumber" })

        page.setInterval<N126SeriesUploadHrSettingFragment>(R.string.hr_measure_alert_setting)
        assertTrue(sent(imei).toString(), sent(imei).any { it.get("type")?.asString == "deviceMeasuringFrequency" })

        page = reopen(settings, imei)
        val contacts = page.tap<N126SeriesContactFragment>(R.string.address_book)
        assertTrue(contacts.shows("Mum") && contacts.shows("13800138000"))
        assertTrue(page.tap<N126SeriesSOSFragment>(R.string.sos_help).shows("13800138000"))
        assertTrue(page.tap<N126SeriesUploadHrSettingFragment>(R.string.hr_measure_alert_setting).shows("30"))
    }

    @Test
    fun m3SeriesHeartRateInterval() {
        val imei = "863400000000001"
        val settings = bindAndOpenSettings(imei)
        var page = open(settings) { DeviceConfigMMKV.m3Settings != null }
        val hr = page.tap<M3SeriesUploadHrSettingFragment>(R.string.hr_measure_alert_setting)
        hr.tapView(R.id.remindIntervalLayout)
        page.choose(3) // 60 minutes
        hr.tapView(R.id.saveSetting)
        eventually { page.supportFragmentManager.fragments.none { it is M3SeriesUploadHrSettingFragment } }

        page = reopen(settings, imei)
        assertTrue(page.tap<M3SeriesUploadHrSettingFragment>(R.string.hr_measure_alert_setting).shows("60"))
    }

    @Test
    fun vpSeriesHeartRateInterval() {
        val imei = "863900000000001"
        val settings = bindAndOpenSettings(imei)
        var page = open(settings) { DeviceConfigMMKV.vp21Settings != null }
        page.setInterval<VpSeriesUploadHrSettingFragment>(R.string.hr_measure_alert_setting)
        assertTrue(sent(imei).toString(), sent(imei).any { it.get("dataType")?.asInt == 2 && it.get("timeInterval")?.asInt == 30 })

        page = reopen(settings, imei)
        assertTrue(page.tap<VpSeriesUploadHrSettingFragment>(R.string.hr_measure_alert_setting).shows("30"))
    }

    /** Taps the watch's row in the newer my devices, whose id line is given; the page it opens. */
    private fun openFromNewerMyDevices(id: String): Intent? {
        val mine = Robolectric.buildActivity(com.zenvolix.xintai.module.device.MyDeviceActivity::class.java).setup().get()
        val list = mine.findViewById<RecyclerView>(R.id.rvDevice)
        eventually { list.childCount == 1 }
        val row = list.getChildAt(0)
        assertEquals(id, row.findViewById<TextView>(R.id.deviceId).text.toString())
        row.tap()
        return shadowOf(mine).nextStartedActivity
    }

    /** Binds the watch of this code as typed on the newer add-device page, which then closes. */
    private fun bindByCode(code: String) {
        val add = typeDeviceCode(code)
        eventually { add.isFinishing }
    }

    /** The function page of an AT watch bound by its code, opened from the newer my devices, once it lists its functions. */
    private fun openAtFunctionPage(imei: String): FragmentActivity {
        bindByCode(imei)
        val page = open(openFromNewerMyDevices("imei:$imei")!!) { true }
        eventually { page.findViewById<RecyclerView>(R.id.rvDeviceFun).childCount > 0 }
        return page
    }

    /** The alert page of this row on an AT watch's function page, once it shows the settings it read from the server. */
    private inline fun <reified T : Fragment> FragmentActivity.atAlertPage(@StringRes name: Int): View {
        tapDeviceFunction(name)
        val alert = page<T>()
        eventually { alert.findViewById<TextView>(R.id.intervalTime).text.isNotEmpty() }
        return alert
    }

    /** On an AT watch's address book, a contact saved in the add or edit dialog closes the dialog and is listed. */
    @Test
    fun atContactDialogClosesOnSave() {
        val page = openAtFunctionPage("863700000000005")
        page.tapDeviceFunction(R.string.address_book)
        val contacts = page.page<ContactAlertFragment>()
        eventually { contacts.findViewById<View>(R.id.loadingImage) == null }
        contacts.tapView(R.id.appRightIcon)
        eventually { page.supportFragmentManager.fragments.any { it is ContactEditDialog && it.dialog?.isShowing == true } }
        val dialog = page.supportFragmentManager.fragments.filterIsInstance<ContactEditDialog>().single().requireDialog().window!!.decorView
        dialog.findViewById<EditText>(R.id.name).type("Mum")
        dialog.findViewById<EditText>(R.id.phone).type("13800138000")
        dialog.tapView(R.id.save)
        eventually { page.supportFragmentManager.fragments.none { it is ContactEditDialog } }
        assertTrue(contacts.shows("13800138000"))
        contacts.tapView(R.id.deviceContactLayout)
        eventually { page.supportFragmentManager.fragments.any { it is ContactEditDialog && it.dialog?.isShowing == true } }
        val edit = page.supportFragmentManager.fragments.filterIsInstance<ContactEditDialog>().single().requireDialog().window!!.decorView
        edit.findViewById<EditText>(R.id.phone).type("13900139000")
        edit.tapView(R.id.save)
        eventually { page.supportFragmentManager.fragments.none { it is ContactEditDialog } }
        assertTrue(contacts.shows("13900139000"))
    }

    /** On an AT watch's blood pressure page, Measure now asks the watch for a blood pressure reading. */
    @Test
    fun atBloodPressureMeasureNow() {
        val imei = "863700000000002"
        val page = openAtFunctionPage(imei)
        val since = toasts().size
        page.atAlertPage<BloodPressureAlertFragment>(R.string.bp_measure_alert_setting).tapView(R.id.measureNow)
        eventually { toasted(since, page.getString(R.string.com_response_tip_measure)) }
        val measure = sent(imei).last()
        assertEquals("STS 2", "${measure.get("operation")?.asString} ${measure.get("TY")?.asString}")
    }

    /**
     * An AT watch's SpO2 page shows its limit on the low-SpO2 ruler; Measure now asks for an SpO2
     * reading, and the interval switched on and saved there is the SpO2 one: on again when the page
     * is left and opened again.
     */
    @Test
    fun atSpo2MeasureNowAndInterval() {
        val imei = "863700000000004"
        val page = openAtFunctionPage(imei)
        val spo2 = page.atAlertPage<Spo2AlertSettingFragment>(R.string.spo2h_measure_alert_setting)
        assertEquals(page.getString(R.string.spo2h_too_low_alert), spo2.findViewById<View>(R.id.maxRulerView).findViewById<TextView>(R.id.alertName).text.toString())
        var since = toasts().size
        spo2.tapView(R.id.measureNow)
        eventually { toasted(since, page.getString(R.string.com_response_tip_measure)) && page.findViewById<View>(R.id.loadingStr) == null }
        assertEquals("STS 3", sent(imei).last().let { "${it.get("operation")?.asString} ${it.get("TY")?.asString}" })
        spo2.findViewById<CompoundButton>(R.id.functionToggle).tap()
        since = toasts().size
        spo2.tapView(R.id.saveSetting)
        eventually { toasted(since, page.getString(R.string.save_successful)) && page.findViewById<View>(R.id.loadingStr) == null }
        page.onBackPressedDispatcher.onBackPressed()
        eventually { page.supportFragmentManager.fragments.none { it is Spo2AlertSettingFragment } }
        val again = page.atAlertPage<Spo2AlertSettingFragment>(R.string.spo2h_measure_alert_setting)
        assertTrue(again.findViewById<CompoundButton>(R.id.functionToggle).isChecked)
    }

    /** Measure now on an IW36 watch's heart rate page while the phone is offline: no measurement is said to have started. */
    @Test
    fun iw36MeasureNowOfflineIsNotSaidToStart() {
        val page = openAtFunctionPage("863600000000095")
        val hr = page.atAlertPage<HeartRateAlertFragment>(R.string.hr_measure_alert_setting)
        val since = toasts().size
        val server = Api.Url.BASE_URL
        Api.Url.BASE_URL = "http://127.0.0.1:1" // nothing listens there
        hr.tapView(R.id.measureNow)
        eventually { page.findViewById<View>(R.id.loadingStr) == null }
        Api.Url.BASE_URL = server
        assertTrue(!toasted(since, page.getString(R.string.com_response_tip_measure)))
    }

    /** The newer my devices opens the page of the bound watch's profile: a series page for a watch bound on the series screens. */
    @Test
    fun newerMyDevicesOpensTheSeriesSettingsPage() {
        bindAndOpenSettings("861200000000003")
        assertEquals(TwSeriesDeviceSettingsActivity::class.java.name, openFromNewerMyDevices("imei:861200000000003")?.component?.className)
    }

    /**
     * An F watch bound on the newer add-device page: its profile page there is the function page,
     * whose header names the watch by its IMEI; its SOS row opens the series' SOS page, whose number
     * reaches the server as the series' command; saved, the page goes back to the function page.
     */
    @Test
    fun newerMyDevicesOpensTheFunctionPageNamingTheWatch() {
        val imei = "863000000000003"
        bindByCode(imei)
        val opened = openFromNewerMyDevices("imei:$imei")
        assertEquals(FDeviceSettingActivity::class.java.name, opened?.component?.className)
        val page = Robolectric.buildActivity(FDeviceSettingActivity::class.java, opened).setup().get()
        eventually { page.findViewById<TextView>(R.id.deviceMac)?.text?.toString() == "IMEI:$imei" }

        page.tapDeviceFunction(R.string.sos_help)
        val sos = page.page<FSeriesSOSFragment>()
        sos.findViewById<EditText>(R.id.firstPhoneNum).type("13800138000")
        sos.tapView(R.id.saveSetting)
        eventually { page.supportFragmentManager.fragments.none { it is FSeriesSOSFragment } }
        assertSent(imei, "SOS", "13800138000")
        assertTrue(!page.isFinishing)
    }

    /**
     * A K watch bound on the newer add-device page, its page opened there: contacts saved on its
     * contacts page reach the watch in its three groups, and a page opened again (the phone's copy
     * dropped) reads them back from the server.
     */
    @Test
    fun kSeriesContactsFromNewerMyDevices() {
        val imei = "863300000000002"
        bindByCode(imei)
        val settings = openFromNewerMyDevices("imei:$imei")!!
        var page = open(settings) { DeviceConfigMMKV.kSettings != null }
        eventually { page.supportFragmentManager.fragments.any { it is AlertDialogFragment && it.isResumed } }
        page.addContact(page.tap<KSeriesContactFragment>(R.string.address_book), "Mum", "13800138000")
        eventually { sent(imei).any { it.get("cmd")?.asString == "PHB3" } }
        assertSent(imei, "PHB", "13800138000", "004d0075006d")

        DeviceConfigMMKV.kSettings = null
        page = open(settings) { DeviceConfigMMKV.kSettings != null }
        val contacts = page.tap<KSeriesContactFragment>(R.string.address_book)
        assertTrue(contacts.shows("Mum") && contacts.shows("13800138000"))
    }

    /**
     * An IW36 watch bound by its code: on its newer page's Alert settings, Fall alert switched on and a level picked in
     * the level row reach the watch, and the page opened again shows the switch on and that level.
     */
    @Test
    fun iw36FallAlertAndLevelOnTheNewerAlertPage() {
        val imei = "863600000000097"
        bindByCode(imei)
        val settings = openFromNewerMyDevices("imei:$imei")!!
        fun alerts(): Pair<FragmentActivity, View> {
            val page = open(settings) { true }
            eventually { page.findViewById<RecyclerView>(R.id.rvDeviceFun).childCount > 0 }
            page.tapDeviceFunction(R.string.alert_setting)
            val alerts = page.page<FallAlertFragment>()
            eventually { page.findViewById<View>(R.id.loadingStr) == null }
            return page to alerts
        }
        fun View.fallSwitch() = findViewById<RecyclerView>(R.id.alertRecyclerView).row(R.string.fall_alert).findViewById<CompoundButton>(R.id.functionToggle)
        val (page, alerts) = alerts()
        alerts.fallSwitch().tap()
        eventually { page.findViewById<View>(R.id.loadingStr) != null } // it reloads once the watch has the frame
        eventually { page.findViewById<View>(R.id.loadingStr) == null }
        alerts.findViewById<View>(R.id.fallSensitiveLayout).tap()
        page.choose(4)
        eventually { alerts.findViewById<TextView>(R.id.level).text.toString() == page.getString(R.string.format_level, 5) }

        val again = alerts().second
        assertTrue(again.fallSwitch().isChecked)
        assertEquals(page.getString(R.string.format_level, 5), again.findViewById<TextView>(R.id.level).text.toString())
    }

    /**
     * On a K watch's contacts page, the first of two contacts deleted from its row's menu: the menu of the row
     * below it then acts on that row's contact (the row kept the position it had before, past the list's end).
     */
    @Test
    fun kSeriesContactBelowADeletedOneOpensItsOwnMenu() {
        val page = open(bindAndOpenSettings("863300000000004")) { DeviceConfigMMKV.kSettings != null }
        eventually { page.supportFragmentManager.fragments.any { it is AlertDialogFragment && it.isResumed } }
        val contacts = page.tap<KSeriesContactFragment>(R.string.address_book)
        for ((name, phone) in listOf("Mum" to "13800138000", "Dad" to "13900139000")) {
            contacts.tapView(R.id.collapseAppBarRightButton)
            val dialog = page.page<FSeriesAddContactDialog>()
            dialog.findViewById<EditText>(R.id.name).type(name)
            dialog.findViewById<EditText>(R.id.phone).type(phone)
            dialog.tapView(R.id.confirm)
        }
        page.deleteContact(contacts, R.id.contactList, 0)
        assertTrue(contacts.shows("Dad") && !contacts.shows("Mum"))
        page.deleteContact(contacts, R.id.contactList, 0)
        assertEquals(0, contacts.findViewById<RecyclerView>(R.id.contactList).adapter!!.itemCount)
    }

    /**
     * On a JiAi watch's contacts page, the first of three contacts deleted from its row's menu: the menu of the last
     * row then acts on that row's contact (the row kept the position it had before, past the list's end).
     */
    @Test
    fun jiAiFSeriesContactBelowADeletedOneOpensItsOwnMenu() {
        val page = open(bindAndOpenSettings("863100000000096")) { DeviceConfigMMKV.jiAiFSettings != null }
        val contacts = page.tap<JiAiFSeriesContactFragment>(R.string.address_book)
        for ((name, phone) in listOf("Mum" to "13800138000", "Dad" to "13900139000", "Amy" to "13700137000")) {
            contacts.tapView(R.id.appBarRightButton)
            val dialog = page.page<JiAiFSeriesAddContactDialog>()
            dialog.findViewById<EditText>(R.id.name).type(name)
            dialog.findViewById<EditText>(R.id.phone).type(phone)
            dialog.tapView(R.id.confirm)
        }
        page.deleteContact(contacts, R.id.contactRecyclerView, 0)
        page.deleteContact(contacts, R.id.contactRecyclerView, 1)
        assertTrue(contacts.shows("Dad") && !contacts.shows("Amy") && !contacts.shows("Mum"))
    }

    /** A K watch's row opens its settings page; an SOS number set there reaches the server as the series' command. */
    @Test
    fun kSeriesSosNumber() {
        val imei = "863300000000001"
        // The page has loaded once it asks for the watch's first contact.
        val page = open(bindAndOpenSettings(imei)) { DeviceConfigMMKV.kSettings != null }
        eventually { page.supportFragmentManager.fragments.any { it is AlertDialogFragment && it.isResumed } }
        val sos = page.tap<KSeriesSOSFragment>(R.string.sos_help)
        sos.findViewById<EditText>(R.id.firstPhoneNum).type("13800138000")
        sos.tapView(R.id.saveSetting)
        eventually { page.supportFragmentManager.fragments.none { it is KSeriesSOSFragment } }
        assertSent(imei, "SOS", "13800138000")

        page.tap<KSeriesBPAlertSettingFragment>(R.string.bp_alert_setting).tapView(R.id.backPress)
        eventually { page.supportFragmentManager.fragments.none { it is KSeriesBPAlertSettingFragment } }
    }

    /** A K watch's heart rate alert page sets only the limits: no measuring interval (the data upload page sets it) is shown. */
    @Test
    fun kSeriesHeartRateAlertPageShowsNoInterval() {
        val page = open(bindAndOpenSettings("863300000000005")) { DeviceConfigMMKV.kSettings != null }
        eventually { page.supportFragmentManager.fragments.any { it is AlertDialogFragment && it.isResumed } }
        val hr = page.tap<KSeriesUploadHrSettingFragment>(R.string.hr_alert_setting)
        assertTrue(!hr.findViewById<View>(R.id.functionToggle).isShown && !hr.findViewById<View>(R.id.remindIntervalLayout).isShown)
    }
}
