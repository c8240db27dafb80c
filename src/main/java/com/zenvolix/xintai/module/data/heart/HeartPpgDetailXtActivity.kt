/*
 * Shows the detailed result of one PPG (pulse wave) measurement. The launcher passes the group id,
 * heart-rate summary, time and pid as intent extras, which the class reads lazily. `initialize`
 * fills the three heart-rate labels and creates both chart adapters. `doExtra` then fetches the
 * detail from the server, shows its conclusion and grade, and renders the waveform as a list of
 * chart slices. The list is either heart-rate periods grouped by point count or the raw `ppg1`
 * values cut into fixed-size chunks.
 */
package com.zenvolix.xintai.module.data.heart

import android.content.Context
import android.content.Intent
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.entity.EnumPPGRaging
import com.zenvolix.xintai.entity.PPGDetail
import com.zenvolix.xintai.entity.PeriodResultPpg
import com.zenvolix.xintai.loadsir.ListLoadingCallback
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.addPaddingItemDecoration
import com.zenvolix.xintai.tools.fillPPGChartData
import com.zenvolix.xintai.tools.fillPpgHrLineChartData
import com.zenvolix.xintai.tools.forColor
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.setPPGChartStyle
import com.zenvolix.xintai.tools.setPpgHrLineChartStyle
import com.zenvolix.xintai.tools.transparentStatusBar
import com.github.mikephil.charting.charts.LineChart
import com.google.android.flexbox.FlexboxLayout
import com.jstudio.jkit.LogKit
import com.jstudio.jkit.ResKit
import com.jstudio.jkit.TimeKit
import com.jstudio.jkit.UIKit
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter
import com.jstudio.loadinglayout.LoadService
import com.jstudio.loadinglayout.LoadSir
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.tryAwait
import rxhttp.toParser

class HeartPpgDetailXtActivity : CommonActivity() {

    /**
     * Each lazy property reads the extra that showDetail stores under the matching argN key. A
     * missing value becomes "" or 0.
     */
    private val groupId: String by lazy {
        intent.getStringExtra("arg1") ?: ""
    }
    private val avgHr: Double by lazy {
        intent.getDoubleExtra("arg2", 0.0)
    }
    private val minHr: Double by lazy {
        intent.getDoubleExtra("arg3", 0.0)
    }
    private val maxHr: Double by lazy {
        intent.getDoubleExtra("arg4", 0.0)
    }
    private val times: Long by lazy {
        intent.getLongExtra("arg5",0)
    }
    private val pid: Long by lazy {
        intent.getLongExtra("arg6",0)
    }

    override fun setViewLayout(): Int {
        return R.layout.activity_xt_ppg_detail
    }

    /**
     * Registered in initialize over ppgDetailLayout. fetchDetail's onStart and onFinally switch it
     * between the loading callback and the content, so it must exist before fetchDetail runs.
     */
    private lateinit var loadService: LoadService<Any>

    override fun initialize() {
        transparentStatusBar(false)
        findViewById<View>(R.id.appBar).setBackgroundColor(forColor(R.color.transparent))
        findViewById<ImageView>(R.id.appBarLeftButton).setColorFilter(forColor(R.color.text_1_rev))
        findViewById<TextView>(R.id.appBarTitle).setTextColor(forColor(R.color.text_1_rev))
        setAppBarTitle(R.string.ppg_result)

        loadService = LoadSir.getDefault().register(findViewById<ConstraintLayout>(R.id.ppgDetailLayout))
        // A value of 0.0, which is also the default when the extra is absent, is shown as N/A.
        setHeartRateInfo(
            findViewById(R.id.avgHeartRate),
            R.string.avg_hr,
            avgHr
        )
        setHeartRateInfo(
            findViewById(R.id.minHeartRate),
            R.string.min_hr,
            minHr
        )
        setHeartRateInfo(
            findViewById(R.id.maxHeartRate),
            R.string.max_hr,
            maxHr
        )

        // Both adapters are lateinit and are read inside fetchDetail, so they have to be created
        // here before doExtra runs.
        ppgSliceAdapter = PPGChartSliceAdapter(this@HeartPpgDetailXtActivity)
        ppgHrSliceAdapter = PPGHrChartSliceAdapter(this@HeartPpgDetailXtActivity)
    }

