package com.zenvolix.xintai.module.home.personal

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.entity.ChatGroup
import com.zenvolix.xintai.image.ImageKit
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyArrayParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.decodeUnicode
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

/**
 * 微聊: the chat groups of the user's watches, pinned ones first, each with its last message and
 * unread count; a tap opens that group's chat (MiniChatActivity.group is the tapped one).
 */
class MiniChatListFragment : CommonFragment() {

    private lateinit var adapter: ChatGroupAdapter

    private val chatActivity by lazy { supportActivity as MiniChatActivity }

    override fun setViewLayout(): Int = R.layout.fragment_mini_chat_list

    override fun initialize() {
        adapter = ChatGroupAdapter(supportActivity)
        requireView().findViewById<RecyclerView>(R.id.chat_recycler_view).adapter = adapter
    }

    override fun bindEvent() {
        adapter.setOnItemClickBlock { _, position, _ ->
            chatActivity.position = position
            start(GroupChatFragment())
        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Read again on every return from a chat, so the last messages and unread counts follow.
        loadGroups()
    }

    @OptIn(ExperimentalStdlibApi::class)
    private fun loadGroups() {
        val uid = UserConfigMMKV.user?.uid ?: return
        runTask({
            val groups = getRequest(
                "/chat/group/list", hashMapOf<String, Any?>("uid" to uid), HttpKit.encryptFlag, false,
                CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
            ).toParser(ResultBodyArrayParser<ChatGroup>(typeOf<ChatGroup>().javaType)).await()
            chatActivity.groupInfoList = groups.sortedByDescending { it.isTop }
            adapter.setData(chatActivity.groupInfoList.toMutableList())
        }, null, { showProgressDialog(R.string.loading) }, { dismissProgressDialog() })
    }

    class ChatGroupAdapter(context: Context) : ListAdapter<ChatGroup>(context, null) {

        override fun setViewLayout(type: Int): Int = R.layout.item_rv_chat_record

        override fun fillContent(holder: BaseRecyclerAdapter.Holder, position: Int, entity: ChatGroup) {
            holder.containerView.findViewById<TextView>(R.id.name).text = entity.name
            // Text messages travel unicode-escaped; a voice message (msgType 2) has no text to show.
            holder.containerView.findViewById<TextView>(R.id.preMessage).text =
                if (entity.msgType == 2) "" else entity.latestMessage?.decodeUnicode()
            holder.containerView.findViewById<TextView>(R.id.messageTime).text = entity.latestTime
            holder.containerView.findViewById<TextView>(R.id.unReadTip).apply {
                isVisible = entity.unRead > 0
                text = entity.unRead.toString()
            }
            val avatar = holder.containerView.findViewById<ImageView>(R.id.avatar)
            if (entity.icon.isNullOrEmpty()) {
                avatar.setImageResource(R.mipmap.img_default_avatar)
            } else {
                ImageKit.with(context).load(entity.icon).into(avatar)
            }
        }
    }
}
