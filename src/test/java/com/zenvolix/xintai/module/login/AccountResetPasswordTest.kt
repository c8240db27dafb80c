package com.zenvolix.xintai.module.login

import android.content.Intent
import android.view.View
import android.widget.EditText
import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.User
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.Api
import com.zenvolix.xintai.network.postForData
import com.zenvolix.xintai.testing.signUp
import com.zenvolix.xintai.testing.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import xintai.server.AppServer

/** A4: ForgetPwdActivity's two steps (SMS code, then ResetPwdFragment) set a new password on the server. */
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
}
