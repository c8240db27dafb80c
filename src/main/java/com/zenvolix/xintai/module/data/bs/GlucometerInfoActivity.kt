/*
 * Shows the details of one bound glucometer for the selected family member and lets the user
 * unbind it. The IMEI and an initial update time arrive as intent extras written by show.
 * initialize renders them at once. doExtra then fetches the bound device from the server and
 * replaces the last-update text. The disconnect button, after confirmation, posts a delete request
 * and closes the screen. Both requests run through runTask, which shows a progress dialog before
 * the request and dismisses it afterwards.
 */
package com.zenvolix.xintai.module.data.bs

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.entity.GlucometerBind
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.newAlertDialog
import com.zenvolix.xintai.tools.showIconToast
import com.google.android.material.button.MaterialButton
import com.jstudio.jkit.TimeKit
import kotlin.reflect.jvm.javaType
import kotlin.reflect.typeOf
import rxhttp.async
import rxhttp.toParser
import rxhttp.tryAwait
import rxhttp.wrapper.cahce.CacheMode

class GlucometerInfoActivity : CommonActivity() {

    /**
     * Reads the key written by show, and falls back to an empty string so the label is never set
     * to null.
     */
    private val imei by lazy { intent.getStringExtra("arg1") ?: "" }

    /**
     * Falls back to the current time when the extra is absent, so the label still shows a readable
     * time.
     */
    private val updateTime by lazy { intent.getLongExtra("arg2", System.currentTimeMillis()) }

    override fun initialize() {
        setAppBarTitle(R.string.device_detail)
        findViewById<TextView>(R.id.glucometerId).text = imei
        // This text is a placeholder shown while doExtra's request is pending; it stays if that
        // request yields nothing.
        findViewById<TextView>(R.id.latestTime).text =
            forString(R.string.last_update) + ":" + TimeKit.toPatternString(updateTime, "yyyy-MM-dd HH:mm:ss")
    }

    override fun bindEvent() {
        findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener { onBackPressedSupport() }

        findViewById<MaterialButton>(R.id.disconnectGlucometer).setOnClickListener {
            // Unbinding can only start from the confirmation dialog's callback.
            newAlertDialog(R.string.disconnect_glucometer_confirm_tip, ::disconnectGlucometer)
        }
    }

    private fun disconnectGlucometer() {
        runTask(this, {
            val params = HashMap<String, Any?>()
            // The device is unbound from the selected family member, identified together with the
            // device IMEI.
            params["uid"] = UserConfigMMKV.selectedFamilyId
            params["imei"] = imei
            postRequest(
                "/userDetectionDevice/del", params, HttpKit.encryptFlag, false,
                CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
            )
                .toParser(ResultBodyParser<Any>(typeOf<Any>().javaType))
                .await()

            showIconToast(R.string.unbind_success, R.drawable.ic_done)
            finish()
        }, null, {
            showProgressDialog(R.string.operating)
        }, { dismissProgressDialog() })
    }

    override fun doExtra() {
        runTask(this, {
            val params = HashMap<String, Any?>()
            params["uid"] = UserConfigMMKV.selectedFamilyId
            val info = getRequest(
                "/userDetectionDevice/getByUid", params, HttpKit.encryptFlag, false,
                CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
            )
                .toParser(ResultBodyDataParser<GlucometerBind>(typeOf<GlucometerBind>().javaType))
                .async(this)
                .tryAwait()

            info?.let {
                findViewById<TextView>(R.id.latestTime).text =
                    forString(R.string.last_update) + ":" + info.updateTime.dateStr
            }
        }, null, { showProgressDialog(R.string.loading) }, { dismissProgressDialog() })
    }

    override fun setViewLayout(): Int = R.layout.activity_glucometer_info

    companion object {
        /**
         * The extra keys must match the ones read by the lazy properties above.
         */
        fun show(context: Context, imei: String, updateTime: Long) {
            Intent(context, GlucometerInfoActivity::class.java).also {
                it.putExtra("arg1", imei)
                it.putExtra("arg2", updateTime)
                context.startActivity(it)
            }
        }
    }
}
