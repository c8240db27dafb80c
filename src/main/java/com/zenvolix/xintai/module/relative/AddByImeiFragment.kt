/*
 * Collects a device number and a relationship name for a relative, then checks the device with the
 * server before moving on to the phone-binding step. The number can be typed or filled in from a
 * scan, and the name can be typed or picked from a list of relationships. Both fields clear their
 * error as soon as their text changes. Submitting checks both fields, runs the device lookup
 * behind a progress dialog, and opens the next fragment with both values.
 */
package com.zenvolix.xintai.module.relative

import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.widget.addTextChangedListener
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.HandleScanResultCommonFragment
import com.zenvolix.xintai.entity.DeviceModelInfo
import com.zenvolix.xintai.module.h5.ShowWebActivity
import com.zenvolix.xintai.module.relative.SetRelativeRelationFragment.Companion.RelationshipAdapter
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.forString
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

class AddByImeiFragment : HandleScanResultCommonFragment() {
    /**
     * Assigned in initialize; bindEvent registers its item click, so it needs this field assigned
     * first.
     */
    private lateinit var adapter: RelationshipAdapter
    override fun initialize() {
        setAppBarTitle(R.string.add_by_device_id)
        adapter = RelationshipAdapter(supportActivity)
        requireView().findViewById<RecyclerView>(R.id.aliasList).adapter = adapter
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.collapseAppBarLeftButton)
            .setOnClickListener {
                supportActivity.onBackPressed()
            }
        requireView().findViewById<TextInputLayout>(R.id.imeiLayout)
            .setEndIconOnClickListener {
                scanToAddDevice()
            }
        requireView().findViewById<TextInputEditText>(R.id.imeiText).apply {
            // The error shown by associateRelative goes away once the user edits the field.
            addTextChangedListener(
                afterTextChanged = {
                    requireView().findViewById<TextInputLayout>(R.id.imeiLayout).error = null
                },
            )
        }
        requireView().findViewById<TextInputEditText>(R.id.relationText).apply {
            addTextChangedListener(
                afterTextChanged = {
                    requireView().findViewById<TextInputLayout>(R.id.relationLayout).error = null
                },
            )
        }
        // Picking a suggestion copies its relationShip into the relation field; that change also
        // clears the relation error through the listener above.
        adapter.setOnItemClickBlock { _, position, _ ->
            val item = adapter.getItem(position)
            requireView().findViewById<TextInputEditText>(R.id.relationText).setText(item.relationShip)
        }
        requireView().findViewById<TextView>(R.id.nextStep).setOnClickListener {
            associateRelative()
        }
        requireView().findViewById<TextView>(R.id.bindWithMobile).setOnClickListener {
            startWithPop(AddByAccountFragment())
        }
        requireView().findViewById<TextView>(R.id.getHelpTips).setOnClickListener {
            ShowWebActivity.loadUrl(supportActivity, "https://news.example/news/detail.html?articleDuid=5eaa16b874144e07b8afd5a929f76031")
        }
    }

    /**
     * Needed because typeOf<...>().javaType, used below to build the parser's type, is
     * experimental.
     */
    @OptIn(ExperimentalStdlibApi::class)
    private fun associateRelative() {
        val imei = requireView().findViewById<TextInputEditText>(R.id.imeiText).text?.toString()
        val nickname = requireView().findViewById<TextInputEditText>(R.id.relationText).text?.toString()
        if (imei.isNullOrEmpty()) {
            requireView().findViewById<TextInputLayout>(R.id.imeiLayout).error = forString(R.string.plz_fill_imei)
            return
        }
        if (nickname.isNullOrEmpty()) {
            requireView().findViewById<TextInputLayout>(R.id.relationLayout).error = forString(R.string.plz_fill_relation)
            return
        }
        // The lookup result is only awaited and never read, so the parsed DeviceModelInfo is not
        // used. The last two lambdas show the progress dialog and then dismiss it.
        runTask({
            // Look up the device first; a failed lookup aborts before moving on
            getRequest(
                "/device/getInfoByUuid",
                hashMapOf("uuid" to imei),
                HttpKit.encryptFlag,
                false,
                CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
            )
                .toParser(ResultBodyDataParser<DeviceModelInfo>(typeOf<DeviceModelInfo>().javaType))
                .await()

            val fragment = AddByImeiBindPhoneFragment()
            // The next fragment receives the device number under "arg1" and the nickname under
            // "arg2"; it must read the same keys.
            fragment.arguments = bundleOf("arg1" to imei, "arg2" to nickname)
            start(fragment)
        }, null, {
            showProgressDialog(R.string.operating)
        }, {
            dismissProgressDialog()
        })
    }

    /**
     * Replaces any typed text with the scanned number, which also clears the device-number error
     * through its listener.
     */
    override fun onResolveScanImeiNumber(imeiNumber: String) {
        requireView().findViewById<TextInputEditText>(R.id.imeiText).setText(imeiNumber)
    }

    /**
     * This layout must contain every view id that this fragment looks up.
     */
    override fun setViewLayout(): Int {
        return R.layout.fragment_associate_via_imei
    }
}
