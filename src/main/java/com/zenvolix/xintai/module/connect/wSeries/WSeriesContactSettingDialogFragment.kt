/*
 * Dialog for adding or editing one contact. When contact is null, initialize shows the add title
 * and leaves the fields empty. Otherwise it shows the edit title and fills the fields from
 * contact. Confirm builds a new WSeriesContact from the inputs and passes it to handleContact. The
 * dialog reads contact in initialize and handleContact only on confirm.
 */
package com.zenvolix.xintai.module.connect.wSeries

import android.text.InputFilter
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonDialogFragment
import com.zenvolix.xintai.entity.WSeriesContact
import com.zenvolix.xintai.network.HttpKit
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.UIKit
import kotlinx.android.synthetic.main.dialog_fragment_w_series_contact.*
import java.util.regex.Pattern

class WSeriesContactSettingDialogFragment : CommonDialogFragment() {
    var contact:WSeriesContact? = null
    var handleContact:((WSeriesContact)->Unit)? = null
    override fun initialize() {
        setNameLimit()
        val titleRes = if (this.contact == null) R.string.add_contact else R.string.edit_contact
        contactTitle.setText(titleRes)
        // The add case returns here, so the fields keep their empty state.
        if (titleRes == R.string.add_contact) return
        name.setText(contact?.name)
        phone.setText(contact?.phone)
        sosCheck.isChecked = contact?.sosFlag ?: false
    }

    override fun setViewLayout(): Int {
        return R.layout.dialog_fragment_w_series_contact
    }

    override fun bindEvent() {
        selectName.setOnClickListener { }
        selectPhoneContact.setOnClickListener { }
        cancel.setOnClickListener { supportActivity?.let { UIKit.hideKeyboard(it,name) };dismiss()}
        confirm.setOnClickListener {
            val name = name.text.toString()
            val phone = phone.text.toString()
            // Only the phone length is checked. An empty name passes, and so does a phone of 5 or
            // more characters.
            if (phone.length < 5){
                ToastKit.show(R.string.fill_phone_num)
            }else{
                // The callback always receives a fresh object, never the edited contact instance.
                handleContact?.invoke(WSeriesContact(name,phone,sosCheck.isChecked))
                supportActivity?.let { UIKit.hideKeyboard(it,this.name) }
                dismiss()
            }
        }
    }

    override fun doExtra() {
        // Focus and the keyboard are requested 300 ms later through the name field, not during
        // doExtra itself.
        name.postDelayed({
            name.requestFocus()
            supportActivity?.let {
                UIKit.showKeyboard(it,name)
            }
        }, 300)
    }

    private fun setNameLimit() {
        val isEn = HttpKit.currentLanguage == "EN"
        // The name is capped at 20 characters in English and 6 otherwise. The second filter
        // rejects a whole typed or pasted chunk if any character lies outside ASCII letters,
        // digits and the CJK range: pasting "ab-c" inserts nothing.
        name.filters = arrayOf(InputFilter.LengthFilter(if (isEn) 20 else 6), InputFilter { source, start, end, dest, dstart, dend ->
            val specialStr = "[^a-zA-Z0-9\u4E00-\u9FA5]"
            val specialMatcher = Pattern.compile(specialStr).matcher(source)
            val speChat = specialMatcher.find()
            // Returning "" drops the input, and null keeps it unchanged.
            if (speChat) "" else null
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
