/*
 * Screen for binding a device by name and IMEI, prefilled from the PlatformSupportDevice passed as
 * "arg1"; the IMEI can also come from a scan. On next step both fields are validated, then a
 * background task fetches the user's matched device list, writes the typed IMEI and name into the
 * device object, binds it and opens MyDeviceActivity. That activity is flagged when the typed IMEI
 * was not in the fetched list. Inline errors set by validation are cleared by text watchers as
 * soon as the field is edited.
 */
package com.zenvolix.xintai.module.connect.n126Series

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.widget.ImageView
import android.widget.TextView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.HandleScanResultCommonFragment
import com.zenvolix.xintai.entity.PlatformSupportDevice
import com.zenvolix.xintai.module.connect.MyDeviceActivity
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.h5.ShowWebActivity
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyArrayParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.showIconToast
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import kotlin.reflect.jvm.javaType
import kotlin.reflect.typeOf
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

class N126SeriesPairFragment : HandleScanResultCommonFragment() {
    /**
     * Null when no "arg1" was passed; then the bind task stops early and doExtra prefills nothing.
     */
    private val deviceInfo: PlatformSupportDevice? by lazy {
        arguments?.getParcelable("arg1")
    }

    override fun setViewLayout(): Int {
        return R.layout.fragment_f_series_bind
    }

    override fun initialize() {
        setAppBarTitle(R.string.bind_by_device_id)
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.collapseAppBarLeftButton).setOnClickListener {
            supportActivity.onBackPressed()
        }
        requireView().findViewById<TextInputLayout>(R.id.imeiLayout).setEndIconOnClickListener {
            scanToAddDevice()
        }
        // Clears the error that the next-step check sets, so the message disappears once the user
        // edits the field.
        requireView().findViewById<TextInputEditText>(R.id.remarkText)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {

                }

                override fun afterTextChanged(s: Editable?) {
                    requireView().findViewById<TextInputLayout>(R.id.remarkLayout).error = null
                }
            })
        requireView().findViewById<TextInputEditText>(R.id.imeiText)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {

                }

                override fun afterTextChanged(s: Editable?) {
                    requireView().findViewById<TextInputLayout>(R.id.imeiLayout).error = null
                }
            })
        // Name is checked before IMEI, so with both empty only the name error shows;
        // whitespace-only text passes because only null or empty is rejected.
        requireView().findViewById<TextView>(R.id.nextStep).setOnClickListener {
            if (requireView().findViewById<TextInputEditText>(R.id.remarkText).text.isNullOrEmpty()) {
                requireView().findViewById<TextInputLayout>(R.id.remarkLayout).error =
                    forString(R.string.plz_fill_device_name)
                return@setOnClickListener
            }
            if (requireView().findViewById<TextInputEditText>(R.id.imeiText).text.isNullOrEmpty()) {
                requireView().findViewById<TextInputLayout>(R.id.imeiLayout).error =
                    forString(R.string.plz_fill_imei)
                return@setOnClickListener
            }
            runTask(this@N126SeriesPairFragment, {
                // Without a device argument the task ends here, after the progress dialog was
                // shown, and nothing is bound.
                val device = deviceInfo ?: return@runTask
                val userInfo = UserConfigMMKV.user
                // Fetched before device.imei is overwritten, keyed by the stored user's uid, which
                // may be null; on network failure the cache mode reads cached data instead.
                val matchList = getRequest(
                    "/user/device/getUserMatch",
                    hashMapOf("uid" to userInfo?.uid),
                    HttpKit.encryptFlag,
                    false,
                    CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                ).toParser(
                    ResultBodyArrayParser<PlatformSupportDevice>(typeOf<PlatformSupportDevice>().javaType)
                ).await()
                // Mutates the argument object in place, so later reads of deviceInfo see the typed
                // values.
                device.imei =
                    requireView().findViewById<TextInputEditText>(R.id.imeiText).text.toString()
                device.name =
                    requireView().findViewById<TextInputEditText>(R.id.remarkText).text.toString()
                // firstConnFlag is set to 1 before binding; a false result ends the task silently
                // and the user stays on this screen.
                if (!N126SeriesNetWorkService.bindDevice(device.apply {
                    firstConnFlag = 1
                })) return@runTask
                showIconToast(R.string.connect_success, R.drawable.ic_done)
                val intent = Intent(supportActivity, MyDeviceActivity::class.java)
                // flag a device that was not yet in the user's matched list
                if (matchList.none { it.imei == device.imei }) {
                    // Only added when the typed IMEI is new, e.g. an IMEI absent from the fetched
                    // list gives "arg1" = true; otherwise the extra is missing.
                    intent.putExtra("arg1", true)
                }
                startActivity(intent)
                // Finishing after the launch keeps back navigation from returning to this form.
                supportActivity.finish()
            }, null, {
                // Shows the operating dialog; the next lambda dismisses it.
                showProgressDialog(R.string.operating)
            }, {
                dismissProgressDialog()
            })
        }
        requireView().findViewById<TextView>(R.id.getHelpTips)
            .setOnClickListener {
                // Uses the device's own help link when it has one, otherwise a fixed help article.
                val helpLink = deviceInfo?.helpLink
                    ?: "https://news.vendor.example/news/detail.html?articleDuid=5eaa16b874144e07b8afd5a929f76031"
                ShowWebActivity.loadUrl(supportActivity, helpLink)
            }
    }

    override fun doExtra() {
        deviceInfo?.run {
            requireView().findViewById<TextInputEditText>(R.id.remarkText)
                .setText(name?.takeIf { it.isNotEmpty() } ?: deviceName ?: "")
            // IMEI is only prefilled when the device already has one.
            if (!imei.isNullOrEmpty()) {
                requireView().findViewById<TextInputEditText>(R.id.imeiText)
                    .setText(this.imei)
            }
        }
    }

    /**
     * Replaces the IMEI text with the scanned value, which also clears any IMEI error through the
     * field's watcher.
     */
    override fun onResolveScanImeiNumber(imeiNumber: String) {
        requireView().findViewById<TextInputEditText>(R.id.imeiText).setText(imeiNumber)
    }
}
