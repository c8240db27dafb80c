/*
 * Shows how many blood pressure readings fell into each risk grade over a time window. show() puts
 * the start and end timestamps into the intent. doExtra() sends them, with the selected family id,
 * to the summary endpoint and fills two lists, normal and abnormal, each with its own adapter.
 * initialize() must run before doExtra(), because it creates the load service and both adapters
 * that the request block uses. The load service moves from loading to either empty or success.
 */
package com.zenvolix.xintai.module.data.bp

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.entity.EnumBPRaging
import com.zenvolix.xintai.entity.RagingDetail
import com.zenvolix.xintai.entity.RagingStyleEntity
import com.zenvolix.xintai.entity.RagingSummary
import com.zenvolix.xintai.loadsir.ListEmptyCallback
import com.zenvolix.xintai.loadsir.ListLoadingCallback
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.data.RagingDetailAdapter
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.forString
import com.jstudio.jkit.TimeKit
import com.jstudio.loadinglayout.LoadService
import com.jstudio.loadinglayout.LoadSir
import rxhttp.toParser
import rxhttp.tryAwait
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class BloodPressureRagingDetailActivity:CommonActivity() {
    /**
     * A missing extra reads as 0, which makes doExtra leave beginTimestamp out of the request;
     * lazy reads the intent only on first use.
     */
    private val startTime:Long by lazy { intent.getLongExtra("arg1", 0L) }
    private val endTime:Long by lazy { intent.getLongExtra("arg2", 0L) }
    private lateinit var loadService:LoadService<Any>
    private lateinit var normalAdapter:BPRagingDetailAdapter
    private lateinit var abnormalAdapter:BPRagingDetailAdapter

    override fun initialize() {
        loadService = LoadSir.getDefault().register(this)
        normalAdapter = BPRagingDetailAdapter(this)
        findViewById<RecyclerView>(R.id.ragingNormalRecyclerView).adapter = normalAdapter
        abnormalAdapter = BPRagingDetailAdapter(this)
        findViewById<RecyclerView>(R.id.ragingAbNormalRecyclerView).adapter = abnormalAdapter
    }

    override fun bindEvent() {
        findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            onBackPressedSupport()
        }
    }

    @OptIn(ExperimentalStdlibApi::class)
    override fun doExtra() {
        loadService.showCallback(ListLoadingCallback::class.java)
        runTask(lifecycleScope){
            val params = hashMapOf<String, Any?>()
            params["uid"] = UserConfigMMKV.selectedFamilyId
            params["measureItemType"] = "bp"
            // Only positive bounds are sent, so a zero timestamp sends no bound for that end of
            // the range.
            if (startTime>0){
                params["beginTimestamp"] = startTime
            }
            if (endTime>0){
                params["endTimestamp"] = endTime
            }
            // tryAwait gives null when the request or parsing fails, which then takes the
            // empty-state branch below.
            val response = getRequest("/measure/measureDataCountInfo",params).toParser(ResultBodyDataParser<RagingSummary>(typeOf<RagingSummary>().javaType)).tryAwait()
            // Show the empty state when nothing came back or both risk lists are empty
            if (response==null||(response.abnormalRiskList.isNullOrEmpty() && response.normalRiskList.isNullOrEmpty())){
                loadService.showCallback(ListEmptyCallback::class.java)
                return@runTask
            }
            // The label uses the timestamps returned in the response, not the intent values, so it
            // shows dates even when no bounds were passed.
            val from = TimeKit.toPatternString(response.beginTimestamp,"yyyy-MM-dd")
            val to = TimeKit.toPatternString(response.endTimestamp,"yyyy-MM-dd")
            findViewById<TextView>(R.id.ragingDetailTimeRange).text = "$from ~ $to"
            // A null list leaves that adapter untouched; after the empty check, at least one of
            // the two lists has rows.
            response.normalRiskList?.let {
                normalAdapter.setDataWithAutoFormat(R.string.raging_bp_normal.forString(),it.toMutableList())
            }
            response.abnormalRiskList?.let {
                abnormalAdapter.setDataWithAutoFormat(R.string.raging_bp_abnormal.forString(),it.toMutableList())
            }
            loadService.showSuccess()
        }
    }

    override fun setViewLayout(): Int = R.layout.activity_blood_pressure_raging_detail



    companion object{
        fun show(context: Context, ragingStartTime:Long, ragingEndTime:Long){
            context.startActivity(Intent(context,BloodPressureRagingDetailActivity::class.java).apply {
                putExtra("arg1", ragingStartTime)
                putExtra("arg2", ragingEndTime)
            })
        }

        /**
         * Maps each RagingDetail row to the shared row style, taking colour and label from the
         * grade enum.
         */
        class BPRagingDetailAdapter(context: Context) : RagingDetailAdapter<RagingDetail>(context) {
            override fun RagingDetail.convertToRagingDetail(): RagingStyleEntity {
                // An unmatched gradeCode falls back to UNKNOWN, so every row still gets a colour
                // and a label.
                val label = EnumBPRaging.values().find { it.gradeCode == gradeCode } ?: EnumBPRaging.UNKNOWN
                return RagingStyleEntity(label.colorRes,label.labelRes.forString(),count,source,type)
            }
        }
    }
}
