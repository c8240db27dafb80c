/*
 * Shows a dialog confirming that a service package was claimed, with its name and the date by
 * which it must be used. The caller sets pkgInfo and onConfirm before the dialog is shown.
 * Confirming runs onConfirm, opens the service package web page and closes the dialog.
 */
package com.zenvolix.xintai.common

import android.widget.ImageView
import android.widget.TextView

import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.ServicePkgTip
import com.zenvolix.xintai.module.h5.ShowWebActivity

class ServicePkgTipDialogFragment : CommonDialogFragment() {
    var pkgInfo: ServicePkgTip? = null
    var onConfirm: (() -> Unit)? = null

    override fun initialize() {
        requireView().findViewById<TextView>(R.id.serviceSubtitle).apply {
            // If pkgInfo is null, the string templates print the text null in both lines.
            text = StringBuilder()
                .append("已领取“${pkgInfo?.packageName}”")
                .appendLine()
                .append("请在${pkgInfo?.validTime}前使用权益内容")
                .toString()
        }
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.close).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.commit).setOnClickListener {
            onConfirm?.invoke()
            ShowWebActivity.showServicePackage(requireContext())
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun setViewLayout(): Int {
        return R.layout.dialog_fragment_service_pkg_tip
    }

}
