/*
 * Shows one ECG record. loadEcgDataInfo fetches it by duid on every resume and on each membership
 * event, and setData draws the waveform, the grade and the index list from it. getAnalyseContent
 * then fetches the analysis text and shows it only when there is text, hiding the shade layout at
 * the same moment. Unlocking calls the unlock endpoint and then repeats that same analysis fetch.
 * The opt-in is needed because typeOf<T>().javaType, used to build every parser here, is
 * experimental stdlib API.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package com.zenvolix.xintai.module.data.heart

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.forEachIndexed
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.bus.LifecycleBus
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.entity.Ecg
import com.zenvolix.xintai.entity.HeartEcgIndex
import com.zenvolix.xintai.entity.HeartGradeEnum
import com.zenvolix.xintai.entity.VipInfoEntity
import com.zenvolix.xintai.entity.WarningCardInfo
import com.zenvolix.xintai.event.RefreshMembershipStatus
import com.zenvolix.xintai.loadsir.ListEmptyCallback
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.h5.ShowRechargeActivity
import com.zenvolix.xintai.module.h5.ShowWebActivity
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.addPaddingItemDecoration
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.newAlertDialog
import com.zenvolix.xintai.tools.setListRetry
import com.zenvolix.xintai.view.PreEcgDiagram
import com.jstudio.jkit.JsonKit
import com.jstudio.jkit.TimeKit
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter
import com.jstudio.loadinglayout.LoadService
import com.jstudio.loadinglayout.LoadSir
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rxhttp.tryAwait
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

class HeartEcgDetailXtActivity : CommonActivity() {

    companion object {

        /**
         * Binds one HeartEcgIndex per row, with the unit appended to the value with no space
         * between them, so a value of 72 and a unit text of "bpm" read "72bpm".
         */
        class IndexAdapter(context: Context) :
            ListAdapter<HeartEcgIndex>(context, null) {
            override fun setViewLayout(type: Int): Int {
                return R.layout.item_rv_ecg_data
            }

            override fun fillContent(
                holder: BaseRecyclerAdapter.Holder,
                position: Int,
                entity: HeartEcgIndex
            ) {
                holder.containerView.findViewById<TextView>(R.id.itemTitle).text = entity.title
                holder.containerView.findViewById<TextView>(R.id.itemValue).text =
                    "${entity.value}${entity.unitText}"
            }
        }

        /**
         * Each item is the sample list for one 15-second slice, and frequency, 250 unless set, is
         * passed with it to PreEcgDiagram so the samples are spread over time.
         */
        class EcgSliceAdapter(context: Context) : ListAdapter<List<Int>>(context, null) {

            var frequency = 250

            override fun setViewLayout(type: Int): Int {
                return R.layout.item_rv_ecg_line_chart_slice
            }

            override fun fillContent(holder: BaseRecyclerAdapter.Holder, position: Int, entity: List<Int>) {
                // Each slice covers 15 seconds of the recording
                val index = position * 15
                holder.containerView.findViewById<TextView>(R.id.ecgChartSliceTitle).text =
                    index.toString() + " ~ " + (index + 15).toString() + " " + forString(R.string.second) + forString(
                        R.string.measured_data
                    )

                holder.containerView.findViewById<PreEcgDiagram>(R.id.ecgSliceLineChart)
                    .setData(frequency, entity.toMutableList())
                val secondLabel = holder.containerView.findViewById<LinearLayout>(R.id.ecgSecondLabelLayout)
                // Labels mark every 3 seconds inside the slice
                secondLabel.forEachIndexed { childIndex, view ->
                    (view as TextView).text = "${(childIndex + 1) * 3 + index}s"
                }
            }
        }
    }


    private lateinit var adapter: IndexAdapter

    /**
     * Record id from "arg1", or empty when absent; it goes into both request bodies, the unlock
     * URL and the full-image screen.
     */
    private val duid by lazy {
        intent.getStringExtra("arg1") ?: ""
    }

    private val isUnlock by lazy {
        intent.getBooleanExtra("arg2", true)
    }

    /**
     * The analyzeOnce button falls back to 2.0 only when this is null, so the initial 0.0 is
     * passed to the recharge screen as it stands.
     */
    private var price: Double? = 0.0

    /**
     * Stays null until the first record arrives; loadEcgDataInfo reads it to decide whether to
     * show the empty state.
     */
    private var ecgDetail: Ecg? = null

    private lateinit var loadService: LoadService<Any>

    override fun setViewLayout(): Int = R.layout.activity_xt_heart_ecg_detail
    override fun initialize() {
        this.setAppBarTitle(R.string.electrocardiogram)
        LifecycleBus(this)
        loadService = LoadSir.getDefault().register(this)
        adapter = IndexAdapter(this)
        addPaddingItemDecoration(findViewById<RecyclerView>(R.id.ecgDataList))
        findViewById<RecyclerView>(R.id.ecgDataList).adapter = adapter
        // The shade starts visible and is hidden only when getAnalyseContent finds analysis text
        // to show.
        findViewById<ConstraintLayout>(R.id.shadeLayout).isVisible = true
    }

    override fun bindEvent() {
        findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            onBackPressedSupport()
        }
        findViewById<TextView>(R.id.dataPointTime).setOnClickListener {
            ShowWebActivity.loadUrl(
                this@HeartEcgDetailXtActivity,
                "https://articles.example/news/detail.html?articleDuid=f70b0c2be13c461bb72d4cc09cf0a73f"
            )
        }
        // Passes whatever grade text setData last wrote into subModuleData1, or the layout's own
        // text if no record has loaded yet.
        findViewById<ImageView>(R.id.checkFull).setOnClickListener {
            HeartEcgCompleteImageActivity.showCompleteImage(
                this,
                findViewById<TextView>(R.id.subModuleData1).text.toString(),
                duid
            )
        }
        // Same action as checkFull, so both controls open the full image with the same arguments.
        findViewById<TextView>(R.id.fullScreenCheck).setOnClickListener {
            HeartEcgCompleteImageActivity.showCompleteImage(
                this,
                findViewById<TextView>(R.id.subModuleData1).text.toString(),
                duid
            )
        }
        findViewById<TextView>(R.id.export).setOnClickListener(HeartEcgDetailXtActivityBindEventInlinedOnClickClosure5())
        findViewById<ImageView>(R.id.heartHelpInfo).setOnClickListener {
            ShowWebActivity.loadUrl(
                this@HeartEcgDetailXtActivity,
                "https://articles.example/news/detail.html?articleDuid=f70b0c2be13c461bb72d4cc09cf0a73f"
            )
        }
        findViewById<TextView>(R.id.interpret).setOnClickListener {
            // The wording depends on whether the user is viewing their own records or a family
            // member's.
            val messageRes = if (UserConfigMMKV.isShowingMyInfo())
                R.string.confirm_unlock_my_ecg_record
            else
                R.string.confirm_unlock_family_ecg_record
            newAlertDialog(
                messageRes,
                HeartEcgDetailXtActivityBindEventClosure7x1(this)
            )
        }
        findViewById<TextView>(R.id.analyzeOnce).setOnClickListener {
            ShowRechargeActivity.loadPayEcgRecord(this, duid, price ?: 2.0)
        }
        findViewById<TextView>(R.id.openMember).setOnClickListener {
            ShowRechargeActivity.showVipCenter(this)
        }
        loadService.setListRetry {
            doExtra()
        }
    }

    private fun loadEcgDataInfo() {
        lifecycleScope.runTask {
            // Only the first load shows the empty state; later reloads keep the current content on
            // screen while the request runs.
            if (ecgDetail == null) {
                loadService.showCallback(ListEmptyCallback::class.java)
            }
            val params = hashMapOf<String, Any?>().apply {
                this["duid"] = duid
                this["uid"] = UserConfigMMKV.selectedFamilyId
            }
            // Asks the network first and falls back to the cache if the network fails. If await
            // throws, setData, getAnalyseContent and showSuccess are all skipped.
            ecgDetail =
                getRequest(
                    "/measure/ecg/getOne",
                    params,
                    HttpKit.encryptFlag,
                    false,
                    CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                ).toParser(ResultBodyDataParser<Ecg>(typeOf<Ecg>().javaType)).await()
            // A null result leaves the views from the previous load unchanged, but the analysis is
            // still fetched again.
            ecgDetail?.let {
                setData(it)
            }
            getAnalyseContent()
            loadService.showSuccess()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads each time the screen comes to the foreground, for instance after returning from
        // the recharge or VIP screens opened here.
        loadEcgDataInfo()
    }

    /**
     * Runs on the main thread because loadEcgDataInfo ends up touching views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMembershipStatusChanged(event: RefreshMembershipStatus) {
        loadEcgDataInfo()
    }

    private fun setData(ecg: Ecg) {
        // A null or empty originSign, or any parse exception, gives the one-sample list [0], so
        // the diagram always gets a non-empty list. The cast to List<Int> is unchecked.
        val sign: List<Int> = (try {
            if (ecg.originSign.isNullOrEmpty()) {
                arrayListOf(0)
            } else {
                JsonKit.getInstance()
                    .fromJson(ecg.originSign!!, ArrayList::class.java) as List<Int>
            }
        } catch (e: Exception) {
            arrayListOf(0)
        })
        findViewById<TextView>(R.id.dataPointTime).text = TimeKit.toPatternString(
            ecg.startTime, forString(R.string.yyyy_mm_dd_hh_mm_date_format)
        )
        // Looks up the grade whose gradeCode equals ecgResult and shows its name; if no grade
        // matches, the no-result text is shown instead.
        findViewById<TextView>(R.id.subModuleData1).text =
            HeartGradeEnum.values().find {
                it.gradeCode == ecg.ecgResult
            }?.gradeName ?: forString(R.string.no_ecg_result_yet)
        findViewById<TextView>(R.id.avgHeartRate).text =
            "${forString(R.string.avg_hr)} ${ecg.avgHeartRate.toInt()} ${forString(R.string.beats_per_min)}"

        // Clears the old trace first so a reload does not draw on top of the previous record.
        findViewById<PreEcgDiagram>(R.id.ecgDiagram).clearData()
        findViewById<PreEcgDiagram>(R.id.ecgDiagram).setData(ecg.frequency, sign)
        // A frequency of 0 leaves out the Hz part; 250 gives "25mm/s, 10mm/mV, 250Hz".
        findViewById<TextView>(R.id.ecgHint).text = if (ecg.frequency == 0) {
            "25mm/s, 10mm/mV"
        } else {
            "25mm/s, 10mm/mV, ${ecg.frequency}Hz"
        }
        // Average heart rate is always listed. QT and HRV are added only when above zero. Every
        // value is truncated by toInt, so 72.8 shows as 72.
        val dataList = arrayListOf<HeartEcgIndex>()
        dataList.add(
            HeartEcgIndex(
                forString(R.string.avg_hr),
                ecg.avgHeartRate.toInt(),
                forString(R.string.beats_per_min)
            )
        )

        if (ecg.avgQt > 0) {
            dataList.add(
                HeartEcgIndex(
                    forString(R.string.qt_title),
                    ecg.avgQt.toInt(),
                    forString(R.string.millis_sec)
                )
            )
        }
        if (ecg.avgHrv > 0) {
            dataList.add(
                HeartEcgIndex(
                    forString(R.string.hrv),
                    ecg.avgHrv.toInt(),
                    forString(R.string.millis_sec)
                )
            )
        }
        adapter.setData(dataList)
    }


    private suspend fun getAnalyseContent() {
        // With no selected family id, it returns before any request, and the analysis text and
        // shade keep their current state.
        val familyId = UserConfigMMKV.selectedFamilyId ?: return
        val params = HashMap<String, String>().apply {
            this["duid"] = duid
            this["uid"] = familyId
        }
        // Silent through tryAwait, so a failed request gives null, which hides the analysis text
        // instead of showing an error.
        val info = getRequest(
            "/measure/ecg/getHealthBox",
            params
        ).toParser(ResultBodyDataParser<WarningCardInfo>(typeOf<WarningCardInfo>().javaType)).tryAwait()
        // Visible only when a result came back and its riskInterpret is non-empty.
        findViewById<TextView>(R.id.analyseContent).isVisible =
            !(info == null || info.riskInterpret.isNullOrEmpty())

        findViewById<TextView>(R.id.analyseContent).text = info?.riskInterpret
        // The shade covers the analysis until there is text to show
        findViewById<ConstraintLayout>(R.id.shadeLayout).isGone =
            findViewById<TextView>(R.id.analyseContent).isVisible
    }

    /**
     * A member with vipType 1 and vipState 1 needs no action. Anyone else triggers the unlock
     * request, followed by a fresh analysis fetch.
     */
    private fun checkRecordUnlock(vipInfo: VipInfoEntity) {
        when {
            vipInfo.vipType == 1 && vipInfo.vipState == 1 -> {

            }
            else -> {
                lifecycleScope.runTask {
                    getRequest(
                        "/measure/unlock/ecg/$duid",
                        HashMap(),
                        HttpKit.encryptFlag,
                        false,
                        CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                    ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
                    getAnalyseContent()
                }
            }
        }
    }

    internal fun unlockEcgRecord() {
        // The request block comes first, the error handler is null, and the last two blocks open
        // and close the progress dialog around the request.
        runTask(
            { // Request

                getRequest(
                    "/measure/unlock/ecg/$duid",
                    HashMap(),
                    HttpKit.encryptFlag,
                    false,
                    CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
                // The toast is shown only after both the unlock and the analysis fetch have
                // finished without throwing.
                getAnalyseContent()
                ToastKit.show(R.string.interpret_successful)
            }, null, // error
            {
                showProgressDialog(R.string.interpreting)
            }, {
                dismissProgressDialog()
            }
        )
    }
}
