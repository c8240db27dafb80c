/*
 * Adds a new contact or edits an existing one, depending on whether contact is set when the dialog
 * is set up. initialize either fills the fields from contact, or sets the add title and installs
 * limits on the name field. bindEvent checks the name and phone on confirm, then either updates
 * contact in place and passes it to onContactChangedBlock, or builds a new FSeriesContact for
 * onContactCreatedBlock. doExtra focuses the name or phone field after a delay and opens the
 * keyboard. contact and nameFlag are read when initialize runs, so set them before that.
 */
package com.zenvolix.xintai.module.connect.fSeries

import android.app.Activity
import android.text.InputFilter
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonDialogFragment
import com.zenvolix.xintai.entity.FSeriesContact
import com.zenvolix.xintai.network.HttpKit
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.UIKit
import java.util.regex.Pattern

class FSeriesAddContactDialog : CommonDialogFragment() {
    
    /**
     * When non-null, confirm changes this same object instead of creating a new contact.
     */
    var contact: FSeriesContact? = null
    var onContactCreatedBlock: ((FSeriesContact) -> Unit)? = null
    var onContactChangedBlock: ((FSeriesContact) -> Unit)? = null
    // Whether the name field is shown and required
    var nameFlag: Boolean = true

    override fun setViewLayout(): Int {
        return R.layout.dialog_fragment_f_series_add_contact
    }

    override fun initialize() {
        contact?.let {
            requireView().findViewById<TextView>(R.id.contactTitle).setText(R.string.edit_contact)
            requireView().findViewById<EditText>(R.id.name).setText(it.contactName)
            requireView().findViewById<EditText>(R.id.phone).setText(it.contactPhone)
        } ?: run {
            requireView().findViewById<TextView>(R.id.contactTitle).setText(R.string.add_contact)
            // The length and character filters are installed only for a new contact, so an edited
            // contact's name can keep a value longer than the limit.
            setNameLimit()
        }
        requireView().findViewById<LinearLayout>(R.id.nameLayout).visibility = if(nameFlag) View.VISIBLE else View.GONE
    }

    override fun bindEvent() {
        requireView().findViewById<TextView>(R.id.cancel).setOnClickListener {
            (supportActivity as? Activity)?.let { activity ->
                UIKit.hideKeyboard(activity, requireView().findViewById(R.id.name))
            }
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.confirm).setOnClickListener {
            val name = if(nameFlag) requireView().findViewById<EditText>(R.id.name).text?.toString() else ""
            val phone = requireView().findViewById<EditText>(R.id.phone).text?.toString()
            // When the name field is hidden, name is the empty string and this check is skipped,
            // so new contacts are saved with an empty name.
            if(nameFlag && (name.isNullOrEmpty())) {
                ToastKit.show(R.string.name_should_not_be_null)
                return@setOnClickListener
            }
            // Only a minimum length is checked, and null counts as 0: "1234" is rejected and
            // "12345" passes.
            if((phone?.length ?: 0) < 5) {
                ToastKit.show(R.string.fill_phone_num)
                return@setOnClickListener
            }
            contact?.also {
                // With the name field hidden, the existing name is kept rather than replaced by
                // the empty string.
                if(nameFlag) it.contactName = name
                it.contactPhone = phone
                onContactChangedBlock?.invoke(it)
            } ?: let {
                onContactCreatedBlock?.invoke(FSeriesContact(name, phone))
            }
            (supportActivity as? Activity)?.let { activity ->
                UIKit.hideKeyboard(activity, requireView().findViewById(R.id.name))
            }
            dismiss()
        }
    }

    override fun doExtra() {
        if(nameFlag){
            // The 300 ms delay defers focus and the keyboard; the view check skips the work if the
            // fragment's view is gone by then, for example after a quick dismiss.
            requireView().findViewById<EditText>(R.id.name).postDelayed({
                val root = view ?: return@postDelayed
                root.findViewById<EditText>(R.id.name).requestFocus()
                supportActivity?.let { activity ->
                    UIKit.showKeyboard(activity, root.findViewById(R.id.name))
                }
            }, 300)

        }else {
            requireView().findViewById<EditText>(R.id.phone).postDelayed({
                val root = view ?: return@postDelayed
                root.findViewById<EditText>(R.id.phone).requestFocus()
                supportActivity?.let { activity ->
                    UIKit.showKeyboard(activity, root.findViewById(R.id.phone))
                }
            }, 300)
        }
    }

    private fun setNameLimit() {
        requireView().findViewById<EditText>(R.id.name).filters = arrayOf<InputFilter>(
            InputFilter.LengthFilter(if(HttpKit.currentLanguage == "EN") 20 else 8),
            InputFilter { source, start, end, dest, dstart, dend ->
                // Reject anything other than letters, digits and CJK characters
                val p = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5]")
                val m = p.matcher(source)
                // One disallowed character drops the whole inserted text: pasting "ab-c" inserts
                // nothing, while returning null keeps input such as "abc" unchanged.
                if (m.find()) {
                    ""
                } else {
                    null
                }
            })
    }

}
