/*
 * Shows a paged history of either "ua" or "uc" readings for the selected family member; which one
 * is chosen by the "arg1" intent extra. The lithic-acid or ketone page endpoint is fetched, its
 * records are mapped into Triple(value, record time, grade code) by toFormatAdapter, and
 * HistoryAdapter renders either kind the same way. onResume reloads page one. Pull-to-refresh and
 * load-more call refresh, which hands the work to closure objects. pageNum is shared between these
 * paths, and after each fetch the refresh layout's no-more-data flag is set by comparing pageNum
 * with the server's page count. The opt-in covers typeOf(...).javaType, which builds the parser
 * types.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package com.zenvolix.xintai.module.data.bs

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.entity.UaDataRecords
import com.zenvolix.xintai.entity.UcDataRecords
import com.zenvolix.xintai.entity.User
import com.zenvolix.xintai.loadsir.ListEmptyCallback
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.addPaddingItemDecoration
import com.zenvolix.xintai.tools.forColor
import com.jstudio.jkit.TimeKit
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter
import com.jstudio.loadinglayout.LoadService
import com.jstudio.loadinglayout.LoadSir
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import rxhttp.toParser
import rxhttp.tryAwait
import rxhttp.wrapper.cahce.CacheMode
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * The app bar's right button opens the input screen for the same type, and the back button leaves
 * the screen.
 */
class UcOrUaHistoryActivity : CommonActivity() {

    companion object {
        /**
         * These values are stored in the "arg1" extra and compared against type to choose titles,
         * units and endpoints.
         */
        const val UA = "ua"
        const val UC = "uc"

        /**
         * Starts the screen in "ua" mode. showUCHistory does the same with the "uc" value.
         */
        fun showUAHistory(context: Context) {
            Intent(context, UcOrUaHistoryActivity::class.java).apply {
                putExtra("arg1", UA)
            }.run {
                context.startActivity(this)
            }
        }

        fun showUCHistory(context: Context) {
            Intent(context, UcOrUaHistoryActivity::class.java).apply {
                putExtra("arg1", UC)
            }.run {
                context.startActivity(this)
            }
        }

        /**
         * Renders each Triple as value text, time formatted as "yyyy-MM-dd HH:mm", a unit chosen
         * by type, and a grade label.
         */
        internal class HistoryAdapter(context: Context, private val type: String) :
            ListAdapter<Triple<Double, Long, Int>>(context, null) {
            override fun setViewLayout(position: Int): Int {
                return R.layout.item_rv_value_time_with_label
            }

            override fun fillContent(
                holder: BaseRecyclerAdapter.Holder,
                position: Int,
                entity: Triple<Double, Long, Int>
            ) {
                holder.containerView.findViewById<TextView>(R.id.value).text =
                    entity.first.toString()
                holder.containerView.findViewById<TextView>(R.id.dateTime).text =
                    TimeKit.toPatternString(entity.second, "yyyy-MM-dd HH:mm")
                holder.containerView.findViewById<TextView>(R.id.unit)
                    .setText(if (type == UA) R.string.umol else R.string.mmolL)
                // Grade code 50003 shows too_high in the error colour and 50001 shows too_low in
                // the warning colour. Every other code, including unknown ones, is shown as
                // normal.
                when (entity.third) {
                    50003 -> {
                        holder.containerView.findViewById<TextView>(R.id.grade)
                            .setText(R.string.too_high)
                        holder.containerView.findViewById<TextView>(R.id.grade)
                            .setTextColor(forColor(R.color.label_error))
                    }

                    50001 -> {
                        holder.containerView.findViewById<TextView>(R.id.grade)
                            .setText(R.string.too_low)
                        holder.containerView.findViewById<TextView>(R.id.grade)
                            .setTextColor(forColor(R.color.label_warning))
                    }

                    else -> {
                        holder.containerView.findViewById<TextView>(R.id.grade)
                            .setText(R.string.normal)
                        holder.containerView.findViewById<TextView>(R.id.grade)
                            .setTextColor(forColor(R.color.label_normal))
                    }
                }
            }
        }
    }

    /**
     * Read once on first access. A missing extra falls back to UA, so a bare intent opens the "ua"
     * history.
     */
    internal val type by lazy {
        intent.getStringExtra("arg1") ?: UA
    }

    /**
     * Both lateinit fields are assigned in initialize. onResume and refresh assume initialize has
     * already run.
     */
    internal lateinit var adapter: HistoryAdapter
    internal lateinit var loadService: LoadService<Any>
    /**
     * The page currently requested, starting at 1. onResume resets it to 1, and the refresh
     * closures receive this activity, so they can reach it as well.
     */
    internal var pageNum = 1
    override fun initialize() {
        setAppBarTitle(if (type == UA) R.string.history_of_ua else R.string.history_of_uc)
        adapter = HistoryAdapter(this, type)
        findViewById<RecyclerView>(R.id.valueHistoryRecyclerView).adapter = adapter
        findViewById<RecyclerView>(R.id.valueHistoryRecyclerView).addPaddingItemDecoration()
        // Wraps the refresh layout so that the empty-list callback can take its place when there
        // are no records.
        loadService =
            LoadSir.getDefault().register(findViewById<SmartRefreshLayout>(R.id.refreshLayout))
        loadService.setCallBack(ListEmptyCallback::class.java, UcOrUaHistoryActivityInitializeClosure)
        // Load-more is switched on here. setNoMoreData later turns the footer off once the last
        // page is reached.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(true)

        setAppBarOptionButton(R.drawable.ic_add)
    }

