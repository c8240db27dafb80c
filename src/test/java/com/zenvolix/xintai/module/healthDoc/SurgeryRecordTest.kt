package com.zenvolix.xintai.module.healthDoc

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.dialog.DatePickerDialog
import com.zenvolix.xintai.network.Api
import com.zenvolix.xintai.testing.assertEventually
import com.zenvolix.xintai.testing.signIn
import com.zenvolix.xintai.testing.signUp
import com.zenvolix.xintai.testing.startServer
import com.zenvolix.xintai.testing.waitUntil
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The health document's surgery page: the server's catalogue, a pick dated and saved, read back on the page. */
@RunWith(RobolectricTestRunner::class)
class SurgeryRecordTest {
    private val server = startServer()

    @After
    fun stop() = server.close()

    private fun RecyclerView.texts(id: Int) = (0 until childCount).map { getChildAt(it).findViewById<TextView>(id).text.toString() }

    /** A member signed up with [phone] and signed in, their health document (HealthDocumentActivity) opened on its record list. */
    private fun openHealthDocument(phone: String): HealthDocumentActivity {
        val user = server.signUp(phone).also { signIn(it) }
        val intent = Intent(RuntimeEnvironment.getApplication(), HealthDocumentActivity::class.java).putExtra("arg1", user.uid)
        val activity = Robolectric.buildActivity(HealthDocumentActivity::class.java, intent).setup().get()
        waitUntil("the record list") { activity.supportFragmentManager.fragments.any { it is HealthDocListFragment && it.isResumed } }
        return activity
    }

    private fun HealthDocumentActivity.openSurgeries(): View {
        val list = supportFragmentManager.fragments.filterIsInstance<HealthDocListFragment>().single().requireView()
        val rows = list.findViewById<RecyclerView>(R.id.rvHealthDoc)
        rows.getChildAt(2).findViewById<View>(R.id.healthDocEntrance).performClick()
        waitUntil("the surgery page") { supportFragmentManager.fragments.any { it is SurgeryRecordFragment && it.isResumed } }
        return supportFragmentManager.fragments.filterIsInstance<SurgeryRecordFragment>().single().requireView()
    }

    @Test
    fun catalogueSurgeryDatedAndSavedIsReadBackOnThePage() {
        val activity = openHealthDocument("13900000172")
        val page = activity.openSurgeries()
        assertEquals(activity.getString(R.string.surgery_history), page.findViewById<TextView>(R.id.appTitle)?.text?.toString())
        val catalogue = page.findViewById<RecyclerView>(R.id.surgeryRecyclerView)
        waitUntil("the server's catalogue") { catalogue.texts(R.id.canSelectRiskName) == listOf("Appendectomy", "Coronary stent") }
        assertEventually { activity.findViewById<View>(R.id.loadingStr) == null }
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.emptyTip).visibility)

        catalogue.getChildAt(0).findViewById<View>(R.id.canSelectRiskName).performClick()
        waitUntil("the date picker") { activity.supportFragmentManager.fragments.any { it is DatePickerDialog } }
        activity.supportFragmentManager.fragments.filterIsInstance<DatePickerDialog>().single().requireDialog().findViewById<View>(R.id.confirm).performClick()
        page.findViewById<View>(R.id.save).performClick()
        waitUntil("the list again once saved") { activity.supportFragmentManager.fragments.none { it is SurgeryRecordFragment } }

        val again = activity.openSurgeries().findViewById<RecyclerView>(R.id.selectSurgeryRecyclerView)
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(Date())
        waitUntil("the saved surgery") { again.texts(R.id.selectRiskName) == listOf("Appendectomy") }
        assertEquals(listOf(today), again.texts(R.id.riskTime))
    }

    /** An allergy page whose records could not be loaded (no network) can't save over them with only what is added. */
    @Test
    fun allergyPageThatCouldNotLoadItsRecordsCannotSaveOverThem() {
        val activity = openHealthDocument("13900000173")
        Api.Url.BASE_URL = "http://127.0.0.1:1" // nothing listens there
        val rows = activity.supportFragmentManager.fragments.filterIsInstance<HealthDocListFragment>().single().requireView().findViewById<RecyclerView>(R.id.rvHealthDoc)
        rows.getChildAt(3).findViewById<View>(R.id.healthDocEntrance).performClick()
        waitUntil("the allergy page") { activity.supportFragmentManager.fragments.any { it is AllergyHisFragment && it.isResumed } }
        assertEventually { activity.findViewById<View>(R.id.loadingStr) == null }
        val page = activity.supportFragmentManager.fragments.filterIsInstance<AllergyHisFragment>().single().requireView()
        assertFalse(page.findViewById<View>(R.id.commit).isEnabled)
    }
}
