package com.zenvolix.xintai.module.relative.detail

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.contrarywind.view.WheelView
import com.drake.brv.utils.bindingAdapter
import com.zenvolix.xintai.R
import com.zenvolix.xintai.dialog.DatePickerDialog
import com.zenvolix.xintai.dialog.InputDialog
import com.zenvolix.xintai.entity.RelativeDetail
import com.zenvolix.xintai.entity.RelativeDetailEntrance
import com.zenvolix.xintai.network.postForData
import com.zenvolix.xintai.network.postForResult
import com.zenvolix.xintai.testing.signIn
import com.zenvolix.xintai.testing.signUp
import com.zenvolix.xintai.testing.startServer
import com.zenvolix.xintai.testing.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A bound relative's pages opened from the relative's detail page: a name edited on the data page
 * (FamilyInfoFragment) is saved and shown, an age picked there for a relative with no birthday is
 * saved and shown, and care times picked on the care page are saved.
 */
@RunWith(RobolectricTestRunner::class)
class FamilyInfoTest {
    private val server = startServer()

    @After
    fun stop() = server.close()

    /** A relative bound to the signed-in user, their detail page (RelativeInfoActivity) opened. */
    private fun openRelative(): RelativeInfoActivity {
        val relative = server.signUp("13900000175")
        signIn(server.signUp("13900000174"))
        runBlocking {
            postForResult<Any>("/family/sendSmsCode", mapOf("phone" to "13900000175"))
            postForResult<Any>("/family/bind", mapOf("phone" to "13900000175", "code" to server.sentCode("13900000175"), "relation" to "Father"))
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), RelativeInfoActivity::class.java).putExtra("arg1", relative.uid)
        val activity = Robolectric.buildActivity(RelativeInfoActivity::class.java, intent).setup().get()
        waitUntil("the relative's detail page") { activity.supportFragmentManager.fragments.any { it is RelativeDetailFragment && it.isResumed } }
        return activity
    }

    /** The detail page's entrance titled so, tapped. */
    private fun openEntrance(activity: RelativeInfoActivity, title: Int) {
        val detail = activity.supportFragmentManager.fragments.filterIsInstance<RelativeDetailFragment>().single().requireView()
        val list = detail.findViewById<RecyclerView>(R.id.relativeFunctions)
        val position = list.bindingAdapter.models!!.indexOfFirst { (it as RelativeDetailEntrance).name == title }
        list.scrollToPosition(position)
        waitUntil("the entrance's row") { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.complexEntranceLayout).performClick()
    }

    /** The relative's data page (FamilyInfoFragment) opened from the detail page; gives its rows. */
    private fun openDataPage(activity: RelativeInfoActivity): RecyclerView {
        val fragments = activity.supportFragmentManager
        openEntrance(activity, R.string.relative_data)
        waitUntil("the relative's data page") { fragments.fragments.any { it is FamilyInfoFragment && it.isResumed } }
        return fragments.fragments.filterIsInstance<FamilyInfoFragment>().single().requireView().findViewById<RecyclerView>(R.id.rvInfo)
    }

    @Test
    fun relativesNameEditedOnTheDataPageIsSavedAndShown() {
        val activity = openRelative()
        val fragments = activity.supportFragmentManager
        val rows = openDataPage(activity)

        rows.getChildAt(0).findViewById<View>(R.id.funLayout).performClick()
        waitUntil("the name dialog") { fragments.fragments.any { it is InputDialog && it.isResumed } }
        val dialog = fragments.fragments.filterIsInstance<InputDialog>().single().requireDialog()
        dialog.findViewById<EditText>(R.id.editInput).setText("Grandpa")
        dialog.findViewById<View>(R.id.confirm).performClick()
        waitUntil("the saved name") { rows.getChildAt(0).findViewById<TextView>(R.id.subtitle).text.toString() == "Grandpa" }
    }

    @Test
    fun ageOfARelativeWithNoBirthdayIsPickedOnTheDataPage() {
        val activity = openRelative()
        val fragments = activity.supportFragmentManager
        val rows = openDataPage(activity)

        rows.getChildAt(1).findViewById<View>(R.id.funLayout).performClick()
        waitUntil("the date picker") { fragments.fragments.any { it is DatePickerDialog && it.isResumed } }
        val dialog = fragments.fragments.filterIsInstance<DatePickerDialog>().single().requireDialog()
        dialog.findViewById<WheelView>(R.id.year).currentItem -= 30
        dialog.findViewById<View>(R.id.confirm).performClick()
        waitUntil("the saved age") { rows.getChildAt(1).findViewById<TextView>(R.id.subtitle).text.toString() == "30 ${activity.getString(R.string.year_old)}" }
    }

    @Test
    fun careTimesPickedOnTheCarePageAreSaved() {
        val activity = openRelative()
        val fragments = activity.supportFragmentManager
        openEntrance(activity, R.string.auto_push_care_msg)
        waitUntil("the care page") { fragments.fragments.any { it is CareMessageFragment && it.isResumed } }
        val care = fragments.fragments.filterIsInstance<CareMessageFragment>().single().requireView()
        val startHour = { care.findViewById<View>(R.id.startPickerLayout).findViewById<WheelView>(R.id.hour) }
        waitUntil("the care times from the server") { startHour()?.currentItem == 18 }
        startHour()!!.currentItem = 8
        care.findViewById<View>(R.id.commit).performClick()
        val relative = activity.intent.getStringExtra("arg1")
        val saved = { runBlocking { postForData<RelativeDetail>("/family/getFmBasic", mapOf("familyUserId" to relative)) } }
        waitUntil("the saved care times") { saved().careStartTime == "0800" }
        assertEquals("2100", saved().careEndTime)
    }
}
