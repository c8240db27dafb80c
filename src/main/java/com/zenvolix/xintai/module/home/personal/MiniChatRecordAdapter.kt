/*
 * Binds chat records to a RecyclerView list, picking one of five row layouts from each record's
 * msgType and whether its uid equals the viewing user's uid. getItemViewType computes a code that
 * setViewLayout turns into a layout and that fillContent uses again to choose which views to fill.
 * Received rows also show the sender's name and avatar. Audio rows show a rounded length in
 * seconds, taken from the stored length, the audio file or the hex payload, in that order. Taps on
 * audio rows are passed on through onAudioMsgClick with the row position.
 */
package com.zenvolix.xintai.module.home.personal

import android.content.Context
import android.widget.TextView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.ChatRecord
import com.zenvolix.xintai.image.ImageKit
import com.zenvolix.xintai.tools.decodeUnicode
import com.zenvolix.xintai.tools.getAmrDuration
import com.zenvolix.xintai.tools.MediaPlayUtil
import com.zenvolix.xintai.view.AudioMessageTextView
import com.zenvolix.xintai.view.AvatarView
import com.jstudio.jkit.TimeKit
import com.jstudio.jkit.UIKit
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter
import java.util.Calendar
import java.util.Locale
import kotlin.math.roundToInt

/**
 * userUid is compared with each record's uid to decide whether a row is drawn as sent by the
 * viewer or as received.
 */
class MiniChatRecordAdapter(context: Context, private val userUid: String) :
    ListAdapter<ChatRecord>(context) {
    /**
     * Today's date is captured once, when the adapter is built, and is used to shorten timestamps
     * of same-day messages to their time part.
     */
    private val today = TimeKit.toPatternString(Calendar.getInstance().timeInMillis, "yyyy-MM-dd")

    /**
     * The argument is the view-type code from getItemViewType, not a list position; code 0 and any
     * unknown code fall back to the tip layout.
     */
    override fun setViewLayout(position: Int): Int {
        return when (position) {
            1 -> R.layout.item_rv_send_text_message
            2 -> R.layout.item_rv_receive_text_message
            3 -> R.layout.item_rv_send_audio_message
            4 -> R.layout.item_rv_receive_audio_message
            else -> R.layout.item_rv_mini_chat_tip_in_group
        }
    }

    // 1/2: sent/received text, 3/4: sent/received audio, 0: tip
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position).msgType) {
            1 -> if (userUid == getItem(position).uid) 1 else 2
            2 -> if (userUid == getItem(position).uid) 3 else 4
            else -> 0
        }
    }

    override fun fillContent(holder: BaseRecyclerAdapter.Holder, position: Int, entity: ChatRecord) {
        val messageTime =
            holder.containerView.findViewById<TextView>(R.id.messageTime)
        // When createTime contains today's yyyy-MM-dd string, substring(11) drops the first eleven
        // characters (the date plus one separator), leaving the time; older messages keep the full
        // string.
        messageTime.text =
            if (entity.createTime.contains(today)) entity.createTime.substring(11) else entity.createTime
        val viewType = getItemViewType(position)
        when (viewType) {
            1 -> {
                val sendText =
                    holder.containerView.findViewById<TextView>(R.id.send_text)
                // originText takes priority, and content is run through decodeUnicode only when
                // originText is null.
                sendText.text = entity.originText ?: entity.content.decodeUnicode()
            }
            2 -> {
                // A null userName is shown as an empty name.
                setOppositeNameAndAvatar(holder, entity.userName ?: "", entity.avatar)
                val receiveText =
                    holder.containerView.findViewById<TextView>(R.id.receive_text)
                receiveText.text = entity.originText ?: entity.content.decodeUnicode()
            }
            3 -> {
                val sendAudioMessage =
                    holder.containerView.findViewById<AudioMessageTextView>(R.id.send_audio_message)
                // The click lambda captures the position bound here, so the callback receives that
                // index.
                initStyle(sendAudioMessage, entity) { onAudioMsgClick?.invoke(position) }
            }
            4 -> {
                setOppositeNameAndAvatar(holder, entity.userName ?: "", entity.avatar)
                val receiveAudioMessage =
                    holder.containerView.findViewById<AudioMessageTextView>(R.id.receive_audio_message)
                initStyle(receiveAudioMessage, entity) { onAudioMsgClick?.invoke(position) }
            }
            else -> {
                val tipContent =
                    holder.containerView.findViewById<TextView>(R.id.tipContent)
                tipContent.text = entity.content
            }
        }
    }

    private fun setOppositeNameAndAvatar(holder: BaseRecyclerAdapter.Holder, name: String, avatar: String?) {
        // A null or empty avatar gets the bundled default image, with no load request.
        if (avatar.isNullOrEmpty()) {
            holder.containerView.findViewById<AvatarView>(R.id.oppositeAvatar)
                .setImageResource(R.mipmap.img_default_avatar)
        } else {
            ImageKit.run { with(context).loadOssUrl(avatar) }
                .into(holder.containerView.findViewById<AvatarView>(R.id.oppositeAvatar))
        }
        UIKit.visible(holder.containerView.findViewById(R.id.oppositeName))
        holder.containerView.findViewById<TextView>(R.id.oppositeName).text = name
    }

    private fun initStyle(view: AudioMessageTextView, entity: ChatRecord, onPress: () -> Unit) {
        // A positive length is divided by 1000 and rounded; for example, 2300 gives 2.3 + 0.5 =
        // 2.8, which rounds to 3. A zero or negative length falls back to calDuration.
        val duration =
            if (entity.length > 0) (entity.length / 1000f + 0.5f).roundToInt() else calDuration(
                entity.localAmrPath,
                entity.getAmrOssUrl(),
                entity.content
            )
        view.width = 200
        view.text = duration.toString()
        view.setOnClickListener {
            onPress()
        }
    }

    /**
     * Tries the local path first, then the OSS URL, with the same rounding as initStyle; only when
     * both are empty does it parse the duration from the hex content.
     */
    private fun calDuration(localPath: String?, ossUrl: String, hexString: String): Int {
        if (!localPath.isNullOrEmpty()) return (MediaPlayUtil.getAudioDuration(localPath) / 1000f + 0.5f).roundToInt()
        if (ossUrl.isNotEmpty()) return (MediaPlayUtil.getAudioDuration(ossUrl) / 1000f + 0.5f).roundToInt()
        // Undo the 0x7D escape sequences of the hex-encoded audio payload
        val hexStr = hexString.uppercase(Locale.getDefault())
            .replace("7D01", "7D")
            .replace("7D02", "5B")
            .replace("7D03", "5D")
            .replace("7D04", "2A")
            .replace("7D05", "2C")
        // The content is uppercased before the replacements, so lowercase input also matches the
        // escape patterns.
        return getAmrDuration(hexStr)
    }


    /**
     * Set by the owner to react to audio taps; while it is null, taps on audio rows do nothing.
     */
    var onAudioMsgClick: ((index: Int) -> Unit)? = null
}
