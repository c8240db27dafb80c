/*
 * Sends one chat message through KSeriesNetworkService to the IMEI of the group on the fragment's
 * miniChatActivity. A msgType of 1 means text, and every other value is sent as audio with no
 * duration passed.
 */
package com.zenvolix.xintai.module.home.personal

import com.zenvolix.xintai.module.connect.kSeries.KSeriesNetworkService

import kotlinx.coroutines.CoroutineScope

internal class GroupChatFragmentSendMessageToKSeriesClosure(
    private val msgType: Int,
    private val content: String,
    private val fragment: GroupChatFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (msgType == 1) {
            KSeriesNetworkService.sendTextMessage(content, fragment.miniChatActivity.group.imei)
        } else {
            KSeriesNetworkService.sendAudioMessage(content, fragment.miniChatActivity.group.imei)
        }
    }
}
