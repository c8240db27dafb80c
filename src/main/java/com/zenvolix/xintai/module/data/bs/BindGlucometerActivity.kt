/*
 * Binds a glucometer to the selected family member. The user either types a device ID or scans a
 * bar code, and the scan result is written into the same text field that the bind button reads, so
 * both paths end in one server request. A progress dialog covers the request. On success the
 * screen shows a toast and closes itself.
 */
package com.zenvolix.xintai.module.data.bs

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.connect.DeviceScanQRCodeActivity
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.showErrorToast
import com.zenvolix.xintai.tools.showIconToast
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.jstudio.jkit.ToastKit
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class BindGlucometerActivity : CommonActivity() {

    companion object {
        fun show(context: Context) {
            context.startActivity(Intent(context, BindGlucometerActivity::class.java))
        }
    }

    /**
     * Registered as a field initializer so that registration happens before the activity starts,
     * as the Activity Result API requires.
     */
    private val scanBarCodeResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // A cancelled scan leaves the ID field as it was.
        if (it.resultCode != Activity.RESULT_OK) return@registerForActivityResult
        // The scanner returns the code under "arg1"; if that extra is absent, the scanned code is
        // treated as unsupported.
        val id = it.data?.getStringExtra("arg1")
        if (id == null) {
            showErrorToast(R.string.qr_code_not_supported)
        } else {
            findViewById<TextInputEditText>(R.id.glucometerId).setText(id)
        }
    }

    override fun initialize() {
        setAppBarTitle(R.string.bind_device)
    }

    @OptIn(ExperimentalStdlibApi::class)
    override fun bindEvent() {
        findViewById<ImageView>(R.id.collapseAppBarLeftButton).setOnClickListener {
            onBackPressedSupport()
        }
        // The input layout's end icon opens the scanner in glucometer bar-code mode.
        findViewById<TextInputLayout>(R.id.inputLayout).setEndIconOnClickListener {
            val intent = Intent(this, DeviceScanQRCodeActivity::class.java).apply {
                putExtra("operateAction", DeviceScanQRCodeActivity.SCAN_GLUCOMETER_BAR_CODE)
            }
            scanBarCodeResult.launch(intent)
        }
        findViewById<MaterialButton>(R.id.bindGlucometer).setOnClickListener {
            val id = findViewById<TextInputEditText>(R.id.glucometerId).text.toString()
            // Only an empty field is rejected; any other text is sent exactly as entered.
            if (id.isEmpty()) {
                ToastKit.show(R.string.plz_input_device_id)
            } else {
                // The third lambda shows the progress dialog before the task runs, and the fourth
                // dismisses it afterwards.
                runTask({
                    postRequest(
                        "/userDetectionDevice/add",
                        hashMapOf<String, Any?>()
                            .apply {
                                put("imei", id)
                                // The device is bound to the selected family member's ID, not to a
                                // fixed account.
                                put("uid", UserConfigMMKV.selectedFamilyId)
                            }, HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                    ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
                    // Runs only after await() returns, so a request or parse that throws skips the
                    // toast and keeps the screen open.
                    showIconToast(R.string.connect_success, R.drawable.ic_done)
                    finish()
                }, null, {
                    showProgressDialog(R.string.operating)
                }, {
                    dismissProgressDialog()
                })
            }
        }
    }

    override fun setViewLayout(): Int = R.layout.activity_bind_glucometer
}
