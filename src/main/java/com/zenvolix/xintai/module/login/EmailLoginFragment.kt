/*
 * Signs a user in with email and password, and links to the email registration and password-reset
 * flows. Two text watchers keep the login button enabled only while the email contains '@' and the
 * password has at least six characters. Tapping login posts the credentials to /user/login/login
 * with loginType 6, parses the reply into a User and hands it to the App's onSignIn. After one
 * second it opens home and finishes the host activity. A progress dialog is shown and dismissed
 * around the request, and a toast reports errors.
 */
package com.zenvolix.xintai.module.login

import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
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
import com.google.android.material.textfield.TextInputEditText
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.delay
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

@Deprecated("no use")
class EmailLoginFragment : CommonFragment() {

    override fun setViewLayout(): Int {
        return R.layout.fragment_email_login
    }

    override fun initialize() {
        setAppBarTitle(R.string.input_email_address)
    }

    /**
     * The opt-in covers typeOf<User>().javaType, which gives the response parser a reflected type.
     */
    @OptIn(ExperimentalStdlibApi::class)
    override fun bindEvent() {

        requireView().findViewById<ImageView>(R.id.collapseAppBarLeftButton).setOnClickListener {
            supportActivity.onBackPressed()
        }
        // Each watcher reads the other field's current text, so the button state is right
        // whichever field changes last; the non-null assertions are only reached after the
        // null-or-empty test has passed.
        requireView().findViewById<TextInputEditText>(R.id.email).doAfterTextChanged {
            requireView().findViewById<TextView>(R.id.login).let { isNextStepEnable ->
                isNextStepEnable.isEnabled = !(it.isNullOrEmpty() || requireView().findViewById<TextInputEditText>(R.id.password).text.isNullOrEmpty())
                        && it!!.contains('@') && requireView().findViewById<TextInputEditText>(R.id.password).length() >= 6
            }
        }
        // Example: email "a@b" with password "12345" leaves login disabled; typing a sixth
        // character enables it.
        requireView().findViewById<TextInputEditText>(R.id.password).doAfterTextChanged {
            requireView().findViewById<TextView>(R.id.login).let { loginButton ->
                loginButton.isEnabled = !(it.isNullOrEmpty() || requireView().findViewById<TextInputEditText>(R.id.email).text.isNullOrEmpty())
                        && requireView().findViewById<TextInputEditText>(R.id.email).text!!.contains('@')
                        && it!!.length >= 6
            }
        }
        // Mode 12 opens the address page as a registration screen; mode 13 below opens it for a
        // password reset.
        requireView().findViewById<TextView>(R.id.toRegisterByEmail).setOnClickListener {
            start(
                EmailInputAddressFragment::class.java.newInstance().apply {
                    arguments = bundleOf(
                        "arg1" to 12
                    )
                }
            )
        }
        requireView().findViewById<TextView>(R.id.forgetPassword).setOnClickListener {
            start(
                EmailInputAddressFragment::class.java.newInstance().apply {
                    arguments = bundleOf(
                        "arg1" to 13
                    )
                }
            )
        }
        requireView().findViewById<TextView>(R.id.login).setOnClickListener {
            runTask({
                // With REQUEST_NETWORK_FAILED_READ_CACHE, rxhttp falls back to a cached response
                // when the network request fails.
                val user = postRequest("/user/login/login", hashMapOf<String, Any>("loginType" to 6, "email" to requireView().findViewById<TextInputEditText>(R.id.email).text.toString(), "password" to requireView().findViewById<TextInputEditText>(R.id.password).text.toString()),
                    HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
                    .toParser(ResultBodyDataParser<User>(typeOf<User>().javaType)).await()
                (CommonApp.obtain() as App).onSignIn(user).also {
                    delay(1000)
                    navigateToHome(supportActivity)
                    // Finishing the host activity takes the login screen off the back stack once
                    // home is shown.
                    supportActivity.finish()
                }
            }, {
                // The error handler shows the text from getErrorMsg; the next two lambdas show the
                // login progress dialog and then dismiss it.
                showErrorToast(it.getErrorMsg())
            }, {
                showProgressDialog(R.string.doing_login)
            }, {
                dismissProgressDialog()
            })
        }
    }
}
