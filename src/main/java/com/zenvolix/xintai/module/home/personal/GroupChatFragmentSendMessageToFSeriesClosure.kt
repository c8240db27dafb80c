/*
 * Sends one chat message through FSeriesNetworkService to the IMEI of the group on the fragment's
 * miniChatActivity. A msgType of 1 sends content as text, and any other value sends it as audio
 * along with its duration.
 */
package com.zenvolix.xintai.module.home.personal

import com.zenvolix.xintai.module.connect.fSeries.FSeriesNetworkService

import kotlinx.coroutines.CoroutineScope

internal class GroupChatFragmentSendMessageToFSeriesClosure(
    private val msgType: Int,
    private val content: String,
    private val fragment: GroupChatFragment,
    private val duration: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (msgType == 1) {
            FSeriesNetworkService.sendTextMessage(content, fragment.miniChatActivity.group.imei)
        } else {
            FSeriesNetworkService.sendAudioMessage(content, duration, fragment.miniChatActivity.group.imei)
        }
    }
}
