package com.zenvolix.xintai.module.login

import android.text.Spanned
import android.text.method.PasswordTransformationMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.User
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.module.home.HomeActivity
import com.zenvolix.xintai.module.home.HomeFragment
import com.zenvolix.xintai.network.Api
import com.zenvolix.xintai.network.postForResult
import com.zenvolix.xintai.testing.signUp
import com.zenvolix.xintai.testing.tap
import com.zenvolix.xintai.testing.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import xintai.server.AppServer

/** LoginActivity's LoginFragment signs in by SMS code or by password against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountSignInTest {

    private lateinit var server: AppServer

    @Before
    fun start() {
        UserConfigMMKV.user = null
        server = AppServer.start(RuntimeEnvironment.getApplication().packageName)
        Api.Url.BASE_URL = server.baseUrl()
    }

    @After
    fun stop() = server.close()

    private fun loginScreen(): Pair<android.app.Activity, View> {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        return activity to activity.supportFragmentManager.fragments.filterIsInstance<LoginFragment>().single().requireView()
    }

    private fun View.shownCount(id: Int): Int = (if (this.id == id && isShown) 1 else 0) +
        ((this as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).sumOf { g.getChildAt(it).shownCount(id) } } ?: 0)

    @Test
    fun smsCodeSignsANewUserInAndLeadsToProfileCompletion() {
        val phone = "13811110001"
        val (activity, view) = loginScreen()
        assertEquals(1, view.shownCount(R.id.appBack)) // one app bar
        view.findViewById<EditText>(R.id.phoneEdit).setText(phone)
        view.findViewById<View>(R.id.change).performClick() // to the SMS-code form
        view.findViewById<View>(R.id.getAuthCode).performClick()
        assertTrue(waitUntil { server.sentCode(phone) != null })
        view.findViewById<EditText>(R.id.authCodeEdit).setText(server.sentCode(phone))
        view.findViewById<View>(R.id.login).performClick()

        assertTrue(waitUntil { activity.isFinishing })
        val user = UserRepository.getUser()!!
        assertEquals(phone, user.phone)
        // The token the app's requests carry is this user's.
        assertEquals(user.token, UserConfigMMKV.user?.token)
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(UserInitActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun wrongPasswordIsRefusedAndTheRightOneSignsIn() {
        val phone = "13811110002"
        val account = server.signUp(phone)
        UserConfigMMKV.user = account // the token updateBasic needs; the login screen starts signed out
        runBlocking {
            postForResult<Any>("/user/info/updateBasic", mapOf("uid" to account.uid, "sex" to 1, "birthday" to "1980-05-01", "height" to 172, "weight" to 65))
            postForResult<Any>("/user/login/sendSmsCode", mapOf("phone" to phone))
            postForResult<Any>("/user/login/resetPwd", mapOf("phone" to phone, "password" to "s3cret", "verifyCode" to server.sentCode(phone)))
        }
        UserConfigMMKV.user = null
        val (activity, view) = loginScreen()
        view.findViewById<EditText>(R.id.phoneEdit).setText(phone)
        view.findViewById<EditText>(R.id.pwdEdit).setText("wrong")
        view.findViewById<View>(R.id.login).performClick()
        waitUntil(2) { false }
        assertNull(UserRepository.getUser())
        assertFalse(activity.isFinishing)

        val pwd = view.findViewById<EditText>(R.id.pwdEdit)
        pwd.setText("s3cret")
        fun drawn() = pwd.transformationMethod?.getTransformation(pwd.text, pwd)?.toString() ?: pwd.text.toString()
        assertTrue(pwd.transformationMethod is PasswordTransformationMethod) // typed masked
        assertEquals("\u2022".repeat(6), drawn())
        view.findViewById<View>(R.id.pwdEye).tap() // the eye shows it
        assertEquals("s3cret", drawn())
        view.findViewById<View>(R.id.login).performClick()
        assertTrue(waitUntil { activity.isFinishing })
        assertEquals(phone, UserRepository.getUser()?.phone)
        assertEquals(HomeActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
    }

    @Test
    fun aCompleteProfileSignsInToHomeShowingTheServersTiles() {
        val phone = "13811110007"
        val account = server.signUp(phone)
        UserConfigMMKV.user = account // the token updateBasic needs; the login screen starts signed out
        runBlocking {
            postForResult<Any>("/user/info/updateBasic", mapOf("uid" to account.uid, "sex" to 1, "birthday" to "1980-05-01", "height" to 172, "weight" to 65))
        }
        UserConfigMMKV.user = null
        val (activity, view) = loginScreen()
        view.findViewById<EditText>(R.id.phoneEdit).setText(phone)
        view.findViewById<View>(R.id.change).performClick()
        view.findViewById<View>(R.id.getAuthCode).performClick()
        assertTrue(waitUntil { server.sentCode(phone) != null })
        view.findViewById<EditText>(R.id.authCodeEdit).setText(server.sentCode(phone))
        view.findViewById<View>(R.id.login).performClick()

        assertTrue(waitUntil { activity.isFinishing })
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
        val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
        // The first tab's tiles are the server's type-4 banners (server-data.json), in their order.
        fun tiles() = home.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().singleOrNull()
            ?.view?.findViewById<RecyclerView>(R.id.rvHomeTop)
            ?.let { rv -> (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.text).text.toString() } }
        assertTrue(waitUntil { tiles() == listOf("Today", "Health documents") })
    }

    @Test
    fun xtLoginScreenLinksTheServiceProtocolAndPrivacyPolicy() {
        val activity = Robolectric.buildActivity(LoginXtActivity::class.java).setup().get()
        assertTrue(waitUntil { activity.supportFragmentManager.fragments.any { it is LoginXtFragment && it.isResumed } })
        val text = activity.findViewById<TextView>(R.id.check_full).text as Spanned
        val linked = text.getSpans(0, text.length, ClickableSpan::class.java).map { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) }
        assertEquals(listOf(R.string.service_protocol, R.string.privacy_policy).map(activity::getString), linked)
    }
}