    override fun bindEvent() {
        findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            onBackPressedSupport()
        }
        findViewById<ImageView>(R.id.appBarRightButton).setOnClickListener {
            getCurrentUserInfoToInput()
        }
        // true means pull-to-refresh and false means load-more. The flag is passed through to the
        // refresh closures.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener { refresh(true) }
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener { refresh(false) }
    }

    /**
     * Runs on every resume, including the return from the input screen, so a newly added reading
     * appears. It always replaces the adapter data with page one instead of appending.
     */
    override fun onResume() {
        super.onResume()

        runTask({
            pageNum = 1
            val term = hashMapOf(
                "uid" to UserConfigMMKV.selectedFamilyId,
                "pageNum" to pageNum,
                "pageSize" to 30
            )
            (if (type != UA) {
                val data = "/bloodKetone/selectPage"
                    .getRequest(
                        term,
                        HttpKit.encryptFlag,
                        false,
                        CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                    )
                    .toParser(ResultBodyDataParser<UcDataRecords>(typeOf<UcDataRecords>().javaType)).await()
                // Example: if pageNum is 1 and pages is 3, more data can still load. If pages is
                // 1, or 0 for an empty history, then 1 >= pages and the footer stops offering
                // more.
                findViewById<SmartRefreshLayout>(R.id.refreshLayout).setNoMoreData(pageNum >= data.pages)
                toFormatAdapter(data)
            } else {
                val data = "/bloodLithicAcid/selectPage"
                    .getRequest(
                        term,
                        HttpKit.encryptFlag,
                        false,
                        CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                    )
                    .toParser(ResultBodyDataParser<UaDataRecords>(typeOf<UaDataRecords>().javaType)).await()
                findViewById<SmartRefreshLayout>(R.id.refreshLayout).setNoMoreData(pageNum >= data.pages)
                toFormatAdapter(data)
            }).run {
                adapter.setData(this)

            }
            // An empty result swaps in ListEmptyCallback; otherwise the list is shown.
            if (adapter.itemCount <= 0) {
                loadService.showCallback(ListEmptyCallback::class.java)
            } else {
                loadService.showSuccess()
            }
        }, null, onStart = {
            showProgressDialog(R.string.loading)
        }, onFinally = {
            dismissProgressDialog()
        })
    }

    override fun setViewLayout(): Int {
        return R.layout.activity_list_below_view_app_bar
    }

    /**
     * Passes the refresh flag and this activity to the closure objects, which run as the task body
     * and its finally step.
     */
    private fun refresh(refreshFlag: Boolean) {
        runTask(
            UcOrUaHistoryActivityRefreshClosure(refreshFlag, this),
            null,
            UcOrUaHistoryActivityRefreshClosure2,
            UcOrUaHistoryActivityRefreshClosure3(refreshFlag, this)
        )
    }

    /**
     * Requests whichever page pageNum currently holds, so the caller must set pageNum before
     * calling. It updates the no-more-data flag as a side effect and returns the mapped rows.
     */
    internal suspend fun refreshUaHistoryData(): List<Triple<Double, Long, Int>> {
        val term = hashMapOf(
            "uid" to UserConfigMMKV.selectedFamilyId,
            "pageNum" to pageNum,
            "pageSize" to 30
        )
        val data = "/bloodLithicAcid/selectPage"
            .getRequest(term, HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
            .toParser(ResultBodyDataParser<UaDataRecords>(typeOf<UaDataRecords>().javaType))
            .await()
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setNoMoreData(pageNum >= data.pages)
        return toFormatAdapter(data)
    }

    /**
     * The same as refreshUaHistoryData, but against the ketone endpoint and UcDataRecords.
     */
    internal suspend fun refreshUcHistoryData(): List<Triple<Double, Long, Int>> {
        val term = hashMapOf(
            "uid" to UserConfigMMKV.selectedFamilyId,
            "pageNum" to pageNum,
            "pageSize" to 30
        )
        val data = "/bloodKetone/selectPage"
            .getRequest(term, HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
            .toParser(ResultBodyDataParser<UcDataRecords>(typeOf<UcDataRecords>().javaType))
            .await()
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setNoMoreData(pageNum >= data.pages)
        return toFormatAdapter(data)
    }

    /**
     * Loads the selected family member's basic profile so the input screen receives their sex.
     * tryAwait yields null when the request fails, and the stored user is used in its place. If
     * that is also null, sex is passed as null.
     */
    private fun getCurrentUserInfoToInput() {
        runTask({
            val term = hashMapOf(
                "familyUserId" to UserConfigMMKV.selectedFamilyId,
                "mainUserId" to UserConfigMMKV.user?.uid
            )
            val user = ("/family/getFmBasic".getRequest(term))
                .toParser(ResultBodyDataParser<User>(typeOf<User>().javaType)).tryAwait() ?: UserConfigMMKV.user
            InputUcOrUaActivity.show(this@UcOrUaHistoryActivity, type, user?.sex)
        }, null, onStart = {
            showProgressDialog(R.string.loading)
        }, onFinally = {
            dismissProgressDialog()
        })
    }

    /**
     * The result is converted to a mutable list before being returned as List. An empty records
     * list yields an empty list, which leads onResume to show the empty view.
     */
    private fun toFormatAdapter(dataRecords: UaDataRecords): List<Triple<Double, Long, Int>> {
        return dataRecords.records.map {
            Triple(it.ua, it.recordTime, it.gradeCode)
        }.toMutableList()
    }

    /**
     * This overload is picked by the static type of the argument, so each branch in onResume
     * resolves to the matching mapping.
     */
    private fun toFormatAdapter(dataRecords: UcDataRecords): List<Triple<Double, Long, Int>> {
        return dataRecords.records.map {
            Triple(it.uc, it.recordTime, it.gradeCode)
        }.toMutableList()
    }
}
