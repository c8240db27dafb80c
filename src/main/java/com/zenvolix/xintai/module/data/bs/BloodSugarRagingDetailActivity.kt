/*
 * Shows how blood sugar readings split across grades over a time range, in one list for normal
 * grades and one for abnormal grades. show() passes the range as extras, which are read lazily.
 * initialize() registers the loading layout and attaches the two adapters, and doExtra() fetches
 * the summary and fills them. initialize() must therefore run before doExtra(), or the lateinit
 * fields are unset. BSRagingDetailAdapter turns each server row into a display entity by matching
 * its grade code.
 */
package com.zenvolix.xintai.module.data.bs

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.entity.EnumBSRaging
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

import kotlin.reflect.typeOf
import kotlin.reflect.jvm.javaType

import rxhttp.toParser
import rxhttp.tryAwait

class BloodSugarRagingDetailActivity : CommonActivity() {

    companion object {
        /**
         * Either bound may be 0 or less to leave that side open, since only positive values are
         * sent to the server.
         */
        fun show(context: Context, startTime: Long, endTime: Long) {
            Intent(context, BloodSugarRagingDetailActivity::class.java).also {
                it.putExtra("arg1", startTime)
                it.putExtra("arg2", endTime)
                context.startActivity(it)
            }
        }

        class BSRagingDetailAdapter(context: Context) : RagingDetailAdapter<RagingDetail>(context) {

            override fun RagingDetail.convertToRagingDetail(): RagingStyleEntity {
                // A grade code that matches no EnumBSRaging entry falls back to UNKNOWN rather
                // than failing.
                return (EnumBSRaging.values().find { it.gradeCode == gradeCode } ?: EnumBSRaging.UNKNOWN).let {
                    RagingStyleEntity(it.colorRes, forString(it.labelRes), count, source, type)
                }
            }

        }
    }

    /**
     * A missing extra reads as 0, which doExtra treats as no bound.
     */
    private val startTime: Long by lazy { intent.getLongExtra("arg1", 0) }
    private val endTime: Long by lazy { intent.getLongExtra("arg2", 0) }

    private lateinit var normalAdapter: BSRagingDetailAdapter
    private lateinit var abnormalAdapter: BSRagingDetailAdapter

    private lateinit var loadService: LoadService<Any>

    override fun setViewLayout(): Int {
        return R.layout.activity_blood_sugar_raging_detail
    }

    override fun initialize() {
        loadService = LoadSir.getDefault().register(this)
        normalAdapter = BSRagingDetailAdapter(this)
        findViewById<RecyclerView>(R.id.ragingNormalRecyclerView).adapter = normalAdapter
        abnormalAdapter = BSRagingDetailAdapter(this)
        findViewById<RecyclerView>(R.id.ragingAbNormalRecyclerView).adapter = abnormalAdapter
    }

    override fun bindEvent() {
        findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener { onBackPressedSupport() }
    }

    override fun doExtra() {
        loadService.showCallback(ListLoadingCallback::class.java)
        lifecycleScope.runTask {
            // Requests counts for the selected family member's blood sugar readings and parses the
            // reply into a RagingSummary.
            val result = getRequest(
                "/measure/measureDataCountInfo", hashMapOf<String, Any?>(
                    "uid" to UserConfigMMKV.selectedFamilyId,
                    "measureItemType" to "bs",
                ).apply {
                    // time bounds are only sent when set
                    if (startTime > 0) put("beginTimestamp", startTime)
                    if (endTime > 0) put("endTimestamp", endTime)
                }
            ).toParser(ResultBodyDataParser<RagingSummary>(typeOf<RagingSummary>().javaType)).tryAwait()

            // Because && binds tighter than ||, the empty state shows when the result is null or
            // when both lists are null or empty, and one filled list is enough to show content.
            if (result == null || result.abnormalRiskList.isNullOrEmpty() && result.normalRiskList.isNullOrEmpty()) {
                loadService.showCallback(ListEmptyCallback::class.java)
            } else {
                // The header shows the range the server reports back, not the extras, formatted as
                // year-month-day.
                val start = TimeKit.toPatternString(result.beginTimestamp, "yyyy-MM-dd")
                val end = TimeKit.toPatternString(result.endTimestamp, "yyyy-MM-dd")
                findViewById<TextView>(R.id.ragingDetailTimeRange).text = "${start} ~ ${end}"
                // A null list leaves that adapter untouched, and each list is copied into a
                // mutable one before it is handed over.
                result.normalRiskList?.toMutableList()?.let {
                    normalAdapter.setDataWithAutoFormat(forString(R.string.abnormal_unseen), it)
                }
                result.abnormalRiskList?.toMutableList()?.let {
                    abnormalAdapter.setDataWithAutoFormat(forString(R.string.abnormal), it)
                }
                loadService.showSuccess()
            }
        }
    }

}
