/*
 * Lets the user record blood fats by hand, with a date, a time and three values picked on rulers,
 * and uploads the record. initialize writes satDate into the date and time labels, sets up each
 * ruler and copies each ruler's current value into its label. bindEvent then wires the pickers and
 * rulers so that each change updates satDate or the matching label. On commit, the shared satDate
 * and the rulers' current values are read, checked against the present time and posted. A progress
 * dialog is shown and dismissed around the request.
 */
package com.zenvolix.xintai.module.data.bf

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
import com.zenvolix.xintai.tools.alwaysGetGesture
import com.zenvolix.xintai.tools.showErrorToast
import com.zenvolix.xintai.view.RulerView
import com.jstudio.jkit.TimeKit
import com.jstudio.jkit.ToastKit

import java.util.Calendar
import java.util.HashMap

import kotlin.reflect.javaType
import kotlin.reflect.typeOf

import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

class InputBloodFatsActivity : CommonActivity() {

    /**
     * The record time is shared by both pickers and the commit handler. It holds the current time
     * from when the activity is constructed.
     */
    private val satDate = Calendar.getInstance()

    override fun setViewLayout(): Int = R.layout.activity_input_blood_fats

    override fun initialize() {
        setAppBarTitle(R.string.record_manually)
        findViewById<TextView>(R.id.dateValue).text = TimeKit.toPatternString(satDate.timeInMillis, "yyyy/MM/dd")
        findViewById<TextView>(R.id.timeValue).text = TimeKit.toPatternString(satDate.timeInMillis, "HH:mm")

        // The three rulers get the same arguments except the third one (5.1, 3.0 and 1.5).
        findViewById<RulerView>(R.id.totalRulerView).setValue(0.5f, 7.5f, 5.1f, 0.1f, 10)
        findViewById<RulerView>(R.id.ldlRulerView).setValue(0.5f, 7.5f, 3.0f, 0.1f, 10)
        findViewById<RulerView>(R.id.hdlRulerView).setValue(0.5f, 7.5f, 1.5f, 0.1f, 10)

        // Each label copies its ruler's currentValue, so the text matches the ruler before any
        // value-changed event fires.
        findViewById<TextView>(R.id.totalValue).text = findViewById<RulerView>(R.id.totalRulerView).currentValue.toString()
        findViewById<TextView>(R.id.ldlValue).text = findViewById<RulerView>(R.id.ldlRulerView).currentValue.toString()
        findViewById<TextView>(R.id.hdlValue).text = findViewById<RulerView>(R.id.hdlRulerView).currentValue.toString()

        findViewById<RulerView>(R.id.totalRulerView).alwaysGetGesture()
        findViewById<RulerView>(R.id.ldlRulerView).alwaysGetGesture()
        findViewById<RulerView>(R.id.hdlRulerView).alwaysGetGesture()

    }

    @OptIn(ExperimentalStdlibApi::class)
    override fun bindEvent() {
        findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener { onBackPressedSupport() }
        findViewById<LinearLayout>(R.id.dateLayout).setOnClickListener {
            // The indexed set becomes Calendar.set(year, month, day, hour, minute, second), and
            // the month is zero-based. This gives the lower bound passed to the date picker.
            // Milliseconds keep their value from the current time.
            val minDate = Calendar.getInstance().also { it[2020, 0, 1, 0, 0] = 0 }
            // Only the picked instant is copied into the same satDate Calendar. That Calendar
            // keeps feeding both pickers and the upload, and only the date label is refreshed.
            DatePickerDialogFragment.show(supportFragmentManager, satDate, minDate) { pickerDate ->
                satDate.timeInMillis = pickerDate.time
                findViewById<TextView>(R.id.dateValue).text = TimeKit.toPatternString(satDate.timeInMillis, "yyyy/MM/dd")
            }
        }

        findViewById<LinearLayout>(R.id.timeLayout).setOnClickListener {
            // The picker starts from satDate and writes the picked instant back into it. Only the
            // time label is refreshed here.
            TimePickerDialogFragment.show(supportFragmentManager, satDate) { pickerDate ->
                satDate.timeInMillis = pickerDate.time
                findViewById<TextView>(R.id.timeValue).text = TimeKit.toPatternString(satDate.timeInMillis, "HH:mm")
            }
        }

        findViewById<RulerView>(R.id.totalRulerView).setOnValueChangedListener {
            findViewById<TextView>(R.id.totalValue).text = "$it"
        }

        findViewById<RulerView>(R.id.ldlRulerView).setOnValueChangedListener {
            findViewById<TextView>(R.id.ldlValue).text = "$it"
        }

        findViewById<RulerView>(R.id.hdlRulerView).setOnValueChangedListener {
            findViewById<TextView>(R.id.hdlValue).text = "$it"
        }

        findViewById<TextView>(R.id.commit).setOnClickListener{
            // With no selected family id, the click ends here: no task starts, and no dialog or
            // toast appears.
            val uid = UserConfigMMKV.selectedFamilyId ?: return@setOnClickListener
            runTask(
                this,
                {
                    // satDate is checked only at commit time, so a time picked earlier can still
                    // fail here. Returning early skips the upload, the success toast and finish.
                    if (satDate.timeInMillis > System.currentTimeMillis()){
                        showErrorToast(R.string.tip_record_time_must_before_now)
                        return@runTask
                    }
                    val map = HashMap<String, Any>().also {
                        it["measureItemType"] = "bf"
                        it["measureMode"] = 2
                        it["recordTime"] = satDate.timeInMillis
                        it["uid"] = uid
                        // value2 takes the HDL ruler and value3 the LDL ruler. This is the reverse
                        // of the order in which the rulers are set up.
                        it["value1"] = findViewById<RulerView>(R.id.totalRulerView).currentValue
                        it["value2"] = findViewById<RulerView>(R.id.hdlRulerView).currentValue
                        it["value3"] = findViewById<RulerView>(R.id.ldlRulerView).currentValue
                        it["deviceModelDuid"] = "93a6bb5898d6d562b1e35a8aeca45545"
                    }
                    // await suspends the task until the request completes. The success toast and
                    // finish run only after it returns.
                    postRequest("/measure/upload", map, HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
                        .toParser(ResultBodyParser<Any>(typeOf<Any>().javaType))
                        .await()
                    ToastKit.show(R.string.commit_succeeded)
                    finish()
                },
                null,
                {
                    // This lambda and the next one are passed to runTask after the null argument.
                    // One shows the progress dialog and the other dismisses it.
                    showProgressDialog(R.string.operating)
                },
                {
                    dismissProgressDialog()
                }
            )
        }
    }
}
