/*
 * Shows the selected family member's weight records as a paged list, with pull-to-refresh,
 * load-more and swipe-to-delete. initialize builds the adapter and wraps the refresh layout in a
 * LoadService. bindEvent wires refresh, load-more and the delete confirmation. onResume reloads
 * page one each time the screen resumes. pageNum is shared by refreshContent, which resets it to
 * 1, and loadMoreData, which asks for the next page and stores the page the server reports. A
 * deletion posts the record's duid and removes the row only when the server answers true.
 */
package com.zenvolix.xintai.module.data.weight

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.entity.WeightHistory
import com.zenvolix.xintai.entity.WeightHistorySummary
import com.zenvolix.xintai.loadsir.ListEmptyCallback
import com.zenvolix.xintai.loadsir.ListErrorCallback
import com.zenvolix.xintai.loadsir.ListLoadingCallback
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.getErrorMsg
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.tools.addPaddingItemDecoration
import com.zenvolix.xintai.tools.newAlertDialog
import com.zenvolix.xintai.view.SwipeMenuLayout
import com.jstudio.jkit.TimeKit
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter
import com.jstudio.jkit.round
import com.jstudio.loadinglayout.LoadService
import com.jstudio.loadinglayout.LoadSir
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

@OptIn(ExperimentalStdlibApi::class)
class AllWeightDataActivity : CommonActivity() {

    private lateinit var adapter: WeightAdapter
    /**
     * Last page loaded into the list, used by loadMoreData to choose the next page number.
     */
    private var pageNum = 1
    /**
     * Swaps the refresh layout between the loading, empty, error and content states.
     */
    private lateinit var loadService: LoadService<Any>

    companion object {

        class WeightAdapter(context: Context) : ListAdapter<WeightHistory>(context, null) {
            /**
             * Set in bindEvent; receives the row's swipe layout so the menu can be closed, plus
             * the row's adapter position.
             */
            var onDelClickBlock: ((SwipeMenuLayout, Int) -> Unit)? = null

            override fun setViewLayout(type: Int) = R.layout.item_rv_weight_item_with_delete

            override fun fillContent(holder: BaseRecyclerAdapter.Holder, position: Int, entity: WeightHistory) {
                holder.containerView.findViewById<TextView>(R.id.weight).text = "${entity.weight.round(1)} kg"
                holder.containerView.findViewById<TextView>(R.id.dateTime).text =
                    TimeKit.toPatternString(entity.recordTime, "yyyy-MM-dd HH:mm")
                // bindingAdapterPosition is read when the icon is clicked, not when the row is
                // bound, so the position still matches after earlier rows have been removed.
                holder.containerView.findViewById<ImageView>(R.id.delDevice).setOnClickListener {
                    onDelClickBlock?.invoke(
                        holder.containerView.findViewById<SwipeMenuLayout>(R.id.swipeMenuLayout),
                        holder.bindingAdapterPosition
                    )
                }
            }
        }
    }

    override fun setViewLayout() = R.layout.activity_all_weight_data

    override fun initialize() {
        setAppBarTitle(R.string.all_data)
        adapter = WeightAdapter(this)
        findViewById<RecyclerView>(R.id.weightRecycler).adapter = adapter
        findViewById<RecyclerView>(R.id.weightRecycler).addPaddingItemDecoration()
        loadService = LoadSir.getDefault().register(findViewById<SmartRefreshLayout>(R.id.refreshLayout))
        loadService.setCallBack(ListEmptyCallback::class.java, AllWeightDataActivityInitializeClosure)
    }

    override fun bindEvent() {
        findViewById<ImageView>(R.id.collapseAppBarLeftButton).setOnClickListener {
            onBackPressedSupport()
        }
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            refreshContent()
        }
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener {
            loadMoreData()
        }
        // Confirming closes the swipe menu first and then starts the delete request for that
        // position.
        adapter.onDelClickBlock = { swipMenuLayout, index ->
            newAlertDialog(
                R.string.confirm_delete_data,
                { swipMenuLayout.quickClose(); deleteWeightItem(index) },
                AllWeightDataActivityBindEventClosure4x2(swipMenuLayout)
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Because this runs on every resume, returning to the screen always reloads page one.
        refreshContent()
    }

    /**
     * index is an adapter position, and the item's duid is looked up inside the task. On success
     * the row is removed locally rather than reloading the list; errors get no handler here.
     */
    fun deleteWeightItem(index: Int) {
        runTask(block = {
            val result = postRequest(
                "/weight/removeWeight/${adapter.getItem(index).duid}",
                HashMap<String, Any>(),
                HttpKit.encryptFlag,
                false,
                CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
            ).toParser(ResultBodyDataParser<Boolean>(typeOf<Boolean>().javaType)).await()
            if (result) {
                // Only a true result removes the row, so a false answer leaves the list unchanged.
                adapter.removeData(index)
            }
        }, onError = null, onStart = { showProgressDialog(R.string.operating) },
            onFinally = { dismissProgressDialog() })
    }

    private fun refreshContent() {
        runTask(block = {
            val params = HashMap<String, Any>()
            // nothing to query while no family member is selected
            params["uid"] = UserConfigMMKV.selectedFamilyId ?: return@runTask
            params["pageNum"] = 1
            params["pageSize"] = 30
            val result = getRequest(
                "/weight/queryWeightData",
                params,
                HttpKit.encryptFlag,
                false,
                CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
            ).toParser(ResultBodyDataParser<WeightHistorySummary>(typeOf<WeightHistorySummary>().javaType)).await()

            adapter.setData(result.records.toMutableList())
            pageNum = 1
            if (adapter.itemCount == 0) {
                loadService.showCallback(ListEmptyCallback::class.java)
            } else {
                loadService.showSuccess()
            }
            if (result.pages == 1) {
                findViewById<SmartRefreshLayout>(R.id.refreshLayout).setNoMoreData(true)
            }
        }, onError = {
            ToastKit.show(it.getErrorMsg())
            loadService.showCallback(ListErrorCallback::class.java)
        }, onStart = {
            if (adapter.collection.isNullOrEmpty()) {
                loadService.showCallback(ListLoadingCallback::class.java)
            }
        }, onFinally = {
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        })
    }

    private fun loadMoreData() {
        runTask(block = {
            val params = HashMap<String, Any>()
            params["uid"] = UserConfigMMKV.selectedFamilyId ?: return@runTask
            params["pageNum"] = pageNum + 1
            params["pageSize"] = 30
            val result = getRequest(
                "/weight/queryWeightData",
                params,
                HttpKit.encryptFlag,
                false,
                CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
            ).toParser(ResultBodyDataParser<WeightHistorySummary>(typeOf<WeightHistorySummary>().javaType)).await()
            pageNum = result.current
            adapter.addData(result.records)
            if (result.current == result.pages) {
                findViewById<SmartRefreshLayout>(R.id.refreshLayout).setNoMoreData(true)
            }
        }, onError = null, onFinally = {
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
        })
    }
}
