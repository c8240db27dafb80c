/*
 * Lets the user edit up to three SOS phone numbers for a device whose settings are read from
 * DeviceConfigMMKV. doExtra fills the three fields from the comma-separated sos setting, or leaves
 * the screen when no settings exist, and then loads saved contacts into contactList in the
 * background. Tapping a field opens a picker over contactList that writes the chosen phone into
 * that field. Saving checks each non-empty field and passes the non-empty numbers, in field order,
 * to runTask. contactList is shared by the picker and the loaders; it stays null until the first
 * load finishes and is reloaded when a result with request code 500 comes back OK.
 */
package com.zenvolix.xintai.module.connect.atSeries

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.common.ListDialogFragment
import com.zenvolix.xintai.entity.FSeriesContact
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.decodeUnicode
import com.zenvolix.xintai.tools.isValidTelephoneLength
import com.zenvolix.xintai.tools.newAlertDialog
import com.zenvolix.xintai.tools.showErrorToast
import com.jstudio.jkit.ToastKit
import kotlinx.android.synthetic.main.fragment_f_series_sos_from_white_list_settings.*

class AtSeriesSOSFragment : CommonFragment() {

    // Null until loadContacts finishes in doExtra, and replaced again after a matching fragment
    // result; showListDialog treats null and empty alike.
    private var contactList: List<FSeriesContact>? = null

    override fun setViewLayout(): Int {
        return R.layout.fragment_f_series_sos_from_white_list_settings
    }

    override fun bindEvent() {
        appBarLeftButton.setOnClickListener { supportActivity.onBackPressed() }
        saveSetting.setOnClickListener {
            val firstNum = firstPhoneNum.text?.toString()
            val secondNum = secondPhoneNum.text?.toString()
            val thirdNum = thirdPhoneNum.text?.toString()

            // Blank fields are allowed and skipped. Only a non-empty field that fails
            // isValidTelephoneLength blocks saving, and the chain stops at the first such field,
            // so at most one error toast appears.
            if (firstNum.isNullOrEmpty().not() && firstNum.isValidTelephoneLength().not()) {
                showErrorToast(R.string.first_num_incorrect)
            } else if (secondNum.isNullOrEmpty().not() && secondNum.isValidTelephoneLength().not()) {
                showErrorToast(R.string.second_num_incorrect)
            } else if (thirdNum.isNullOrEmpty().not() && thirdNum.isValidTelephoneLength().not()) {
                showErrorToast(R.string.third_num_incorrect)
            } else {
                // Blanks are dropped while order is kept, so with only the second and third fields
                // filled the list has two entries and the second field's number comes first; the
                // isNullOrEmpty checks make each !! hold.
                val tempList = ArrayList<String>()
                if (firstNum.isNullOrEmpty().not()) {
                    tempList.add(firstNum!!)
                }
                if (secondNum.isNullOrEmpty().not()) {
                    tempList.add(secondNum!!)
                }
                if (thirdNum.isNullOrEmpty().not()) {
                    tempList.add(thirdNum!!)
                }
                runTask(
                    this,
                    AtSeriesSOSFragmentBindEventClosure2x1(tempList, this),
                    null,
                    AtSeriesSOSFragmentBindEventClosure2x2(this),
                    AtSeriesSOSFragmentBindEventClosure2x3(this)
                )
            }
        }
        // All three fields follow the same pattern: a click opens the contact picker aimed at that
        // field, a watcher shows or hides its clear button, and the clear button empties the
        // field.
        firstPhoneNum.setOnClickListener { showListDialog(firstPhoneNum) }
        firstPhoneNum.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(numStr: Editable?) {
                // INVISIBLE rather than GONE keeps the button's space, so clearing a field does
                // not shift the layout.
                delFirst.visibility = if (numStr.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
            }

            override fun beforeTextChanged(
                numStr: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                numStr: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })
        delFirst.setOnClickListener { firstPhoneNum.text = "" }
        secondPhoneNum.setOnClickListener { showListDialog(secondPhoneNum) }
        secondPhoneNum.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(numStr: Editable?) {
                delSecond.visibility = if (numStr.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
            }

            override fun beforeTextChanged(
                numStr: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                numStr: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })
        delSecond.setOnClickListener { secondPhoneNum.text = "" }
        thirdPhoneNum.setOnClickListener { showListDialog(thirdPhoneNum) }
        thirdPhoneNum.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(numStr: Editable?) {
                delThird.visibility = if (numStr.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
            }

            override fun beforeTextChanged(
                numStr: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                numStr: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })
        delThird.setOnClickListener { thirdPhoneNum.text = "" }
    }

