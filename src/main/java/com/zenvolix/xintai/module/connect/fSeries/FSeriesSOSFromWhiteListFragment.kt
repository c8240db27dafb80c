/*
 * Lets the user choose up to three SOS phone numbers from the device's whitelist contacts and save
 * them. doExtra fills the three fields from the comma-separated sos string in the stored device
 * settings, then queries the whitelist into contactList. Tapping a field calls showListDialog,
 * which reads contactList, so the picker has no entries until that query finishes. bindEvent wires
 * the back button, one clear icon per field whose visibility follows the field's text, and the
 * save button. Save checks the non-empty fields, compacts them and sends them through
 * FSeriesNetworkService.
 */
package com.zenvolix.xintai.module.connect.fSeries

import androidx.fragment.app.DialogFragment
import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.widget.doAfterTextChanged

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

class FSeriesSOSFromWhiteListFragment : CommonFragment() {

    /**
     * Stays null until the whitelist query in doExtra assigns it. showListDialog treats null and
     * empty alike and shows a toast instead of a picker.
     */
    private var contactList: List<FSeriesWhiteListContact>? = null

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            supportActivity.onBackPressed()
        }

        requireView().findViewById<TextView>(R.id.saveSetting).setOnClickListener {

            // A null or empty text means that slot is unused, both in the checks below and when
            // the list is built.
            val firstPhone = requireView().findViewById<TextView>(R.id.firstPhoneNum).text?.toString()
            val secondPhone = requireView().findViewById<TextView>(R.id.secondPhoneNum).text?.toString()
            val thirdPhone = requireView().findViewById<TextView>(R.id.thirdPhoneNum).text?.toString()

            // Only non-empty fields must pass isValidTelephoneLength. The checks run first to
            // third and stop at the first failure, so a bad second number hides any error in the
            // third.
            if (!firstPhone.isNullOrEmpty() && !firstPhone.isValidTelephoneLength()) {
                showErrorToast(R.string.first_num_incorrect)
                return@setOnClickListener
            }

            if (!secondPhone.isNullOrEmpty() && !secondPhone.isValidTelephoneLength()) {
                showErrorToast(R.string.second_num_incorrect)
                return@setOnClickListener
            }

            if (!thirdPhone.isNullOrEmpty() && !thirdPhone.isValidTelephoneLength()) {
                showErrorToast(R.string.third_num_incorrect)
                return@setOnClickListener
            }

            // Empty slots are dropped rather than kept as blanks. For example, first empty, second
            // "A" and third "B" sends ["A", "B"], so "A" moves into the first position.
            val array = mutableListOf<String>()
            if (!firstPhone.isNullOrEmpty()) {
                array.add(firstPhone)
            }
            if (!secondPhone.isNullOrEmpty()) {
                array.add(secondPhone)
            }
            if (!thirdPhone.isNullOrEmpty()) {
                array.add(thirdPhone)
            }
            // The fragment result, success toast and pop run only after setSosPhoneNumber returns
            // inside the task. The progress dialog shown in onStart is dismissed in onFinally
            // either way.
            runTask({
                FSeriesNetworkService.setSosPhoneNumber(array.toTypedArray(), false)
                setFragmentResult(Activity.RESULT_OK, null)
                ToastKit.show(R.string.save_successful)
                pop()
            }, null, onStart = {
                showProgressDialog(R.string.operating)
            }, onFinally = {
                dismissProgressDialog()
            })
        }
        requireView().findViewById<TextView>(R.id.firstPhoneNum).setOnClickListener {
            val view = requireView().findViewById<TextView>(R.id.firstPhoneNum)
            showListDialog(view)
        }

        // isInvisible keeps the clear icon's layout space while hiding it for empty text. This
        // also fires when doExtra fills the field or a contact is picked, so icon state follows
        // programmatic changes too.
        requireView().findViewById<TextView>(R.id.firstPhoneNum).doAfterTextChanged {
            requireView().findViewById<ImageView>(R.id.delFirst).isInvisible = it.isNullOrEmpty()
        }

        // Clearing the text fires the listener above, which hides this icon again.
        requireView().findViewById<ImageView>(R.id.delFirst).setOnClickListener {
            val firstPhone = requireView().findViewById<TextView>(R.id.firstPhoneNum)
            firstPhone.text = ""
        }

        requireView().findViewById<TextView>(R.id.secondPhoneNum).setOnClickListener {
            val view = requireView().findViewById<TextView>(R.id.secondPhoneNum)
            showListDialog(view)
        }

        requireView().findViewById<TextView>(R.id.secondPhoneNum).doAfterTextChanged {
            requireView().findViewById<ImageView>(R.id.delSecond).isInvisible = it.isNullOrEmpty()
        }

        requireView().findViewById<ImageView>(R.id.delSecond).setOnClickListener {
            requireView().findViewById<TextView>(R.id.secondPhoneNum).text = ""
        }

        requireView().findViewById<TextView>(R.id.thirdPhoneNum).setOnClickListener {
            val view = requireView().findViewById<TextView>(R.id.thirdPhoneNum)
            showListDialog(view)
        }
        requireView().findViewById<TextView>(R.id.thirdPhoneNum).doAfterTextChanged {
            requireView().findViewById<ImageView>(R.id.delThird).isInvisible = it.isNullOrEmpty()
        }

        requireView().findViewById<ImageView>(R.id.delThird).setOnClickListener {
            requireView().findViewById<TextView>(R.id.thirdPhoneNum).text = ""
        }
    }

    override fun doExtra() {
        val settings = DeviceConfigMMKV.fSettings
        if (settings != null) {
            val active = settings.sos.orEmpty()
            if (active.isNotEmpty()) {
                // Positions map directly to fields. For example, "111,222" fills "111" and "222"
                // and leaves the third field empty, while ",222" leaves the first field empty.
                // Entries past the third are ignored. When sos is empty, the fields keep their
                // layout text.
                val array = active.split(",")
                requireView().findViewById<TextView>(R.id.firstPhoneNum).text = if (array.indices.contains(0)) {
                    array[0]
                } else {
                    ""
                }
                requireView().findViewById<TextView>(R.id.secondPhoneNum).text = if (array.indices.contains(1)) {
                    array[1]
                } else {
                    ""
                }
                requireView().findViewById<TextView>(R.id.thirdPhoneNum).text = if (array.indices.contains(2)) {
                    array[2]
                } else {
                    ""
                }
            }
        } else {
            // Without stored device settings the screen cannot show current numbers, so it closes
            // with an error; the contact query below is not started.
            pop()
            showErrorToast(R.string.device_setting_is_invalid)
            return
        }

        // 查询白名单的联系人
        runTask({
            // The full contact list is passed through queryValidWhiteListContact, and only the
            // filtered result is kept for the picker.
            val contacts = FSeriesNetworkService.queryAllWhiteListContact()
            contactList = FSeriesNetworkService.queryValidWhiteListContact(contacts)
            // An empty filtered list raises an alert right away, rather than waiting for the user
            // to tap a field.
            if (contactList.isNullOrEmpty()) {
                newAlertDialog(
                    R.string.no_contact_set,
                    FSeriesSOSFromWhiteListFragmentDoExtraClosure3x1(this@FSeriesSOSFromWhiteListFragment),
                    FSeriesSOSFromWhiteListFragmentDoExtraClosure3x2(this@FSeriesSOSFromWhiteListFragment)
                )
            }
        }, FSeriesSOSFromWhiteListFragmentDoExtraClosure4, onStart = {
            showProgressDialog(R.string.loading)
        }, onFinally = {
            dismissProgressDialog()
        })
    }

    private fun showListDialog(textView: TextView) {
        // The guard also covers taps made before the query in doExtra has finished.
        if (contactList.isNullOrEmpty()) {
            ToastKit.show(R.string.no_contact_set)
            return
        }
        // The callback receives the chosen index. getOrNull ignores an index outside the list, and
        // setting the text triggers that field's doAfterTextChanged listener.
        ListDialogFragment(contactList!!, {
            contactList?.getOrNull(it)?.also { item ->
                textView.text = item.whitenumber
            }
        }, FSeriesSOSFromWhiteListFragmentShowListDialogClosure2).apply {
            setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
        }.show(parentFragmentManager, javaClass.simpleName)
    }

    /**
     * The layout must contain every view id that bindEvent and doExtra look up, or findViewById
     * returns null for a non-null view type.
     */
    override fun setViewLayout(): Int = R.layout.fragment_f_series_sos_from_white_list_settings

}
