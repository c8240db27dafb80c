/*
 * Dialog that shows a doctor's avatar, name, title, and hospital and department from vipInfo, with
 * a close button and a cancel-binding button. The caller sets vipInfo and cancelBindingBlock as
 * public vars. initialize reads vipInfo to fill the views. A cancel-binding tap hands that same
 * vipInfo to the block.
 */
package com.zenvolix.xintai.module.home.personal

import android.widget.ImageView
import android.widget.TextView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonDialogFragment
import com.zenvolix.xintai.entity.VipInfoEntity
import com.zenvolix.xintai.image.ImageKit
import com.jstudio.jkit.StringKit

class DoctorInfoDialogFragment: CommonDialogFragment() {

    var vipInfo: VipInfoEntity? = null
    var cancelBindingBlock: ((VipInfoEntity?) -> Unit)? = null

    override fun setViewLayout(): Int {
        return R.layout.dialog_fragment_doctor_info
    }

    override fun initialize() {
        // When vipInfo is null, no view is filled and each keeps what the layout defines.
        vipInfo?.let {
            val doctorAvatar = requireView().findViewById<ImageView>(R.id.doctorAvatar)
            ImageKit.loadOssUrl(ImageKit.with(this), it.realDoctorAvatar)
                .placeholder(R.mipmap.ic_def_doctor_large)
                .error(R.mipmap.ic_def_doctor_large)
                .into(doctorAvatar)

            val doctorName = requireView().findViewById<TextView>(R.id.doctorName)
            // A missing name shows "--", while a missing title below becomes empty text.
            doctorName.text = it.doctorName ?: "--"

            val doctorTitle = requireView().findViewById<TextView>(R.id.doctorTitle)
            doctorTitle.text = it.doctorTechnical ?: ""

            val doctorDesc = requireView().findViewById<TextView>(R.id.doctorDesc)
            doctorDesc.text = StringKit.combineString(" / ", it.hospitalName, it.departmentName)
        }
    }

    override fun bindEvent() {
        val close = requireView().findViewById<ImageView>(R.id.close)
        close.setOnClickListener {
            dismiss()
        }

        val cancelBinding = requireView().findViewById<TextView>(R.id.cancelBinding)
        cancelBinding.setOnClickListener {
            // The block gets vipInfo even when it is null, and runs before dismiss; with no block
            // set, the tap only dismisses.
            cancelBindingBlock?.invoke(vipInfo)
            dismiss()
        }
    }
}
