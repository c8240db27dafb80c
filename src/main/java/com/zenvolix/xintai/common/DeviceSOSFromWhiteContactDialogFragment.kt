/*
 * Lets the user pick up to three SOS numbers from a device whitelist and saves them to whichever
 * F-series device type is bound. A subclass supplies the whitelist through getContactList, and
 * doExtra loads it into contactList. Tapping any of the three number fields opens a
 * ListDialogFragment over that list and writes the chosen entry's whitenumber into the field. Each
 * field's clear icon is shown only while the field has text. The finish button checks the lengths,
 * sends the numbers inside runTask, then dismisses the dialog.
 */
package com.zenvolix.xintai.common

import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.FSeriesWhiteListContact
import com.zenvolix.xintai.event.FreeMemberGiveEvent
import com.zenvolix.xintai.module.connect.fSeries.FSeriesNetworkService
import com.zenvolix.xintai.module.connect.jiaiFSeries.JiAiFSeriesNetworkService
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.newAlertDialog
import com.zenvolix.xintai.tools.showErrorToast
import com.jstudio.jkit.ToastKit
import org.greenrobot.eventbus.EventBus

abstract class DeviceSOSFromWhiteContactDialogFragment : CommonDialogFragment() {
    override fun setViewLayout() = R.layout.dialog_fragment_sos_settings

