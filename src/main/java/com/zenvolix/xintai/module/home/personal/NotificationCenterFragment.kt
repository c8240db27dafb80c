package com.zenvolix.xintai.module.home.personal

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.entity.NotificationEntrance
import com.zenvolix.xintai.entity.ReplyMessage
import com.zenvolix.xintai.entity.SystemMessage
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.addPaddingItemDecoration
import com.zenvolix.xintai.tools.forString
import com.jstudio.jkit.UIKit.gone
import com.jstudio.jkit.UIKit.visible
import com.jstudio.jkit.adapter.ListAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlin.reflect.typeOf
import kotlin.reflect.jvm.javaType
import me.yokeyword.fragmentation.ISupportFragment
import rxhttp.async
import rxhttp.toParser
import rxhttp.tryAwait

class NotificationCenterFragment : CommonFragment() {

    companion object {
        class NotificationTypeAdapter(context: Context) : ListAdapter<NotificationEntrance>(context, null) {

            override fun setViewLayout(type: Int): Int {
                return R.layout.item_rv_main_notification
            }

            override fun fillContent(
                holder: Holder,
                position: Int,
                entity: NotificationEntrance
            ) {
                holder.containerView.findViewById<ImageView>(R.id.notificationTypeIcon)
                    .setImageResource(entity.icon)
                holder.containerView.findViewById<TextView>(R.id.notificationTypeName)
                    .setText(entity.name)
                // Null or empty content hides the line, so the row keeps a compact height.
                if (entity.content.isNullOrEmpty()) {
                    holder.containerView.findViewById<TextView>(R.id.notificationContent)
                        .gone()
                } else {
                    holder.containerView.findViewById<TextView>(R.id.notificationContent)
                        .visible()
                    holder.containerView.findViewById<TextView>(R.id.notificationContent)
                        .setText(entity.content)
                }
                holder.containerView.findViewById<TextView>(R.id.notificationTime)
                    .setText(entity.time)
                // A count of zero or less hides the badge; any positive count is shown as its
                // plain number.
                holder.containerView.findViewById<TextView>(R.id.unreadDot).visibility =
                    if (entity.unReadNum <= 0) View.GONE else View.VISIBLE
                holder.containerView.findViewById<TextView>(R.id.unreadDot)
                    .setText(entity.unReadNum.toString())
            }
        }
    }

    private lateinit var adapter: NotificationTypeAdapter

    /**
     * Entry order fixes row positions: index 0 is system notifications and index 1 is comments;
     * refreshContent and the click handler both depend on this order.
     */
    val data = arrayListOf(
        NotificationEntrance(
            1,
            R.string.system_notification,
            R.mipmap.ic_message_system,
            forString(R.string.no_content_yet)
        ),
        NotificationEntrance(
            2,
            R.string.received_comments,
            R.mipmap.ic_message_comments,
            forString(R.string.no_content_yet)
        )
    )

    override fun setViewLayout(): Int {
        return R.layout.fragment_notification_list
    }

    private val requestCode = 1000

    override fun initialize() {
        setAppBarTitle(R.string.notification_center)
        adapter = NotificationTypeAdapter(supportActivity)
        requireView().findViewById<RecyclerView>(R.id.notificationList)
            .addPaddingItemDecoration()
        requireView().findViewById<RecyclerView>(R.id.notificationList)
            .adapter = adapter
        adapter.setData(data)
        // Pull-to-refresh and load-more are turned off because this list holds only two fixed
        // entries; it is refreshed on start and when a child returns RESULT_OK.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableRefresh(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(false)
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.collapseAppBarLeftButton)
            .setOnClickListener {
                supportActivity.onBackPressed()
            }
        adapter.setOnItemClickBlock { _, position, _ ->
            if (position == 0) {
                // Both children share one request code; onFragmentResult does not check it and
                // refreshes on any RESULT_OK, so the child only needs to set RESULT_OK to trigger
                // a refresh.
                startForResult(SystemNotificationFragment(), requestCode)
            } else {
                startForResult(CommentNotificationFragment(), requestCode)
            }
        }
    }

    override fun doExtra() {
        refreshContent()
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        if (resultCode == ISupportFragment.RESULT_OK) {
            refreshContent()
        }
    }

    /**
     * 刷新非分页页签的内容
     */
    private fun refreshContent() {
        // Without a logged-in user nothing is requested, and the entries keep whatever they showed
        // before.
        val uid = UserConfigMMKV.user?.uid ?: return
        lifecycleScope.runTask {
            // tryAwait yields null on failure, so either request can fail on its own without
            // cancelling the other or the UI update below.
            val message1 = getRequest(
                "/sys/message/app/user/last/message",
                hashMapOf("uid" to uid),
                false,
                true
            ).toParser(ResultBodyDataParser<SystemMessage>(typeOf<SystemMessage>().javaType))
                .async(this)
                .tryAwait()
            val message = getRequest(
                "/find/comment/reply/last/user",
                hashMapOf("uid" to uid),
                false,
                true
            ).toParser(ResultBodyDataParser<ReplyMessage>(typeOf<ReplyMessage>().javaType))
                .async(this)
                .tryAwait()
            // The unread count is fetched only when a latest reply exists; a failed count request
            // falls back to 0, which hides the badge.
            if (message != null) {
                message.unReadNum = getRequest(
                    "/find/comment/reply/un/read/num",
                    hashMapOf("uid" to uid),
                    false,
                    true
                ).toParser(ResultBodyDataParser<Int>(typeOf<Int>().javaType))
                    .async(this)
                    .tryAwait() ?: 0
            }
            // Entry 0 is rewritten in place on every refresh, and a failed or empty request resets
            // it to the placeholder, so stale text from an earlier refresh never survives.
            if (message1 != null) {
                // The title is wrapped in 「」 and the body follows directly, e.g. title "A" and
                // content "B" give "「A」B".
                data[0].content = "「" + message1.title + "」" + message1.content
                data[0].time = message1.createTime
                data[0].unReadNum = message1.unReadNum
            } else {
                data[0].content = forString(R.string.no_content_yet)
                data[0].time = ""
                data[0].unReadNum = 0
            }
            if (message != null) {
                data[1].content =
                    message.replyUserName + " " + forString(R.string.someone_has_replied_you)
                data[1].time = message.createTime
                data[1].unReadNum = message.unReadNum
            } else {
                data[1].content = forString(R.string.no_content_yet)
                data[1].time = ""
                data[1].unReadNum = 0
            }
            // The entries are mutated in place rather than replaced, so the adapter is told about
            // the change explicitly; all rows are rebound.
            adapter.notifyItemRangeChanged(0, adapter.itemCount)
        }
    }
}
