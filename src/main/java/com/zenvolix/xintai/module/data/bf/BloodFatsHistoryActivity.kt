/*
 * Shows the user's blood fat history as a paged list that can be refreshed, extended page by page,
 * and trimmed by deleting single records. Records come from a paged endpoint keyed by the selected
 * family id. Refresh reloads the first page, and load-more appends the page after `pageNum`. Both
 * share `pageNum`, the adapter and the load-state views. A delete button on each row raises a
 * confirm dialog, whose handlers get the row's swipe menu and position; `deleteBloodFatsItem`
 * removes the row once the server confirms.
 */
package com.zenvolix.xintai.module.data.bf

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.entity.BloodFatsItem
import com.zenvolix.xintai.entity.BloodFatsSummary
import com.zenvolix.xintai.loadsir.ListEmptyCallback
import com.zenvolix.xintai.loadsir.ListErrorCallback
import com.zenvolix.xintai.loadsir.ListLoadingCallback
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.getErrorMsg
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.addPaddingItemDecoration
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.newAlertDialog
import com.zenvolix.xintai.view.SwipeMenuLayout
import com.jstudio.jkit.TimeKit
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter
import com.jstudio.loadinglayout.LoadService
import com.jstudio.loadinglayout.LoadSir
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

/**
 * The opt-in is needed because `typeOf<T>().javaType`, used to build each response parser, is
 * marked `ExperimentalStdlibApi`.
 */
@OptIn(ExperimentalStdlibApi::class)
class BloodFatsHistoryActivity : CommonActivity() {

    private lateinit var adapter: BloodFatsAdapter
    private lateinit var loadService: LoadService<Any?>
    /**
     * Highest page loaded so far. It is set to 1 by every refresh and then takes the server's
     * `current` after each load-more.
     */
    private var pageNum = 1

    override fun setViewLayout(): Int = R.layout.activity_blood_fats_history

    override fun initialize() {
        setAppBarTitle(R.string.history_record)
        adapter = BloodFatsAdapter(this)
        findViewById<RecyclerView>(R.id.bloodFatsRecycler).adapter = adapter
        findViewById<RecyclerView>(R.id.bloodFatsRecycler).addPaddingItemDecoration()
        loadService =
            LoadSir.getDefault().register(findViewById<SmartRefreshLayout>(R.id.refreshLayout))
        // Gives the empty-state view its own behaviour through a closure, so the empty screen is
        // not left inert.
        loadService.setCallBack(ListEmptyCallback::class.java, BloodFatsHistoryActivityInitializeClosure)
    }

