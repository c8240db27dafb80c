/*
 * Collects an email address and passes it on to EmailSendAuthCodeFragment. It has two modes, read
 * from the arg1 argument: 12 for registering and 13 for resetting a password. initialize sets the
 * title and, in mode 13, fills in the stored user's email and locks the field. bindEvent wires
 * back navigation, a jump back to EmailLoginFragment, live validation of the field, and the
 * next-step button, which forwards the mode as arg1 and the typed address as arg2.
 */
package com.zenvolix.xintai.module.login

import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.google.android.material.textfield.TextInputEditText
import com.jstudio.jkit.invisible

/**
 * Email address input page.
 *
 * action 12 registers with email, action 13 resets the password via auth code.
 */
@Deprecated("no use")
class EmailInputAddressFragment : CommonFragment() {

    /**
     * The 12 fallback applies only when no arguments bundle is set; a bundle without arg1 makes
     * getInt return 0, which takes neither mode branch below.
     */
    private val action: Int by lazy {
        arguments?.getInt("arg1") ?: 12
    }

    override fun setViewLayout(): Int {
        return R.layout.fragment_email_input_address
    }

    override fun initialize() {
        // Any value other than 12, including 13, gets the generic email-address title.
        setAppBarTitle(if (action == 12) R.string.register_with_email else R.string.input_email_address)

        if (action == 13) {
            requireView().findViewById<TextView>(R.id.accountHint).setText(R.string.reset_pwd_by_auth_code)
            requireView().findViewById<TextView>(R.id.toLoginViaEmail).also {
                it.invisible()
            }
            val email = UserConfigMMKV.user?.email
            if (!email.isNullOrEmpty()) {
                requireView().findViewById<TextInputEditText>(R.id.email).setText(UserConfigMMKV.user?.email)
                // Disabling the field and dimming it to half opacity leaves the stored address as
                // the only one that can be sent on.
                requireView().findViewById<TextInputEditText>(R.id.email).isEnabled = false
                requireView().findViewById<TextInputEditText>(R.id.email).alpha = 0.5f
                // This check only requires non-empty text, unlike the watcher in bindEvent, which
                // also requires an '@'.
                requireView().findViewById<TextView>(R.id.nextStep).isEnabled =
                    requireView().findViewById<TextInputEditText>(R.id.email).text.toString().isNotEmpty()
            }
        }
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.collapseAppBarLeftButton).setOnClickListener {
            supportActivity.onBackPressed()
        }
        requireView().findViewById<TextView>(R.id.toLoginViaEmail).setOnClickListener {
            popTo(EmailLoginFragment::class.java, false)
        }
        // Next step is enabled only for non-empty text containing '@': "a@b" enables it, "ab"
        // disables it.
        requireView().findViewById<TextInputEditText>(R.id.email).doAfterTextChanged {
            requireView().findViewById<TextView>(R.id.nextStep).let { isNextStepEnable ->
                isNextStepEnable.isEnabled = !it.isNullOrEmpty() && it.contains("@")
            }
        }

        requireView().findViewById<TextView>(R.id.nextStep).setOnClickListener {
            start(EmailSendAuthCodeFragment::class.java.newInstance().also {
                it.arguments = bundleOf(
                    "arg1" to action,
                    "arg2" to requireView().findViewById<TextInputEditText>(R.id.email).text.toString()
                )
            })
        }
    }


}
