package com.zenvolix.xintai.module.relative.detail

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.dialog.InputDialog
import com.zenvolix.xintai.network.postForResult
import com.zenvolix.xintai.testing.signIn
import com.zenvolix.xintai.testing.signUp
import com.zenvolix.xintai.testing.startServer
import com.zenvolix.xintai.testing.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A bound relative's data page (FamilyInfoFragment), opened from the relative's detail page: a name edited there is saved and shown. */
@RunWith(RobolectricTestRunner::class)
class FamilyInfoTest {
    private val server = startServer()

    @After
    fun stop() = server.close()

    @Test
    fun relativesNameEditedOnTheDataPageIsSavedAndShown() {
        val relative = server.signUp("13900000175")
        signIn(server.signUp("13900000174"))
        runBlocking {
            postForResult<Any>("/family/sendSmsCode", mapOf("phone" to "13900000175"))
            postForResult<Any>("/family/bind", mapOf("phone" to "13900000175", "code" to server.sentCode("13900000175"), "relation" to "Father"))
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), RelativeInfoActivity::class.java).putExtra("arg1", relative.uid)
        val activity = Robolectric.buildActivity(RelativeInfoActivity::class.java, intent).setup().get()
        val fragments = activity.supportFragmentManager
        waitUntil("the relative's detail page") { fragments.fragments.any { it is RelativeDetailFragment && it.isResumed } }
        val detail = fragments.fragments.filterIsInstance<RelativeDetailFragment>().single().requireView()
        detail.findViewById<RecyclerView>(R.id.relativeFunctions).getChildAt(0).findViewById<View>(R.id.complexEntranceLayout).performClick()
        waitUntil("the relative's data page") { fragments.fragments.any { it is FamilyInfoFragment && it.isResumed } }
        val rows = fragments.fragments.filterIsInstance<FamilyInfoFragment>().single().requireView().findViewById<RecyclerView>(R.id.rvInfo)

        rows.getChildAt(0).findViewById<View>(R.id.funLayout).performClick()
        waitUntil("the name dialog") { fragments.fragments.any { it is InputDialog && it.isResumed } }
        val dialog = fragments.fragments.filterIsInstance<InputDialog>().single().requireDialog()
        dialog.findViewById<EditText>(R.id.editInput).setText("Grandpa")
        dialog.findViewById<View>(R.id.confirm).performClick()
        waitUntil("the saved name") { rows.getChildAt(0).findViewById<TextView>(R.id.subtitle).text.toString() == "Grandpa" }
    }
}
