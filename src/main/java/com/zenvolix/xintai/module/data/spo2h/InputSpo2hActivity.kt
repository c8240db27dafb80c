/*
 * Lets the user record a blood-oxygen reading with a date and time, then upload it for the family
 * member chosen in UserConfigMMKV. One shared calendar, satDate, is both the start point for the
 * pickers and the record time that is sent. The ruler's current value is the reading, and its
 * label is updated on every change. On commit, a future time is rejected; otherwise the reading is
 * posted and the activity finishes with RESULT_OK.
 */
package com.zenvolix.xintai.module.data.spo2h

import android.app.Activity
import android.content.Intent
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.common.DatePickerDialogFragment
import com.zenvolix.xintai.common.TimePickerDialogFragment
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.showErrorToast
import com.zenvolix.xintai.view.RulerView
import com.jstudio.jkit.TimeKit
import com.jstudio.jkit.ToastKit
import java.util.Calendar
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

class InputSpo2hActivity : CommonActivity() {

    /**
     * Starts at the moment the screen opens. Each picker callback replaces the whole timeInMillis,
     * so date and time edits both go through this one object.
     */
    val satDate = Calendar.getInstance()

    override fun initialize() {
        setAppBarTitle(R.string.spo2h)
        findViewById<TextView>(R.id.dateValue).setText(TimeKit.toPatternString(satDate.timeInMillis, "yyyy/MM/dd"))
        findViewById<TextView>(R.id.timeValue).setText(TimeKit.toPatternString(satDate.timeInMillis, "HH:mm"))

        findViewById<RulerView>(R.id.rulerView).setValue(80f, 100f, 95f, 1f, 10)
        // Fills the label with the ruler's starting value once; after that, the listener set in
        // bindEvent keeps it in step.
        findViewById<TextView>(R.id.spo2h).setText(findViewById<RulerView>(R.id.rulerView).currentValue.toString())
    }

    @OptIn(ExperimentalStdlibApi::class)
    override fun bindEvent() {
        findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            onBackPressedSupport()
        }

        findViewById<LinearLayout>(R.id.dateLayout).setOnClickListener {
            // earliest date that can be picked
            val minDate = Calendar.getInstance()
            // Calendar months are zero-based, so 0 means January. The seconds are set to 0, but
            // the milliseconds keep whatever value getInstance gave.
            minDate.set(2020, 0, 1, 0, 0, 0)
            DatePickerDialogFragment.show(supportFragmentManager, satDate, minDate) {
                satDate.timeInMillis = it.time
                findViewById<TextView>(R.id.dateValue).setText(TimeKit.toPatternString(satDate.timeInMillis, "yyyy/MM/dd"))
            }
        }

        findViewById<LinearLayout>(R.id.timeLayout).setOnClickListener {
            TimePickerDialogFragment.show(supportFragmentManager, satDate) {
                satDate.timeInMillis = it.time
                findViewById<TextView>(R.id.timeValue).setText(TimeKit.toPatternString(satDate.timeInMillis, "HH:mm"))
            }
        }

        findViewById<RulerView>(R.id.rulerView).setOnValueChangedListener {
            findViewById<TextView>(R.id.spo2h).setText(it.toString())
        }

        findViewById<TextView>(R.id.commit).setOnClickListener {
            // With no family member selected, the tap does nothing: no request is sent and no
            // message is shown.
            val uid = UserConfigMMKV.selectedFamilyId ?: return@setOnClickListener
            runTask({
                // The time is checked against now when the user submits. Returning here skips the
                // upload and finish, so the user can change the time and try again.
                if (satDate.timeInMillis > System.currentTimeMillis()) {
                    showErrorToast(R.string.tip_record_time_must_before_now)
                    return@runTask
                }
                val param = hashMapOf<String, Any>()
                param["value1"] = findViewById<RulerView>(R.id.rulerView).currentValue
                param["measureItemType"] = "spo2"
                param["measureMode"] = 2
                param["recordTime"] = satDate.timeInMillis
                param["uid"] = uid
                param["deviceModelDuid"] = "93a6bb5898d6d562b1e35a8aeca45545"
                // The await suspends until the server replies. If it throws, the result, toast and
                // finish below are all skipped. The cache mode reads a cached response only when
                // the network request fails.
                postRequest(
                    "/measure/upload", param, HttpKit.encryptFlag, false,
                    CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
                // The caller gets the submitted record time in milliseconds under "arg1".
                setResult(Activity.RESULT_OK, Intent().apply {
                    putExtra("arg1", satDate.timeInMillis)
                })
                ToastKit.show(R.string.commit_succeeded)
                finish()
            }, null, {
                showProgressDialog(R.string.operating)
            }, {
                dismissProgressDialog()
            })
        }
    }

    override fun setViewLayout(): Int {
        return R.layout.activity_input_spo2h
    }
}
