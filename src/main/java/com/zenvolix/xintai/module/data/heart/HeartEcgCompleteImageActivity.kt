/*
 * Shows one ECG recording as a horizontally scrolling trace, with its result, time and average
 * heart rate. showCompleteImage starts the activity with a title and a duid as the "arg1" and
 * "arg2" extras, which the lazy properties read back. initialize shows the passed title first, and
 * doExtra then fetches the record and overwrites that title with the record's grade. runTask wraps
 * the request: a progress dialog opens in onStart and closes in onFinally, whether the load
 * succeeds or fails.
 */
package com.zenvolix.xintai.module.data.heart

import android.content.Context
import android.content.Intent
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.TextView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.entity.Ecg
import com.zenvolix.xintai.entity.HeartGradeEnum
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.view.EcgDiagram
import com.jstudio.jkit.JsonKit
import com.google.gson.reflect.TypeToken
import com.jstudio.jkit.TimeKit
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

class HeartEcgCompleteImageActivity : CommonActivity() {

    companion object {
        /**
         * The extra keys must match the ones read by titleArg and duid; the caller's context
         * launches the activity.
         */
        fun showCompleteImage(context: Context, title: String, duid: String) {
            context.startActivity(Intent(context, HeartEcgCompleteImageActivity::class.java).apply {
                putExtra("arg1", title)
                putExtra("arg2", duid)
            })
        }
    }

    /**
     * Read lazily from the launching intent on first use; this is null when the extra was not
     * supplied.
     */
    private val titleArg: String? by lazy {
        intent.getStringExtra("arg1")
    }
    private val duid: String? by lazy {
        intent.getStringExtra("arg2")
    }


    override fun initialize() {

        setAppBarTitle(R.string.ecg_detail_image)
        // This is a placeholder only, because doExtra writes the record's grade name into the same
        // view once the request finishes.
        findViewById<TextView>(R.id.resultTitle).text = titleArg
    }

    override fun bindEvent() {
        findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            onBackPressedSupport()
        }
    }

    @OptIn(ExperimentalStdlibApi::class)
    override fun doExtra() {
        runTask({
            // The record is looked up by duid within the currently selected family member. In this
            // cache mode the cached response is used only if the network request fails.
            val get = getRequest(
                "/measure/ecg/getOne",
                hashMapOf("duid" to duid, "uid" to UserConfigMMKV.selectedFamilyId),
                HttpKit.encryptFlag,
                false,
                CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
            ).toParser(ResultBodyDataParser<Ecg>(typeOf<Ecg>().javaType))
            val one = get.await()
            // Fall back to a single zero sample when the signal is missing or unparsable
            val ecgSignOrigin = try {
                // For example, an originSign of "[12,15,9]" gives three samples. A null or empty
                // value, or one that fails to parse, gives the single sample [0], so the diagram
                // still gets a non-empty list.
                if (one.originSign.isNullOrEmpty()) {
                    arrayListOf(0)
                } else
                    JsonKit.parseObject<List<Int>>(
                        one.originSign!!,
                        object : TypeToken<List<Int>>() {}.type
                    )
            } catch (e: Exception) {
                arrayListOf(0)
            }
            // A frequency of 0 means none is known, so the Hz part is left out; 250 gives "25mm/s,
            // 10mm/mV, 250Hz".
            val ecgInfo = if (one.frequency == 0) {
                "25mm/s, 10mm/mV"
            } else {
                "25mm/s, 10mm/mV, ${one.frequency}Hz"
            }
            // The record's ecgResult is matched against each grade's gradeCode. When nothing
            // matches, the no-result string is shown instead.
            findViewById<TextView>(R.id.resultTitle).text =
                HeartGradeEnum.values().firstOrNull { it.gradeCode == one.ecgResult }?.gradeName
                    ?: forString(R.string.no_ecg_result_yet)
            findViewById<TextView>(R.id.resultDateTime).text =
                TimeKit.toPatternString(one.startTime, "yyyy/MM/dd HH:mm")
            findViewById<TextView>(R.id.heartRateInfo).text =
                "$ecgInfo, ${forString(R.string.avg_hr)} ${one.avgHeartRate.toInt()} ${
                    forString(
                        R.string.beats_per_min
                    )
                }"
            findViewById<EcgDiagram>(R.id.ecgDiagram).setData(one.frequency, ecgSignOrigin)
            // Scroll to the end of the diagram once it has been laid out
            findViewById<HorizontalScrollView>(R.id.scrollView).postDelayed({
                // The diagram's full measured width is the target, and the scroll view clamps it
                // to its maximum offset, so the view lands on the latest part of the trace.
                findViewById<HorizontalScrollView>(R.id.scrollView).smoothScrollTo(
                    findViewById<EcgDiagram>(R.id.ecgDiagram).measuredWidth, 0
                )
            }, 400)
        }, null, onStart = {
            showProgressDialog(R.string.loading)
        }, onFinally = {
            dismissProgressDialog()
        })
    }

    override fun setViewLayout(): Int {
        return R.layout.activity_ecg_complete_image
    }
}
