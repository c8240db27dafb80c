/*
 * Lets the user set up to three SOS phone numbers for a device, pre-filled from stored device
 * settings and picked from the device's valid white-list contacts. doExtra loads the stored
 * numbers into three text fields, then fetches the contacts in a background task and keeps them in
 * contactList. Tapping a field opens a list dialog built from that list. Saving checks each filled
 * field, sends the filled ones in field order, sets an OK result and closes the screen, while each
 * field's clear button shows only while the field holds text.
 */
package com.zenvolix.xintai.module.connect.kSeries

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.common.ListDialogFragment
import com.zenvolix.xintai.entity.FSeriesWhiteListContact
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.isValidTelephoneLength
import com.zenvolix.xintai.tools.newAlertDialog
import com.zenvolix.xintai.tools.showErrorToast
import com.jstudio.jkit.ToastKit
import kotlinx.android.synthetic.main.fragment_f_series_sos_from_white_list_settings.*

class KSeriesSOSFromWhiteListFragment : CommonFragment() {

    override fun setViewLayout(): Int = R.layout.fragment_f_series_sos_from_white_list_settings

    // Stays null until the query in doExtra finishes, so a field tapped before then gets the
    // no-contact toast from showListDialog.
    private var contactList: List<FSeriesWhiteListContact>? = null

    override fun bindEvent() {
        appBarLeftButton.setOnClickListener { supportActivity.onBackPressed() }

        saveSetting.setOnClickListener {
            val firstPhoneStr = firstPhoneNum.text?.toString()
            val secondPhoneStr = secondPhoneNum.text?.toString()
            val thirdPhoneStr = thirdPhoneNum.text?.toString()
            // Empty fields are allowed and skipped; only a filled field with a bad length stops
            // the save. Fields are checked first to third, so only the first bad field's message
            // shows.
            if (!firstPhoneStr.isNullOrEmpty() && !firstPhoneStr.isValidTelephoneLength()) {
                showErrorToast(R.string.first_num_incorrect)
                return@setOnClickListener
            }
            if (!secondPhoneStr.isNullOrEmpty() && !secondPhoneStr.isValidTelephoneLength()) {
                showErrorToast(R.string.second_num_incorrect)
                return@setOnClickListener
            }
            if (!thirdPhoneStr.isNullOrEmpty() && !thirdPhoneStr.isValidTelephoneLength()) {
                showErrorToast(R.string.third_num_incorrect)
                return@setOnClickListener
            }
            // Field order is kept and gaps close up: with the first field empty, the second "123"
            // and the third "456", the device gets ["123", "456"].
            val list: ArrayList<String> = arrayListOf()
            if (!firstPhoneStr.isNullOrEmpty()) list.add(firstPhoneStr)
            if (!secondPhoneStr.isNullOrEmpty()) list.add(secondPhoneStr)
            if (!thirdPhoneStr.isNullOrEmpty()) list.add(thirdPhoneStr)
            runTask(
                {
                    // The result, toast and pop follow this call inside the same task block, so if
                    // it throws, none of them run. The progress dialog is opened and closed by the
                    // third and fourth runTask arguments.
                    KSeriesNetworkService.setSosPhoneNumber(list.toTypedArray(), false)
                    setFragmentResult(Activity.RESULT_OK, null)
                    ToastKit.show(R.string.save_successful)
                    this@KSeriesSOSFromWhiteListFragment.pop()
                },
                null,
                { showProgressDialog(R.string.operating) },
                { dismissProgressDialog() }
            )
        }

        firstPhoneNum.setOnClickListener {
            showListDialog(firstPhoneNum)
        }
        firstPhoneNum.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                // INVISIBLE rather than GONE keeps the button's space, so the row layout does not
                // shift as text comes and goes.
                delFirst.visibility = if (s.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
            }
        })
        // Clearing the text fires afterTextChanged above, which hides this button again.
        delFirst.setOnClickListener { firstPhoneNum.text = "" }
        secondPhoneNum.setOnClickListener {
            showListDialog(secondPhoneNum)
        }
        secondPhoneNum.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                delSecond.visibility = if (s.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
            }
        })
        delSecond.setOnClickListener { secondPhoneNum.text = "" }
        thirdPhoneNum.setOnClickListener {
            showListDialog(thirdPhoneNum)
        }
        thirdPhoneNum.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                delThird.visibility = if (s.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
            }
        })
        delThird.setOnClickListener { thirdPhoneNum.text = "" }
    }

    override fun doExtra() {
        val kSettings = DeviceConfigMMKV.kSettings
        if (kSettings != null) {
            val sos = kSettings.sos ?: ""
            if (sos.isNotEmpty()) {
                // stored SOS numbers are comma-separated
                val list = sos.split(",")
                // getOrElse fills missing positions with "": "111,222" leaves the third field
                // empty. Entries past the third are ignored.
                firstPhoneNum.text = list.getOrElse(0) { "" }
                secondPhoneNum.text = list.getOrElse(1) { "" }
                thirdPhoneNum.text = list.getOrElse(2) { "" }
            }
        } else {
            // Without stored device settings the screen closes, and the contact query below is
            // not started.
            pop()
            // The return skips the contact query, so contactList stays null.
            showErrorToast(R.string.device_setting_is_invalid)
            return
        }
        runTask(
            {
                // Only the contacts that pass queryValidWhiteListContact are kept, and they become
                // the choices in showListDialog.
                contactList = KSeriesNetworkService.queryValidWhiteListContact(
                    KSeriesNetworkService.queryAllWhiteListContact()
                )
                // An empty result raises an alert whose two handlers are the closure objects
                // below. The fragment stays open with contactList empty.
                if (contactList.isNullOrEmpty()) {
                    newAlertDialog(
                        R.string.no_contact_set,
                        KSeriesSOSFromWhiteListFragmentDoExtraClosure3x1(this@KSeriesSOSFromWhiteListFragment),
                        KSeriesSOSFromWhiteListFragmentDoExtraClosure3x2(this@KSeriesSOSFromWhiteListFragment)
                    )
                }
            },
            KSeriesSOSFromWhiteListFragmentDoExtraClosure4,
            { showProgressDialog(R.string.loading) },
            { dismissProgressDialog() }
        )
    }

    private fun showListDialog(whichView: TextView) {
        // This guard also makes the later !! on contactList non-null.
        if (contactList.isNullOrEmpty()) {
            ToastKit.show(R.string.no_contact_set)
            return
        }
        ListDialogFragment(
            contactList!!,
            {
                // getOrNull ignores a position outside the list. A pick writes the contact's
                // whitenumber into the tapped field, which makes its clear button visible through
                // that field's watcher.
                contactList?.getOrNull(it)?.let { ble ->
                    whichView.text = ble.whitenumber
                }
            },
            KSeriesSOSFromWhiteListFragmentShowListDialogClosure2
        ).apply { setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme) }
            .show(this.parentFragmentManager, this.javaClass.simpleName)
    }
}
