/*
 * Prefixes the first two characters with "0x", so "1A2" gives "0x1A".
 */
package com.zenvolix.xintai.module.connect.iw36Series

internal object IW36SeriesNetWorkServiceSendVoiceTimeCmdClosure : (CharSequence) -> String {
    override fun invoke(it: CharSequence): String {
        return "0x${it[0]}${it[1]}"
    }

}
