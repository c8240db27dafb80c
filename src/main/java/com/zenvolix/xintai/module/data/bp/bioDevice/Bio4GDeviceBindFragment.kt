/*
 * Lets the user type or scan a device serial and register it under the currently selected family.
 * The input layout's end icon launches a scanning activity, and its result only fills the text
 * field. The bind button posts the serial; on success this fragment is replaced by the info
 * fragment with the serial under "arg1", the same key the hosting activity reads. While the
 * request runs a progress dialog is shown, and failures appear as an error toast.
 */
package com.zenvolix.xintai.module.data.bp.bioDevice

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.module.connect.DeviceScanQRCodeActivity
import com.zenvolix.xintai.module.h5.ShowWebActivity
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.getErrorMsg
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.showErrorToast
import com.zenvolix.xintai.tools.showIconToast
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode
import kotlin.reflect.jvm.javaType
import kotlin.reflect.typeOf

class Bio4GDeviceBindFragment : CommonFragment() {
    override fun setViewLayout(): Int = R.layout.fragment_bio_4g_device_bind

    override fun initialize() {
        setAppBarTitle(R.string.input_sn_code_to_add)
    }

    override fun bindEvent() {
        // The custom app bar's left button hands back navigation to the activity.
        requireView().findViewById<ImageView>(R.id.collapseAppBarLeftButton).setOnClickListener {
            supportActivity.onBackPressedSupport()
        }
        requireView().findViewById<TextInputLayout>(R.id.inputLayout).setEndIconOnClickListener {
            val intent = Intent(supportActivity, DeviceScanQRCodeActivity::class.java)
            intent.putExtra("operateAction", DeviceScanQRCodeActivity.SCAN_BIO_LAND_BAR_CODE)
            scanSnCodeResult.launch(intent)
        }

        requireView().findViewById<MaterialButton>(R.id.bind).setOnClickListener {
            val sn =
                requireView().findViewById<TextInputEditText>(R.id.bioDeviceSn)?.text?.toString()
                    ?: ""
            // Only a truly empty field is rejected here; text made only of spaces is still sent to
            // the server.
            if (sn.isEmpty()) {
                showErrorToast(R.string.plz_input_device_sn)
            } else {
                // The onStart callback shows the progress dialog and onFinally dismisses it, so
                // the dialog closes on both success and error.
                runTask(this, block = {
                    postRequest(
                        "/userDetectionDevice/add",
                        hashMapOf(
                            "imei" to sn,
                            "uid" to UserConfigMMKV.selectedFamilyId
                        ),
                        HttpKit.encryptFlag,
                        false,
                        CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                    ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
                    showIconToast(R.string.connect_success, R.drawable.ic_done)
                    startWithPop(Bio4GDeviceInfoFragment().apply {
                        // The entered serial, not the server response, is what the info screen
                        // receives.
                        arguments = bundleOf("arg1" to sn)
                    })
                }, onError = {
                    showErrorToast(it.getErrorMsg())
                }, onStart = {
                    showProgressDialog(R.string.loading)
                }, onFinally = {
                    dismissProgressDialog()
                })
            }
        }
        // Opens a fixed help article in the in-app web view.
        requireView().findViewById<MaterialButton>(R.id.getHelpTips).setOnClickListener {
            ShowWebActivity.loadUrl(
                supportActivity,
                "https://news.healthapp.example/news/detail.html?articleDuid=7bedf0119eee4b23a6b664c93ed380e5",
            )
        }
    }

    /**
     * 扫描4G设备SN码后获取SN
     */
    private val scanSnCodeResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode != RESULT_OK) {
            // A cancelled or failed scan leaves the field unchanged and shows no message.
            return@registerForActivityResult
        }
        // A successful scan that carries no "arg1" string is treated as an unsupported code.
        val sn = result.data?.getStringExtra("arg1") ?: let {
            showErrorToast(R.string.qr_code_not_supported)
            return@registerForActivityResult
        }
        // The scanned serial is not bound automatically; the user must still press the bind
        // button.
        requireView().findViewById<TextInputEditText>(R.id.bioDeviceSn).setText(sn)
    }

}
