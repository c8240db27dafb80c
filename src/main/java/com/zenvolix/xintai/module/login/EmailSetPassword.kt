/*
 * Lets a user pick a password after an email verification step, then either registers and signs in
 * or resets an existing account's password. The email, verification code and action come lazily
 * from the fragment arguments. Two text watchers keep the commit button enabled only while both
 * password fields match and are at least six characters long. Commit sends one request through
 * runTask, chosen by action. A successful register leads to home, and a successful reset leads
 * back to email login.
 */
package com.zenvolix.xintai.module.login

import android.text.Editable
import android.text.TextWatcher
import android.widget.ImageView
import android.widget.TextView
import com.zenvolix.xintai.App
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonApp
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.entity.User
import com.zenvolix.xintai.module.home.navigateToHome
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.getErrorMsg
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.showErrorToast
import com.zenvolix.xintai.tools.showIconToast
import com.google.android.material.textfield.TextInputEditText
import kotlinx.coroutines.delay
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

@Deprecated("no use")
class EmailSetPassword : CommonFragment()
{
    /**
     * Bundle.getInt returns 0 for a missing key, so 12 is used only when arguments is null; a
     * bundle without arg1 gives 0 and routes commit to resetPassword.
     */
    private val action by lazy { arguments?.getInt("arg1") ?: 12 }
    /**
     * Null when absent, and then sent as a null email value in either request map.
     */
    private val emailAddress by lazy { arguments?.getString("arg2") }
    private val verifyCode by lazy { arguments?.getString("arg3") }

    override fun initialize()
    {
        setAppBarTitle(R.string.set_password)
    }

    override fun bindEvent()
    {
        requireView().findViewById<ImageView>(R.id.collapseAppBarLeftButton).setOnClickListener { supportActivity.onBackPressed() }
        // The password field reads the confirm field, and the confirm watcher below does the
        // reverse, so editing either field re-checks both. For example, "abcdef" and "abcdef"
        // enable commit, while "abcde" and "abcde" or "abcdef" and "abcdeg" disable it.
        requireView().findViewById<TextInputEditText>(R.id.password).addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int)
            {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int)
            {
            }

            override fun afterTextChanged(s: Editable?)
            {
                val password = s?.toString()
                val confirmPassword = requireView().findViewById<TextInputEditText>(R.id.confirmPassword)?.text?.toString()
                // An empty or null value in either field disables commit without checking length
                // or equality.
                if (!password.isNullOrEmpty() && !confirmPassword.isNullOrEmpty())
                    requireView().findViewById<TextView>(R.id.commit).isEnabled =
                        !(password.length < 6 || confirmPassword.length < 6 || password != confirmPassword)
                else
                    requireView().findViewById<TextView>(R.id.commit).isEnabled = false
            }
        })
        requireView().findViewById<TextInputEditText>(R.id.confirmPassword).addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int)
            {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int)
            {
            }

            override fun afterTextChanged(s: Editable?)
            {
                val password = requireView().findViewById<TextInputEditText>(R.id.password)?.text?.toString()
                val confirmPassword = s?.toString()
                if (!password.isNullOrEmpty() && !confirmPassword.isNullOrEmpty())
                    requireView().findViewById<TextView>(R.id.commit).isEnabled =
                        !(password.length < 6 || confirmPassword.length < 6 || password != confirmPassword)
                else
                    requireView().findViewById<TextView>(R.id.commit).isEnabled = false
            }
        })
        requireView().findViewById<TextView>(R.id.commit).setOnClickListener {
            // Any action other than 12, including the 0 from a missing key, resets the password
            // instead of registering.
            if (action == 12)
                loginByEmailAuth()
            else
                resetPassword()
        }
    }

    override fun setViewLayout() = R.layout.fragment_email_set_password


    // 新用户注册登入
    @OptIn(ExperimentalStdlibApi::class)
    private fun loginByEmailAuth()
    {
        // runTask takes the suspending body, an error handler that toasts getErrorMsg, and two
        // lambdas that show and dismiss the progress dialog around the request. An exception from
        // await skips the rest of the body.
        runTask(
            this@EmailSetPassword,
            {
                // The response body is parsed into a User. The app state is signed in with that
                // user before any navigation happens.
                val user = postRequest(
                    "/user/login/register",
                    HashMap<String, Any?>()
                        .apply {
                            put("email", emailAddress)
                            // The password is read from the field when commit is tapped. The
                            // watchers have already required it to equal the confirm field and be
                            // at least six characters.
                            put("password", requireView().findViewById<TextInputEditText>(R.id.password).text.toString())
                            put("verifyCode", verifyCode)
                            put("loginType", 7)
                        },
                    HttpKit.encryptFlag,
                    false,
                    CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
                    .toParser(ResultBodyDataParser<User>(typeOf<User>().javaType))
                    .await()
                (CommonApp.obtain() as App).onSignIn(user)
                delay(1_000L)
                // After the one-second pause the home screen is opened. The hosting activity is
                // then finished, so back does not return to this flow.
                navigateToHome(supportActivity)
                supportActivity.finish()
            },
            { showErrorToast(it.getErrorMsg()) },
            { showProgressDialog(R.string.doing_login) },
            { dismissProgressDialog() }
        )
    }

    // 重置旧用户密码
    @OptIn(ExperimentalStdlibApi::class)
    private fun resetPassword()
    {
        runTask(
            this@EmailSetPassword,
            {
                // The response is parsed as a String and discarded. Only success or failure of the
                // call matters here.
                postRequest(
                    "/user/login/resetPwd",
                    HashMap<String, Any?>()
                        .apply {
                            put("email", emailAddress)
                            put("password", requireView().findViewById<TextInputEditText>(R.id.password).text.toString())
                            put("verifyCode", verifyCode)
                        })
                    .setAssemblyEnabled(false)
                    .addHeader("appId", "YOUR_APP_ID")
                    .addHeader("appSecret", "YOUR_APP_SECRET")
                    .addHeader("country", HttpKit.currentCountry)
                    .addHeader("deviceFlag", "e")
                    .addHeader("lang", HttpKit.currentLanguage)
                    .addHeader("version", HttpKit.appVersionName)
                    .toParser(ResultBodyDataParser<String>(typeOf<String>().javaType))
                    .await()
                // This runs only once await returns, so the user is sent to email login and
                // signed out only after the reset succeeded.
                start(EmailLoginFragment())
                (CommonApp.obtain() as App).onSignOut()
                // The success toast comes after sign-out, so it appears over the email login
                // screen that was just started.
                showIconToast(R.string.reset_account_pwd_success, R.drawable.ic_done)
            },
            { showErrorToast(it.getErrorMsg()) },
            { showProgressDialog(R.string.doing_reset) },
            { dismissProgressDialog() }
        )
    }
}
