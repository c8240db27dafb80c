/*
 * Records one weight reading entered by hand. A ruler sets the value, and date and time pickers
 * set when the reading was taken. satDate holds that moment: initialize displays it, each picker
 * callback overwrites it and refreshes its own label, and the commit handler reads it. On commit,
 * a time after now is rejected; otherwise the reading is posted, and the screen closes once the
 * upload returns.
 */
package com.zenvolix.xintai.module.data.weight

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
import java.util.HashMap

import kotlin.reflect.javaType
import kotlin.reflect.typeOf

import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

class InputWeightActivity : CommonActivity() {

    /**
     * Starts at the current moment, so a reading committed without touching either picker is
     * stamped with the time the screen opened.
     */
    private val satDate = Calendar.getInstance()


    override fun setViewLayout(): Int {
        return R.layout.activity_input_weight
    }

    override fun initialize() {
        setAppBarTitle(R.string.weight)

        findViewById<TextView>(R.id.dateValue).text =
            TimeKit.toPatternString(satDate.timeInMillis, "yyyy/MM/dd")
        findViewById<TextView>(R.id.timeValue).text =
            TimeKit.toPatternString(satDate.timeInMillis, "HH:mm")
        findViewById<RulerView>(R.id.rulerView).setValue(30f, 150f, 60f, 0.1f, 10)
        // Seeds the label from the ruler's currentValue so a number shows before the first drag.
        findViewById<TextView>(R.id.weight).text = findViewById<RulerView>(R.id.rulerView).currentValue.toString()
    }

    @OptIn(ExperimentalStdlibApi::class)
    override fun bindEvent() {
        findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            onBackPressedSupport()
        }

        findViewById<LinearLayout>(R.id.dateLayout).setOnClickListener {
            val startDate = Calendar.getInstance()
            // Month index 0 is January, so the earliest date offered is 2020-01-01 00:00:00.
            startDate.set(2020, 0, 1, 0, 0, 0)
            DatePickerDialogFragment.show(
                supportFragmentManager,
                satDate,
                startDate
            ) {
                // Replaces the whole stored moment with the picker's result.
                satDate.timeInMillis = it.time

                findViewById<TextView>(R.id.dateValue).text =
                    TimeKit.toPatternString(satDate.timeInMillis, "yyyy/MM/dd")
            }
        }

        findViewById<LinearLayout>(R.id.timeLayout).setOnClickListener {
            TimePickerDialogFragment.show(supportFragmentManager, satDate) {
                satDate.timeInMillis = it.time

                findViewById<TextView>(R.id.timeValue).text =
                    TimeKit.toPatternString(satDate.timeInMillis, "HH:mm")
            }
        }

        findViewById<RulerView>(R.id.rulerView).setOnValueChangedListener { value ->
            findViewById<TextView>(R.id.weight).text = value.toString()
        }

        findViewById<TextView>(R.id.commit).setOnClickListener {
            // With no selected family the click does nothing and sends no request.
            val uid = UserConfigMMKV.selectedFamilyId ?: return@setOnClickListener

            runTask({
                // Checked at commit time, so a future moment can be picked freely but is refused
                // here, before any request is built.
                if (satDate.timeInMillis > System.currentTimeMillis()) {
                    showErrorToast(R.string.tip_record_time_must_before_now)
                    return@runTask
                }
                val params = HashMap<String, Any>()
                // Reads the ruler directly rather than parsing the label text.
                params["value1"] = findViewById<RulerView>(R.id.rulerView).currentValue
                params["measureItemType"] = "weight"
                params["measureMode"] = 2
                params["recordTime"] = satDate.timeInMillis
                params["uid"] = uid
                params["deviceModelDuid"] = "93a6bb5898d6d562b1e35a8aeca45545"
                // Suspends until the upload returns; the parsed body is discarded, and only the
                // lack of a thrown error matters. If the call throws, the success toast and finish
                // below are skipped.
                postRequest(
                    "/measure/upload",
                    params,
                    HttpKit.encryptFlag,
                    false,
                    CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
                ToastKit.show(R.string.commit_succeeded)
                finish()
            }, null, {
                showProgressDialog(R.string.operating)
            }, {
                dismissProgressDialog()
            })
        }


    }


}
