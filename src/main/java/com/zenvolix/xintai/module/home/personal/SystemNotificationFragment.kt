/*
 * Shows the signed-in user's system messages in a paged list with pull-to-refresh, load-more,
 * tap-to-read and delete-all. initialize builds the adapter, registers a LoadService over the
 * refresh layout and attaches the list. bindEvent then wires the app bar buttons, the retry,
 * refresh and load-more listeners, and item clicks. bindEvent reads the lateinit adapter and
 * loadService, so initialize has to run first. doExtra marks the page loaded and runs the first
 * refresh, and every onResume after that refreshes again; each network action returns early when
 * no uid is stored.
 */
package com.zenvolix.xintai.module.home.personal

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.entity.SystemMessage
import com.zenvolix.xintai.image.ImageKit
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.addPaddingItemDecoration
import com.zenvolix.xintai.tools.loadMore
import com.zenvolix.xintai.tools.newAlertDialog
import com.zenvolix.xintai.tools.refresh
import com.zenvolix.xintai.tools.setListRetry
import com.jstudio.jkit.LogKit
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter
import com.jstudio.loadinglayout.LoadService
import com.jstudio.loadinglayout.LoadSir
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import kotlin.reflect.javaType
import kotlin.reflect.typeOf

import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

class SystemNotificationFragment : CommonFragment() {

    companion object {

        /**
         * Binds one SystemMessage per row. The icon is loaded through ImageKit, with the app logo
         * as both placeholder and error image, the title and content share one TextView, and the
         * time is shown as the raw createTime string.
         */
        class SystemNotificationAdapter(context: Context) :
            ListAdapter<SystemMessage>(context, null) {

            override fun fillContent(holder: BaseRecyclerAdapter.Holder, position: Int, entity: SystemMessage) {
                ImageKit.loadOssUrl(ImageKit.with(context), entity.icon)
                    .placeholder(R.mipmap.ic_app_logo)
                    .error(R.mipmap.ic_app_logo)
                    .into(holder.containerView.findViewById<ImageView>(R.id.sysNotificationIcon))
                // The title is wrapped in corner brackets ahead of the content; for example, title
                // "A" and content "B" give 「A」B.
                holder.containerView.findViewById<TextView>(R.id.sysNotificationTitle).text =
                    "「${entity.title}」${entity.content}"
                holder.containerView.findViewById<TextView>(R.id.sysNotificationTime).text =
                    entity.createTime
                //未读消息显示红点
                holder.containerView.findViewById<View>(R.id.unreadDot).apply {
                    // Only a readState of exactly 0 shows the dot; any other value hides it with
                    // GONE, so it takes no space.
                    visibility = if (entity.readState == 0) View.VISIBLE else View.GONE
                }
            }

            override fun setViewLayout(type: Int): Int {
                return R.layout.item_rv_system_notification
            }
        }

    }

    lateinit var adapter: SystemNotificationAdapter
    /**
     * Stays false until doExtra runs, so an onResume that comes before the first load does not
     * start a second refresh.
     */
    private var isLoaded = false
    private lateinit var loadService: LoadService<Any>
    override fun setViewLayout(): Int {
        return R.layout.fragment_notification_list
    }

    override fun initialize() {
        setAppBarTitle(R.string.system_notification)
        setAppBarOptionButton(R.drawable.ic_clear_message)
        adapter = SystemNotificationAdapter(supportActivity)
        // The LoadService wraps the refresh layout so refresh can switch it between loading, empty
        // and error states, and setListRetry can hook retry to it.
        loadService = LoadSir.getDefault().register(requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout))
        requireView().findViewById<RecyclerView>(R.id.notificationList).addPaddingItemDecoration()
        requireView().findViewById<RecyclerView>(R.id.notificationList).adapter = adapter
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.collapseAppBarLeftButton).setOnClickListener {
            supportActivity.onBackPressed()
        }
        requireView().findViewById<ImageView>(R.id.collapseAppBarRightButton).setOnClickListener {
            newAlertDialog(R.string.sure_to_delete_all_sys_message, { deleteAllContent() })
        }
        loadService.setListRetry { refreshContent() }
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).apply {
            setOnRefreshListener { refreshContent() }
            setOnLoadMoreListener { loadMoreContent() }
        }
        // A tap first marks the item read, then hands its skipParam to resolvePushContent, which
        // only logs it.
        adapter.setOnItemClickBlock { _, position, _ ->
            val item = adapter.getItem(position)
            setReadState(position, item)
            resolvePushContent(item.skipParam)
        }
    }


    fun resolvePushContent(json: String?) {
        LogKit.d("PushReceiver", "收到的自定义内容：$json")
    }

    override fun doExtra() {
        isLoaded = true
        refreshContent()
    }

    override fun onResume() {
        super.onResume()
        //首次加载后，每次回到页面都重新刷新列表
        if (isLoaded) refreshContent()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Reports a result code of -1 with no data each time the view is torn down.
        setFragmentResult(-1, null)
    }

    private fun refreshContent() {
        val uid = UserConfigMMKV.user?.uid ?: return
        val map = hashMapOf<String, Any>("uid" to uid)
        val refreshLayout = requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        // Reloads from the first page, 30 items at a time, into the adapter, and drives both the
        // LoadService state and the refresh layout's spinner.
        refresh(
            params = map,
            pageSize = 30,
            method = "/sys/message/app/user/list/message",
            adapter = adapter,
            loadService = loadService,
            refreshLayout = refreshLayout
        )
    }

    private fun loadMoreContent() {
        val uid = UserConfigMMKV.user?.uid ?: return
        // Paging is keyed on the pid of the last shown item; if the list is empty or has no
        // collection, it returns without a request.
        val lastItem = adapter.collection?.lastOrNull() ?: return
        val lastPageNo = lastItem.pid
        val map = hashMapOf<String, Any>("uid" to uid)
        val refreshLayout = requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        loadMore(
            params = map,
            pageSize = 30,
            fieldIndex = lastPageNo,
            method = "/sys/message/app/user/list/message",
            refreshLayout = refreshLayout,
            adapter = adapter
        )
    }

    @OptIn(ExperimentalStdlibApi::class)
    private fun deleteAllContent() {
        val uid = UserConfigMMKV.user?.uid ?: return
        // Shows a progress dialog, issues the delete request and waits for its parsed reply, whose
        // body is ignored, then reloads the list; the dialog is dismissed in the final block.
        runTask({
            getRequest(
                "/sys/message/app/del/user/msg",
                hashMapOf("uid" to uid),
                HttpKit.encryptFlag,
                false,
                CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
            ).toParser(ResultBodyDataParser<Any>(typeOf<Any>().javaType)).await()
            refreshContent()
        }, null, { showProgressDialog(R.string.operating) }, { dismissProgressDialog() })
    }

    private fun setReadState(position: Int, sysMessage: SystemMessage) {
        // The server is told first; the item is marked read and redrawn once it answers.
        lifecycleScope.runTask(SystemNotificationFragmentSetReadStateClosure(sysMessage, this, position))
    }

}
