/*
 * Loads and lists the glycated hemoglobin history of the selected family member, newest first, in
 * a pull-to-refresh list. initialize attaches the adapter and registers the refresh layout with a
 * load service, bindEvent makes each pull call doExtra, and doExtra fetches the records and hands
 * them to the adapter. The same call also switches the load service between the empty view and the
 * list. The adapter fills each row with the value, the formatted record time and a coloured grade
 * label taken from the record's status. The file-level opt-in covers the experimental typeOf and
 * javaType calls used to build the parser's element type.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package com.zenvolix.xintai.module.data.bs

import android.content.Context
import android.widget.TextView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.entity.GHbHisItem
import com.zenvolix.xintai.loadsir.ListEmptyCallback
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyArrayParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.addPaddingItemDecoration
import com.jstudio.jkit.ResKit.forAttrColor
import com.jstudio.jkit.UIKit.gone
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter
import com.jstudio.loadinglayout.LoadService
import com.jstudio.loadinglayout.LoadSir
import kotlinx.android.synthetic.main.activity_list_below_view_app_bar.*
import kotlinx.android.synthetic.main.item_rv_value_time_with_label.view.*
import rxhttp.wrapper.cahce.CacheMode
import rxhttp.toParser
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class GHbDataHistoryActivity : CommonActivity() {

    private lateinit var adapter: GHbHistoryAdapter

    private lateinit var loadService: LoadService<Any>

    override fun setViewLayout(): Int = R.layout.activity_list_below_view_app_bar

    override fun initialize() {
        setAppBarTitle(R.string.glycated_hemoglobin_history)
        adapter = GHbHistoryAdapter(this)
        valueHistoryRecyclerView.adapter = adapter
        valueHistoryRecyclerView.addPaddingItemDecoration()
        // Registering the refresh layout lets the load service swap that layout for a callback
        // view, such as the empty view, and back with showSuccess.
        loadService = LoadSir.getDefault().register(refreshLayout)
        // the empty-list view is shown without its action button
        loadService.setCallBack(ListEmptyCallback::class.java) { _, view ->
            view.findViewById<TextView>(R.id.action).gone()
        }
    }

    override fun bindEvent() {
        appBarLeftButton.setOnClickListener { onBackPressedSupport() }
        refreshLayout.setOnRefreshListener {
            doExtra()
        }
    }

    override fun doExtra() {
        // Without a selected family member nothing is requested and the refresh spinner is
        // finished at once.
        val uid = UserConfigMMKV.selectedFamilyId ?: run {
            refreshLayout.finishRefresh()
            return
        }
        // With no error handler, only onFinally clears the progress dialog and the refresh spinner
        // that onStart and the pull started.
        runTask(owner = this, onError = null, onStart = {
            showProgressDialog(R.string.loading)
        }, block = {
            val list = "/hemog/selectHistory".getRequest(
                hashMapOf("uid" to uid), HttpKit.encryptFlag, false,
                cacheMode = CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
            ).toParser(ResultBodyArrayParser<GHbHisItem>(typeOf<GHbHisItem>().javaType)).await().toMutableList()
            if (list.size > 1) {
                // Sorting by recordTimeInMillis descending puts the newest record at the top;
                // lists of zero or one item are left as they are.
                list.sortByDescending { it.recordTimeInMillis }
            }
            adapter.setData(list)
            if (list.isEmpty()) {
                // setData has already run with the empty list, so rows from earlier loads are
                // cleared before the empty view covers the layout.
                loadService.showCallback(ListEmptyCallback::class.java)
            } else {
                loadService.showSuccess()
            }
        }, onFinally = {
            dismissProgressDialog()
            refreshLayout.finishRefresh()
        })
    }

    companion object {

        class GHbHistoryAdapter(context: Context) : ListAdapter<GHbHisItem>(context, null) {
            override fun fillContent(holder: BaseRecyclerAdapter.Holder, position: Int, entity: GHbHisItem) {
                with(holder.containerView) {
                    value.text = entity.ghb.toString()
                    dateTime.text = entity.formatRecordTime
                    val gradeStyle: Pair<Int, Int>
                    // Status 0 gives a too-low label and status 2 a too-high one; every other
                    // value, 1 included, falls to normal.
                    when (entity.status) {
                        0 -> {
                            gradeStyle = Pair(R.string.too_low, R.attr.label_3)

                        }
                        2 -> {
                            gradeStyle = Pair(R.string.too_high, R.attr.label_4)
                        }
                        else -> {
                            gradeStyle = Pair(R.string.normal, R.attr.label_normal)
                        }
                    }
                    grade.setText(gradeStyle.first)
                    // The grade colour is a theme attribute, so it is resolved through the
                    // adapter's context at bind time.
                    grade.setTextColor(this@GHbHistoryAdapter.context.forAttrColor(gradeStyle.second))
                }
            }

            override fun setViewLayout(type: Int): Int = R.layout.item_rv_value_time_with_label
        }

    }

}
