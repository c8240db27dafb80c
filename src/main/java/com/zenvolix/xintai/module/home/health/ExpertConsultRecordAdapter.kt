package com.zenvolix.xintai.module.home.health

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.ExpertConsultRecord
import com.zenvolix.xintai.entity.SENDER
import com.zenvolix.xintai.image.ImageKit
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter

/**
 * The consultation's messages: text sent by the user (msgMode SENDER) on one side, text of the
 * housekeeper on the other, and photos (msgType 2) from their uploaded address or, until the
 * upload is done, the picked local uri.
 */
class ExpertConsultRecordAdapter(context: Context) : ListAdapter<ExpertConsultRecord>(context, null) {

    override fun getItemViewType(position: Int): Int {
        val record = getItem(position)
        return when {
            record.msgType == 2 -> TYPE_PHOTO
            record.msgMode == SENDER -> TYPE_SEND
            else -> TYPE_RECEIVE
        }
    }

    override fun setViewLayout(type: Int): Int = when (type) {
        TYPE_SEND -> R.layout.item_rv_send_text_message
        TYPE_RECEIVE -> R.layout.item_rv_receive_text_message
        else -> R.layout.view_chat_record_pic
    }

    override fun fillContent(holder: BaseRecyclerAdapter.Holder, position: Int, entity: ExpertConsultRecord) {
        when (getItemViewType(position)) {
            TYPE_SEND -> holder.containerView.findViewById<TextView>(R.id.send_text).text = entity.msgContent
            TYPE_RECEIVE -> holder.containerView.findViewById<TextView>(R.id.receive_text).text = entity.msgContent
            else -> ImageKit.with(context).load(entity.msgContent ?: entity.localeUri)
                .into(holder.containerView.findViewById<ImageView>(R.id.chatPhoto))
        }
        holder.containerView.findViewById<TextView>(R.id.messageTime)?.text = entity.msgTime
    }

    private companion object {
        const val TYPE_SEND = 1
        const val TYPE_RECEIVE = 2
        const val TYPE_PHOTO = 3
    }
}
