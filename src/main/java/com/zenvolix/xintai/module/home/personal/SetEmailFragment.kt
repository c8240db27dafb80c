/*
 * Screen where the user enters an email address to set or change. The host SetEmailActivity
 * supplies isEmailExist, which picks the title, and receives the typed address in newEmail. A text
 * watcher enables the next-step button only while the field looks like an address. Tapping that
 * button hands the address to EmailSendAuthCodeFragment in its arguments.
 */
package com.zenvolix.xintai.module.home.personal

import android.text.Editable
import android.text.TextWatcher
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.module.login.EmailSendAuthCodeFragment
import com.google.android.material.textfield.TextInputEditText
import com.jstudio.jkit.UIKit

class SetEmailFragment : CommonFragment() {


    /**
     * Lazy cast of the host activity; it throws ClassCastException if this fragment is hosted by
     * any other activity type.
     */
    private val emailActivity: SetEmailActivity by lazy {
        supportActivity as SetEmailActivity
    }

    override fun initialize() {

        val isEmailExist = emailActivity.isEmailExist

        if (isEmailExist) {
            setAppBarTitle(R.string.change_email)
        } else {
            setAppBarTitle(R.string.set_email)
        }

        // Both views belong to the inflated layout but are kept hidden on this screen.
        UIKit.gone(requireView().findViewById<TextView>(R.id.accountHint))
        UIKit.gone(requireView().findViewById<TextView>(R.id.toLoginViaEmail))

    }

    override fun bindEvent() {

        requireView().findViewById<ImageView>(R.id.collapseAppBarLeftButton)
            .setOnClickListener {
                supportActivity.onBackPressed()
            }

        requireView().findViewById<TextInputEditText>(R.id.email)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                // Runs after each edit, so the button state always matches the current text.
                override fun afterTextChanged(s: Editable?) {
                    // For example, "a@b" enables the button, while "abc" and an empty field
                    // disable it.
                    requireView().findViewById<TextView>(R.id.nextStep).isEnabled =
                        !s.isNullOrEmpty() && s.toString().contains("@")
                }
            })

        requireView().findViewById<TextView>(R.id.nextStep).setOnClickListener {
            // The bundle carries the fixed value 14 under "arg1" and the field's text under
            // "arg2".
            this.start(
                EmailSendAuthCodeFragment().also {
                    it.arguments = bundleOf(
                        "arg1" to 14,
                        "arg2" to requireView().findViewById<TextInputEditText>(
                                R.id.email
                            ).text.toString()
                    )
                }
            )

            // Reads the same field text again, so the activity keeps the address that was passed
            // to the next fragment.
            emailActivity.newEmail =
                requireView().findViewById<TextInputEditText>(
                    R.id.email
                ).text.toString()
        }

    }

    override fun setViewLayout(): Int {
        return R.layout.fragment_email_input_address
    }
}
