/*
 * Shows a tip dialog before tongue capture whose close icon and start button both just dismiss it,
 * passing no result back to the caller.
 */
package com.zenvolix.xintai.module.tongue

import android.widget.ImageView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonDialogFragment
import com.google.android.material.button.MaterialButton

class TongueFrontTipDialogFragment : CommonDialogFragment() {

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.close).setOnClickListener {
            dismiss()
        }
        // The start button has no callback, so it behaves the same as the close icon.
        requireView().findViewById<MaterialButton>(R.id.start).setOnClickListener {
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun setViewLayout(): Int {
        return R.layout.dialog_fragment_tongue_front_tip
    }

}