    override fun doExtra() {
        // Without atSettings there is nothing to edit, so the fragment pops, shows an error and
        // returns before any contacts are loaded.
        DeviceConfigMMKV.atSettings?.let { setting ->
            val sosStr = setting.sos ?: ""
            if (sosStr.isNotEmpty()) {
                val sosList = sosStr.split(",")
                // Only the first three entries are used and missing ones become empty; for example
                // "111,222" fills the first two fields and clears the third. An empty sos string
                // leaves all fields untouched.
                firstPhoneNum.text = if (0 <= sosList.lastIndex) sosList[0] else ""
                secondPhoneNum.text = if (1 <= sosList.lastIndex) sosList[1] else ""
                thirdPhoneNum.text = if (2 <= sosList.lastIndex) sosList[2] else ""
            }
        } ?: run {
            pop()
            showErrorToast(R.string.device_setting_is_invalid)
            return
        }
        // Contacts load with a progress dialog shown before the task and dismissed after it; if
        // none are found, an alert explains that no contact is set.
        runTask(this, {
            contactList = loadContacts()
            if (contactList.isNullOrEmpty()) {
                newAlertDialog(
                    R.string.no_contact_set,
                    AtSeriesSOSFragmentDoExtraClosure3x1(this@AtSeriesSOSFragment),
                    AtSeriesSOSFragmentDoExtraClosure3x2(this@AtSeriesSOSFragment)
                )
            }
        }, AtSeriesSOSFragmentDoExtraClosure4, { showProgressDialog(R.string.loading) }, {
            dismissProgressDialog()
        })
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        // Reloads contacts after request code 500 returns RESULT_OK, this time in lifecycleScope
        // and without a progress dialog.
        if (resultCode == Activity.RESULT_OK && requestCode == 500) {
            runTask(lifecycleScope, {
                contactList = loadContacts()
            })
        }
    }

    private fun showListDialog(showTarget: TextView) {
        // This also covers the case where loading is still running and contactList is still null.
        if (contactList.isNullOrEmpty()) {
            ToastKit.show(R.string.no_contact_set)
            return
        }
        val dialog = ListDialogFragment(contactList!!, {
            // The index is looked up again in contactList when the item is clicked, and getOrNull
            // returns null rather than throwing if the list was replaced by a shorter one while
            // the dialog was open.
            contactList?.getOrNull(it)?.let {
                showTarget.text = it.contactPhone
            }
        }, AtSeriesSOSFragmentShowListDialogClosure2)

        dialog.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
        // The fragment's simple class name serves as the dialog's tag in the parent fragment
        // manager.
        dialog.show(parentFragmentManager, this::class.java.simpleName)
    }

    private suspend fun loadContacts(): List<FSeriesContact> {
        // Contacts are stored as one comma-separated string of alternating entries: even indexes
        // become phones, odd indexes become names. For example, "A,x,B,y" gives two contacts,
        // (name decodeUnicode("x"), phone "A") and (name decodeUnicode("y"), phone "B"). An empty
        // or missing value splits to one empty element, so the parity check below returns an empty
        // list.
        val arr = (DeviceConfigMMKV.atSettings?.phl ?: "").split(",")
        // An odd count means a phone has no partner. The whole list is dropped rather than risk
        // pairing names with the wrong phones.
        if (arr.size.rem(2) != 0) {
            return ArrayList()
        }
        val phones =
            arr.filterIndexed { index, _ -> index.rem(2) == 0 }
        val names =
            arr.filterIndexed { index, _ -> index.rem(2) == 1 }
        if (phones.size != names.size) {
            return ArrayList()
        } else {
            val list = phones.mapIndexed { index, phone ->
                FSeriesContact(names[index].decodeUnicode(), phone)
            }
            // Only contacts whose phone is longer than 10 characters are kept. Shorter
            // entries never appear in the picker.
            return list.filter { (it.contactPhone?.length ?: 0) > 10 }.toMutableList()
        }
    }

}
