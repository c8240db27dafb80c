package com.zenvolix.xintai.entity

/**
 * One realtime PPG frame from the watch: its time and the samples of each light channel; data is a
 * JSON array text of the channel's samples.
 */
data class HwPPG(
    val timeStamp: Long,
    val ppg: List<Channel?>
) {
    data class Channel(
        val channel: Int,
        val data: String
    )
}
