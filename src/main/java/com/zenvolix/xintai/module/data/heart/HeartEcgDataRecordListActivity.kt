/*
 * Shows a paged list of ECG records for the selected family member, optionally filtered by a grade
 * type passed in the intent, with a tip above it about ECG analysis allowance. showListByType
 * starts the screen. initialize builds the adapter and load service, and bindEvent wires the
 * refresh, paging, tip and item-click listeners. Each onResume calls refresh, which reloads the
 * first page and re-fetches VIP info for the tip. loadMore appends pages. A
 * RefreshMembershipStatus event re-fetches only the tip. Both list requests build the same
 * parameters, so filter changes must go into refresh and loadMore together.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package com.zenvolix.xintai.module.data.heart

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.bus.LifecycleBus
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.entity.HeartEcgRecordWrapper
import com.zenvolix.xintai.entity.HeartGradeEnum
import com.zenvolix.xintai.entity.VipInfoEntity
import com.zenvolix.xintai.event.RefreshMembershipStatus
import com.zenvolix.xintai.loadsir.ListEmptyCallback
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.h5.ShowRechargeActivity
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.addPaddingItemDecoration
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.loadMore
import com.zenvolix.xintai.tools.refresh
import com.zenvolix.xintai.tools.setListRetry
import com.jstudio.jkit.TimeKit
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter
import com.jstudio.loadinglayout.LoadService
import com.jstudio.loadinglayout.LoadSir
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

class HeartEcgDataRecordListActivity : CommonActivity() {

    companion object {
        /**
         * ecgGradeType travels as extra "arg1" and is read back by the lazy ecgGradeType field; an
         * empty string means no filter, because the requests add heartGradeEnum only when it is
         * non-empty.
         */
        fun showListByType(context: Context, ecgGradeType: String) {
            val intent = Intent(context, HeartEcgDataRecordListActivity::class.java)
            intent.putExtra("arg1", ecgGradeType)
            context.startActivity(intent)
        }

        /**
         * Binds one record row of item_rv_ecg_record; clicks are not handled here but set by the
         * activity through setOnItemClickBlock.
         */
        class RecordListAdapter(context: Context) : ListAdapter<HeartEcgRecordWrapper.HeartEcgRecord>(context, null) {
            override fun fillContent(holder: BaseRecyclerAdapter.Holder, position: Int, entity: HeartEcgRecordWrapper.HeartEcgRecord) {
                // ecgResult is tested against HeartGradeEnum codes in this order and the first
                // match wins, so the exact-code branches take precedence over the range branches
                // below. Each range uses .., which includes both ends and matches nothing if its
                // first bound is larger than its second.
                val rawResultCode = entity.ecgResult
                val ivEcgIcon = holder.containerView.findViewById<ImageView>(R.id.ecgIcon)
                val tvEcgTypeTitle = holder.containerView.findViewById<TextView>(R.id.ecgTypeTitle)
                if (rawResultCode == HeartGradeEnum.NORMAL.gradeCode) {
                    ivEcgIcon.setImageResource(R.mipmap.img_ecg_sinus)
                    tvEcgTypeTitle.setText(R.string.abnormal_unseen)

                } else if (rawResultCode == HeartGradeEnum.SINUS_RHYTHM.gradeCode) {
                    ivEcgIcon.setImageResource(R.mipmap.img_ecg_sinus)
                    tvEcgTypeTitle.setText(R.string.sinus_rhythm)

                } else if (rawResultCode == HeartGradeEnum.HIGH_RATE.gradeCode) {
                    ivEcgIcon.setImageResource(R.mipmap.img_ecg_sinus)
                    tvEcgTypeTitle.setText(R.string.high_hr)

                } else if (rawResultCode == HeartGradeEnum.LOW_RATE.gradeCode) {
                    ivEcgIcon.setImageResource(R.mipmap.img_ecg_sinus)
                    tvEcgTypeTitle.setText(R.string.low_hr)

                } else if (rawResultCode == HeartGradeEnum.SUPRAVENTRICULAR_PREMATURE_BEATS.gradeCode) {
                    ivEcgIcon.setImageResource(R.mipmap.img_ecg_pb1)
                    tvEcgTypeTitle.setText(R.string.supraventricular_premature_beats)

                } else if (rawResultCode == HeartGradeEnum.NOISE.gradeCode) {
                    ivEcgIcon.setImageResource(R.mipmap.img_ecg_uncertainty)
                    tvEcgTypeTitle.setText(R.string.ecg_noise)

                } else if (rawResultCode == HeartGradeEnum.IRREGULAR.gradeCode) {
                    ivEcgIcon.setImageResource(R.mipmap.img_ecg_uncertainty)
                    tvEcgTypeTitle.setText(R.string.irregular_heart_rate)

                } else if (rawResultCode == HeartGradeEnum.UNCERTAINTY.gradeCode) {
                    ivEcgIcon.setImageResource(R.mipmap.img_ecg_uncertainty)
                    tvEcgTypeTitle.setText(R.string.uncertainty)

                } else if (rawResultCode == HeartGradeEnum.ARRHYTHMIA.gradeCode) {
                    ivEcgIcon.setImageResource(R.mipmap.img_ecg_uncertainty)
                    // Unlike the other branches, this title comes from the enum's gradeName rather
                    // than from a string resource.
                    tvEcgTypeTitle.setText(HeartGradeEnum.ARRHYTHMIA.gradeName)

                } else if (rawResultCode in HeartGradeEnum.PREMATURE_BEATS_HIGH.gradeCode..HeartGradeEnum.PREMATURE_BEATS_LOW.gradeCode) {
                    ivEcgIcon.setImageResource(R.mipmap.img_ecg_pb1)
                    tvEcgTypeTitle.setText(R.string.pre_beat)
                } else if (rawResultCode in HeartGradeEnum.ATRIAL_PREMATURE_BEATS.gradeCode..HeartGradeEnum.ATRIAL_PREMATURE_BEATS_LOW.gradeCode) {
                    ivEcgIcon.setImageResource(R.mipmap.img_ecg_pb1)
                    tvEcgTypeTitle.setText(R.string.atrial_premature_beats)
                } else if (rawResultCode in HeartGradeEnum.AF.gradeCode..HeartGradeEnum.AF_HIGH.gradeCode) {
                    ivEcgIcon.setImageResource(R.mipmap.img_ecg_af)
                    tvEcgTypeTitle.setText(R.string.af)
                } else if (rawResultCode in HeartGradeEnum.VENTRICULAR_PREMATURE_BEATS.gradeCode..HeartGradeEnum.VENTRICULAR_PREMATURE_BEATS_LOW.gradeCode) {
                    ivEcgIcon.setImageResource(R.mipmap.img_ecg_pb2)
                    tvEcgTypeTitle.setText(R.string.ventricular_premature_beats)
                } else {
                    ivEcgIcon.setImageResource(R.mipmap.img_ecg_uncertainty)
                    tvEcgTypeTitle.setText(R.string.no_analyze_result_yet)
                }
                // The date pattern comes from a string resource, so the shown format follows the
                // app's resources.
                holder.containerView.findViewById<TextView>(R.id.ecgDetectTime).text =
                    TimeKit.toPatternString(entity.recordTime, forString(R.string.yyyy_mm_dd_hh_mm_date_format))

                // The analyzed flag shows only when isUnlock is exactly 1; 0 or any other value
                // hides it.
                holder.containerView.findViewById<TextView>(R.id.analyzedFlag).isVisible = entity.isUnlock == 1
            }

            override fun setViewLayout(type: Int): Int = R.layout.item_rv_ecg_record
        }
    }


    private lateinit var adapter: RecordListAdapter
    private lateinit var loadService: LoadService<Any>
    /**
     * Latest result of genAnalyzeEcgTip; it stays null until the first request completes, and
     * until then tapping the tip does nothing.
     */
    private var vipInfo: VipInfoEntity? = null
    /**
     * Read once, on first use; null when the activity was started without the "arg1" extra.
     */
    private val ecgGradeType by lazy { intent.getStringExtra("arg1") }

    /**
     * loadService wraps the refresh layout so that its empty and retry states can replace the
     * list; the empty callback registered here does nothing on tap.
     */
    override fun initialize() {
        setAppBarTitle(R.string.ecg_data_record)
        LifecycleBus(this)
        loadService = LoadSir.getDefault()
            .register(findViewById<SmartRefreshLayout>(R.id.refreshLayout))
        loadService.setCallBack(ListEmptyCallback::class.java) { _, _ -> }
        adapter = RecordListAdapter(this)

        findViewById<RecyclerView>(R.id.recyclerView).addPaddingItemDecoration()
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }

    /**
     * Uses the lateinit loadService and adapter, so it must run after initialize or it throws
     * UninitializedPropertyAccessException.
     */
    override fun bindEvent() {
        findViewById<ImageView>(R.id.collapseAppBarLeftButton).setOnClickListener { onBackPressedSupport() }
        loadService.setListRetry { refresh() }
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener { refresh() }
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener { loadMore() }
        findViewById<TextView>(R.id.ecgAnalyzeServiceTip).setOnClickListener {
            // The VIP center opens only when VIP info has loaded and vipState is anything but 1.
            vipInfo?.let {
                if (it.vipState != 1) {
                    ShowRechargeActivity.showVipCenter(this)
                }
            }
        }
        // Records with a null duid are ignored. The detail screen gets the id as "arg1" and the
        // unlock state as a boolean in "arg2".
        adapter.setOnItemClickBlock { _, position, _ ->
            val detailData = adapter.getItem(position)
            detailData.duid?.let { uid ->
                Intent(this, HeartEcgDetailXtActivity::class.java).run {
                    putExtra("arg1", uid)
                    putExtra("arg2", detailData.isUnlock == 1)
                    startActivity(this)
                }
            }
        }
    }

    /**
     * Loads the first page, 30 records per page with caching enabled, through the shared refresh
     * helper. The parameter map may hold a null uid; the cast to HashMap<String, Any> is
     * unchecked, so that null passes through as is.
     */
    private fun refresh() {
        val params = hashMapOf<String, Any?>(
            "measureItemType" to "heart_ecg",
            "uid" to UserConfigMMKV.selectedFamilyId
        )

        ecgGradeType?.let {
            if (it.isNotEmpty()) {
                params["heartGradeEnum"] = it
            }
        }

        val refreshLayout = findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        refresh(
            "/measure/ecg/list", params as HashMap<String, Any>, adapter = adapter, loadService = loadService,
            refreshLayout = refreshLayout, useCache = true, pageSize = 30
        )
        // 心电分析次数提示
        genAnalyzeEcgTip()
    }

    /**
     * Runs on every resume, including the first one, so coming back from the detail or recharge
     * screens reloads both the list and the tip.
     */
    override fun onResume() {
        super.onResume()
        refresh()
    }

    /**
     * Re-fetches only the tip on the main thread; the record list is not reloaded here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMembershipStatusChanged(event: RefreshMembershipStatus) {
        genAnalyzeEcgTip()
    }

    /**
     * The offset sent is the number of items already loaded, not a page number. For example, after
     * one full page it is 30, passed as a Long. Nothing happens if the adapter has no collection
     * yet.
     */
    private fun loadMore() {
        adapter.collection?.size?.let { pageIndex ->
            val params = hashMapOf<String, Any?>(
                "measureItemType" to "heart_ecg",
                "uid" to UserConfigMMKV.selectedFamilyId
            )
            ecgGradeType?.let {
                if (it.isNotEmpty()) {
                    params["heartGradeEnum"] = it
                }
            }

            val refreshLayout = findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            loadMore("/measure/ecg/list", params as HashMap<String, Any>, adapter, refreshLayout, pageIndex.toLong(), 30)
        }
    }

    // 心电分析次数提示
    private fun genAnalyzeEcgTip() {
        // The request goes to the network first and reads the cache only when the network fails.
        // The body is parsed into VipInfoEntity through the reflected Java type.
        lifecycleScope.runTask {
            vipInfo = getRequest(
                "/user/info/get/vip/info/${UserConfigMMKV.selectedFamilyId}",
                hashMapOf(),
                HttpKit.encryptFlag,
                false,
                CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
            )
                .toParser(ResultBodyDataParser<VipInfoEntity>(typeOf<VipInfoEntity>().javaType))
                .await()

            // The when key packs state and type as vipState * 10 + vipType, with a null type
            // counted as 0. For example, state 1 with type 1 gives 11, showing the ecgNumber
            // quota. State 1 with type 2 or 3 gives 12 or 13, showing the unlimited text. State 0
            // with type 1 gives 1, and state 1 with a null type gives 10; both fall to the free
            // text. When vipInfo is null the tip keeps its previous text.
            vipInfo?.let {
                findViewById<TextView>(R.id.ecgAnalyzeServiceTip).text = when (it.vipState * 10 + (it.vipType ?: 0)) {
                    11 -> {
                        // 普通会员，最高分析多少次
                        String.format(
                            forString(R.string.tip_vip_analyze_ecg_times),
                            it.ecgNumber ?: 0
                        )
                    }
                    12, 13 -> {
                        //无限额
                        forString(R.string.tip_vip_analyze_ecg_auto)
                    }
                    else -> {
                        // 未开通
                        forString(R.string.tip_vip_analyze_ecg_free)
                    }
                }
            }
        }
    }

    /**
     * Layout that holds the refresh layout, the record list and the analysis tip.
     */
    override fun setViewLayout(): Int = R.layout.activity_heart_ecg_record_list
}
