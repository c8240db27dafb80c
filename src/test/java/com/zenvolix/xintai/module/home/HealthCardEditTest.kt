package com.zenvolix.xintai.module.home

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.module.home.main.ModuleCombinationActivity
import com.zenvolix.xintai.testing.SignedInUser
import com.zenvolix.xintai.testing.assertEventually
import com.zenvolix.xintai.testing.tap
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The health-card editors: HealthCardEditActivity lists the cards the home shows, by name, its
 * buttons hide and add cards and save keeps the choice; the Xt home's ModuleCombinationActivity
 * hides a card and keeps it hidden on leaving.
 */
@RunWith(RobolectricTestRunner::class)
class HealthCardEditTest {
    private lateinit var user: SignedInUser

    @Before
    fun signIn() {
        user = SignedInUser("13900000182")
    }

    @After
    fun close() = user.close()

    private fun open() = Robolectric.buildActivity(HealthCardEditActivity::class.java, Intent(RuntimeEnvironment.getApplication(), HealthCardEditActivity::class.java)).setup().get()

    /** The names of a list's rows in their order; a row on its way out (still animating) is not one. */
    private fun Activity.names(list: Int) = findViewById<RecyclerView>(list).let { rows ->
        (0 until rows.childCount).map { rows.getChildAt(it) }.filter { rows.getChildAdapterPosition(it) != RecyclerView.NO_POSITION }
            .sortedBy { rows.getChildAdapterPosition(it) }.map { it.findViewById<TextView>(R.id.moduleName).text.toString() }
    }

    @Test
    fun editorListsTheShownCardsAndACardHiddenAndSavedIsListedHiddenUntilItsAddButtonShowsItAgain() {
        val editor = open()
        assertEventually { editor.names(R.id.rvShowList) == listOf("Heart rate", "Blood pressure", "Weight", "Blood sugar") }
        editor.findViewById<RecyclerView>(R.id.rvShowList).getChildAt(0).findViewById<View>(R.id.addOrDel).tap()
        assertEventually { editor.names(R.id.rvHideList) == listOf("Heart rate") }
        editor.findViewById<View>(R.id.save).tap()
        assertEventually { editor.isFinishing }

        val again = open()
        assertEventually { again.names(R.id.rvShowList) == listOf("Blood pressure", "Weight", "Blood sugar") && again.names(R.id.rvHideList) == listOf("Heart rate") }
        again.findViewById<RecyclerView>(R.id.rvHideList).getChildAt(0).findViewById<View>(R.id.addOrDel).tap()
        assertEventually { again.names(R.id.rvShowList) == listOf("Blood pressure", "Weight", "Blood sugar", "Heart rate") && again.names(R.id.rvHideList).isEmpty() }
    }

    @Test
    fun theXtEditorHidesACardAndKeepsItHiddenOnLeaving() {
        fun openXt() = Robolectric.buildActivity(ModuleCombinationActivity::class.java).setup().get()
        val editor = openXt()
        assertEventually { editor.names(R.id.shownRecyclerView).size == 4 }
        editor.findViewById<RecyclerView>(R.id.shownRecyclerView).getChildAt(0).findViewById<View>(R.id.addOrDel).tap()
        assertEventually { editor.names(R.id.hiddenRecyclerView) == listOf("Heart rate") }
        editor.findViewById<View>(R.id.appBarLeftButton).tap()
        assertEventually { editor.isFinishing }

        val again = openXt()
        assertEventually { again.names(R.id.shownRecyclerView) == listOf("Blood pressure", "Weight", "Blood sugar") && again.names(R.id.hiddenRecyclerView) == listOf("Heart rate") }
    }
}
