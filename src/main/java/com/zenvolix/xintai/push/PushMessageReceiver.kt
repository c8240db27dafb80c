package com.zenvolix.xintai.push

import android.content.Context
import com.alibaba.sdk.android.push.MessageReceiver
import com.jstudio.jkit.JsonKit

/**
 * The push provider's messages (the receiver is declared in the manifest): each is shown by
 * PushReceiver, the message's extra parameters being the push's content.
 */
class PushMessageReceiver : MessageReceiver() {
    override fun onNotification(context: Context, title: String?, summary: String?, extraMap: Map<String, String>?) =
        PushReceiver.handleReceivedMsg(context, title.orEmpty(), summary.orEmpty(), JsonKit.parseToJson(extraMap))
}
