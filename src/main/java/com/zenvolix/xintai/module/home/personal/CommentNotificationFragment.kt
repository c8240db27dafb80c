/*
 * Shows the signed-in user's received comment replies as a paged list with pull-to-refresh and
 * load-more. initialize builds the adapter and registers a LoadService around the refresh layout.
 * bindEvent wires refresh, retry and load-more to two helpers that share one endpoint and a page
 * size of 30. refreshContent asks for the first page, and loadMoreContent pages on from the pid of
 * the last loaded row. A tap on a row's reply button opens the article and then calls setReadReply
 * with that row's position.
 */
package com.zenvolix.xintai.module.home.personal

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.entity.ReplyMessage
import com.zenvolix.xintai.image.ImageKit
import com.zenvolix.xintai.loadsir.ListEmptyCallback
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.h5.ShowWebActivity
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.addPaddingItemDecoration
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.loadMore
import com.zenvolix.xintai.tools.refresh
import com.zenvolix.xintai.tools.setListRetry
import com.google.android.material.imageview.ShapeableImageView
import com.jstudio.jkit.TimeKit
import com.jstudio.jkit.UIKit
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter
import com.jstudio.loadinglayout.LoadService
import com.jstudio.loadinglayout.LoadSir
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.util.Calendar

class CommentNotificationFragment: CommonFragment() {

    lateinit var adapter: CommentNotificationAdapter

    /**
     * Stays false until doExtra has started the first load, so onResume reloads only after that
     * point.
     */
    private var isLoaded = false

    /**
     * bindEvent reads this field and the adapter, so initialize must run first; otherwise the
     * lateinit access throws UninitializedPropertyAccessException.
     */
    private lateinit var loadService: LoadService<Any>

    override fun setViewLayout(): Int {
        return R.layout.fragment_notification_list
    }

