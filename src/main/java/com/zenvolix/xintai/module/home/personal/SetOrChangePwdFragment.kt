/*
 * Lets the user finish an email change, optionally setting a new password, using a verification
 * code passed in as a fragment argument. The commit button is enabled only while both password
 * fields match and are at least six characters long. Commit sends the email change and then a
 * password reset. The "use old password" option, shown only when the host activity reports an
 * existing email, sends just the email change. Either path then refreshes the stored user and
 * closes the host activity; both read the shared code, the activity's new email and the user
 * stored in UserConfigMMKV.
 */
package com.zenvolix.xintai.module.home.personal

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.entity.User
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.network.runTask
import com.google.android.material.textfield.TextInputEditText
import com.jstudio.jkit.ToastKit
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

/**
 * The opt-in covers typeOf(...).javaType, which each request below uses to give its parser the
 * response type.
 */
@OptIn(ExperimentalStdlibApi::class)
class SetOrChangePwdFragment : CommonFragment() {

    /**
     * Lazy, so the cast runs on first access; hosting this fragment in any other activity throws
     * ClassCastException there.
     */
    private val emailActivity: SetEmailActivity by lazy {
        supportActivity as SetEmailActivity
    }

    /**
     * The verification code is sent as "code" to the email change and as "verifyCode" to the
     * password reset.
     */
    private val code: String? by lazy {
        arguments?.getString("arg1")
    }

    override fun initialize() {
        // With no code passed, the fragment pops itself from the back stack.
        if (code == null) {
            pop()
        }
        setAppBarTitle(R.string.set_password)
        requireView().findViewById<TextView>(R.id.useOldPwd).apply {
            // The option is GONE when no email exists, and bindEvent then gives it no click
            // listener.
            visibility = if (emailActivity.isEmailExist) View.VISIBLE else View.GONE
        }
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).apply {
            setOnClickListener {
                supportActivity.onBackPressed()
            }
        }
        requireView().findViewById<TextInputEditText>(R.id.password).apply {
            addTextChangedListener(object : TextWatcher {
                // Each watcher reads the other field, so editing either field re-checks the pair:
                // "abc123" and "abc123" enable commit, while "abc12" and "abc12" fail the length
                // check.
                override fun afterTextChanged(p0: Editable?) {
                    val password = p0?.toString()
                    val confirmPwd = requireView().findViewById<TextInputEditText>(R.id.confirmPassword)?.text?.toString()
                    // An empty field in either box always disables commit, whatever the other
                    // holds.
                    if (password.isNullOrEmpty() || confirmPwd.isNullOrEmpty()) {
                        requireView().findViewById<TextView>(R.id.commit).isEnabled = false
                    } else {
                        requireView().findViewById<TextView>(R.id.commit).isEnabled = password.length >= 6 && confirmPwd.length >= 6 && password == confirmPwd
                    }
                }

                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }
            })
        }
        requireView().findViewById<TextInputEditText>(R.id.confirmPassword).apply {
            addTextChangedListener(object : TextWatcher {
                // Mirrors the password watcher with the roles swapped, so both fields keep the
                // same enable rule.
                override fun afterTextChanged(p0: Editable?) {
                    val confirmPwd = p0?.toString()
                    val password = requireView().findViewById<TextInputEditText>(R.id.password)?.text?.toString()
                    if (password.isNullOrEmpty() || confirmPwd.isNullOrEmpty()) {
                        requireView().findViewById<TextView>(R.id.commit).isEnabled = false
                    } else {
                        requireView().findViewById<TextView>(R.id.commit).isEnabled = password.length >= 6 && confirmPwd.length >= 6 && password == confirmPwd
                    }
                }

                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }
            })
        }
        requireView().findViewById<TextView>(R.id.commit).apply {
            setOnClickListener {
                setOrChangeEmailAndPwd()
            }
        }
        // Returning here skips only the useOldPwd listener; the listeners above are already bound.
        if (!emailActivity.isEmailExist) return
        requireView().findViewById<TextView>(R.id.useOldPwd).apply {
            setOnClickListener {
                setOrChangeEmailNoPwd()
            }
        }
    }

    /**
     * Both requests run in one task and each await suspends until its response is parsed, so the
     * reset goes out only after the email change returns.
     */
    private fun setOrChangeEmailAndPwd() {
        // With no stored user, nothing is sent and no dialog appears.
        UserConfigMMKV.user?.let { user ->
            runTask({
                postRequest("/user/login/resetPhoneorEmail", HashMap<String, Any?>().apply {
                    this["code"] = code
                    this["email"] = emailActivity.newEmail
                    this["uid"] = user.uid
                }, HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
                    .toParser(ResultBodyParser<String>(typeOf<String>().javaType))
                    .await()
                // The password reset is sent unassembled, so its headers are set by hand
                postRequest("/user/login/resetPwd", HashMap<String, Any?>().apply {
                    this["verifyCode"] = code
                    this["email"] = emailActivity.newEmail
                    // The password is read from the field at send time, after the watchers have
                    // enabled commit.
                    this["password"] = requireView().findViewById<TextInputEditText>(R.id.password).text.toString()
                }).setAssemblyEnabled(false)
                    .addHeader("appId", "YOUR_APP_ID")
                    .addHeader("appSecret", "YOUR_APP_SECRET")
                    .addHeader("country", HttpKit.currentCountry)
                    .addHeader("deviceFlag", "e")
                    .addHeader("lang", HttpKit.currentLanguage)
                    .addHeader("version", HttpKit.appVersionName)
                    .toParser(ResultBodyParser<String>(typeOf<String>().javaType))
                    .await()
                // Runs only after both requests have returned.
                successfulTip(user)
            }, null, onStart = {
                showProgressDialog(R.string.authenticating)
            }, onFinally = {
                dismissProgressDialog()
            })
        }
    }

    /**
     * Sends the same email-change request as setOrChangeEmailAndPwd but skips the password reset,
     * so the current password stays.
     */
    private fun setOrChangeEmailNoPwd() {
        UserConfigMMKV.user?.let { user ->
            runTask({
                postRequest("/user/login/resetPhoneorEmail", HashMap<String, Any?>().apply {
                    this["code"] = code
                    this["email"] = emailActivity.newEmail
                    this["uid"] = user.uid
                }, HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
                    .toParser(ResultBodyParser<String>(typeOf<String>().javaType))
                    .await()
                successfulTip(user)
            }, null, onStart = {
                showProgressDialog(R.string.authenticating)
            }, onFinally = {
                dismissProgressDialog()
            })
        }
    }

    /**
     * Shows the success toast first, then fetches basic family data, using the user's uid as both
     * family and main user id.
     */
    private suspend fun successfulTip(user: User) {
        ToastKit.show(R.string.set_new_email_successful)
        val fmData = getRequest("/family/getFmBasic", hashMapOf(
            "familyUserId" to user.uid,
            "mainUserId" to user.uid
        ), HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
            .toParser(ResultBodyDataParser<User>(typeOf<User>().javaType))
            .await()
        // The fetched data is merged into the existing User, so fields the response lacks keep
        // their current values.
        user.updateInfo(fmData)
        // Assigns the updated user back to UserConfigMMKV before the activity closes.
        UserConfigMMKV.user = user
        // Finishes the whole host activity, not just this fragment.
        supportActivity.finish()
    }

    override fun setViewLayout(): Int {
        return R.layout.fragment_set_or_change_pwd
    }
}
