/*
 * Edits up to three SOS phone numbers for a device and lets each one be picked from a contact list
 * built from the stored device settings. doExtra fills the three fields from the stored
 * comma-separated value, then loads contacts in the background into contactList. bindEvent wires
 * the save button, the pickers and the delete icons. contactList is shared state: doExtra fills
 * it, onFragmentResult refreshes it, and showListDialog reads it, so the picker has nothing to
 * offer until a load has finished.
 */
package com.zenvolix.xintai.module.connect.n126Series

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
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

class N126SeriesSOSFragment : CommonFragment() {
    /**
     * Stays null until the first loadContacts call completes, and is then replaced on each reload
     * rather than merged.
     */
    private var contactList: List<FSeriesContact>? = null

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.appBarLeftButton)
            .setOnClickListener { supportActivity.onBackPressed() }
        requireView().findViewById<TextView>(R.id.saveSetting).setOnClickListener {
            val firstPhoneNum =
                requireView().findViewById<TextView>(R.id.firstPhoneNum).text?.toString()
            val secondPhoneNum =
                requireView().findViewById<TextView>(R.id.secondPhoneNum).text?.toString()
            val thirdPhoneNum =
                requireView().findViewById<TextView>(R.id.thirdPhoneNum).text?.toString()

            // Blank fields are allowed and skipped; only filled fields must pass the length check.
            // Fields are checked first to third, so only the first invalid field's message is
            // shown and nothing is submitted.
            if (!firstPhoneNum.isNullOrEmpty() && !firstPhoneNum.isValidTelephoneLength()) {
                showErrorToast(R.string.first_num_incorrect)
                return@setOnClickListener
            }
            if (!secondPhoneNum.isNullOrEmpty() && !secondPhoneNum.isValidTelephoneLength()) {
                showErrorToast(R.string.second_num_incorrect)
                return@setOnClickListener
            }
            if (!thirdPhoneNum.isNullOrEmpty() && !thirdPhoneNum.isValidTelephoneLength()) {
                showErrorToast(R.string.third_num_incorrect)
                return@setOnClickListener
            }

            // Blank fields are dropped, so the list holds zero to three numbers in field order.
            // For example, a blank first field with second "111" and third "222" gives ["111",
            // "222"], so a number's list index can differ from its field position.
            val phoneNumList = ArrayList<String>()
            if (!firstPhoneNum.isNullOrEmpty()) {
                phoneNumList.add(firstPhoneNum)
            }
            if (!secondPhoneNum.isNullOrEmpty()) {
                phoneNumList.add(secondPhoneNum)
            }
            if (!thirdPhoneNum.isNullOrEmpty()) {
                phoneNumList.add(thirdPhoneNum)
            }
            // Submission runs through runTask with the collected list and this fragment. An empty
            // list, when all three fields are blank, is not stopped here.
            runTask(
                this@N126SeriesSOSFragment,
                N126SeriesSOSFragmentBindEventClosure2x1(phoneNumList, this@N126SeriesSOSFragment),
                null,
                N126SeriesSOSFragmentBindEventClosure2x2(this@N126SeriesSOSFragment),
                N126SeriesSOSFragmentBindEventClosure2x3(this@N126SeriesSOSFragment)
            )
        }
        // Each field follows the same pattern: tapping it opens the contact picker, and a text
        // watcher shows its delete icon only while the field has text.
        requireView().findViewById<TextView>(R.id.firstPhoneNum).run {
            setOnClickListener {
                showListDialog(requireView().findViewById(R.id.firstPhoneNum))
            }
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    text: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    text: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(text: Editable?) {
                    // The watcher also fires when doExtra sets the stored numbers, so the icons
                    // match the loaded values. INVISIBLE keeps the icon's layout space, whereas
                    // GONE would shift the row.
                    requireView().findViewById<ImageView>(R.id.delFirst).visibility =
                        if (text.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
                }
            })
            // Clearing the text triggers afterTextChanged, which then hides this icon.
            requireView().findViewById<ImageView>(R.id.delFirst).setOnClickListener {
                requireView().findViewById<TextView>(R.id.firstPhoneNum).text = ""
            }
        }
        requireView().findViewById<TextView>(R.id.secondPhoneNum).run {
            setOnClickListener {
                showListDialog(requireView().findViewById(R.id.secondPhoneNum))
            }
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    text: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    text: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(text: Editable?) {
                    requireView().findViewById<ImageView>(R.id.delSecond).visibility =
                        if (text.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
                }
            })
            requireView().findViewById<ImageView>(R.id.delSecond).setOnClickListener {
                requireView().findViewById<TextView>(R.id.secondPhoneNum).text = ""
            }
        }
        requireView().findViewById<TextView>(R.id.thirdPhoneNum).run {
            setOnClickListener {
                showListDialog(requireView().findViewById(R.id.thirdPhoneNum))
            }
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    text: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    text: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(text: Editable?) {
                    requireView().findViewById<ImageView>(R.id.delThird).visibility =
                        if (text.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
                }
            })
            requireView().findViewById<ImageView>(R.id.delThird).setOnClickListener {
                requireView().findViewById<TextView>(R.id.thirdPhoneNum).text = ""
            }
        }
    }

    override fun doExtra() {
        // If no settings are stored, the fragment pops itself, shows an error, and returns before
        // any contact loading starts.
        DeviceConfigMMKV.n126Settings?.let {
            val firstName = it.sos ?: ""
            if (firstName.isNotEmpty()) {
                // For example, "111,222" puts "111" in the first field, "222" in the second, and
                // "" in the third through getOrElse. An empty stored value leaves all three fields
                // as they were.
                val split = firstName.split(",")
                requireView().findViewById<TextView>(R.id.firstPhoneNum).text =
                    split.getOrElse(0) { "" }
                requireView().findViewById<TextView>(R.id.secondPhoneNum).text =
                    split.getOrElse(1) { "" }
                requireView().findViewById<TextView>(R.id.thirdPhoneNum).text =
                    split.getOrElse(2) { "" }
            }
        } ?: run {
            pop()
            showErrorToast(R.string.device_setting_is_invalid)
            return
        }

        // The contact load runs as the task body. The last two lambdas show and dismiss a loading
        // dialog around it.
        runTask(
            this,
            {
                contactList = loadContacts()
                // When no usable contacts come back, an alert is raised whose two closures receive
                // this fragment.
                if (contactList.isNullOrEmpty()) {
                    newAlertDialog(
                        R.string.no_contact_set,
                        N126SeriesSOSFragmentDoExtraClosure3x1(this@N126SeriesSOSFragment),
                        N126SeriesSOSFragmentDoExtraClosure3x2(this@N126SeriesSOSFragment)
                    )
                }
            },
            N126SeriesSOSFragmentDoExtraClosure4,
            {
                showProgressDialog(R.string.loading)
            },
            {
                dismissProgressDialog()
            }
        )
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        // Only request code 500 with RESULT_OK reloads the contacts. This reload runs in
        // lifecycleScope without a progress dialog and without the empty-list alert.
        if (resultCode == Activity.RESULT_OK && requestCode == 500) {
            runTask(lifecycleScope) {
                contactList = loadContacts()
            }
        }
    }

    private fun showListDialog(textView: TextView) {
        // This guard also covers the case where contactList is still null because loading has not
        // finished.
        if (contactList.isNullOrEmpty()) {
            ToastKit.show(R.string.no_contact_set)
            return
        }
        // The callback copies only the chosen contact's phone into the tapped field. getOrNull
        // ignores an index outside the current list, which can happen if contactList was replaced
        // while the dialog was open.
        ListDialogFragment(
            contactList!!,
            { index: Int ->
                contactList?.getOrNull(index)?.let { contact ->
                    textView.text = contact.contactPhone
                }
            },
            N126SeriesSOSFragmentShowListDialogClosure2
        ).apply {
            // The dialog is shown without a frame and keyed by this fragment's class name in the
            // parent manager.
            setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
        }.show(parentFragmentManager, javaClass.simpleName)
    }

    // phl is a comma-separated list of pairs; the odd entries are unicode-encoded
    private suspend fun loadContacts(): MutableList<FSeriesContact> {
        // A missing value becomes "", which splits into [""]. That has an odd size of 1, so an
        // empty list is returned.
        val phl = DeviceConfigMMKV.n126Settings?.phl ?: ""
        val split = phl.split(",")
        // Entries must come in pairs, so an odd count rejects the whole value. For example,
        // "12345678901,A,555,B" has size 4: phones at even indexes are [12345678901, 555] and
        // names at odd indexes are [A, B].
        if (split.size % 2 == 0) {
            val phoneList = split.filterIndexed { index, _ ->
                index % 2 == 0
            }
            val nameList = split.filterIndexed { index, _ ->
                index % 2 == 1
            }
            if (phoneList.size == nameList.size) {
                val resultSet = phoneList.mapIndexed { index, phone ->
                    FSeriesContact(nameList[index].decodeUnicode(), phone)
                }.filter {
                    // Keeps only phones longer than 10 characters. In the example above, 555 is
                    // dropped and only 12345678901 remains, paired with its decoded name.
                    it.contactPhone != null && it.contactPhone!!.length > 10
                }
                return resultSet.toMutableList()
            } else {
                return mutableListOf()
            }
        } else {
            return mutableListOf()
        }
    }

    /**
     * The screen's layout resource, which must contain every view ID looked up in bindEvent and
     * doExtra.
     */
    override fun setViewLayout(): Int =
        R.layout.fragment_f_series_sos_from_white_list_settings
}