    override fun bindEvent() {
        findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            onBackPressedSupport()
        }
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener { refreshContent() }
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener { loadMoreData() }
        // Deletion is not done on click. The confirm dialog receives the swipe menu and the
        // position so its handlers can act on that row.
        adapter.onDelClickBlock = { menu, position ->
            newAlertDialog(
                R.string.confirm_delete_data,
                BloodFatsHistoryActivityBindEventClosure4x1(menu, this, position),
                BloodFatsHistoryActivityBindEventClosure4x2(menu)
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Every return to this screen reloads from page 1, so rows added or removed elsewhere show
        // up and any extra loaded pages are dropped.
        refreshContent()
    }

    /**
     * Posts a removal for the record at `position`, addressed by its `duid`, and waits for a
     * Boolean reply. A progress dialog covers the whole request.
     */
    fun deleteBloodFatsItem(position: Int) {
        runTask(
            block = {
                val result = postRequest(
                    "/bf/removeBFByDuid/${adapter.getItem(position).duid}",
                    HashMap<String, Any>(),
                    HttpKit.encryptFlag,
                    false,
                    CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                ).toParser(ResultBodyDataParser<Boolean>(typeOf<Boolean>().javaType)).await()
                if (result) {
                    // The row is removed only when the server answers true; a false reply leaves
                    // the list unchanged.
                    adapter.removeData(position)
                }
            },
            onError = null,
            onStart = { showProgressDialog(R.string.operating) },
            onFinally = { dismissProgressDialog() }
        )
    }

    /**
     * Replaces the whole list with page 1 and picks the load state from the result: empty view,
     * content, or error view on failure.
     */
    private fun refreshContent() {
        runTask(
            block = {
                val uid = UserConfigMMKV.selectedFamilyId ?: return@runTask
                // a refresh always starts again from the first page
                pageNum = 1
                val map = HashMap<String, Any?>().apply {
                    // `uid` is the selected family id. Without one, the task returns early and
                    // nothing is requested.
                    put("uid", uid)
                    put("pageNum", pageNum)
                    // Page size is fixed at 30 here and in `loadMoreData`, so both requests page
                    // through the same set of records.
                    put("pageSize", 30)
                }
                val summary = getRequest(
                    "/bf/selectPage",
                    map,
                    HttpKit.encryptFlag,
                    false,
                    CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                ).toParser(ResultBodyDataParser<BloodFatsSummary>(typeOf<BloodFatsSummary>().javaType)).await()
                adapter.setData(summary.records.toMutableList())
                if (adapter.itemCount == 0) {
                    // Decided from the adapter after `setData`, so an empty first page shows the
                    // empty view rather than a blank list.
                    loadService.showCallback(ListEmptyCallback::class.java)
                } else {
                    loadService.showSuccess()
                }
                if (summary.pages == 1) findViewById<SmartRefreshLayout>(R.id.refreshLayout).setNoMoreData(
                    true
                )
            },
            onError = {
                ToastKit.show(it.getErrorMsg())
                loadService.showCallback(ListErrorCallback::class.java)
            },
            onStart = {
                if (adapter.collection.isNullOrEmpty()) loadService.showCallback(ListLoadingCallback::class.java)
            },
            onFinally = { findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh() }
        )
    }

    /**
     * Asks for the page after `pageNum`. For example, with pageNum 1 it requests page 2; if the
     * server reports current 2 of pages 2, the footer switches to no more data.
     */
    private fun loadMoreData() {
        runTask(
            block = {
                val uid = UserConfigMMKV.selectedFamilyId ?: return@runTask
                val map = HashMap<String, Any?>().apply {
                    put("uid", uid)
                    put("pageNum", pageNum + 1)
                    put("pageSize", 30)
                }
                val summary = getRequest(
                    "/bf/selectPage",
                    map,
                    HttpKit.encryptFlag,
                    false,
                    CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                ).toParser(ResultBodyDataParser<BloodFatsSummary>(typeOf<BloodFatsSummary>().javaType)).await()
                pageNum = summary.current
                adapter.addData(summary.records)

                if (summary.current == summary.pages) findViewById<SmartRefreshLayout>(R.id.refreshLayout).setNoMoreData(
                    true
                )
            },
            onError = null,
            onFinally = { findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore() }
        )
    }

    companion object {
        /**
         * Binds one `BloodFatsItem` per row, showing the time and three values in mmol/L, and
         * forwards delete taps to `onDelClickBlock`.
         */
        class BloodFatsAdapter(context: Context) : ListAdapter<BloodFatsItem>(context, null) {

            /**
             * Set by the activity. While it is null, delete taps do nothing.
             */
            var onDelClickBlock: ((menuLayout: SwipeMenuLayout, position: Int) -> Unit)? = null

            override fun fillContent(holder: BaseRecyclerAdapter.Holder, position: Int, entity: BloodFatsItem) {
                // `recordTime` is formatted down to minutes, so records within the same minute
                // show the same time.
                holder.containerView.findViewById<TextView>(R.id.dateTime).text =
                    TimeKit.toPatternString(entity.recordTime, "yyyy-MM-dd HH:mm")
                holder.containerView.findViewById<TextView>(R.id.totalValue).text =
                    "${entity.totalValue} ${R.string.mmolL.forString()}"
                holder.containerView.findViewById<TextView>(R.id.ldlValue).text =
                    "${entity.ldlValue} ${R.string.mmolL.forString()}"
                holder.containerView.findViewById<TextView>(R.id.hdlValue).text =
                    "${entity.hdlValue} ${R.string.mmolL.forString()}"
                // The listener reads `bindingAdapterPosition` when tapped, not when bound, so the
                // position stays right after earlier rows are removed.
                holder.containerView.findViewById<ImageView>(R.id.delDevice).setOnClickListener {
                    onDelClickBlock?.invoke(
                        holder.containerView.findViewById<SwipeMenuLayout>(R.id.swipeMenuLayout),
                        holder.bindingAdapterPosition
                    )
                }
            }

            override fun setViewLayout(type: Int): Int = R.layout.item_rv_blood_fats_history
        }
    }

}
