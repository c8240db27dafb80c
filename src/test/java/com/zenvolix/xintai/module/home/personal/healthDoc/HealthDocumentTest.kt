package com.zenvolix.xintai.module.home.personal.healthDoc

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.InputDialogFragment
import com.zenvolix.xintai.testing.idle
import com.zenvolix.xintai.testing.signIn
import com.zenvolix.xintai.testing.signUp
import com.zenvolix.xintai.testing.startServer
import com.zenvolix.xintai.testing.waitUntil
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import xintai.server.AppServer

/** F5: a record added on the health document's allergy page is stored and read back there. */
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
}