    /**
     * Stays null until the task started in doExtra assigns it; showListDialog treats null and
     * empty alike and shows a toast instead of the picker.
     */
    var contactList: List<FSeriesWhiteListContact>? = null

    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.apply {
            // Full screen width and 80% of screen height, so a 2000 px tall screen gives a 1600 px
            // dialog, anchored to the bottom.
            setLayout(GlobalVar.obtain().screenWith, (GlobalVar.obtain().screenHeight * 0.8).toInt())
            setGravity(Gravity.BOTTOM)
        }
    }

    override fun bindEvent() {
        // All three number fields follow one pattern. Tapping opens the picker for that field, and
        // the watcher makes the clear icon INVISIBLE when the text is empty, so it keeps its
        // layout space. The icon then clears the field, which fires the watcher and hides the icon
        // again.
        requireView().findViewById<TextView>(R.id.firstPhoneNum).setOnClickListener {
            showListDialog(requireView().findViewById<TextView>(R.id.firstPhoneNum))
        }
        requireView().findViewById<TextView>(R.id.firstPhoneNum).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                requireView().findViewById<ImageView>(R.id.delFirst).visibility =
                    if (s.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
            }
        })
        requireView().findViewById<ImageView>(R.id.delFirst).setOnClickListener {
            requireView().findViewById<TextView>(R.id.firstPhoneNum).text = ""
        }
        requireView().findViewById<TextView>(R.id.secondPhoneNum).setOnClickListener {
            showListDialog(requireView().findViewById<TextView>(R.id.secondPhoneNum))
        }
        requireView().findViewById<TextView>(R.id.secondPhoneNum).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                requireView().findViewById<ImageView>(R.id.delSecond).visibility =
                    if (s.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
            }
        })
        requireView().findViewById<ImageView>(R.id.delSecond).setOnClickListener {
            requireView().findViewById<TextView>(R.id.secondPhoneNum).text = ""
        }
        requireView().findViewById<TextView>(R.id.thirdPhoneNum).setOnClickListener {
            showListDialog(requireView().findViewById<TextView>(R.id.thirdPhoneNum))
        }
        requireView().findViewById<TextView>(R.id.thirdPhoneNum).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                requireView().findViewById<ImageView>(R.id.delThird).visibility =
                    if (s.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
            }
        })
        requireView().findViewById<ImageView>(R.id.delThird).setOnClickListener {
            requireView().findViewById<TextView>(R.id.thirdPhoneNum).text = ""
        }
        requireView().findViewById<TextView>(R.id.finish).setOnClickListener {
            // Null text becomes an empty string, so an untouched field counts as unset and skips
            // the length check.
            val first = requireView().findViewById<TextView>(R.id.firstPhoneNum).text?.toString() ?: ""
            val second = requireView().findViewById<TextView>(R.id.secondPhoneNum).text?.toString() ?: ""
            val third = requireView().findViewById<TextView>(R.id.thirdPhoneNum).text?.toString() ?: ""
            // a filled-in number must have 5 to 15 characters
            if (first.isNotEmpty() && first.length !in 5..15) {
                // The checks stop at the first bad field; for example, first = "1234" (4
                // characters) shows the first-number error and nothing is sent.
                showErrorToast(R.string.first_num_incorrect)
                return@setOnClickListener
            }
            if (second.isNotEmpty() && second.length !in 5..15) {
                showErrorToast(R.string.second_num_incorrect)
                return@setOnClickListener
            }
            if (third.isNotEmpty() && third.length !in 5..15) {
                showErrorToast(R.string.third_num_incorrect)
                return@setOnClickListener
            }
            // Only non-empty numbers are kept, in field order, so with first empty and second
            // "12345" the array sent is ["12345"] and later entries shift up.
            val list = ArrayList<String>()
            if (first.isNotEmpty()) list.add(first)
            if (second.isNotEmpty()) list.add(second)
            if (third.isNotEmpty()) list.add(third)
            runTask({
                // The two checks are independent. With both model types bound, both services are
                // called and the success toast shows twice. With neither bound, nothing is sent,
                // but the event is still posted and the dialog dismissed.
                if (DeviceConfigMMKV.isFSeriesModelBound()) {
                    FSeriesNetworkService.setSosPhoneNumber(list.toTypedArray())
                    ToastKit.show(R.string.save_successful)
                }
                if (DeviceConfigMMKV.isJiAiFSeriesModelBound()) {
                    // This call takes the three slots by position, empty strings included, unlike
                    // the compacted array sent above.
                    JiAiFSeriesNetworkService.setSOSPhoneNumber(false, first, second, third)
                    ToastKit.show(R.string.save_successful)
                }
                EventBus.getDefault().post(FreeMemberGiveEvent())
                dismiss()
            }, null, {
                showProgressDialog(R.string.operating)
            }, DeviceSOSFromWhiteContactDialogFragmentBindEventClosure10x3(this@DeviceSOSFromWhiteContactDialogFragment))
        }
        // Asks for confirmation before leaving the numbers unset; the action on confirm is the
        // object passed to newAlertDialog.
        requireView().findViewById<TextView>(R.id.notSetYet).setOnClickListener {
            newAlertDialog(
                R.string.confirm_no_set_yet,
                DeviceSOSFromWhiteContactDialogFragmentBindEventClosure11x1(this@DeviceSOSFromWhiteContactDialogFragment)
            )
        }
    }

    override fun doExtra() {
        runTask({
            contactList = getContactList()
        })
    }


    private fun showListDialog(textView: TextView) {
        // Covers both the picker opening before the whitelist has loaded and an empty whitelist.
        if (contactList.isNullOrEmpty()) {
            ToastKit.show(R.string.no_contact_set)
            return
        }
        // The non-null assertion rests on the check above. The selection callback still re-reads
        // contactList with getOrNull, so an index outside the list leaves the field unchanged.
        ListDialogFragment(contactList!!, {
            contactList?.getOrNull(it)?.let { data ->
                textView.text = data.whitenumber
            }
        }, DeviceSOSFromWhiteContactDialogFragmentShowListDialogClosure2).apply {
            // Shown through the parent fragment manager and tagged with the runtime class's simple
            // name.
            setStyle(STYLE_NO_FRAME, R.style.DialogFragmentTheme)
        }.show(parentFragmentManager, this::class.java.simpleName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Subclasses supply the whitelist here; as a suspend function it is called only from the block
     * that doExtra passes to runTask.
     */
    protected abstract suspend fun getContactList(): List<FSeriesWhiteListContact>
}
