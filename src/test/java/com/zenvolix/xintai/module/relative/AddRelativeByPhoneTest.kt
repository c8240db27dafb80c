package com.zenvolix.xintai.module.relative

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.zenvolix.xintai.R
import com.zenvolix.xintai.module.connect.kSeries.KSeriesUploadHrSettingFragment
import com.zenvolix.xintai.module.relative.detail.RelativeInfoActivity
import com.zenvolix.xintai.network.getData
import com.zenvolix.xintai.network.getList
import com.zenvolix.xintai.network.postForResult
import com.zenvolix.xintai.testing.signIn
import com.zenvolix.xintai.testing.signUp
import com.zenvolix.xintai.testing.startServer
import com.zenvolix.xintai.testing.tap
import com.zenvolix.xintai.testing.waitUntil
import com.zenvolix.xintai.testing.waitUntilShown
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A relative added by phone (code, then the relation on the alias page) is listed on the relatives' page, and its row opens its detail page. */
@RunWith(RobolectricTestRunner::class)
class AddRelativeByPhoneTest {
    private val server = startServer()

    @After
    fun stop() = server.close()

    /** The relative's row on the relatives manager tapped, their detail page shown with the wear status; gives its row titled so. */
    private fun openDetailPage(manager: RelativesManagerActivity, nickName: String?): (Int) -> View {
        val list = manager.findViewById<RecyclerView>(R.id.relativeList)
        fun relativeRow() = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.relativeName).text.toString() == nickName }
        waitUntil("the relative's row") { relativeRow() != null }
        relativeRow()!!.tap()
        waitUntil("the detail page") { manager.supportFragmentManager.fragments.any { it is RelativeDetailFragment && it.isResumed } }
        val rows = manager.supportFragmentManager.fragments.filterIsInstance<RelativeDetailFragment>().single().requireView().findViewById<RecyclerView>(R.id.relativeFunctions)
        fun row(name: Int) = (0 until rows.childCount).map { rows.getChildAt(it) }.first { it.findViewById<TextView>(R.id.functionTitle).text.toString() == manager.getString(name) }
        waitUntil("the wear status") { rows.childCount > 0 && row(R.string.wearing_status).findViewById<TextView>(R.id.functionDesc).isShown }
        return ::row
    }

    @Test
    fun relativeAddedByPhoneIsListedAndOpensItsDetailPage() {
        val relative = server.signUp("13900000301")
        signIn(server.signUp("13900000300"))
        val adding = Robolectric.buildActivity(RelativeAddPhoneActivity::class.java).setup().visible().get()
        val fragments = adding.supportFragmentManager
        val page = fragments.fragments.filterIsInstance<BindRelativeFragment>().single().requireView()
        page.findViewById<EditText>(R.id.phoneNum).setText("13900000301")
        page.findViewById<View>(R.id.nextStep).performClick()
        // The phone input gives way to the code box once the code is sent.
        assertFalse(page.findViewById<View>(R.id.codeVerificationLayout).isShown)
        waitUntil("the code step") { page.findViewById<View>(R.id.inputLayout).visibility == View.GONE }
        assertTrue(page.findViewById<View>(R.id.codeVerificationLayout).isShown)

        val code = page.findViewById<EditText>(R.id.codeVerificationLayout)
        code.setText(server.sentCode("13900000301"))
        waitUntil("the alias page") { fragments.fragments.any { it is RelationAliasFragment && it.isResumed } }
        // Back from the alias page returns to the code, and the code opens it again.
        adding.onBackPressedDispatcher.onBackPressed()
        waitUntil("the code page again") { fragments.fragments.none { it is RelationAliasFragment } }
        assertFalse(adding.isFinishing)
        code.setText(server.sentCode("13900000301"))
        waitUntil("the alias page") { fragments.fragments.any { it is RelationAliasFragment && it.isResumed } }
        val alias = fragments.fragments.filterIsInstance<RelationAliasFragment>().single().requireView()
        val presets = alias.findViewById<RecyclerView>(R.id.aliasList)
        waitUntil("the relation presets") { presets.childCount > 0 }
        val preset = presets.getChildAt(0) as TextView
        preset.performClick()
        alias.findViewById<View>(R.id.commit).performClick()
        waitUntil("the relatives' page") { shadowOf(adding).peekNextStartedActivity() != null }
        assertTrue(adding.isFinishing)

        val home = Robolectric.buildActivity(RelativeHomeActivity::class.java, shadowOf(adding).nextStartedActivity).setup().visible().get()
        val rows = home.findViewById<RecyclerView>(R.id.rvRelative)
        waitUntil("the relative's row") { rows.childCount == 1 }
        assertEquals(preset.text.toString(), rows.getChildAt(0).findViewById<TextView>(R.id.relative_name).text.toString())
        rows.getChildAt(0).performClick()
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(RelativeInfoActivity::class.java.name, opened?.component?.className)
        assertEquals(relative.uid, opened?.getStringExtra("arg1"))
    }

    /** A K watch linked by its IMEI: the phone page's "Bind by device ID" opens the page, whose fields and Next step are tapped. */
    @Test
    @Config(qualifiers = "w360dp-h780dp") // a phone's screen
    fun kWatchLinkedByImeiIsBoundWithThePickedRelation() {
        val relative = server.signUp("13900000311")
        val main = server.signUp("13900000310").also { signIn(it) }
        val phone = Robolectric.buildActivity(RelativeAddPhoneActivity::class.java).setup().visible().get()
        phone.findViewById<View>(R.id.bindWithDeviceImei).tap()
        val adding = Robolectric.buildActivity(RelativeAddImeiActivity::class.java, shadowOf(phone).nextStartedActivity).setup().visible().get()
        val imei = adding.findViewById<EditText>(R.id.imeiText).waitUntilShown()
        imei.tap()
        imei.setText("863300000000311")
        val relations = adding.findViewById<RecyclerView>(R.id.aliasList)
        waitUntil("the relations") { relations.childCount > 2 }
        val relation = relations.getChildAt(2) as TextView
        relation.tap()
        assertEquals(relation.text.toString(), adding.findViewById<EditText>(R.id.relationText).text.toString())
        adding.findViewById<View>(R.id.nextStep).tap()

        // The next page binds the watch to its holder's phone by the code sent there.
        val fragments = adding.supportFragmentManager
        waitUntil("the phone page") { fragments.fragments.any { it is BindRelativeFragment && it.isResumed } }
        val page = fragments.fragments.filterIsInstance<BindRelativeFragment>().single().requireView()
        page.findViewById<EditText>(R.id.phoneNum).setText("13900000311")
        page.findViewById<View>(R.id.nextStep).tap()
        waitUntil("the code step") { page.findViewById<View>(R.id.inputLayout).visibility == View.GONE }
        page.findViewById<EditText>(R.id.codeVerificationLayout).setText(server.sentCode("13900000311"))
        waitUntil("the bind") { adding.isFinishing }
        runBlocking {
            assertEquals(relation.text.toString(), getData<String>("/family/getRelation", hashMapOf("mainUserId" to main.uid, "familyUserId" to relative.uid)))
            val watch = getList<JsonObject>("/user/device/getUserMatch", hashMapOf("uid" to relative.uid)).single()
            assertEquals("863300000000311 m-k", "${watch["imei"].asString} ${watch["deviceDuid"].asString}")
        }

        // The relatives manager's row opens the relative's detail page: the watch is worn online, and its settings are the K watch's.
        val manager = Robolectric.buildActivity(RelativesManagerActivity::class.java).setup().visible().get()
        val row = openDetailPage(manager, relative.nickName)
        assertEquals(manager.getString(R.string.online), row(R.string.wearing_status).findViewById<TextView>(R.id.functionDesc).text.toString())
        row(R.string.device_setting).tap()
        waitUntil("the K watch's settings") { manager.supportFragmentManager.fragments.any { it is FamilyKDeviceSetFragment && it.isResumed } }
        val settings = manager.supportFragmentManager.fragments.filterIsInstance<FamilyKDeviceSetFragment>().single().requireView().findViewById<RecyclerView>(R.id.deviceSetRecyclerView)
        waitUntil("the settings' rows") { settings.childCount == 7 }
    }

    /** The K watch's settings opened while the phone has gone offline: an alert row, whose limits never loaded, opens nothing. */
    @Test
    @Config(qualifiers = "w360dp-h780dp") // a phone's screen
    fun kWatchAlertRowTappedBeforeItsSettingsLoadOpensNothing() {
        val relative = server.signUp("13900000321")
        val main = server.signUp("13900000320").also { signIn(it) }
        runBlocking {
            postForResult<Any>("/family/sendSmsCode", mapOf("phone" to "13900000321"))
            postForResult<Any>("/family/bindDevice", mapOf("code" to server.sentCode("13900000321"), "imei" to "863300000000321", "mainUserId" to main.uid,
                "relation" to "Father", "deviceDuid" to "m-k", "phone" to "13900000321"))
        }
        val manager = Robolectric.buildActivity(RelativesManagerActivity::class.java).setup().visible().get()
        val row = openDetailPage(manager, relative.nickName)

        server.close()
        row(R.string.device_setting).tap()
        waitUntil("the K watch's settings") { manager.supportFragmentManager.fragments.any { it is FamilyKDeviceSetFragment && it.isResumed } }
        val settings = manager.supportFragmentManager.fragments.filterIsInstance<FamilyKDeviceSetFragment>().single().requireView().findViewById<RecyclerView>(R.id.deviceSetRecyclerView)
        waitUntil("the settings' rows") { settings.childCount == 7 }
        (0 until settings.childCount).map { settings.getChildAt(it) }.first { it.findViewById<TextView>(R.id.functionTitle).text.toString() == manager.getString(R.string.hr_alert_setting) }.tap()
        assertTrue(manager.supportFragmentManager.fragments.none { it is KSeriesUploadHrSettingFragment })
        assertFalse(manager.isFinishing)
    }
}
