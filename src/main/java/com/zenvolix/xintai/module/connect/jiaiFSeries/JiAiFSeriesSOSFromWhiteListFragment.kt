/*
 * Lets the user choose up to three SOS phone numbers for a device from its white-list contacts and
 * save them. doExtra fills the three fields from the stored settings, or leaves the screen if
 * there are none, then loads the valid white-list contacts into contactList. Tapping a field opens
 * a list dialog over that list, and each field's clear icon shows only while the field has text.
 * Saving checks every non-empty field, sends all three numbers in order, reports RESULT_OK to the
 * caller and pops.
 */
package com.zenvolix.xintai.module.connect.jiaiFSeries

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.addTextChangedListener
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

class JiAiFSeriesSOSFromWhiteListFragment : CommonFragment() {

    /**
     * Null until doExtra's background query sets it, so opening a picker before that shows the
     * no-contact toast.
     */
    private var contactList: List<FSeriesWhiteListContact>? = null

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            supportActivity.onBackPressed()
        }
        requireView().findViewById<TextView>(R.id.saveSetting).setOnClickListener {
            val firstNum = requireView().findViewById<TextView>(R.id.firstPhoneNum).text?.toString()
            val secondNum =
                requireView().findViewById<TextView>(R.id.secondPhoneNum).text?.toString()
            val thirdNum =
                requireView().findViewById<TextView>(R.id.thirdPhoneNum).text?.toString()

            // Empty fields are allowed and leave that slot blank; only non-empty ones must pass
            // isValidTelephoneLength. The checks run in field order, so only the first bad field
            // is reported: with the first field empty and the second invalid, the
            // second_num_incorrect toast shows and nothing is sent.
            if (!firstNum.isNullOrEmpty() && !firstNum.isValidTelephoneLength()) {
                showErrorToast(R.string.first_num_incorrect)
                return@setOnClickListener
            }
            if (!secondNum.isNullOrEmpty() && !secondNum.isValidTelephoneLength()) {
                showErrorToast(R.string.second_num_incorrect)
                return@setOnClickListener
            }
            if (!thirdNum.isNullOrEmpty() && !thirdNum.isValidTelephoneLength()) {
                showErrorToast(R.string.third_num_incorrect)
                return@setOnClickListener
            }

            val whiteList = mutableListOf<String>()
            if (!firstNum.isNullOrEmpty()) {
                whiteList.add(firstNum)
            }
            if (!secondNum.isNullOrEmpty()) {
                whiteList.add(secondNum)
            }
            if (!thirdNum.isNullOrEmpty()) {
                whiteList.add(thirdNum)
            }
            // Three positions are always sent, with a null text becoming "", so each number keeps
            // the slot of its field. The fragment result is set before pop so the caller receives
            // RESULT_OK.
            runTask(
                owner = this@JiAiFSeriesSOSFromWhiteListFragment,
                block = {
                    (JiAiFSeriesNetworkService.setSOSPhoneNumber(false, firstNum ?: "", secondNum ?: "", thirdNum ?: ""))
                    setFragmentResult(Activity.RESULT_OK, null)
                    ToastKit.show(R.string.save_successful)
                    pop()
                },
                onError = null,
                onStart = {
                    showProgressDialog(R.string.operating)
                },
                onFinally = JiAiFSeriesSOSFromWhiteListFragmentBindEventClosure2x3(this@JiAiFSeriesSOSFromWhiteListFragment)
            )

        }

        // The tapped field is passed to the picker, so a chosen contact fills only that field.
        requireView().findViewById<TextView>(R.id.firstPhoneNum).setOnClickListener {
            showListDialog(requireView().findViewById(R.id.firstPhoneNum))
        }
        // INVISIBLE rather than GONE keeps the icon's space in the layout when the field is empty.
        requireView().findViewById<TextView>(R.id.firstPhoneNum).addTextChangedListener(
            afterTextChanged = {
                requireView().findViewById<ImageView>(R.id.delFirst)
                    .visibility = if (it.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
            }
        )
        // Clearing the text also hides this icon, through the text listener above.
        requireView().findViewById<ImageView>(R.id.delFirst).setOnClickListener {
            requireView().findViewById<TextView>(R.id.firstPhoneNum).text = ""
        }

        requireView().findViewById<TextView>(R.id.secondPhoneNum).setOnClickListener {
            showListDialog(requireView().findViewById(R.id.secondPhoneNum))
        }
        requireView().findViewById<TextView>(R.id.secondPhoneNum).addTextChangedListener(
            afterTextChanged = {
                requireView().findViewById<ImageView>(R.id.delSecond)
                    .visibility = if (it.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
            }
        )
        requireView().findViewById<ImageView>(R.id.delSecond).setOnClickListener {
            requireView().findViewById<TextView>(R.id.secondPhoneNum).text = ""
        }

        requireView().findViewById<TextView>(R.id.thirdPhoneNum).setOnClickListener {
            showListDialog(requireView().findViewById(R.id.thirdPhoneNum))
        }
        requireView().findViewById<TextView>(R.id.thirdPhoneNum).addTextChangedListener(
            afterTextChanged = {
                requireView().findViewById<ImageView>(R.id.delThird)
                    .visibility = if (it.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
            }
        )
        requireView().findViewById<ImageView>(R.id.delThird).setOnClickListener {
            requireView().findViewById<TextView>(R.id.thirdPhoneNum).text = ""
        }
    }

    /**
     * Runs the steps in a fixed order: stored numbers first, then the contact query that the
     * pickers depend on.
     */
    override fun doExtra() {
        DeviceConfigMMKV.jiAiFSettings?.let {
            // sos holds the stored numbers separated by commas
            val sos = it.sos ?: ""
            if (sos.isNotEmpty()) {
                // split keeps empty pieces and extra entries beyond three are ignored: "123,,789"
                // gives "123", "" and "789", while "123,456" has lastIndex 1, so the third field
                // is set to "".
                val sosList = sos.split(",")
                requireView().findViewById<TextView>(R.id.firstPhoneNum).text =
                    if (sosList.lastIndex >= 0) sosList[0] else ""
                requireView().findViewById<TextView>(R.id.secondPhoneNum).text =
                    if (sosList.lastIndex >= 1) sosList[1] else ""
                requireView().findViewById<TextView>(R.id.thirdPhoneNum).text =
                    if (sosList.lastIndex >= 2) sosList[2] else ""
            }
        } ?: run {
            // With no device settings the screen is popped and an error shown, and return skips
            // the contact query below.
            pop()
            showErrorToast(R.string.device_setting_is_invalid)
            return
        }
        // All white-list contacts are fetched and then filtered to the valid ones; an empty result
        // opens an alert instead of leaving the pickers silently empty.
        runTask(
            owner = this@JiAiFSeriesSOSFromWhiteListFragment,
            block = {
                //查询白名单的参数
                val whiteListContact = JiAiFSeriesNetworkService.queryAllWhiteListContact()

                contactList = JiAiFSeriesNetworkService.queryValidWhiteListContact(whiteListContact)
                if (contactList.isNullOrEmpty()) {
                    newAlertDialog(R.string.no_contact_set,
                        JiAiFSeriesSOSFromWhiteListFragmentDoExtraClosure3x1(this@JiAiFSeriesSOSFromWhiteListFragment),
                        JiAiFSeriesSOSFromWhiteListFragmentDoExtraClosure3x2(this@JiAiFSeriesSOSFromWhiteListFragment))
                }
            },
            onError = JiAiFSeriesSOSFromWhiteListFragmentDoExtraClosure4,
            onStart = {
                showProgressDialog(R.string.loading)
            },
            onFinally = {
                dismissProgressDialog()
            }
        )
    }

    override fun setViewLayout(): Int = R.layout.fragment_f_series_sos_from_white_list_settings

    /**
     * Shows a toast instead of a dialog while contacts are unloaded or none are valid.
     */
    private fun showListDialog(textView: TextView) {
        if (contactList.isNullOrEmpty()) {
            ToastKit.show(R.string.no_contact_set)
        } else {
            val dialog = ListDialogFragment(
                contactList!!,
                { index: Int ->
                    contactList?.getOrNull(index)?.run {
                        textView.text = this.whitenumber
                    }
                },
                JiAiFSeriesSOSFromWhiteListFragmentShowListDialogClosure2
            )
            dialog.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
            // The dialog is shown through parentFragmentManager and tagged with this class's
            // simple name.
            dialog.show(parentFragmentManager, this.javaClass.simpleName)
        }
    }
}
