/*
 * Collects one reading of type "ua" or "uc" from a ruler, along with a date and a time, and posts
 * it to the server for the selected family member. The type and sex extras are read lazily from
 * the launching intent. They choose the ruler scale, the title, the unit and the normal range used
 * to mark the value as too low, normal or too high. The date and time pickers both write into the
 * shared calendar, whose time in milliseconds is sent as the record time on commit. The show
 * function packs the two extras under the keys that the lazy properties read.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package com.zenvolix.xintai.module.data.bs

import android.content.Context
import android.content.Intent
import android.widget.FrameLayout
import android.widget.ImageView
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
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.showIconToast
import com.zenvolix.xintai.view.RulerView
import com.jstudio.jkit.ResKit
import com.jstudio.jkit.TimeKit
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode
import java.util.Calendar
import java.util.HashMap
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class InputUcOrUaActivity : CommonActivity() {

    /**
     * Starts at the current moment. Each picker overwrites its whole time in milliseconds, and
     * initialize and commit read it back.
     */
    val calendar = Calendar.getInstance()

    val type: String by lazy {
        // A launch without this extra is treated as "ua".
        intent?.getStringExtra("arg1") ?: "ua"
    }

    private val sex: Int by lazy {
        // A missing extra counts as 1. In the range choice below, 0 means female and 1 means male.
        intent?.getIntExtra("arg2", 1) ?: 1
    }

    override fun setViewLayout() = R.layout.activity_input_ua_or_uc

    override fun bindEvent() {
        findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            onBackPressedSupport()
        }

        findViewById<FrameLayout>(R.id.dateLayout).setOnClickListener {
            val minDate = Calendar.getInstance().apply {
                set(2020, 0, 1, 0, 0, 0)
            }
            // The lower limit passed here is 1 January 2020, since month 0 is January in Calendar.
            // The picked date replaces the calendar's time and refreshes the date label.
            DatePickerDialogFragment.show(supportFragmentManager, calendar, minDate) {
                calendar.timeInMillis = it.time
                findViewById<TextView>(R.id.date).text =
                    TimeKit.toPatternString(calendar.timeInMillis, "yyyy/MM/dd")
            }
        }

        findViewById<FrameLayout>(R.id.timeLayout).setOnClickListener {
            TimePickerDialogFragment.show(supportFragmentManager, calendar) {
                calendar.timeInMillis = it.time
                findViewById<TextView>(R.id.time).text =
                    TimeKit.toPatternString(calendar.timeInMillis, "HH:mm")
            }
        }

        // Normal range for the selected value type and sex
        val normalRange =
            if (type == "ua" && sex == 0) getFemaleUaRange()
            else if (type == "ua" && sex == 1) getMaleUaRange()
            else if (type == "uc" && sex == 0) getFemaleUcRange()
            else if (type == "uc" && sex == 1) getMaleUcRange()
            else getMaleUaRange()

        findViewById<RulerView>(R.id.valueRulerView).setOnValueChangedListener {
            findViewById<TextView>(R.id.currentValue).text = it.toString()

            // Both bounds count as normal. For the male "ua" range of 180 to 420, a value of 150
            // is too low, 420 is normal and 450 is too high.
            val valuePrompt: Pair<Int, Int> = if (it < normalRange.first()) {
                Pair(R.string.too_low, R.attr.label_4)
            } else if (it > normalRange.last()) {
                Pair(R.string.too_high, R.attr.label_3)
            } else {
                Pair(R.string.normal, R.attr.label_normal)
            }

            // While the value stays in the same band, the label and its colour are left alone, so
            // they are restyled only when the band changes.
            if (findViewById<TextView>(R.id.valueRangeLabel).text == valuePrompt.first.forString()) {
                return@setOnValueChangedListener
            }

            findViewById<TextView>(R.id.valueRangeLabel).setText(valuePrompt.first)
            findViewById<TextView>(R.id.valueRangeLabel).setTextColor(
                ResKit.forAttrColor(this, valuePrompt.second)
            )
        }

        findViewById<TextView>(R.id.commit).setOnClickListener {
            runTask({
                // If no family member is selected, the task ends without a request, a toast or
                // finish.
                val uid = UserConfigMMKV.selectedFamilyId
                    ?: return@runTask

                val params = HashMap<String, Any>().apply {
                    this["uid"] = uid
                    // The ruler value is sent under "ghb" for both types; only the path below
                    // depends on the type.
                    this["ghb"] = findViewById<RulerView>(R.id.valueRulerView).currentValue
                    this["recordTime"] = calendar.timeInMillis
                }

                // "ua" posts to the lithic acid path and every other type posts to the ketone
                // path. The await suspends until the parsed reply arrives, so the toast and finish
                // come after it.
                postRequest(
                    if (type == "ua") "/bloodLithicAcid/add" else "/bloodKetone/add",
                    params,
                    HttpKit.encryptFlag,
                    false,
                    CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()

                showIconToast(R.string.commit_success, R.drawable.ic_done)

                finish()
            }, null, {
                // The last two callbacks show the progress dialog and then dismiss it around the
                // request.
                showProgressDialog(R.string.operating)
            }, {
                dismissProgressDialog()
            })
        }
    }

    override fun initialize() {
        // Any type other than "ua" gets the "uc" title, unit and scale.
        if (type == "ua") {
            buildUaStyle()
        } else {
            buildUcStyle()
        }

        // Shows the calendar's starting moment, so the labels match recordTime even if the user
        // never opens a picker.
        findViewById<TextView>(R.id.date).text =
            TimeKit.toPatternString(calendar.timeInMillis, "yyyy/MM/dd")
        findViewById<TextView>(R.id.time).text =
            TimeKit.toPatternString(calendar.timeInMillis, "HH:mm")
    }

    private fun buildUaStyle() {
        setAppBarTitle(R.string.input_ua)

        findViewById<TextView>(R.id.rulerTitle).setText(R.string.ua_value)
        findViewById<TextView>(R.id.molUnit).setText(R.string.umol)

        if (sex == 1) {
            findViewById<TextView>(R.id.rangeTip).setText(R.string.male_normal_ua_range)
        } else {
            findViewById<TextView>(R.id.rangeTip).setText(R.string.female_normal_ua_range)
        }

        // The ruler is set up with the "ua" scale numbers, and its resulting current value is
        // copied into the label right away.
        findViewById<RulerView>(R.id.valueRulerView).setValue(50f, 500f, 200f, 0.1f, 10)

        findViewById<TextView>(R.id.currentValue).text =
            findViewById<RulerView>(R.id.valueRulerView).currentValue.toString()
    }

    private fun buildUcStyle() {
        setAppBarTitle(R.string.input_uc)

        findViewById<TextView>(R.id.rulerTitle).setText(R.string.uc_value)
        findViewById<TextView>(R.id.molUnit).setText(R.string.mmolL)

        if (sex == 1) {
            findViewById<TextView>(R.id.rangeTip).setText(R.string.male_normal_uc_range)
        } else {
            findViewById<TextView>(R.id.rangeTip).setText(R.string.female_normal_uc_range)
        }

        // The ruler is set up with the finer "uc" scale numbers.
        findViewById<RulerView>(R.id.valueRulerView).setValue(0.01f, 1.5f, 0.25f, 0.001f, 10)

        findViewById<TextView>(R.id.currentValue).text =
            findViewById<RulerView>(R.id.valueRulerView).currentValue.toString()
    }

    /**
     * The "uc" bounds are the same for both sexes, 0.03 to 0.5.
     */
    private fun getFemaleUcRange(): FloatArray {
        return floatArrayOf(
            0.03f, 0.5f
        )
    }

    private fun getFemaleUaRange(): FloatArray {
        return floatArrayOf(
            120f, 360f
        )
    }

    private fun getMaleUcRange(): FloatArray {
        return floatArrayOf(
            0.03f, 0.5f
        )
    }

    /**
     * This range is also the fallback for any other combination of type and sex.
     */
    private fun getMaleUaRange(): FloatArray {
        return floatArrayOf(
            180f, 420f
        )
    }

    companion object {
        /**
         * The sex value may be null. It is stored under "arg2", and the activity reads it with a
         * default of 1.
         */
        fun show(context: Context, type: String, sex: Int?) {
            val intent = Intent(context, InputUcOrUaActivity::class.java)
            intent.putExtra("arg1", type)
            intent.putExtra("arg2", sex)
            context.startActivity(intent)
        }
    }
}
