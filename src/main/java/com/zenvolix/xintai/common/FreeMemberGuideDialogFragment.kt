/*
 * Shows a frameless membership dialog in one of two modes, chosen by a boolean passed to show.
 * With the flag false, it invites the user to scan and bind a device. With it true, it offers to
 * activate a free family membership through a network request. The flag travels in the fragment
 * arguments and is read lazily. It sets both the texts and images chosen in initialize and the
 * click handling set up in bindEvent.
 */
package com.zenvolix.xintai.common

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.zenvolix.xintai.R
import com.zenvolix.xintai.module.connect.DeviceScanQRCodeActivity
import com.zenvolix.xintai.module.h5.ShowRechargeActivity
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.showIconToast
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class FreeMemberGuideDialogFragment : CommonDialogFragment() {

    companion object {
        fun show(fragmentManager: FragmentManager, flag: Boolean) {
            FreeMemberGuideDialogFragment().apply {
                // Kept in the arguments bundle under "arg1", where bindFlag reads it back.
                arguments = bundleOf("arg1" to flag)
                setStyle(STYLE_NO_FRAME, R.style.DialogFragmentTheme)
                show(fragmentManager, null)
            }
        }
    }

    private val bindFlag: Boolean by lazy {
        // Falls back to false, the scan-and-bind mode, when no arguments are set.
        arguments?.getBoolean("arg1") ?: false
    }

    override fun setViewLayout(): Int {
        return R.layout.dialog_fragment_bind_and_get_member
    }

    override fun initialize() {
        requireView().findViewById<ImageView>(R.id.headImg)
            .setImageResource(if (bindFlag) R.mipmap.img_vip_diamond else R.mipmap.img_vip_crown)
        requireView().findViewById<TextView>(R.id.headText)
            .setText(if (bindFlag) R.string.give_family_membership_free else R.string.bind_and_get_membership)
        requireView().findViewById<TextView>(R.id.tip)
            .setText(if (bindFlag) R.string.new_user_only else R.string.new_user_and_unbind_only)

        // The two divider views show only in the scan-and-bind mode.
        requireView().findViewById<View>(R.id.line1).visibility =
            if (bindFlag) View.GONE else View.VISIBLE
        requireView().findViewById<View>(R.id.line2).visibility =
            if (bindFlag) View.GONE else View.VISIBLE

        requireView().findViewById<TextView>(R.id.bind)
            .setText(if (bindFlag) R.string.click_to_get else R.string.bind_immediately)

    }

    @OptIn(ExperimentalStdlibApi::class)
    override fun bindEvent() {
        requireView().findViewById<TextView>(R.id.bind).setOnClickListener {
            if (!bindFlag) {
                DeviceScanQRCodeActivity.scanAndBindDirectly(requireContext())
                dismiss()
            } else {
                // Activation path: the last two lambdas show and hide the "operating" progress
                // dialog around the request.
                runTask(this, {
                    postRequest(
                        "/vip/device/memberActivation",
                        hashMapOf("uid" to UserConfigMMKV.user?.uid),
                        HttpKit.encryptFlag,
                        false,
                        CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                    )
                        .toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
                    showIconToast(R.string.activate_successful, R.drawable.ic_done)
                    // The host context must be a CommonActivity, or the cast throws.
                    ShowRechargeActivity.showVipCenter(requireContext() as CommonActivity)
                    dismiss()
                }, null, {
                    showProgressDialog(R.string.operating)
                }, {
                    dismissProgressDialog()
                })
            }

        }
        requireView().findViewById<ImageView>(R.id.close).setOnClickListener { dismiss() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
