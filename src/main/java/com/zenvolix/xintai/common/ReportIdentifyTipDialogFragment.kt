/*
 * Shows a tip dialog with the report identification layout and wires its close icon to dismiss it;
 * it handles no other events or data.
 */
package com.zenvolix.xintai.common

import android.widget.ImageView
import com.zenvolix.xintai.R

class ReportIdentifyTipDialogFragment : CommonDialogFragment() {

    override fun setViewLayout(): Int {
        return R.layout.dialog_fragment_report_identify_tip
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.close).setOnClickListener {
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
