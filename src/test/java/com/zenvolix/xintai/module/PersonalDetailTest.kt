package com.zenvolix.xintai.module

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.contrarywind.view.WheelView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.dialog.DatePickerDialog
import com.zenvolix.xintai.dialog.InputDialog
import com.zenvolix.xintai.entity.User
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.postForData
import com.zenvolix.xintai.network.postForResult
import com.zenvolix.xintai.testing.SignedInUser
import com.zenvolix.xintai.testing.idle
import com.zenvolix.xintai.testing.waitUntil
import java.time.LocalDate
import java.time.Period
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * I1: the profile page lists the signed-in user's own data; a nickname typed there is saved on the
 * server and shown, and a birthday picked there shows as the age.
 */
@RunWith(RobolectricTestRunner::class)
class PersonalDetailTest {

    private fun RecyclerView.descOfRow(position: Int): String =
        checkNotNull(findViewHolderForAdapterPosition(position)) { "row $position of ${adapter?.itemCount} not laid out in ${height}px" }
            .itemView.findViewById<TextView>(R.id.entranceDesc).text.toString()

    @Test
    fun nicknameChangedOnTheProfilePageIsSavedAndShown() = SignedInUser("13800000031").use { account ->
        val activity = Robolectric.buildActivity(PersonalDetailActivity::class.java).setup().visible().get()
        idle()
        val basics = activity.findViewById<RecyclerView>(R.id.personalInfoRecyclerView)
        assertEquals("13800000031", basics.descOfRow(3))

        basics.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.personInfoLayout).performClick()
        idle()
        val input = activity.supportFragmentManager.fragments.filterIsInstance<InputDialog>().single()
        input.dialog!!.findViewById<EditText>(R.id.editInput).setText("Lan")
        input.dialog!!.findViewById<View>(R.id.confirm).performClick()

        waitUntil("the reloaded nickname on the page") { basics.descOfRow(0) == "Lan" }
        val stored = runBlocking { postForData<User>("/family/getFmBasic", mapOf("familyUserId" to account.uid, "mainUserId" to account.uid)) }
        assertEquals("Lan", stored.nickName)
    }

    @Test
    fun birthdayPickedOnTheProfilePageShowsAsTheAge() = SignedInUser("13800000032").use { account ->
        // the birthday the sign-up's first step saved and keeps on the stored user
        runBlocking { postForResult<Any>("/user/info/updateBasic", mapOf("uid" to account.uid, "sex" to 1, "birthday" to "1990-06-15")) }
        UserConfigMMKV.user = UserConfigMMKV.user!!.apply { birthday = "1990-06-15" }
        val activity = Robolectric.buildActivity(PersonalDetailActivity::class.java).setup().visible().get()
        idle()
        val basics = activity.findViewById<RecyclerView>(R.id.personalInfoRecyclerView)
        basics.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.personInfoLayout).performClick()
        idle()
        val picker = activity.supportFragmentManager.fragments.filterIsInstance<DatePickerDialog>().single().dialog!!
        picker.findViewById<WheelView>(R.id.year).currentItem = 1985 - 1900 // the wheel's years start at 1900
        picker.findViewById<View>(R.id.confirm).performClick()

        val age = Period.between(LocalDate.of(1985, 6, 15), LocalDate.now()).years
        waitUntil("the age of the birthday picked") { basics.descOfRow(2) == "$age${activity.getString(R.string.age_unit)}" }
    }
}
