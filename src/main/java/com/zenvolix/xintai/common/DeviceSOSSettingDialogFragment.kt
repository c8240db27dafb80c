/*
 * Base dialog for entering up to three SOS phone numbers, with loading and saving left to
 * subclasses. When set up, it fetches the current numbers in the lifecycle scope and fills the
 * three fields in order. Tapping finish reads all three fields and, only after a successful save,
 * posts FreeMemberGiveEvent and closes. Tapping "not set yet" asks for confirmation and then does
 * the same without saving.
 */
package com.zenvolix.xintai.common

import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.zenvolix.xintai.R
import com.zenvolix.xintai.event.FreeMemberGiveEvent
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.newAlertDialog
import org.greenrobot.eventbus.EventBus

abstract class DeviceSOSSettingDialogFragment : CommonDialogFragment() {


    override fun setViewLayout(): Int {
        return R.layout.dialog_fragment_device_sos_settings
    }

    override fun initialize() {
        runTask(lifecycleScope) {
            // Entries past the third are ignored, and missing ones clear their field; for example,
            // a one-item list fills only the first field and empties the other two.
            getCurrentSOSNumber().apply {
                requireView().findViewById<EditText>(R.id.firstPhoneNum)
                    .setText(getOrNull(0) ?: "")
                requireView().findViewById<EditText>(R.id.secondPhoneNum)
                    .setText(getOrNull(1) ?: "")
                requireView().findViewById<EditText>(R.id.thirdPhoneNum)
                    .setText(getOrNull(2) ?: "")
            }
        }
    }

    protected abstract suspend fun getCurrentSOSNumber(): List<String>

    override fun bindEvent() {
        requireView().findViewById<TextView>(R.id.finish).setOnClickListener {
            lifecycleScope.runTask {
                val firstPhone =
                    requireView().findViewById<EditText>(R.id.firstPhoneNum).text.toString()
                val secondPhone =
                    requireView().findViewById<EditText>(R.id.secondPhoneNum).text.toString()
                val thirdPhone =
                    requireView().findViewById<EditText>(R.id.thirdPhoneNum).text.toString()
                val saved = saveSOSNumber(firstPhone, secondPhone, thirdPhone)
                // On a false result the dialog stays open with the typed numbers kept, and no
                // event is posted.
                if (!saved) return@runTask
                EventBus.getDefault().post(FreeMemberGiveEvent())
                dismiss()
            }
        }
        requireView().findViewById<TextView>(R.id.notSetYet).apply {
            setOnClickListener {
                // The confirm callback never calls saveSOSNumber.
                this@DeviceSOSSettingDialogFragment.newAlertDialog(
                    R.string.confirm_no_set_yet,
                    {
                        EventBus.getDefault().post(FreeMemberGiveEvent())
                        dismiss()
                    })
            }
        }
    }

    protected abstract suspend fun saveSOSNumber(
        phone1: String,
        phone2: String,
        phone3: String
    ): Boolean
}
