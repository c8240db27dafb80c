/*
 * Dialog that inflates the contact-us layout and closes itself when the confirm view is tapped.
 */
package com.zenvolix.xintai.module.home.personal

import android.widget.TextView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonDialogFragment

class ContactUsDialog: CommonDialogFragment() {

    override fun setViewLayout(): Int {
        return R.layout.dialog_fragment_contact_us
    }

    /**
     * requireView throws if this runs before the dialog's view exists.
     */
    override fun bindEvent() {
        val confirm = requireView().findViewById<TextView>(R.id.confirm)
        confirm.setOnClickListener {
            dismiss()
        }
    }
}
