/*
 * Fetches a heart-rate rhythm summary for the selected family member, optionally limited to a time
 * window from the intent, and shows it as two grouped lists. doExtra shows a loading state,
 * requests the summary, and then either fills both adapters and shows success or shows the empty
 * state. The nested adapter turns each RagingDetail into a display row and builds a flat list of a
 * total header, one subheader per measurement type, and that type's rows. initialize must run
 * before doExtra because loadService and both adapters are lateinit.
 */
package com.zenvolix.xintai.module.data.heart

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.entity.EnumHeartRaging
import com.zenvolix.xintai.entity.RagingDetail
import com.zenvolix.xintai.entity.RagingStyleEntity
import com.zenvolix.xintai.entity.RagingSummary
import com.zenvolix.xintai.loadsir.ListEmptyCallback
import com.zenvolix.xintai.loadsir.ListLoadingCallback
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.data.RagingDetailAdapter
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.forString
import com.jstudio.jkit.TimeKit
import com.jstudio.loadinglayout.LoadService
import com.jstudio.loadinglayout.LoadSir
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.toParser
import rxhttp.tryAwait

class HeartRagingDetailActivity : CommonActivity() {

    /**
     * Defaults to 0 when the extra is missing. Zero or negative values are left out of the
     * request, so no lower bound is applied.
     */
    private val startTime by lazy { intent.getLongExtra("arg1", 0) }
    private val endTime by lazy { intent.getLongExtra("arg2", 0) }

    /**
     * Registered in initialize. doExtra switches it between the loading, empty and success states.
     */
    private lateinit var loadService: LoadService<Any>
    /**
     * Both lists use the same adapter type. Each gets its own title and data in doExtra.
     */
    private lateinit var normalAdapter: HeartRagingDetailAdapter
    private lateinit var abnormalAdapter: HeartRagingDetailAdapter

    override fun setViewLayout() = R.layout.activity_heart_raging_detail

    override fun initialize() {
        loadService = LoadSir.getDefault().register(this)

        normalAdapter = HeartRagingDetailAdapter(this)
        findViewById<RecyclerView>(R.id.ragingNormalRecyclerView).adapter = normalAdapter
        abnormalAdapter = HeartRagingDetailAdapter(this)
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
        lifecycleScope.runTask {
            // uid and measureItemType are always sent. Each time bound is added only when
            // positive.
            val req = getRequest(
                "/measure/measureDataCountInfo", hashMapOf<String, Any?>(
                    "uid" to UserConfigMMKV.selectedFamilyId,
                    "measureItemType" to "heart_rate"
                ).apply {
                    if (startTime > 0) {
                        put("beginTimestamp", startTime)
                    }
                    if (endTime > 0) {
                        put("endTimestamp", endTime)
                    }
                }
            )
            // A null result takes the else branch below, so it ends in the empty state just like
            // an empty summary.
            val res = req.toParser(ResultBodyDataParser<RagingSummary>(typeOf<RagingSummary>().javaType)).tryAwait()

            // One non-empty list is enough to show success. If both lists are null or empty, the
            // screen shows the empty state.
            if (res != null && (!res.abnormalRiskList.isNullOrEmpty() || !res.normalRiskList.isNullOrEmpty())) {
                // The displayed range comes from the server's timestamps, not from the intent
                // extras.
                val beginDate = TimeKit.toPatternString(res.beginTimestamp, "yyyy-MM-dd")
                val endDate = TimeKit.toPatternString(res.endTimestamp, "yyyy-MM-dd")
                findViewById<TextView>(R.id.ragingDetailTimeRange).text = "$beginDate ~ $endDate"

                // A null list becomes an empty one. The adapter then returns early without calling
                // setData, so that list keeps its previous contents.
                normalAdapter.setDataWithAutoFormat(
                    forString(R.string.normal_rhythm),
                    res.normalRiskList?.toMutableList() ?: mutableListOf()
                )
                abnormalAdapter.setDataWithAutoFormat(
                    forString(R.string.abnormal_heart_rate),
                    res.abnormalRiskList?.toMutableList() ?: mutableListOf()
                )

                loadService.showSuccess()
            } else {
                loadService.showCallback(ListEmptyCallback::class.java)
            }
        }
    }

    companion object {
        class HeartRagingDetailAdapter(context: Context) : RagingDetailAdapter<RagingDetail>(context) {
            override fun RagingDetail.convertToRagingDetail(): RagingStyleEntity {
                // Any grade code not matched in EnumHeartRaging falls back to UNKNOWN, so it still
                // renders with that entry's color and label.
                val raging = EnumHeartRaging.values().find { it.gradeCode == gradeCode } ?: EnumHeartRaging.UNKNOWN
                val ragingLabel = forString(raging.labelRes)
                return RagingStyleEntity(raging.colorRes, ragingLabel, count, source, type)
            }

            /**
             * Example: entries with types 1, 1, 2 and counts 2, 3, 1 produce a header with total
             * 6, a PPG subheader, two rows, an ECG subheader and one row, six rows in all.
             */
            override fun setDataWithAutoFormat(title: String, data: List<RagingDetail>) {
                val list = mutableListOf<RagingStyleEntity>()
                val entities = data.map { it.convertToRagingDetail() }
                // Entries are grouped by measurement source, each group gets its own header
                val groups = entities.groupBy { it.type }
                list.add(RagingStyleEntity(label = title, count = entities.sumOf { it.count }, titleLevel = 1))
                // groupBy keeps keys in first-seen order, so subheaders follow the order in which
                // each type first appears in the data rather than a sorted order.
                for ((type, items) in groups.toList()) {
                    when (type) {
                        1 -> list.add(RagingStyleEntity(label = forString(R.string.ppg_measure_result), titleLevel = 2))
                        2 -> list.add(RagingStyleEntity(label = forString(R.string.ecg_measure_result), titleLevel = 2))
                        else -> list.add(RagingStyleEntity(label = forString(R.string.other), titleLevel = 2))
                    }
                    list.addAll(items)
                }
                // A size of 1 means only the total header was added, which happens when the data
                // is empty.
                if (list.size <= 1) return
                setData(list)
            }
        }
    }
}
