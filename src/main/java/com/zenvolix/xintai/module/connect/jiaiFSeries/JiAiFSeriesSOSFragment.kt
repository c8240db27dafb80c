/*
 * Lets the user edit up to three SOS phone numbers for a device. `initialize` fills three fields
 * from a stored comma-separated list, and the save handler validates them, sends them through
 * `JiAiFSeriesNetworkService`, then closes the screen. Whether `familyUserId` is empty decides
 * both which settings are read (`jiAiFSettings` or `familyJiAiSettings`) and the `isFamily` flag
 * sent on save. That keeps loading and saving aimed at the same target.
 */
package com.zenvolix.xintai.module.connect.jiaiFSeries

import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.isValidTelephoneLength
import com.zenvolix.xintai.tools.showErrorToast
import com.jstudio.jkit.ToastKit

class JiAiFSeriesSOSFragment : CommonFragment(){

    /**
     * Read lazily from the "arg1" argument. A null or empty value means the user's own device; any
     * other value selects the family settings and family save.
     */
    private val familyUserId by lazy { arguments?.getString("arg1") }

    override fun initialize() {
        setAppBarTitle(R.string.sos_help)
        if (familyUserId.isNullOrEmpty()) {
            val settings = DeviceConfigMMKV.jiAiFSettings
            if (settings != null && settings.sos != null) {
                // Each field gets the entry at its index, or "" when the list is shorter. For
                // example, "111,222" gives ["111","222"], whose lastIndex is 1, so the third field
                // is blank. Entries after the third are ignored.
                val phoneList = settings.sos!!.split(",")
                // If `sos` is an empty string, split returns [""], so the first field is set to ""
                // as well.
                requireView().findViewById<EditText>(R.id.firstPhoneNum).setText(if (0 <= phoneList.lastIndex) phoneList[0] else "")
                requireView().findViewById<EditText>(R.id.secondPhoneNum).setText(if (1 <= phoneList.lastIndex) phoneList[1] else "")
                requireView().findViewById<EditText>(R.id.thirdPhoneNum).setText(if (2 <= phoneList.lastIndex) phoneList[2] else "")
            }

        }else{
            val settings = DeviceConfigMMKV.familyJiAiSettings
            if (settings != null  && settings.sos != null) {
                val phoneList = settings.sos!!.split(",")
                requireView().findViewById<EditText>(R.id.firstPhoneNum).setText(if (0 <= phoneList.lastIndex) phoneList[0] else "")
                requireView().findViewById<EditText>(R.id.secondPhoneNum).setText(if (1 <= phoneList.lastIndex) phoneList[1] else "")
                requireView().findViewById<EditText>(R.id.thirdPhoneNum).setText(if (2 <= phoneList.lastIndex) phoneList[2] else "")
            }
        }
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            supportActivity.onBackPressedSupport()
        }

        requireView().findViewById<TextView>(R.id.saveSetting).setOnClickListener {
            // The progress dialog is shown in `onStart` and dismissed in `onFinally`. Because of
            // this, the early returns below still close it.
            runTask({
                val firstPhoneNum = requireView().findViewById<EditText>(R.id.firstPhoneNum).text.toString()
                val secondPhoneNum = requireView().findViewById<EditText>(R.id.secondPhoneNum).text.toString()
                val thirdPhoneNum = requireView().findViewById<EditText>(R.id.thirdPhoneNum).text.toString()

                // Blank fields are accepted; only non-empty numbers must pass the length check.
                // The checks run first, second, third, and the first failure shows its toast and
                // stops before anything is sent.
                if (firstPhoneNum.isNotEmpty() && !firstPhoneNum.isValidTelephoneLength()) {
                    showErrorToast(R.string.first_num_incorrect)
                    return@runTask
                }

                if (secondPhoneNum.isNotEmpty() && !secondPhoneNum.isValidTelephoneLength()) {
                    showErrorToast(R.string.second_num_incorrect)
                    return@runTask
                }

                if (thirdPhoneNum.isNotEmpty() && !thirdPhoneNum.isValidTelephoneLength()) {
                    showErrorToast(R.string.third_num_incorrect)
                    return@runTask
                }

                val isFamily = !familyUserId.isNullOrEmpty()
                JiAiFSeriesNetworkService.setSOSPhoneNumber(isFamily, firstPhoneNum, secondPhoneNum, thirdPhoneNum)
                // The success toast and `pop` are reached only if `setSOSPhoneNumber` returns
                // without throwing.
                ToastKit.show(R.string.save_successful)
                pop()
            }, onStart = {
                showProgressDialog(R.string.operating)
            }, onFinally = {
                dismissProgressDialog()
            })
        }
    }

    override fun setViewLayout(): Int = R.layout.fragment_jiai_series_sos_contact

}
