/*
 * Shows a dialog that either adds a new contact or edits an existing one, depending on whether
 * contact is set. initialize fills the fields in edit mode, or sets the add title and restricts
 * the name input. On confirm, the name must be non-empty and the phone at least five characters
 * long. An edited contact is changed in place and passed to onContactChangedBlock; a new
 * JiAiSeriesContact goes to onContactCreatedBlock. doExtra focuses the name field and shows the
 * keyboard after 300 ms.
 */
package com.zenvolix.xintai.module.connect.jiaiFSeries

import android.app.Activity
import android.text.InputFilter
import android.widget.EditText
import android.widget.TextView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonDialogFragment
import com.zenvolix.xintai.entity.JiAiSeriesContact
import com.zenvolix.xintai.network.HttpKit
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.UIKit
import java.util.regex.Pattern

class JiAiFSeriesAddContactDialog : CommonDialogFragment() {
    /**
     * initialize reads this to choose edit or add mode, and the confirm handler reads it again
     * when clicked.
     */
    var contact: JiAiSeriesContact? = null

    var onContactCreatedBlock: ((JiAiSeriesContact) -> Unit)? = null
    var onContactChangedBlock: ((JiAiSeriesContact) -> Unit)? = null

    override fun setViewLayout(): Int {
        return R.layout.dialog_fragment_f_series_add_contact
    }

    override fun initialize() {
        contact?.let {
            requireView().findViewById<TextView>(R.id.contactTitle).setText(R.string.edit_contact)
            requireView().findViewById<EditText>(R.id.name).setText(it.name)
            requireView().findViewById<EditText>(R.id.phone).setText(it.phone)
        } ?: let {
            requireView().findViewById<TextView>(R.id.contactTitle).setText(R.string.add_contact)
            // The name filters are only installed in add mode, so a name being edited has no
            // length or character limit.
            setNameLimit()
        }
    }

    override fun bindEvent() {
        requireView().findViewById<TextView>(R.id.cancel).setOnClickListener {
            (supportActivity as? Activity)?.let { act ->
                UIKit.hideKeyboard(act, requireView().findViewById(R.id.name))
            }
            dismiss()
        }
        // The keyboard is hidden before dismissing, but only when supportActivity is an Activity.
        requireView().findViewById<TextView>(R.id.confirm).setOnClickListener {
            val name = requireView().findViewById<EditText>(R.id.name).text?.toString()
            val phone = requireView().findViewById<EditText>(R.id.phone).text?.toString()

            if (name.isNullOrEmpty()) {
                ToastKit.show(R.string.name_should_not_be_null)
                return@setOnClickListener
            }

            // Only the length is checked: "1234" shows a toast, while "12345" is accepted.
            if (phone.isNullOrEmpty() || phone.length < 5) {
                ToastKit.show(R.string.fill_phone_num)
                return@setOnClickListener
            }
            // An existing contact is edited in place; otherwise a new one is created
            val current = contact
            if (current != null) {
                current.name = name
                current.phone = phone
                onContactChangedBlock?.invoke(current)
            } else {
                onContactCreatedBlock?.invoke(JiAiSeriesContact(name, phone))
            }
            (supportActivity as? Activity)?.let { act ->
                UIKit.hideKeyboard(act, requireView().findViewById(R.id.name))
            }
            dismiss()
        }
    }

    override fun doExtra() {
        requireView().findViewById<EditText>(R.id.name).postDelayed({
            // The dialog may have been dismissed during the 300 ms delay, so a missing view ends
            // the callback.
            val root = view ?: return@postDelayed
            root.findViewById<EditText>(R.id.name).requestFocus()
            supportActivity?.let {
                UIKit.showKeyboard(
                    it,
                    root.findViewById<EditText>(R.id.name)
                )
            }
        }, 300)
    }

    // 设置名字的限定输入，避免emoji等无法显示的字符
    private fun setNameLimit() {
        // Any inserted text containing a character outside ASCII letters, digits and U+4E00–U+9FA5
        // is dropped as a whole. For example, pasting "ab!" inserts nothing, while returning null
        // keeps the input.
        val emoji = InputFilter {
            source, _, _, _, _, _ ->
            val p = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5]")
            val m = p.matcher(source)
            if (m.find()) return@InputFilter ""
            null
        }
        // The name is capped at 20 characters when currentLanguage is "EN", otherwise at 8.
        val limit = InputFilter.LengthFilter(if (HttpKit.currentLanguage == "EN") 20 else 8)
        requireView().findViewById<EditText>(R.id.name).filters = arrayOf(limit, emoji)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