    override fun initialize() {
        setAppBarTitle(R.string.received_comments)
        adapter = CommentNotificationAdapter(supportActivity)
        requireView().findViewById<RecyclerView>(R.id.notificationList).addPaddingItemDecoration()
        requireView().findViewById<RecyclerView>(R.id.notificationList).adapter = adapter

        // Wrapping the refresh layout lets the refresh helper swap in the empty callback, whose
        // text is set to no_reply_yet here.
        loadService = LoadSir.getDefault().register(requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout))
        loadService.setCallBack(ListEmptyCallback::class.java) { _, v ->
            v.findViewById<TextView>(R.id.emptyText)
                .setText(R.string.no_reply_yet)
        }
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.collapseAppBarLeftButton).setOnClickListener {
            supportActivity.onBackPressed()
        }

        // Retry starts again from the first page rather than resuming paging.
        loadService.setListRetry {
            refreshContent()
        }

        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            .setOnRefreshListener {
                refreshContent()
            }

        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            .setOnLoadMoreListener {
                loadMoreContent()
            }

        // The article opens first, then setReadReply gets the position that was read when the
        // click happened.
        adapter.onClickReply = { position, duid, articleDuid ->
            ShowWebActivity.showArticleByDuid(supportActivity, articleDuid)
            setReadReply(position, duid)
        }
    }

    override fun doExtra() {
        isLoaded = true
        refreshContent()
    }

    override fun onResume() {
        super.onResume()
        if (isLoaded) {
            refreshContent()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        setFragmentResult(-1, null)
    }

    // 标记已读评论
    private fun setReadReply(position: Int, duid: String) {
        UserConfigMMKV.user?.uid?.let {
            lifecycleScope.runTask {
                adapter.notifyItemChanged(position)
            }
        }
    }

    /**
     * Without a signed-in user uid, nothing is requested and the refresh layout is not passed to
     * the helper.
     */
    private fun refreshContent() {
        UserConfigMMKV.user?.uid?.let { uid ->
            val map = hashMapOf<String, Any>("uid" to uid)
            refresh<ReplyMessage>(
                params = map,
                pageSize = 30,
                method = "/find/comment/reply/list/user",
                adapter = adapter,
                loadService = loadService,
                refreshLayout = requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            )
        }
    }

    /**
     * Paging is keyed on the last row's pid. If the collection is null or empty, no request is
     * made.
     */
    private fun loadMoreContent() {
        UserConfigMMKV.user?.uid?.let { uid ->
            adapter.collection?.lastOrNull()?.let { lastComment ->
                val fieldIndex = lastComment.pid
                // The uid and page size here match refreshContent, so pages continue the same
                // listing.
                val map = hashMapOf<String, Any>("uid" to uid)
                loadMore<ReplyMessage>(
                    params = map,
                    pageSize = 30,
                    fieldIndex = fieldIndex,
                    method = "/find/comment/reply/list/user",
                    refreshLayout = requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout),
                    adapter = adapter
                )
            }
        }
    }

    companion object {

        class CommentNotificationAdapter(context: Context): ListAdapter<ReplyMessage>(context, null) {

            /**
             * Stays null until the fragment's bindEvent sets it, so taps made before then do
             * nothing.
             */
            var onClickReply: ((position: Int, replyDUID: String, articleDUID: String) -> Unit)? = null

            /**
             * Each read builds a new Calendar for the current moment instead of caching one.
             */
            private val today: Calendar get() = Calendar.getInstance()

            override fun setViewLayout(type: Int) = R.layout.item_rv_received_comment

            override fun fillContent(holder: BaseRecyclerAdapter.Holder, position: Int, entity: ReplyMessage) {

                ImageKit.loadOssUrl(ImageKit.with(context), entity.avatar).avatar()
                    .into(holder.containerView.findViewById<ShapeableImageView>(R.id.commentNotificationIcon))

                // The cover is requested at a fixed 210 by 150 size, with a placeholder shown
                // while it loads.
                ImageKit.loadOssUrl(ImageKit.with(context), entity.articleCovers).placeHolder().override(210, 150)
                    .into(holder.containerView.findViewById<ShapeableImageView>(R.id.commentArticleCover))

                holder.containerView.findViewById<TextView>(R.id.commentNotificationTitle).text = entity.replyUserName

                // Both timestamps are shifted forward 8 hours (28800000 ms) before integer division
                // by one day (86400000 ms), so the comparison is by calendar day at UTC+8, not
                // UTC. Example: 23:30 and 00:30 of the next day at UTC+8 give different day
                // numbers and the later one shows as "MM-dd". The value of today is read each
                // time a row is bound, so a list kept open past midnight compares against the
                // current day.
                when ((today.timeInMillis + 28800000L) / 86400000L == (entity.createTimeStamp + 28800000L) / 86400000L) {
                    true -> {
                        holder.containerView.findViewById<TextView>(R.id.commentNotificationTime).text = "${forString(R.string.reply_you_at)} ${TimeKit.toPatternString(entity.createTimeStamp, "HH:mm")}"
                    }
                    false -> {
                        holder.containerView.findViewById<TextView>(R.id.commentNotificationTime).text = "${forString(R.string.reply_you_at)} ${TimeKit.toPatternString(entity.createTimeStamp, "MM-dd")}"
                    }
                }

                holder.containerView.findViewById<TextView>(R.id.commentNotificationContent).text = entity.content
                //隐藏原评论内容
                UIKit.gone(holder.containerView.findViewById<TextView>(R.id.commentNotificationOriginContent))

                // Only a readState of 0 shows the unread dot. Any other value hides it, which also
                // clears the dot on a recycled view.
                val visible = entity.readState == 0
                holder.containerView.findViewById<View>(R.id.unreadDot).isVisible = visible

                holder.containerView.findViewById<TextView>(R.id.reply).setOnClickListener {
                    // The position is read at click time from bindingAdapterPosition, so it
                    // follows rows that moved after binding; it can be RecyclerView.NO_POSITION
                    // (-1) if the row is being removed. When findArticleDuid is null, the listener
                    // returns without invoking the callback.
                    onClickReply?.invoke(holder.bindingAdapterPosition, entity.duid, entity.findArticleDuid ?: return@setOnClickListener)
                }
            }
        }
    }
}
