/*
 * Shows and edits up to four emergency phone numbers for either the device's own settings or a
 * family member's settings, chosen by whether a user id argument is present. On setup, the stored
 * contact string is parsed into the SOS field and three numbered contact fields. On save, each
 * non-empty field is length-checked, the fields are re-encoded in the same format and sent through
 * ZxSeriesNetworkService, and then the screen is closed.
 */
package com.zenvolix.xintai.module.connect.zxSeries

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

class ZxSeriesSosFragment : CommonFragment() {

    /**
     * A null or empty value means the device's own contacts are being edited. Any other value
     * switches both the loaded settings and the flag passed to setContacts.
     */
    private val familyUserId by lazy {
        arguments?.getString("arg1")
    }

    override fun initialize() {
        setAppBarTitle(R.string.sos_help)
        val contacts = if (familyUserId.isNullOrEmpty()) DeviceConfigMMKV.s6Settings else DeviceConfigMMKV.familyS6Settings
        // Contacts are stored as "index=number!" entries
        val numbers = contacts?.normalButton?.split("!")
        // For example, "0=110!2=555!" splits into "0=110", "2=555" and a trailing empty string,
        // which is skipped. That fills the SOS field with 110 and the second field with 555.
        if (numbers != null) {
            for (num in numbers) {
                if (num.isNotEmpty()) {
                    val kv = num.split("=")
                    // Entries without exactly one "=" are ignored, and so are keys other than 0 to
                    // 3. Fields with no entry keep their layout text.
                    if (kv.size == 2) {
                        when (kv[0]) {
                            "0" -> {
                                requireView().findViewById<EditText>(R.id.sosPhoneNum).setText(kv[1])
                            }
                            "1" -> {
                                requireView().findViewById<EditText>(R.id.firstPhoneNum).setText(kv[1])
                            }

                            "2" -> {
                                requireView().findViewById<EditText>(R.id.secondPhoneNum).setText(kv[1])
                            }

                            "3" -> {
                                requireView().findViewById<EditText>(R.id.thirdPhoneNum).setText(kv[1])
                            }
                        }
                    }
                }
            }
        }
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            supportActivity.onBackPressedSupport();
        }
        requireView().findViewById<TextView>(R.id.saveSetting).setOnClickListener {
            runTask({
                val sos = requireView().findViewById<EditText>(R.id.sosPhoneNum).text.toString()
                val first = requireView().findViewById<EditText>(R.id.firstPhoneNum).text.toString()
                val second = requireView().findViewById<EditText>(R.id.secondPhoneNum).text.toString()
                val third = requireView().findViewById<EditText>(R.id.thirdPhoneNum).text.toString()
                // Empty fields are allowed and simply left out of the saved string. The first
                // field that fails the length check shows its own error and stops the save, so
                // nothing is sent.
                if (sos.isNotEmpty() && !sos.isValidTelephoneLength()) {
                    showErrorToast(R.string.sos_num_incorrect)
                    return@runTask
                }
                if (first.isNotEmpty() && !first.isValidTelephoneLength()) {
                    showErrorToast(R.string.first_num_incorrect)
                    return@runTask
                }
                if (second.isNotEmpty() && !second.isValidTelephoneLength()) {
                    showErrorToast(R.string.second_num_incorrect)
                    return@runTask
                }
                if (third.isNotEmpty() && !third.isValidTelephoneLength()) {
                    showErrorToast(R.string.third_num_incorrect)
                    return@runTask
                }
                // Indices are written in fixed order 0 to 3, matching the keys that initialize
                // parses. If every field is empty, the string sent is empty.
                var numbers = StringBuilder()
                if (sos.isNotEmpty()) {
                    numbers.append("0=$sos!")
                }
                if (first.isNotEmpty()) {
                    numbers.append("1=$first!")
                }
                if (second.isNotEmpty()) {
                    numbers.append("2=$second!")
                }
                if (third.isNotEmpty()) {
                    numbers.append("3=$third!")
                }
                // The boolean matches the settings source chosen in initialize. Device info is
                // fetched again after saving, and the progress dialog shown in onStart is
                // dismissed in onFinally.
                ZxSeriesNetworkService.setContacts(!familyUserId.isNullOrEmpty(), listOf(numbers.toString()))
                ZxSeriesNetworkService.getAlertAndDeviceInfo();
                ToastKit.show(R.string.save_successful)
                pop()
            }, null, onStart = {
                showProgressDialog(R.string.operating)
            }, onFinally = {
                dismissProgressDialog()
            })
        }

    }

    override fun setViewLayout(): Int {
        return R.layout.fragment_zx_series_sos
    }
}
