/*
 * Shows a summary of the selected family member's ECG measurements. On each resume it fetches
 * aggregate counts from the server and fills three summary figures, eight legend labels, a
 * tappable list of per-grade counts and a pie chart. It then fetches the latest single ECG record
 * and draws a short waveform preview of it. initialize creates the two lateinit adapters that
 * bindEvent's click handlers and the network callbacks use, so it must run before either. The pie
 * chart is redrawn only when the per-grade values differ from those kept in entryList, which holds
 * the entries last drawn.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package com.zenvolix.xintai.module.data.heart

import android.content.Context
import android.content.Intent
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.entity.Ecg
import com.zenvolix.xintai.entity.HeartEcgRecordWrapper
import com.zenvolix.xintai.entity.HeartEcgStatistic
import com.zenvolix.xintai.entity.HeartEcgSummaryStatisticVo
import com.zenvolix.xintai.entity.HeartGradeEnum
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.connect.BaseService
import com.zenvolix.xintai.module.h5.ShowWebActivity
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyArrayParser
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.addPaddingItemDecoration
import com.zenvolix.xintai.tools.fillEcgCountData
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.setEcgCountPieChartStyle
import com.zenvolix.xintai.view.PreEcgDiagram
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieEntry
import com.jstudio.jkit.JsonKit
import com.jstudio.jkit.ResKit
import com.jstudio.jkit.TimeKit
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.UIKit
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.toParser
import rxhttp.tryAwait
import rxhttp.wrapper.cahce.CacheMode

class HeartEcgSummaryXtActivity : CommonActivity() {

    companion object {
        /**
         * Binds each HeartEcgSummaryStatisticVo to a title/count row. Clicks are wired in
         * bindEvent, which reads the row's key to filter the record list.
         */
        class RecordAdapter(context: Context) :
            ListAdapter<HeartEcgSummaryStatisticVo>(context, null) {
            override fun setViewLayout(type: Int): Int {
                return R.layout.item_rv_ecg_summary_data
            }

            override fun fillContent(
                holder: BaseRecyclerAdapter.Holder,
                position: Int,
                entity: HeartEcgSummaryStatisticVo
            ) {
                holder.containerView.findViewById<TextView>(R.id.itemTitle).text = entity.title
                // A count of 0 shows an empty cell rather than "0", so grades never measured
                // appear blank. For example, 7 shows as "7" and 0 shows as "".
                holder.containerView.findViewById<TextView>(R.id.itemData).text =
                    if (entity.value == 0) "" else "${entity.value}"
            }
        }

        /**
         * Renders one Ecg as a waveform preview with its start time and a result label. A record
         * whose startTime is 0 is treated as not yet loaded.
         */
        class EcgPreAdapter(context: Context) :
            ListAdapter<Ecg>(context, null) {
            override fun setViewLayout(type: Int): Int {
                return R.layout.item_rv_ecg_preview
            }

            override fun fillContent(holder: BaseRecyclerAdapter.Holder, position: Int, entity: Ecg) {
                // When there is no start time, the diagram is hidden and the loading view plus
                // dash placeholders are shown instead.
                if (entity.startTime == 0L) {
                    UIKit.gone(holder.containerView.findViewById<PreEcgDiagram>(R.id.ecgDiagramPre))
                    UIKit.visible(holder.containerView.findViewById<FrameLayout>(R.id.loadingView))
                    holder.containerView.findViewById<TextView>(R.id.dateTime).text = "--:--"
                    holder.containerView.findViewById<TextView>(R.id.title).text = "--"
                } else {
                    UIKit.visible(holder.containerView.findViewById<PreEcgDiagram>(R.id.ecgDiagramPre))
                    UIKit.gone(holder.containerView.findViewById<FrameLayout>(R.id.loadingView))
                    // originSign is parsed as a JSON array of samples. A null or empty string and
                    // any parse exception both fall back to the one-sample list [0], so the
                    // diagram always receives data.
                    val ecgData: List<Int> = try {
                        val originSign = entity.originSign
                        if (originSign.isNullOrEmpty()) arrayListOf(0)
                        else JsonKit.getInstance().fromJson(originSign, ArrayList::class.java) as ArrayList<Int>
                    } catch (e: Exception) {
                        arrayListOf(0)
                    }
                    // Caps the preview at five times the frequency value. With frequency 250,
                    // renderCount is 1250: a 3000-sample record is cut to its first 1250 samples,
                    // while a 900-sample record is passed whole.
                    val renderCount = 5 * entity.frequency
                    val previewSamples = if (ecgData.size > renderCount) {
                        ecgData.subList(0, renderCount)
                    } else {
                        ecgData
                    }
                    holder.containerView.findViewById<PreEcgDiagram>(R.id.ecgDiagramPre)
                        .setData(entity.frequency, previewSamples)
                    holder.containerView.findViewById<TextView>(R.id.dateTime).text =
                        TimeKit.toPatternString(entity.startTime, "MM/dd HH:mm")
                    // Maps the numeric ecgResult grade code to a label. Both ventricular premature
                    // codes share one label, and any code not listed falls back to "no analyze
                    // result yet".
                    holder.containerView.findViewById<TextView>(R.id.title).setText(
                        when (entity.ecgResult) {
                            HeartGradeEnum.NORMAL.gradeCode -> R.string.no_abnormal
                            HeartGradeEnum.SINUS_RHYTHM.gradeCode -> R.string.sinus_rhythm
                            HeartGradeEnum.HIGH_RATE.gradeCode -> R.string.high_hr
                            HeartGradeEnum.LOW_RATE.gradeCode -> R.string.low_hr
                            HeartGradeEnum.AF.gradeCode -> R.string.af
                            HeartGradeEnum.ATRIAL_PREMATURE_BEATS.gradeCode -> R.string.atrial_premature_beats
                            HeartGradeEnum.VENTRICULAR_PREMATURE_BEATS.gradeCode -> R.string.ventricular_premature_beats
                            HeartGradeEnum.VENTRICULAR_PREMATURE_BEATS_HIGH.gradeCode -> R.string.ventricular_premature_beats
                            HeartGradeEnum.SUPRAVENTRICULAR_PREMATURE_BEATS.gradeCode -> R.string.supraventricular_premature_beats
                            HeartGradeEnum.IRREGULAR.gradeCode -> R.string.irregular_heart_rate
                            HeartGradeEnum.NOISE.gradeCode -> R.string.ecg_noise
                            HeartGradeEnum.UNCERTAINTY.gradeCode -> R.string.uncertainty
                            else -> R.string.no_analyze_result_yet
                        }
                    )
                }
            }
        }
    }

    /**
     * Assigned in initialize. Reading it earlier, for example from a click handler bound first,
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: RecordAdapter
    private lateinit var ecgPreAdapter: EcgPreAdapter

    override fun initialize() {
        setAppBarTitle(R.string.ecg_summary_page_title)
        setAppBarOptionButton(R.drawable.ic_info)
        UIKit.visible(findViewById<LinearLayout>(R.id.statisticLayout))
        adapter = RecordAdapter(this)
        findViewById<RecyclerView>(R.id.ecgDataList).addPaddingItemDecoration()
        findViewById<RecyclerView>(R.id.ecgDataList).adapter = adapter

        ecgPreAdapter = EcgPreAdapter(this)
        findViewById<RecyclerView>(R.id.ecgPreRecyclerView).adapter = ecgPreAdapter

        // The start-measure area is shown only while isShowingMyInfo is true.
        findViewById<LinearLayout>(R.id.startMeasureLayout).isVisible =
            UserConfigMMKV.isShowingMyInfo()

        // The unsupported-ECG hint needs all three conditions: a connected device that is ready,
        // the user's own info being shown, and ECG not supported.
        findViewById<TextView>(R.id.isSupportEcgText).isVisible =
            DeviceConfigMMKV.isConnectedDeviceReady() && UserConfigMMKV.isShowingMyInfo() && !DeviceConfigMMKV.isSupportECG()

        // Only the chart's style is set here. Its entries are filled later by getStatistic through
        // fillEcgCountData.
        setEcgCountPieChartStyle(this, findViewById<PieChart>(R.id.ecgCountPieChart))
    }

    override fun bindEvent() {
        findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            onBackPressedSupport()
        }

        findViewById<ImageView>(R.id.appBarRightButton).setOnClickListener {
            ShowWebActivity.loadUrl(
                this,
                "https://news.example/news/detail.html?articleDuid=f70b0c2be13c461bb72d4cc09cf0a73f"
            )
        }

        // Checks run in order. No saved product type shows a toast, and an unsupported device
        // shows another toast. A bound G-series model with a completed connection opens the
        // measuring screen. The listed watch series are told to measure on the watch. Everything
        // else reaches the binding guide.
        findViewById<TextView>(R.id.startDetect).setOnClickListener {
            if (DeviceConfigMMKV.savedProductType == null) {
                ToastKit.show(R.string.no_health_device)
                return@setOnClickListener
            }
            if (!DeviceConfigMMKV.isSupportECG()) {
                ToastKit.show(R.string.ecg_not_supported_on_this_device)
                return@setOnClickListener
            } else {
                // A G-series model that is bound but not fully connected does not return here; it
                // falls through to the later checks.
                if (DeviceConfigMMKV.isGSeriesModelBound() && BaseService.liveConnectingDeviceState.value == BaseService.CONNECT_STATE_COMPLETE) {
                    startActivity(Intent(this, HeartEcgMeasureActivity::class.java))
                    return@setOnClickListener
                }
                // Since && binds tighter than ||, the Hw and At series terms also require
                // isSupportECG. That is already true inside this else branch.
                if (DeviceConfigMMKV.isF6SeriesModelBound() || DeviceConfigMMKV.isHwD10ModelBound() || DeviceConfigMMKV.isM3SeriesModelBound() || DeviceConfigMMKV.isIW36SeriesModelBound()
                    || DeviceConfigMMKV.isHwSeriesModelBound() && DeviceConfigMMKV.isSupportECG() || DeviceConfigMMKV.isAtSeriesModelBound() && DeviceConfigMMKV.isSupportECG()
                ) {
                    ToastKit.show(R.string.please_start_measure_with_watch)
                    return@setOnClickListener
                }
                if (DeviceConfigMMKV.isIW36SeriesModelBound()) {
                    ToastKit.show(R.string.please_start_measure_with_watch)
                    return@setOnClickListener
                }

                // Reached by a bound G-series model that is not connected, or when none of the
                // listed series is bound.
                startActivity(Intent(this, GuideBindEcgDeviceActivity::class.java))
            }
        }

        findViewById<LinearLayout>(R.id.xintaiFeatureServiceLayout).setOnClickListener {
            // Passes an empty type, the same key the "all data" row carries in getStatistic.
            HeartEcgDataRecordListActivity.showListByType(this, "")
        }

        // The row's key is a HeartGradeEnum name, or "" for the total row, and is forwarded as the
        // list filter.
        adapter.setOnItemClickBlock { _, i, _ ->
            val type = adapter.getItem(i).key
            HeartEcgDataRecordListActivity.showListByType(this, type)
        }

        // Preview items without a duid, such as a record still showing as loading, ignore the
        // click.
        ecgPreAdapter.setOnItemClickBlock { _, i, _ ->
            val duid = ecgPreAdapter.getItem(i).duid
            if (duid == null) {
                return@setOnItemClickBlock
            }
            val intent = Intent(this, HeartEcgDetailXtActivity::class.java)
            // The detail screen receives the record id under the extra key "arg1", so both sides
            // must agree on that key.
            intent.putExtra("arg1", duid)
            startActivity(intent)
        }
    }

    /**
     * Data is refetched on every resume, so counts reflect measurements made on other screens.
     * Inside the task the preview request starts only after getStatistic has returned.
     */
    override fun onResume() {
        super.onResume()
        runTask({
            getStatistic()
            getEcgPreviewInfo()
        })
    }

    /**
     * Each label reads "name: N" plus the times string, taking N from resultMap by enum name. A
     * null map or a missing key counts as 0.
     */
    private fun setLegends(statistic: HeartEcgStatistic) {
        findViewById<TextView>(R.id.label1).text =
            "${forString(R.string.abnormal_unseen)}: ${statistic.resultMap?.get(HeartGradeEnum.NORMAL.name) ?: 0}${forString(R.string.times)}"

        findViewById<TextView>(R.id.label2).text =
            "${forString(R.string.sinus_rhythm)}: ${statistic.resultMap?.get(HeartGradeEnum.SINUS_RHYTHM.name) ?: 0}${forString(R.string.times)}"

        findViewById<TextView>(R.id.label3).text =
            "${forString(R.string.af)}: ${statistic.resultMap?.get(HeartGradeEnum.AF.name) ?: 0}${forString(R.string.times)}"

        // The premature-beat label sums four keys. For example, counts 1, 2, 0 and 3 show as 6.
        findViewById<TextView>(R.id.label4).text =
            "${forString(R.string.pre_beat)}: ${
                (statistic.resultMap?.get(HeartGradeEnum.PREMATURE_BEATS_HIGH.name) ?: 0)
                    .plus(
                        statistic.resultMap?.get(
                            HeartGradeEnum.SUPRAVENTRICULAR_PREMATURE_BEATS.name
                        ) ?: 0
                    )
                    .plus(
                        statistic.resultMap?.get(
                            HeartGradeEnum.VENTRICULAR_PREMATURE_BEATS.name
                        ) ?: 0
                    )
                    .plus(
                        statistic.resultMap?.get(
                            HeartGradeEnum.ATRIAL_PREMATURE_BEATS.name
                        ) ?: 0
                    )
            }${forString(R.string.times)}"

        findViewById<TextView>(R.id.label5).text =
            "${forString(R.string.low_hr)}: ${statistic.resultMap?.get(HeartGradeEnum.LOW_RATE.name) ?: 0}${forString(R.string.times)}"

        findViewById<TextView>(R.id.label6).text =
            "${forString(R.string.high_hr)}: ${statistic.resultMap?.get(HeartGradeEnum.HIGH_RATE.name) ?: 0}${forString(R.string.times)}"

        findViewById<TextView>(R.id.label7).text =
            "${forString(R.string.irregular_heart_rate)}: ${statistic.resultMap?.get(HeartGradeEnum.IRREGULAR.name) ?: 0}${forString(R.string.times)}"

        findViewById<TextView>(R.id.label8).text =
            "${forString(R.string.ecg_noise)}: ${statistic.resultMap?.get(HeartGradeEnum.NOISE.name) ?: 0}${forString(R.string.times)}"
    }

    /**
     * Builds two-line text: the title in the text_4 attribute colour followed by a newline, then
     * the count at 1.5 times the size, then the unstyled times string. With title "Normal" and
     * count 12, "Normal\n" is coloured and "12" is enlarged.
     */
    private fun buildSummaryInfo(title: String, count: Int): SpannedString {
        val styledString = SpannableStringBuilder()
        val textColor =
            ResKit.forAttrColor(this, R.attr.text_4)
        val foregroundSpan = ForegroundColorSpan(textColor)
        var start = styledString.length
        styledString.append(title).append('\n')
        // The span is inclusive-exclusive, so text later appended at its end is not coloured. That
        // keeps the count outside the colour span.
        styledString.setSpan(
            foregroundSpan,
            start,
            styledString.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        val largerSpan = RelativeSizeSpan(1.5f)
        start = styledString.length
        styledString.append(count.toString())
        styledString.setSpan(
            largerSpan,
            start,
            styledString.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        styledString.append(forString(R.string.times))
        // Returns an immutable SpannedString copy, so later changes to the builder cannot affect
        // the TextView.
        return SpannedString(styledString)
    }

    /**
     * Holds the pie entries last drawn. It starts empty, so the first successful fetch always
     * draws the chart.
     */
    private var entryList: MutableList<PieEntry> = mutableListOf()
    /**
     * Fetches the aggregate statistic, reading the cache if the network request fails, then
     * updates the summary, legends, list and chart in that order.
     */
    private suspend fun getStatistic() {
        getRequest(
            "/measure/ecg/getStatistic",
            hashMapOf(
                "measureItemType" to "heart_ecg",
                "uid" to UserConfigMMKV.selectedFamilyId
            ),
            HttpKit.encryptFlag,
            true,
            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(ResultBodyDataParser<HeartEcgStatistic>(typeOf<HeartEcgStatistic>().javaType)).await().apply {
            val normalCount = resultMap?.get(HeartGradeEnum.NORMAL.name) ?: 0
            val sinusRhythmCount = resultMap?.get(HeartGradeEnum.SINUS_RHYTHM.name) ?: 0
            val sumAll = this.totalCount
            // Normal counts both NORMAL and SINUS_RHYTHM results.
            val normal = normalCount + sinusRhythmCount
            val noise = resultMap?.get(HeartGradeEnum.NOISE.name) ?: 0
            val unCertainty = resultMap?.get(HeartGradeEnum.UNCERTAINTY.name) ?: 0
            // Abnormal is whatever remains of the total after removing normal, noise and
            // uncertainty. For example, total 20 with normal 8 + 4, noise 2 and uncertainty 1
            // gives 20 − 12 − 2 − 1 = 5.
            val abnormal = sumAll - normal - noise - unCertainty
            findViewById<TextView>(R.id.leftSummaryInfo).text =
                buildSummaryInfo(forString(R.string.normal), normal)
            findViewById<TextView>(R.id.middleSummaryInfo).text =
                buildSummaryInfo(forString(R.string.abnormal), abnormal)
            findViewById<TextView>(R.id.rightSummaryInfo).text =
                buildSummaryInfo(forString(R.string.total_measure_count), this.totalCount)

            setLegends(this)
            // The list order here sets both the row order and the pie slice order. The first row
            // is the total, keyed "", which the type filter treats as all records.
            val chartData = arrayListOf(
                HeartEcgSummaryStatisticVo(
                    forString(R.string.all_data),
                    "",
                    this.totalCount
                ),
                HeartEcgSummaryStatisticVo(
                    forString(R.string.abnormal_unseen),
                    HeartGradeEnum.NORMAL.name,
                    resultMap?.get(HeartGradeEnum.NORMAL.name) ?: 0
                ),
                HeartEcgSummaryStatisticVo(
                    forString(R.string.sinus_rhythm),
                    HeartGradeEnum.SINUS_RHYTHM.name,
                    resultMap?.get(HeartGradeEnum.SINUS_RHYTHM.name) ?: 0
                ),
                HeartEcgSummaryStatisticVo(
                    forString(R.string.af),
                    HeartGradeEnum.AF.name,
                    resultMap?.get(HeartGradeEnum.AF.name) ?: 0
                ),
                HeartEcgSummaryStatisticVo(
                    forString(R.string.ventricular_premature_beats),
                    HeartGradeEnum.VENTRICULAR_PREMATURE_BEATS.name,
                    resultMap?.get(HeartGradeEnum.VENTRICULAR_PREMATURE_BEATS.name) ?: 0
                ),
                HeartEcgSummaryStatisticVo(
                    forString(R.string.atrial_premature_beats),
                    HeartGradeEnum.ATRIAL_PREMATURE_BEATS.name,
                    resultMap?.get(HeartGradeEnum.ATRIAL_PREMATURE_BEATS.name) ?: 0
                ),
                HeartEcgSummaryStatisticVo(
                    forString(R.string.supraventricular_premature_beats),
                    HeartGradeEnum.SUPRAVENTRICULAR_PREMATURE_BEATS.name,
                    resultMap?.get(HeartGradeEnum.SUPRAVENTRICULAR_PREMATURE_BEATS.name) ?: 0
                ),
                HeartEcgSummaryStatisticVo(
                    forString(R.string.low_hr),
                    HeartGradeEnum.LOW_RATE.name,
                    resultMap?.get(HeartGradeEnum.LOW_RATE.name) ?: 0
                ),
                HeartEcgSummaryStatisticVo(
                    forString(R.string.high_hr),
                    HeartGradeEnum.HIGH_RATE.name,
                    resultMap?.get(HeartGradeEnum.HIGH_RATE.name) ?: 0
                ),
                HeartEcgSummaryStatisticVo(
                    forString(R.string.ecg_noise),
                    HeartGradeEnum.NOISE.name,
                    resultMap?.get(HeartGradeEnum.NOISE.name) ?: 0
                ),
                HeartEcgSummaryStatisticVo(
                    forString(R.string.irregular_heart_rate),
                    HeartGradeEnum.IRREGULAR.name,
                    resultMap?.get(HeartGradeEnum.IRREGULAR.name) ?: 0
                ),
                HeartEcgSummaryStatisticVo(
                    forString(R.string.uncertainty),
                    HeartGradeEnum.UNCERTAINTY.name,
                    resultMap?.get(HeartGradeEnum.UNCERTAINTY.name) ?: 0
                ),
            )
            adapter.setData(chartData)

            val pieItems: MutableList<PieEntry> = chartData.map { it.toPieItem() }.toMutableList()
            //第一个是总量，图标上不需要显示
            pieItems.removeFirst()
            // Compares slice values by position only, ignoring labels. If nothing changed, the
            // chart is left exactly as drawn.
            val isEqual = comparePieEntryList(pieItems, entryList)
            if (isEqual) {
                return@apply
            }
            entryList.clear()
            entryList.addAll(pieItems)
            // The last argument tells the chart fill whether any measurement exists at all (total
            // greater than 0).
            fillEcgCountData(pieItems, findViewById<PieChart>(R.id.ecgCountPieChart), sumAll > 0)
        }
    }

    /**
     * Returns false on any size difference, otherwise compares float values index by index with
     * exact equality.
     */
    private fun comparePieEntryList(
        newEntries: List<PieEntry>,
        shownEntries: List<PieEntry>
    ): Boolean {
        if (newEntries.size != shownEntries.size) {
            return false
        }
        for (i in newEntries.indices) {
            val newValue = newEntries[i].value
            val shownValue = shownEntries[i].value
            val isEqual = newValue == shownValue
            if (!isEqual) {
                return false
            }
        }
        return true
    }

    /**
     * Labels a slice from its grade key. Unknown keys, including the total row's "", get "no
     * analyze result yet", but that row is removed before drawing.
     */
    private fun HeartEcgSummaryStatisticVo.toPieItem(): PieEntry {
        val pieLabel: String = forString(
            when (key) {
                HeartGradeEnum.NORMAL.name -> R.string.no_abnormal
                HeartGradeEnum.SINUS_RHYTHM.name -> R.string.sinus_rhythm
                HeartGradeEnum.HIGH_RATE.name -> R.string.high_hr
                HeartGradeEnum.LOW_RATE.name -> R.string.low_hr
                HeartGradeEnum.IRREGULAR.name -> R.string.irregular_heart_rate
                HeartGradeEnum.AF.name -> R.string.af
                HeartGradeEnum.ATRIAL_PREMATURE_BEATS.name -> R.string.atrial_premature_beats
                HeartGradeEnum.VENTRICULAR_PREMATURE_BEATS.name, HeartGradeEnum.VENTRICULAR_PREMATURE_BEATS_HIGH.name -> R.string.ventricular_premature_beats
                HeartGradeEnum.SUPRAVENTRICULAR_PREMATURE_BEATS.name -> R.string.supraventricular_premature_beats
                HeartGradeEnum.NOISE.name -> R.string.ecg_noise
                HeartGradeEnum.UNCERTAINTY.name -> R.string.uncertainty
                else -> R.string.no_analyze_result_yet
            }
        )
        return PieEntry(value.toFloat(), pieLabel)
    }

    override fun setViewLayout(): Int {
        return R.layout.activity_heart_ecg_summary_xt
    }


    /**
     * If there is no latest record or the request fails, it returns early and the previously shown
     * preview stays unchanged.
     */
    private suspend fun getEcgPreviewInfo() {
        val previewData: Ecg = getLatestEcg() ?: return
        // Show a placeholder item first, then the latest record
        ecgPreAdapter.setData(mutableListOf(Ecg()))
        ecgPreAdapter.setData(mutableListOf(previewData))
        // The posted refresh runs after the work already queued on the UI thread, redrawing the
        // list once the data is in place.
        window.decorView.post {
            ecgPreAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Uses tryAwait, so a failed request yields null instead of throwing. Unlike the other
     * requests it passes no cache mode, so it does not fall back to cached data.
     */
    private suspend fun getLatestEcg(): Ecg? {
        val latestEcg = getRequest(
            "/measure/ecg/getLatestOne",
            hashMapOf(
                "uid" to UserConfigMMKV.selectedFamilyId
            ))
            .toParser(ResultBodyDataParser<Ecg>(typeOf<Ecg>().javaType)).tryAwait()
        return latestEcg
    }

    /**
     * Fetches the first page of three ECG records, reading the cache if the network fails. await
     * throws on failure.
     */
    private suspend fun getEcgPreList(): List<HeartEcgRecordWrapper.HeartEcgRecord> {
        val netPreList = getRequest(
            "/measure/ecg/list",
            hashMapOf(
                "measureItemType" to "heart_ecg",
                "uid" to UserConfigMMKV.selectedFamilyId,
                "pageNum" to 1,
                "pageSize" to 3,
            ),
            HttpKit.encryptFlag,
            false,
            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(
            ResultBodyArrayParser<HeartEcgRecordWrapper.HeartEcgRecord>(
                typeOf<HeartEcgRecordWrapper.HeartEcgRecord>().javaType
            )
        ).await()
        return netPreList;
    }

    /**
     * Fetches one full ECG record by its duid for the selected family member, reading the cache if
     * the network fails. await throws on failure.
     */
    private suspend fun getEcgDetail(duid: String): Ecg {
        val ecgDetail = getRequest(
            "/measure/ecg/getOne",
            hashMapOf(
                "duid" to duid,
                "uid" to UserConfigMMKV.selectedFamilyId,
            ),
            HttpKit.encryptFlag,
            false,
            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(ResultBodyDataParser<Ecg>(typeOf<Ecg>().javaType))
            .await()
        return ecgDetail
    }
}
