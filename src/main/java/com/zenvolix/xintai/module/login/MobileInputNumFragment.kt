/*
 * First step of phone-number login: the next-step button is enabled only while the typed text
 * passes StringKit.isPhone, and tapping it pushes MobileSendLoginAuthCodeFragment with the number
 * as "arg1" and this fragment's own "arg2" string passed through unchanged.
 */
package com.zenvolix.xintai.module.login

import android.text.Editable
import android.text.TextWatcher
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.google.android.material.textfield.TextInputEditText
import com.jstudio.jkit.StringKit

class MobileInputNumFragment : CommonFragment() {

    private val userWXInfo: String by lazy {
        // A missing bundle or key becomes an empty string, which initialize treats as the default
        // case and keeps the layout's original hint.
        arguments?.getString("arg2") ?: ""
    }

    override fun setViewLayout() = R.layout.fragment_mobile_input_num

    override fun initialize() {
        setAppBarTitle(R.string.input_phone_num)

        if (userWXInfo.isNotEmpty()) {
            requireView().findViewById<TextView>(R.id.phoneHint).setText(R.string.please_input_phone_num)
        }

    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.collapseAppBarLeftButton).setOnClickListener {
            supportActivity.onBackPressed()
        }
        requireView().findViewById<TextInputEditText>(R.id.phoneNum).addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Re-checked after every edit, so deleting one digit from a valid number disables
                // the button again.
                requireView().findViewById<TextView>(R.id.nextStep).isEnabled =
                    s != null && StringKit.isPhone(s.toString())
            }

        })
        requireView().findViewById<TextView>(R.id.nextStep).setOnClickListener {
            // Built with its no-argument constructor; the arguments are attached before start
            // hands the fragment over, so the next step can read both keys.
            val fragment = MobileSendLoginAuthCodeFragment::class.java.newInstance()
            fragment.arguments = bundleOf(
                "arg1" to requireView().findViewById<TextInputEditText>(R.id.phoneNum).text.toString(),
                "arg2" to userWXInfo
            )
            start(fragment)
        }
    }

}
