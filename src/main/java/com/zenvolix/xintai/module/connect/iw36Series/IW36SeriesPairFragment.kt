/*
 * Lets the user bind a device by IMEI: they type or scan an IMEI and a display name, and on
 * confirmation the device from the fragment arguments is filled with these values and bound
 * through IW36SeriesNetWorkService. doExtra pre-fills both fields from that device, and a scan
 * result replaces the IMEI text. Typing in either field clears its error. Before binding, the
 * user's matched devices are fetched so the next screen can be told whether the bound IMEI is new.
 * The whole chain runs in runTask, with a progress dialog shown on start and dismissed in
 * onFinally.
 */
package com.zenvolix.xintai.module.connect.iw36Series

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.widget.ImageView
import android.widget.TextView

import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.HandleScanResultCommonFragment
import com.zenvolix.xintai.entity.PlatformSupportDevice
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.connect.MyDeviceActivity
import com.zenvolix.xintai.module.h5.ShowWebActivity
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyArrayParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.showIconToast
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import kotlin.reflect.javaType
import kotlin.reflect.typeOf

import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

class IW36SeriesPairFragment : HandleScanResultCommonFragment() {

    /**
     * Read lazily on first use from the "arg1" argument. It is null when there are no arguments or
     * no such entry; then the bind step returns early and doExtra fills nothing.
     */
    private val deviceInfo by lazy { arguments?.getParcelable<PlatformSupportDevice>("arg1") }

    override fun initialize() {
        setAppBarTitle(R.string.bind_by_device_id)
    }

    @OptIn(ExperimentalStdlibApi::class)
    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.collapseAppBarLeftButton).setOnClickListener {
            supportActivity.onBackPressed()
        }
        // The end icon of the IMEI field starts a scan, and its result comes back through
        // onResolveScanImeiNumber.
        requireView().findViewById<TextInputLayout>(R.id.imeiLayout).setEndIconOnClickListener {
            scanToAddDevice()
        }
        // Any edit clears the error set by the next-step handler, so the message goes away as soon
        // as the user starts correcting.
        requireView().findViewById<TextInputEditText>(R.id.remarkText).addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                requireView().findViewById<TextInputLayout>(R.id.remarkLayout).error = null
            }
        })
        requireView().findViewById<TextInputEditText>(R.id.imeiText).addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                requireView().findViewById<TextInputLayout>(R.id.imeiLayout).error = null
            }
        })
        // The name is checked before the IMEI and only one error is shown at a time; with both
        // fields empty, only the name error appears until a name is entered.
        requireView().findViewById<TextView>(R.id.nextStep).setOnClickListener {
            val remark = requireView().findViewById<TextInputEditText>(R.id.remarkText).text
            if (remark.isNullOrEmpty()) {
                requireView().findViewById<TextInputLayout>(R.id.remarkLayout).error = R.string.plz_fill_device_name.forString()
            } else {
                val imei = requireView().findViewById<TextInputEditText>(R.id.imeiText).text
                if (imei.isNullOrEmpty()) {
                    requireView().findViewById<TextInputLayout>(R.id.imeiLayout).error = R.string.plz_fill_imei.forString()
                } else {
                    runTask({
                        // With no device there is nothing to bind, so the task ends with no
                        // message, while onFinally still dismisses the dialog.
                        val device = this@IW36SeriesPairFragment.deviceInfo ?: return@runTask
                        val user = UserConfigMMKV.user
                        // Fetches the devices already matched to the user, and reads the cached
                        // response if the network request fails. The uid is null when no user is
                        // stored.
                        val res = getRequest(
                            "/user/device/getUserMatch",
                            hashMapOf("uid" to user?.uid),
                            HttpKit.encryptFlag,
                            false,
                            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                        ).toParser(ResultBodyArrayParser<PlatformSupportDevice>(typeOf<PlatformSupportDevice>().javaType)).await()
                        // The fields are read again here, after the request, and written into the
                        // argument's device object, which is then sent with firstConnFlag set to
                        // 1.
                        device.imei = requireView().findViewById<TextInputEditText>(R.id.imeiText).text.toString()
                        device.name = requireView().findViewById<TextInputEditText>(R.id.remarkText).text.toString()
                        device.firstConnFlag = 1
                        // A false bind result stops the task before the success toast and
                        // navigation.
                        if (!IW36SeriesNetWorkService.bindDevice(device)) return@runTask
                        R.string.connect_success.showIconToast(R.drawable.ic_done)
                        val intent = Intent(supportActivity, MyDeviceActivity::class.java)
                        // flag devices the user did not have matched before
                        if (res.none { it.imei == device.imei }) {
                            intent.putExtra("arg1", true)
                        }
                        startActivity(intent)
                        // Finishing this screen means going back from MyDeviceActivity does not
                        // return to the bind form.
                        supportActivity.finish()
                    }, onStart = {
                        showProgressDialog(R.string.operating)
                    }, onFinally = {
                        dismissProgressDialog()
                    })
                }
            }
        }
        // Opens the device's help link, or a fixed default page when there is no device or it has
        // no link.
        requireView().findViewById<TextView>(R.id.getHelpTips).setOnClickListener {
            val link = deviceInfo?.helpLink ?: "https://news.healthapp.example/news/detail.html?articleDuid=5eaa16b874144e07b8afd5a929f76031"
            ShowWebActivity.loadUrl(supportActivity, link)
        }
    }

    override fun doExtra() {
        deviceInfo?.let {
            // The name field uses name, falls back to deviceName when name is null or empty, and
            // ends up blank when both are missing.
            requireView().findViewById<TextInputEditText>(R.id.remarkText).setText(
                if (it.name.isNullOrEmpty()) {
                    it.deviceName?:""
                } else {
                    it.name
                }
            )
            // When the device has no IMEI, the field keeps its current text.
            if (!it.imei.isNullOrEmpty()) {
                requireView().findViewById<TextInputEditText>(R.id.imeiText).setText(it.imei)
            }
        }
    }

    override fun setViewLayout(): Int = R.layout.fragment_f_series_bind

    /**
     * Replaces the whole IMEI text with the scanned number, which also fires the watcher that
     * clears any IMEI error.
     */
    override fun onResolveScanImeiNumber(imeiNumber: String) {
        requireView().findViewById<TextInputEditText>(R.id.imeiText).setText(imeiNumber)
    }

}
