package com.zenvolix.xintai.module.home.personal.healthDoc

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.DatePickerDialogFragment
import com.zenvolix.xintai.common.InputDialogFragment
import com.zenvolix.xintai.testing.idle
import com.zenvolix.xintai.testing.signIn
import com.zenvolix.xintai.testing.signUp
import com.zenvolix.xintai.testing.startServer
import com.zenvolix.xintai.testing.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import xintai.server.AppServer

/** A record added on the health document's allergy page is stored and read back there. */
@RunWith(RobolectricTestRunner::class)
class HealthDocumentTest {

    private lateinit var server: AppServer

    @Before
    fun start() {
        server = startServer()
    }

    @After
    fun stop() = server.close()

    private fun HealthDocumentActivity.openAllergies(): AllergyHisFragment {
        supportFragmentManager.fragments.filterIsInstance<HealthDocumentFragment>().single().start(AllergyHisFragment())
        idle()
        return supportFragmentManager.fragments.filterIsInstance<AllergyHisFragment>().single { it.isVisible }
    }

    private fun HealthDocumentActivity.openSurgeries(): SurgeryHisFragment {
        supportFragmentManager.fragments.filterIsInstance<HealthDocumentFragment>().single().start(SurgeryHisFragment())
        idle()
        return supportFragmentManager.fragments.filterIsInstance<SurgeryHisFragment>().single { it.isVisible }
    }

    private fun AllergyHisFragment.rows(): List<String?>? =
        (requireView().findViewById<RecyclerView>(R.id.otherHisRecyclerView).adapter as OtherHisFragment.Companion.OtherHisAdapter)
            .collection?.map { it.hisName }

    @Test
    fun allergyAddedAndCommittedIsReadBackOnTheAllergyPage() {
        signIn(server.signUp("13800000021"))
        val activity = Robolectric.buildActivity(HealthDocumentActivity::class.java).setup().get()
        idle()
        val allergies = activity.openAllergies()

        allergies.requireView().findViewById<View>(R.id.collapseAppBarRightButton).performClick()
        idle()
        val input = allergies.parentFragmentManager.fragments.filterIsInstance<InputDialogFragment>().single()
        input.requireView().findViewById<EditText>(R.id.inputContent).setText("penicillin")
        input.requireView().findViewById<View>(R.id.confirm).performClick()
        idle()
        allergies.requireView().findViewById<View>(R.id.commit).performClick()
        waitUntil("the page to close once saved") { !allergies.isAdded }

        val again = activity.openAllergies()
        waitUntil("the saved allergy on the page") { again.rows() == listOf("penicillin") }
    }

    /**
     * Surgeries picked from the catalogue and dated show in place of the empty history; with one typed in they are all
     * saved and read back on reopening, and again after a second save.
     */
    @Test
    fun pickedAndTypedSurgeriesAreReadBackOnReopening() {
        signIn(server.signUp("13800000024"))
        val activity = Robolectric.buildActivity(HealthDocumentActivity::class.java).setup().get()
        idle()
        val page = activity.openSurgeries()
        val catalogue = page.requireView().findViewById<RecyclerView>(R.id.surgeryRecyclerView)
        val picked = page.requireView().findViewById<RecyclerView>(R.id.selectSurgeryRecyclerView)
        waitUntil("the catalogue and the empty history") { catalogue.childCount > 1 && !picked.isShown }
        for (i in 0..1) {
            catalogue.getChildAt(i).performClick()
            idle()
            activity.supportFragmentManager.fragments.filterIsInstance<DatePickerDialogFragment>().single().requireDialog().findViewById<View>(R.id.confirm).performClick()
            idle()
        }
        assertEquals(listOf(true, "Appendectomy"), listOf(picked.isShown, picked.getChildAt(0).findViewById<TextView>(R.id.selectRiskName).text.toString()))
        page.requireView().findViewById<View>(R.id.addOtherRisk).performClick()
        idle()
        val input = page.parentFragmentManager.fragments.filterIsInstance<InputDialogFragment>().single()
        input.requireView().findViewById<EditText>(R.id.inputContent).setText("Knee arthroscopy")
        input.requireView().findViewById<View>(R.id.confirm).performClick()
        idle()
        page.requireView().findViewById<View>(R.id.commit).performClick()
        waitUntil("the page to close once saved") { !page.isAdded }

        // Saved again unchanged, the typed name stays a typed name.
        for (save in 0..1) {
            val again = activity.openSurgeries()
            waitUntil("the saved surgeries on the page") {
                again.selectSurgeryAdapter.collection?.map { it.operation } == listOf("Appendectomy", "Coronary stent", "Knee arthroscopy")
            }
            again.requireView().findViewById<View>(R.id.commit).performClick()
            waitUntil("the page to close once saved") { !again.isAdded }
        }
    }

    /** The record's page shows its title in the bar, its rows right under it. */
    @Test
    fun pageShowsItsTitleAboveTheList() {
        signIn(server.signUp("13800000022"))
        val activity = Robolectric.buildActivity(HealthDocumentActivity::class.java).setup().get()
        idle()
        val page = activity.supportFragmentManager.fragments.filterIsInstance<HealthDocumentFragment>().single().requireView()
        val title = page.findViewById<TextView>(R.id.appBarTitle)
        assertEquals(activity.getString(R.string.my_health_file), title.text.toString())
        val list = page.findViewById<RecyclerView>(R.id.healthDocumentList)
        waitUntil("the record's rows") { list.childCount > 0 }
        // The rows start right under the bar.
        assertEquals((title.parent as View).bottom, list.top)
    }
}
