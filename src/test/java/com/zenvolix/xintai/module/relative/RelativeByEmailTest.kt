package com.zenvolix.xintai.module.relative

import android.content.Intent
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.RelativeDetail
import com.zenvolix.xintai.entity.User
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.relative.detail.RelativeDetailFragment
import com.zenvolix.xintai.module.relative.detail.RelativeInfoActivity
import com.zenvolix.xintai.network.getData
import com.zenvolix.xintai.network.postForData
import com.zenvolix.xintai.network.postForResult
import com.zenvolix.xintai.testing.signIn
import com.zenvolix.xintai.testing.signUp
import com.zenvolix.xintai.testing.startServer
import com.zenvolix.xintai.testing.waitUntil
import com.zenvolix.xintai.view.VerificationCodeEditText
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A relative added by e-mail on the add-relative pages (the code sent to their mail binds them),
 * then cared for from their detail page: the care switch is kept and read back.
 */
@RunWith(RobolectricTestRunner::class)
class RelativeByEmailTest {
    private val server = startServer()

    @After
    fun stop() = server.close()

    /** The relative's detail page as the app opens it: its list of entries. */
    private fun detailList(relativeUid: String): RecyclerView {
        val intent = Intent(RuntimeEnvironment.getApplication(), RelativeInfoActivity::class.java).putExtra("arg1", relativeUid)
        val fragments = Robolectric.buildActivity(RelativeInfoActivity::class.java, intent).setup().get().supportFragmentManager
        waitUntil("the relative's detail page") { fragments.fragments.any { it is RelativeDetailFragment && it.isResumed } }
        return fragments.fragments.filterIsInstance<RelativeDetailFragment>().single().requireView().findViewById(R.id.relativeFunctions)
    }

    /** A row of the list, laid out at a phone's size. */
    private fun RecyclerView.row(position: Int): View {
        measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 480, 4000)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun relativeBoundByEmailAndCareSwitchReadBack() {
        val email = "grandma@example.com"
        val relative = runBlocking {
            postForResult<Any>("/user/login/sendMailCode", mapOf("email" to email))
            postForData<User>("/user/login/register", mapOf("email" to email, "loginType" to 7, "verifyCode" to server.sentCode(email), "password" to "s3cret"))
        }
        signIn(server.signUp("13900000181"))

        val bind = Robolectric.buildActivity(BindRelativeActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), BindRelativeActivity::class.java).putExtra("arg1", 1)).setup().get()
        val fragments = bind.supportFragmentManager
        waitUntil("the add-by-account page") { fragments.fragments.any { it is AddByAccountFragment && it.isResumed } }
        val account = fragments.fragments.filterIsInstance<AddByAccountFragment>().single().requireView()
        account.findViewById<View>(R.id.switchMode).performClick() // to the e-mail form
        account.findViewById<EditText>(R.id.emailAddress).setText(email)
        account.findViewById<View>(R.id.nextStep).performClick()
        waitUntil("the code page") { fragments.fragments.any { it is AddByAccountFillCodeFragment && it.isResumed } }
        val code = server.sentCode(email)!!
        val input = fragments.fragments.filterIsInstance<AddByAccountFillCodeFragment>().single().requireView()
            .findViewById<VerificationCodeEditText>(R.id.codeVerificationLayout)
        input.setFigures(code.length)
        input.setText(code)
        waitUntil("the bind") { bind.isFinishing }

        // The care entry (the last) switched on once the detail has loaded (the wearing row then tells the state).
        val detail = detailList(relative.uid!!)
        waitUntil("the detail") { detail.row(1).findViewById<View>(R.id.functionDesc).visibility == View.VISIBLE }
        detail.row(6).findViewById<View>(R.id.functionToggle).performClick()
        val main = UserConfigMMKV.user!!.uid
        waitUntil("the care switch kept") {
            runBlocking { getData<RelativeDetail>("/family/getFmBasic", hashMapOf("mainUserId" to main, "familyUserId" to relative.uid)) }.careSwitch == 1
        }
        // A page opened afresh reads it back.
        val again = detailList(relative.uid!!)
        waitUntil("the care switch read back") { again.row(6).findViewById<CompoundButton>(R.id.functionToggle).isChecked }
    }
}
