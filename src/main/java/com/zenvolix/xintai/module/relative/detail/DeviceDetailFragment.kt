/*
 * Dialog that shows a device's model and function text. The caller sets both public properties
 * before showing the dialog, and initView copies them into the views. The purchase link only shows
 * a notice toast.
 */
package com.zenvolix.xintai.module.relative.detail

import android.view.LayoutInflater
import app.support.BaseDialogFragment
import com.zenvolix.xintai.tools.ToastHelper
import app.ui.binding.DeviceInfoDialogBinding
import com.zenvolix.xintai.R

class DeviceDetailFragment : BaseDialogFragment<DeviceInfoDialogBinding>() {
    var model: String? = null
    var functions: String? = null

    override fun initData() {
        binding.purchaseLink.setOnClickListener {
            ToastHelper.showErrorRes(R.string.stay_tune_for_new_function)
        }
    }

    override fun initView() {
        // The model is uppercased, and a null model shows as blank.
        binding.deviceModel.text = model?.uppercase() ?: ""
        binding.deviceFunctions.text = functions
    }


    override fun createBinding(inflater: LayoutInflater): DeviceInfoDialogBinding = DeviceInfoDialogBinding.inflate(inflater)
}
