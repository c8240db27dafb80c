package com.zenvolix.xintai.module.login

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.User
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.settings.AccountSettingFragment
import com.zenvolix.xintai.module.settings.SettingsActivity
import com.zenvolix.xintai.module.settings.SettingsFragment
import com.zenvolix.xintai.network.Api
import com.zenvolix.xintai.network.postForData
import com.zenvolix.xintai.network.postForResult
import com.zenvolix.xintai.testing.signIn
import com.zenvolix.xintai.testing.signUp
import com.zenvolix.xintai.testing.tap
import com.zenvolix.xintai.testing.waitUntil
import kotlinx.coroutines.runBlocking
import me.yokeyword.fragmentation.SupportFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import xintai.server.AppServer

/**
 * ForgetPwdActivity's two steps (SMS code, then ResetPwdFragment) set a new password on the server;
 * an account with an e-mail resets it from Account and security by a mailed code, then signs in by e-mail.
 */
@RunWith(RobolectricTestRunner::class)
class AccountResetPasswordTest {

    private lateinit var server: AppServer

    @Before
    fun start() {
        UserConfigMMKV.user = null
        server = AppServer.start(RuntimeEnvironment.getApplication().packageName)
        Api.Url.BASE_URL = server.baseUrl()
    }

    @After
    fun stop() = server.close()

    private fun passwordLogin(phone: String, password: String) = runCatching {
        runBlocking { postForData<User>("/user/login/login", mapOf("phone" to phone, "loginType" to 1, "password" to password)) }
    }

    /** Account and security's password reset opened from the settings; gives the page on top once it is of the type asked for. */
    private fun openResetPassword(activity: SettingsActivity): (Class<out Fragment>) -> View {
        fun page(type: Class<out Fragment>): View { // the page on top once it shows
            assertTrue(type.simpleName, waitUntil { activity.supportFragmentManager.fragments.last().let { type.isInstance(it) && (it as SupportFragment).isSupportVisible() } })
            return activity.supportFragmentManager.fragments.last().requireView()
        }
        fun View.row(name: Int) = findViewById<RecyclerView>(R.id.functionRecyclerView).let { list ->
            (0 until list.childCount).map(list::getChildAt).single { it.findViewById<TextView>(R.id.entranceName).text == activity.getString(name) }
        }
        page(SettingsFragment::class.java).row(R.string.account_and_security).tap()
        page(AccountSettingFragment::class.java).row(R.string.reset_account_password).tap()
        return ::page
    }

    @Test
    fun codeAndNewPasswordLetTheUserSignInWithIt() {
        val phone = "13811110003"
        server.signUp(phone)
        val intent = Intent(RuntimeEnvironment.getApplication(), ForgetPwdActivity::class.java).putExtra("arg1", phone)
        val activity = Robolectric.buildActivity(ForgetPwdActivity::class.java, intent).setup().get()
        val first = activity.supportFragmentManager.fragments.filterIsInstance<ForgetPwd1Fragment>().single().requireView()
        assertEquals(phone, first.findViewById<EditText>(R.id.editAccount).text.toString())
        first.findViewById<View>(R.id.getAuthCode).performClick()
        assertTrue(waitUntil { server.sentCode(phone) != null })
        first.findViewById<EditText>(R.id.authCode).setText(server.sentCode(phone))
        first.findViewById<View>(R.id.nextStep).performClick()
        waitUntil(1) { false }

        val reset = activity.supportFragmentManager.fragments.filterIsInstance<ResetPwdFragment>().single().requireView()
        reset.findViewById<EditText>(R.id.password).setText("n3w-pass")
        reset.findViewById<EditText>(R.id.confirmPassword).setText("n3w-pass")
        reset.findViewById<View>(R.id.finish).performClick()

        assertTrue(waitUntil { passwordLogin(phone, "n3w-pass").isSuccess })
        assertTrue(passwordLogin(phone, "other").isFailure)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as drawn, so a word's button is its size to tap
    fun mailedCodeFromAccountAndSecuritySetsThePasswordTheEmailSignInTakes() {
        val email = "reset@example.com"
        signIn(runBlocking {
            postForResult<Any>("/user/login/sendMailCode", mapOf("email" to email))
            postForData<User>("/user/login/register", mapOf("email" to email, "loginType" to 7, "verifyCode" to server.sentCode(email), "password" to "old-pass"))
        })
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val page = openResetPassword(activity)
        val address = page(EmailInputAddressFragment::class.java)
        assertEquals(email, address.findViewById<EditText>(R.id.email).text.toString())
        address.findViewById<View>(R.id.nextStep).tap()

        val code = page(EmailSendAuthCodeFragment::class.java).findViewById<EditText>(R.id.codeVerificationLayout)
        assertTrue(waitUntil { server.sentCode(email) != null })
        val sent = server.sentCode(email)!!
        code.setText(if (sent == "0000") "1111" else "0000")
        assertTrue(waitUntil { ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toastMsg)?.text == activity.getString(R.string.auth_code_error) })
        code.setText(sent)
        val password = page(EmailSetPassword::class.java)
        password.findViewById<EditText>(R.id.password).setText("n3w-pass")
        password.findViewById<EditText>(R.id.confirmPassword).setText("n3w-pass")
        password.findViewById<View>(R.id.commit).tap()

        val login = page(EmailLoginFragment::class.java)
        assertTrue(waitUntil { UserConfigMMKV.user == null }) // the reset signs the app out
        login.findViewById<EditText>(R.id.email).setText(email)
        login.findViewById<EditText>(R.id.password).setText("n3w-pass")
        login.findViewById<View>(R.id.login).tap()
        assertTrue(waitUntil { UserConfigMMKV.user?.email == email })
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aCodeThatExpiredBeforeTheNewPasswordIsSentLeavesTheUserSignedIn() {
        val email = "late@example.com"
        val user = runBlocking {
            postForResult<Any>("/user/login/sendMailCode", mapOf("email" to email))
            postForData<User>("/user/login/register", mapOf("email" to email, "loginType" to 7, "verifyCode" to server.sentCode(email), "password" to "old-pass"))
        }
        signIn(user)
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val page = openResetPassword(activity)
        page(EmailInputAddressFragment::class.java).findViewById<View>(R.id.nextStep).tap()
        assertTrue(waitUntil { server.sentCode(email) != null })
        page(EmailSendAuthCodeFragment::class.java).findViewById<EditText>(R.id.codeVerificationLayout).setText(server.sentCode(email))
        val password = page(EmailSetPassword::class.java)
        server.advanceClock(AppServer.CODE_TTL_MILLIS + 1000) // the user took a while to choose it
        password.findViewById<EditText>(R.id.password).setText("n3w-pass")
        password.findViewById<EditText>(R.id.confirmPassword).setText("n3w-pass")
        password.findViewById<View>(R.id.commit).tap()

        assertTrue(waitUntil { ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toastMsg)?.text == "Verification code expired" })
        assertEquals(user.uid, UserConfigMMKV.user?.uid)
        assertTrue(activity.supportFragmentManager.fragments.last() is EmailSetPassword)
    }
}
