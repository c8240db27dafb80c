/*
 * Lets the user enter a relative's phone number or email address, asks the server to send that
 * account a verification code, then opens the code-entry screen. The visibility of phoneNumLayout
 * and emailAddressLayout serves as the mode flag: the text watchers, the switch button and the
 * next-step click all read it to decide which field to validate and which endpoint to call. Only
 * the next-step button starts network work, through getCode, which needs a stored user.
 */
package com.zenvolix.xintai.module.relative

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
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
import com.jstudio.jkit.UIKit
import kotlin.reflect.jvm.javaType
import kotlin.reflect.typeOf
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

class AddByAccountFragment : CommonFragment() {

    /**
     * Sets the phone prompt as the hint, so the phone-mode screen is what the user sees first.
     */
    override fun initialize() {
        setAppBarTitle(R.string.bind_new_relative)
        requireView().findViewById<TextView>(R.id.accountHint).setText(R.string.input_relatives_phone)
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.collapseAppBarLeftButton).setOnClickListener {
            getSupportActivity().onBackPressed()
        }
        requireView().findViewById<TextInputEditText>(R.id.phoneNum).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // The button is enabled only while the phone layout is visible and the text passes
            // StringKit.isPhone. A null Editable yields null, and null == true is false, so the
            // button is disabled. Typing into this field while the email layout is shown also
            // disables the button.
            override fun afterTextChanged(s: Editable?) {
                requireView().findViewById<TextView>(R.id.nextStep).isEnabled = when {
                    requireView().findViewById<TextInputLayout>(R.id.phoneNumLayout).visibility == View.VISIBLE -> {
                        s?.toString()?.let { phone -> StringKit.isPhone(phone) } == true
                    }
                    else -> false
                }
            }
        })
        requireView().findViewById<TextInputEditText>(R.id.emailAddress).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Email validation only checks for an "@" character, so "a@" enables the button but
            // "abc" does not. The button stays disabled while this layout is hidden.
            override fun afterTextChanged(s: Editable?) {
                requireView().findViewById<TextView>(R.id.nextStep).isEnabled = when {
                    requireView().findViewById<TextInputLayout>(R.id.emailAddressLayout).visibility == View.VISIBLE -> {
                        s?.toString()?.let { email -> email.contains("@") } == true
                    }
                    else -> false
                }
            }
        })
        // The current mode is taken from the email layout's visibility. Each branch recomputes
        // nextStep from the text already in the field about to be shown, so the button state
        // matches that field at once instead of waiting for the next edit.
        requireView().findViewById<TextView>(R.id.switchMode).setOnClickListener {
            when {
                requireView().findViewById<TextInputLayout>(R.id.emailAddressLayout).visibility == View.VISIBLE -> {
                    requireView().findViewById<TextView>(R.id.nextStep).isEnabled =
                        requireView().findViewById<TextInputEditText>(R.id.phoneNum).text?.toString()?.let { phone ->
                            StringKit.isPhone(phone)
                        } == true
                    requireView().findViewById<TextView>(R.id.accountHint).setText(R.string.input_relatives_phone)
                    requireView().findViewById<TextView>(R.id.switchMode).setText(R.string.or_email)
                    UIKit.visible(requireView().findViewById<TextInputLayout>(R.id.phoneNumLayout))
                    UIKit.gone(requireView().findViewById<TextInputLayout>(R.id.emailAddressLayout))
                }
                else -> {
                    requireView().findViewById<TextView>(R.id.nextStep).isEnabled =
                        requireView().findViewById<TextInputEditText>(R.id.emailAddress).text?.toString()?.let { email ->
                            email.contains("@")
                        } == true
                    requireView().findViewById<TextView>(R.id.accountHint).setText(R.string.input_relatives_email)
                    requireView().findViewById<TextView>(R.id.switchMode).setText(R.string.or_phone)
                    UIKit.gone(requireView().findViewById<TextInputLayout>(R.id.phoneNumLayout))
                    UIKit.visible(requireView().findViewById<TextInputLayout>(R.id.emailAddressLayout))
                }
            }
        }
        // Passes true when the phone layout is visible, which selects the SMS endpoint; otherwise
        // the mail endpoint is used.
        requireView().findViewById<TextView>(R.id.nextStep).setOnClickListener {
            getCode(requireView().findViewById<TextInputLayout>(R.id.phoneNumLayout).visibility == View.VISIBLE)
        }
        requireView().findViewById<TextView>(R.id.bindWithDeviceImei).setOnClickListener {
            startWithPop(AddByImeiFragment())
        }
    }

    /**
     * Sends the code request for the chosen mode and opens the code screen only after the request
     * completes without throwing.
     */
    private fun getCode(isPhone: Boolean) {
        // With no stored user the method returns silently: no request, no dialog and no
        // navigation.
        val user = UserConfigMMKV.user ?: return
        // A thrown error goes to the second lambda and shows a toast. The last two lambdas show
        // and dismiss the progress dialog around the task.
        runTask(this, {
            if (isPhone) {
                val phone = requireView().findViewById<TextInputEditText>(R.id.phoneNum).text?.toString()
                if (phone != null) {
                    // The parsed body is ignored; only completing without an exception matters. If
                    // the network request fails, the cache mode falls back to a cached response.
                    postRequest("/family/sendSmsCode", hashMapOf("phone" to phone, "userId" to user.uid), HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
                        .toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
                    // Phone mode stores the number under "arg1" and sets "arg3" to true. The email
                    // branch uses "arg2" and false, so the next screen can tell the two apart.
                    start(AddByAccountFillCodeFragment::class.java.newInstance().also { fragment -> fragment.arguments = bundleOf("arg1" to phone, "arg3" to true) })
                }
            } else {
                val email = requireView().findViewById<TextInputEditText>(R.id.emailAddress).text?.toString()
                if (email != null) {
                    postRequest("/family/sendMailCode", hashMapOf("email" to email, "userId" to user.uid), HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
                        .toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
                    start(AddByAccountFillCodeFragment::class.java.newInstance().also { fragment -> fragment.arguments = bundleOf("arg2" to email, "arg3" to false) })
                }
            }
        }, { throwable -> showErrorToast(throwable.getErrorMsg()) }, { showProgressDialog(R.string.operating) }, { dismissProgressDialog() })
    }

    /**
     * The same layout holds both the phone and email inputs that switchMode toggles between.
     */
    override fun setViewLayout() = R.layout.fragment_associate_via_account
}
