/*
 * Collects a relative's phone number or email address, asks the server to send a verification code
 * to it, and then opens AddByImeiPhoneCodeFragment with that contact plus the imei and nickname
 * this fragment received in its arguments. The layout shows one input at a time, and a click on
 * switchMode swaps which of phoneNumLayout and emailAddressLayout is visible. Each text watcher,
 * and each mode switch, recomputes whether nextStep is enabled. When nextStep is clicked, the
 * visibility of phoneNumLayout decides whether getCode calls the SMS endpoint or the mail
 * endpoint.
 */
package com.zenvolix.xintai.module.relative

import android.text.Editable
import android.text.TextWatcher
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.getErrorMsg
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.showErrorToast
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.jstudio.jkit.StringKit
import com.jstudio.jkit.UIKit.gone
import com.jstudio.jkit.UIKit.visible
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode
import kotlin.reflect.jvm.javaType
import kotlin.reflect.typeOf

class AddByImeiBindPhoneFragment : CommonFragment() {

    /**
     * Read lazily from "arg1" and null when no arguments were set; it is passed on unchanged to
     * the code step under the same key, as nickname is under "arg2".
     */
    private val imei by lazy {
        arguments?.getString("arg1")
    }
    private val nickname by lazy {
        arguments?.getString("arg2")
    }

    override fun setViewLayout(): Int = R.layout.fragment_associate_via_account

    override fun initialize() {
        setAppBarTitle(R.string.need_relatives_phone_to_bind)
        requireView().findViewById<TextView>(R.id.accountHint)
            .setText(R.string.input_relatives_phone_plz)
        requireView().findViewById<TextView>(R.id.bindWithDeviceImei)
            .gone()
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.collapseAppBarLeftButton)
            .setOnClickListener {
                supportActivity.onBackPressed()
            }
        requireView().findViewById<TextInputEditText>(R.id.phoneNum)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {

                }

                // Because of the phoneNumLayout visibility check, this watcher can only enable
                // nextStep while phone mode is shown; what counts as a valid number is whatever
                // StringKit.isPhone accepts.
                override fun afterTextChanged(s: Editable?) {
                    requireView().findViewById<TextView>(R.id.nextStep)
                        .isEnabled =
                        requireView().findViewById<TextInputLayout>(R.id.phoneNumLayout).isVisible &&
                                s != null && StringKit.isPhone(s.toString())
                }

            })

        requireView().findViewById<TextInputEditText>(R.id.emailAddress)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {

                }

                // The address check only asks for an "@" anywhere, so "a@" enables nextStep, while
                // an empty field or "abc" leaves it disabled.
                override fun afterTextChanged(s: Editable?) {
                    requireView().findViewById<TextView>(R.id.nextStep)
                        .isEnabled =
                        requireView().findViewById<TextInputLayout>(R.id.emailAddressLayout).isVisible &&
                                s != null && s.toString().contains("@")
                }

            })

        requireView().findViewById<TextView>(R.id.switchMode)
            .setOnClickListener {
                // This branch runs when email mode is showing and switches to phone mode. The
                // watchers fire only on text edits, not on visibility changes, so nextStep is
                // recomputed here from the phone field; otherwise it would keep the state set by
                // the email field.
                if (requireView().findViewById<TextInputLayout>(R.id.emailAddressLayout).isVisible) {
                    requireView().findViewById<TextView>(R.id.nextStep)
                        .isEnabled =
                        requireView().findViewById<TextInputEditText>(R.id.phoneNum).text?.toString()
                            ?.let { StringKit.isPhone(it) } ?: false
                    requireView().findViewById<TextView>(R.id.accountHint)
                        .setText(R.string.input_relatives_phone_plz)
                    requireView().findViewById<TextView>(R.id.switchMode)
                        .setText(R.string.or_email)
                    requireView().findViewById<TextInputLayout>(R.id.phoneNumLayout)
                        .visible()
                    requireView().findViewById<TextInputLayout>(R.id.emailAddressLayout)
                        .gone()
                } else {
                    // Switching to email mode: the button state comes from the email text already
                    // typed, and stays disabled when that text is null or has no "@".
                    requireView().findViewById<TextView>(R.id.nextStep)
                        .isEnabled =
                        requireView().findViewById<TextInputEditText>(R.id.emailAddress).text?.toString()
                            ?.contains("@") ?: false
                    requireView().findViewById<TextView>(R.id.accountHint)
                        .setText(R.string.input_relatives_email_plz)
                    requireView().findViewById<TextView>(R.id.switchMode)
                        .setText(R.string.or_phone)
                    requireView().findViewById<TextInputLayout>(R.id.phoneNumLayout)
                        .gone()
                    requireView().findViewById<TextInputLayout>(R.id.emailAddressLayout)
                        .visible()
                }
            }

        requireView().findViewById<TextView>(R.id.nextStep)
            .setOnClickListener {
                // The mode is read from visibility at click time, so it always matches the input
                // the user can currently see.
                getCode(requireView().findViewById<TextInputLayout>(R.id.phoneNumLayout).isVisible)
            }
    }

    /**
     * Does nothing, sends no request and shows no dialog when UserConfigMMKV.user is null. Of the
     * four lambdas given to runTask, the first does the work, the second shows the error message,
     * the third shows a progress dialog and the fourth dismisses it.
     */
    private fun getCode(isPhone: Boolean) {
        val user = UserConfigMMKV.user ?: return
        runTask({
            val isEmail = !isPhone
            val cellTxt: String
            val codeStep: CommonFragment
            if (isEmail) {
                // A null text ends the task early, with no request and no navigation; an empty
                // string still passes this check.
                cellTxt = requireView().findViewById<TextInputEditText>(R.id.emailAddress).text?.toString() ?: return@runTask
                // codeStep is only built after await returns, so the next screen opens only when
                // the send call completes without throwing.
                postRequest(
                    "/family/sendMailCode",
                    hashMapOf(
                        "email" to cellTxt,
                        "userId" to user.uid
                    ),
                    HttpKit.encryptFlag,
                    false,
                    CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
                codeStep = AddByImeiPhoneCodeFragment()
                // The email goes under "arg4" while a phone number goes under "arg3", so the next
                // step receives only one of the two keys. "arg5" carries the mode, which is false
                // on this path.
                codeStep.arguments = bundleOf(
                    "arg1" to imei,
                    "arg2" to nickname,
                    "arg4" to cellTxt,
                    "arg5" to isPhone
                )
            } else {
                // Same early return as the email path when the phone field's text is null.
                cellTxt = requireView().findViewById<TextInputEditText>(R.id.phoneNum).text?.toString() ?: return@runTask
                postRequest(
                    "/family/sendSmsCode",
                    hashMapOf(
                        "phone" to cellTxt,
                        "userId" to user.uid
                    ),
                    HttpKit.encryptFlag,
                    false,
                    CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
                codeStep = AddByImeiPhoneCodeFragment()
                codeStep.arguments = bundleOf(
                    "arg1" to imei,
                    "arg2" to nickname,
                    "arg3" to cellTxt,
                    "arg5" to isPhone
                )
            }

            // Both branches assign codeStep before this point, so the code step always opens with
            // the arguments of the branch that ran.
            start(codeStep)
        }, {
            // Any error passed to this handler is shown as a toast built from getErrorMsg, and the
            // user stays on this screen.
            showErrorToast(it.getErrorMsg())
        }, {
            showProgressDialog(R.string.operating)
        }, {
            dismissProgressDialog()
        })
    }
}
