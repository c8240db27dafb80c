/*
 * A frameless, bottom-anchored dialog that offers to open a Huawei authorization page. The
 * companion show builds it, stores the URL in its arguments under arg1 and shows it without a tag.
 * onStart stretches the window to screen width. bindEvent wires cancel to dismiss, and wires the
 * authorize button to open ShowWebActivity with the URL and then dismiss.
 */
package com.zenvolix.xintai.module.home.personal

import android.view.Gravity
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonDialogFragment
import com.zenvolix.xintai.common.GlobalVar
import com.zenvolix.xintai.module.h5.ShowWebActivity

class HuaweiHealthKitAuthResultDialogFragment : CommonDialogFragment() {
    override fun setViewLayout(): Int = R.layout.dialog_fragment_huawei_auth_result

    companion object {
        fun show(
            fragmentManager: FragmentManager,
            authUrl: String
        ): HuaweiHealthKitAuthResultDialogFragment {
            val message = HuaweiHealthKitAuthResultDialogFragment()
            message.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
            // The URL goes in the arguments, so a recreated fragment still has it.
            message.arguments = bundleOf("arg1" to authUrl)
            message.show(fragmentManager, null)
            return message
        }
    }

    /**
     * This is read once, on first use after the arguments exist; a missing value becomes an empty
     * string.
     */
    private val authUrl by lazy { requireArguments().getString("arg1").orEmpty() }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            // The width is taken from GlobalVar's screen width, while the height keeps the
            // window's current value.
            it.setLayout(GlobalVar.obtain().screenWith, it.attributes.height)
            it.setGravity(Gravity.BOTTOM)
        }
    }

    override fun bindEvent() {
        requireView().findViewById<TextView>(R.id.cancel)
            .setOnClickListener {
                dismiss()
            }
        requireView().findViewById<TextView>(R.id.toAuthorize)
            .setOnClickListener {
                ShowWebActivity.showHuaweiAuthorization(requireContext(), authUrl)
                dismiss()
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
