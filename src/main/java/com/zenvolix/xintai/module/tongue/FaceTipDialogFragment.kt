/*
 * Shows a tip dialog built from the dialog_fragment_tongue_face_tip layout, where tapping either
 * the close or the start button only dismisses it, with no result passed back.
 */
package com.zenvolix.xintai.module.tongue

import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonDialogFragment
import kotlinx.android.synthetic.main.dialog_fragment_face_tip.*

class FaceTipDialogFragment : CommonDialogFragment() {
    override fun setViewLayout(): Int {
        return R.layout.dialog_fragment_face_tip
    }

    override fun bindEvent() {
        close.setOnClickListener {
            dismiss()
        }
        // Start does nothing beyond dismissing, so the caller sees no difference between the two
        // buttons.
        start.setOnClickListener {
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