    override fun bindEvent() {
        findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            onBackPressedSupport()
        }
    }

    /**
     * Relies on loadService and the adapters set up in initialize.
     */
    override fun doExtra() {
        fetchDetail()
    }

    @OptIn(ExperimentalStdlibApi::class)
    private fun fetchDetail() {
        this@HeartPpgDetailXtActivity
            .runTask({
                // The uid sent is the currently selected family id from user config, not
                // necessarily the logged-in user.
                val resp = getRequest("/ppg/ppg/datail", HashMap<String, Any?>().apply {
                    put("groupId", groupId)
                    put("pid", pid)
                    put("uid", UserConfigMMKV.selectedFamilyId)
                }).toParser(ResultBodyDataParser<PPGDetail>(typeOf<PPGDetail>().javaType)).tryAwait()
                buildSummaryInfo(resp)
                // When no time was passed (0), the date view keeps its layout text.
                if(times > 0){
                    findViewById<TextView>(R.id.dateTime).text = TimeKit.toPatternString(times, "yyyy-MM-dd HH:mm")
                }

                //显示波形图
                if(resp?.periodPpgList == null && resp?.ppg1 == null){
                    UIKit.visible(findViewById<TextView>(R.id.noChartTip))
                }else {
                    (resp?.periodPpgList ?: null)?.also {
                        UIKit.visible(findViewById<FlexboxLayout>(R.id.ppgHrLineChartLabelLayout))
                        findViewById<RecyclerView>(R.id.ppgSliceChartRecyclerView).adapter = ppgHrSliceAdapter
                        findViewById<RecyclerView>(R.id.ppgSliceChartRecyclerView).addPaddingItemDecoration()
                        ppgHrSliceAdapter.frequency = resp.frequency
                        LogKit.d(javaClass.simpleName, "frequency=${resp.frequency}")
                        ppgHrSliceAdapter.nestedScrollView = findViewById(R.id.nestedScrollView)
                        val slicePPGData = ArrayList<List<PeriodResultPpg>>()
                        var startIndex = 0
                        // Each slice should hold about 15 seconds of points. For example,
                        // frequency 25 needs 375 points.
                        val needPointCount = resp.frequency * 15
                        for (i in it.indices) {
                            // The slice runs from startIndex up to but not including i, so element
                            // i starts the next slice; the final flush below also takes in the
                            // last list element.
                            val sliceList = it.subList(startIndex, i)
                            // The last element always closes the final slice whatever its size. A
                            // list with a single element therefore yields one slice, and an empty
                            // list yields none.
                            if(i == it.size - 1){
                                slicePPGData.add(it.subList(startIndex, i + 1))
                            }else {
                                // Points are counted over the elements before i. For example, with
                                // four elements of 200 points and need 375: at i=2 the count over
                                // [0,1] is 400, so [0,1] is added and startIndex becomes 2. At i=3
                                // the flush adds [2,3]. A slice can therefore exceed the needed
                                // count.
                                val pointCount = sliceList.fold(0) { acc, cur ->
                                    acc + (cur.periodValue?.size ?: 0)
                                }
                                if (pointCount >= needPointCount) {
                                    slicePPGData.add(sliceList)
                                    startIndex = i
                                }
                            }
                        }
                        ppgHrSliceAdapter.setData(slicePPGData.toMutableList())
                    } ?: run {
                        // Only the raw-waveform path hides the heart-rate icon. The heart-rate
                        // path instead shows its label row.
                        UIKit.gone(findViewById<TextView>(R.id.heartRateIcon))
                        findViewById<RecyclerView>(R.id.ppgSliceChartRecyclerView).adapter = ppgSliceAdapter
                        findViewById<RecyclerView>(R.id.ppgSliceChartRecyclerView).addPaddingItemDecoration()
                        // gradeCode and nestedScrollView are set before setData so the first binds
                        // already see them.
                        ppgSliceAdapter.gradeCode = resp.gradeCode
                        ppgSliceAdapter.nestedScrollView = findViewById(R.id.nestedScrollView)
                        // Cuts the raw values into chunks of 375, and only the last chunk may be
                        // shorter. For example, 800 values give 375, 375 and 50. Each chunk is
                        // labelled as 15 seconds by the adapter.
                        val slicePPGData = resp.getPpg1Array().chunked(375).toMutableList()
                        ppgSliceAdapter.setData(slicePPGData)
                    }
                }
            }, onStart = {
                loadService.showCallback(ListLoadingCallback::class.java)
            }, onFinally = {
                loadService.showSuccess()
            })
    }

    private fun buildSummaryInfo(ppgDetail: PPGDetail?) {
        // 设置统计结果结论
        val resultText = ppgDetail?.resultDesc ?: forString(R.string.no_ppg_data_to_analyze)
        findViewById<TextView>(R.id.ppgContent).text = resultText
        // 获取统计结果信息
        val enumPPGRaging = EnumPPGRaging.values().firstOrNull { ppgDetail != null && ppgDetail.gradeCode == it.gradeCode } ?: EnumPPGRaging.UNCERTAINTY
        findViewById<View>(R.id.ppgBackground).setBackgroundResource(enumPPGRaging.bgResId)
        findViewById<TextView>(R.id.ppgTitle).setText(enumPPGRaging.gradeName)
    }

    private fun setHeartRateInfo(textView: TextView, @StringRes titleId: Int, value: Double) {
        // A non-zero value is truncated toward zero, so 72.9 shows as 72.
        val valueStr = if (value == 0.0) ( "N/A" ) else {
            value.toInt().toString()
        }
        with(SpannableStringBuilder()) {
            val titleColor = ForegroundColorSpan(ResKit.forAttrColor(this@HeartPpgDetailXtActivity, R.attr.text_4))
            var index = length
            append(forString(titleId))
                .append('\n')
            // Colours the title including its newline.
            setSpan(titleColor, index, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            index = length
            append(valueStr)
            val valueSizeSpan = RelativeSizeSpan(1.42f)
            // Because the end is exclusive, text appended afterwards is not covered. The unit
            // added below therefore keeps the normal size while the number is 1.42 times larger.
            setSpan(valueSizeSpan, index, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            // Without a number the unit is omitted, giving just N/A.
            if (valueStr != "N/A") {
                append(forString(R.string.beats_per_min))
            }
            // Stores an immutable copy of the builder's text and spans.
            textView.text = SpannedString(this)
        }
    }

    companion object {
        /**
         * Writes the extras under the keys the lazy properties read. A null groupId is read back
         * as an empty string.
         */
        fun showDetail(context: Context, groupId: String?,avgHr: Double, minHr: Double, maxHr: Double ,times: Long, pid: Long) = context.startActivity(
            Intent(context, HeartPpgDetailXtActivity::class.java).also {
                it.putExtra("arg1", groupId)
                it.putExtra("arg2", avgHr)
                it.putExtra("arg3", minHr)
                it.putExtra("arg4", maxHr)
                it.putExtra("arg5", times)
                it.putExtra("arg6", pid)
            }
        )

        /**
         * Binds one chunk of raw PPG integers per row.
         */
        class PPGChartSliceAdapter(ctx: Context) : ListAdapter<List<Int>>(ctx, null) {
            private val FLAG_STYLE_SET = "setStyle"
            var nestedScrollView: NestedScrollView? = null
            var gradeCode: Int = 0
            override fun setViewLayout(type: Int): Int {
                return R.layout.item_rv_ppg_line_chart_slice
            }

            override fun fillContent(holder: BaseRecyclerAdapter.Holder, position: Int, entity: List<Int>) {
                // Slice titles assume 15 seconds per item, so position 2 reads "30 ~ 45".
                holder.containerView.findViewById<TextView>(R.id.ppgChartSliceTitle).text =
                    "${position * 15} ~ ${(position + 1) * 15} ${forString(R.string.second)}"
                // The tag marks a chart whose style is already applied. Recycled views keep the
                // tag, so styling runs once per chart view while the data is refilled on every
                // bind.
                if (holder.containerView.findViewById<LineChart>(R.id.ppgSliceLineChart).tag != FLAG_STYLE_SET) {
                    // nestedScrollView is only read here, on a chart's first styling, so it must
                    // be set before the list is populated.
                    setPPGChartStyle(context, holder.containerView.findViewById(R.id.ppgSliceLineChart), nestedScrollView)
                    holder.containerView.findViewById<LineChart>(R.id.ppgSliceLineChart).tag = FLAG_STYLE_SET
                }
                // position * 15 is passed as the slice's starting second.
                fillPPGChartData(
                    gradeCode,
                    position * 15,
                    entity.toMutableList(),
                    context,
                    holder.containerView.findViewById(R.id.ppgSliceLineChart)
                )
            }
        }

        /**
         * Binds one group of heart-rate periods per row, as produced by the slicing loop in
         * fetchDetail.
         */
        class PPGHrChartSliceAdapter(ctx: Context) : ListAdapter<List<PeriodResultPpg>>(ctx, null) {
            private val FLAG_STYLE_SET = "setStyle"
            var nestedScrollView: NestedScrollView? = null
            /**
             * Set from the response before setData, and forwarded to the chart filler on each bind
             * together with the slice's start second.
             */
            var frequency: Int = 0

            override fun setViewLayout(type: Int): Int {
                return R.layout.item_rv_ppg_line_chart_slice
            }

            override fun fillContent(holder: BaseRecyclerAdapter.Holder, position: Int, entity: List<PeriodResultPpg>) {
                holder.containerView.findViewById<TextView>(R.id.ppgChartSliceTitle).text =
                    "${position * 15} ~ ${(position + 1) * 15} ${forString(R.string.second)}"
                // Same once-per-view styling guard as the raw adapter, using the heart-rate chart
                // style.
                if (holder.containerView.findViewById<LineChart>(R.id.ppgSliceLineChart).tag != FLAG_STYLE_SET) {
                    setPpgHrLineChartStyle(context, holder.containerView.findViewById(R.id.ppgSliceLineChart), nestedScrollView)
                    holder.containerView.findViewById<LineChart>(R.id.ppgSliceLineChart).tag = FLAG_STYLE_SET
                }
                fillPpgHrLineChartData(
                    context,
                    position * 15,
                    frequency,
                    entity.toMutableList(),
                    holder.containerView.findViewById(R.id.ppgSliceLineChart)
                )
            }
        }
    }

    /**
     * Used by the raw ppg1 path.
     */
    private lateinit var ppgSliceAdapter: PPGChartSliceAdapter

    /**
     * Used when the response has periodPpgList.
     */
    private lateinit var ppgHrSliceAdapter: PPGHrChartSliceAdapter
}
