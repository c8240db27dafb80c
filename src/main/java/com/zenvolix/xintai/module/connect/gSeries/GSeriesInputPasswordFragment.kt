/*
 * Entry screen for a four-digit device password. Once set up, it focuses the code field and opens
 * the keyboard. The confirm button is enabled only while exactly four characters are entered. On
 * confirm it returns the entered text as a RESULT_OK fragment result under the key arg1, then
 * leaves the screen.
 */
package com.zenvolix.xintai.module.connect.gSeries

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.view.VerificationAction
import com.zenvolix.xintai.view.VerificationCodeEditText
import com.jstudio.jkit.UIKit

class GSeriesInputPasswordFragment : CommonFragment() {

    override fun initialize() {
        setAppBarTitle(R.string.input_device_password)
    }

    override fun bindEvent() {
        // The back button pops without setting any result.
        requireView().findViewById<ImageView>(R.id.collapseAppBarLeftButton).setOnClickListener {
            pop()
        }

        requireView().findViewById<VerificationCodeEditText>(R.id.codeVerificationLayout)
            .setOnVerificationCodeChangedListener(object :
                VerificationAction.OnVerificationCodeChangedListener {
                override fun onVerCodeChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // Because the sequence is nullable, the length check is false for null, so a
                    // cleared field disables confirm. For example, three digits keep it disabled
                    // and a fourth enables it.
                    requireView().findViewById<TextView>(R.id.confirm).isEnabled =
                        charSequence?.length == 4
                }

                override fun onInputCompleted(charSequence: CharSequence?) {
                    (supportActivity as? CommonActivity)?.also {
                        UIKit.hideKeyboard(
                            it,
                            requireView().findViewById<VerificationCodeEditText>(R.id.codeVerificationLayout)
                        )
                    }
                }

            })

        requireView().findViewById<TextView>(R.id.confirm).setOnClickListener {
            val text =
                requireView().findViewById<VerificationCodeEditText>(R.id.codeVerificationLayout).text
            // The text may be null, and in that case the bundle carries a null string under arg1.
            setFragmentResult(
                Activity.RESULT_OK,
                bundleOf("arg1" to text?.toString())
            )
            pop()
        }
    }

    override fun doExtra() {
        // Focus is requested before the keyboard is shown, so typed digits go into the code field.
        requireView().findViewById<VerificationCodeEditText>(R.id.codeVerificationLayout)
            .requestFocus()
        UIKit.showKeyboard(
            supportActivity,
            requireView().findViewById<VerificationCodeEditText>(R.id.codeVerificationLayout)
        )
    }

    override fun setViewLayout() = R.layout.fragment_g_series_input_password
}
