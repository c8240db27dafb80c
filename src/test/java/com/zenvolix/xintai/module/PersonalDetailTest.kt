package com.zenvolix.xintai.module

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.dialog.InputDialog
import com.zenvolix.xintai.entity.User
import com.zenvolix.xintai.network.postForData
import com.zenvolix.xintai.testing.SignedInUser
import com.zenvolix.xintai.testing.idle
import com.zenvolix.xintai.testing.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** I1: the profile page lists the signed-in user's own data; a nickname typed there is saved on the server and shown. */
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
}
