/*
 * Resolves an AMR file for one chat record and plays it through MediaPlayUtil. The callbacks
 * passed in show and dismiss the fragment's progress dialog.
 */
package com.zenvolix.xintai.module.home.personal

import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.GlobalVar
import com.zenvolix.xintai.entity.ChatRecord
import com.zenvolix.xintai.tools.MediaPlayUtil
import com.zenvolix.xintai.tools.genAmrFileWithHexFrame

import java.io.File

import kotlinx.coroutines.CoroutineScope

import rxhttp.toDownload
import rxhttp.wrapper.param.RxHttp

internal class GroupChatFragmentBindEventClosure9x1(
    private val item: ChatRecord,
    private val fragment: GroupChatFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // local file first, then generated from hex frames, then the cached or freshly downloaded OSS file
        val path = item.localAmrPath ?: if (item.getAmrOssUrl().isEmpty()) {
            genAmrFileWithHexFrame(item.content)
        } else {
            // Downloads are stored under the last segment of the URL, so a URL ending in
            // /voice/123.amr maps to downloadPath/123.amr and a later tap finds it via exists().
            val filePath =
                GlobalVar.obtain().downloadPath + File.separator + item.getAmrOssUrl().substringAfterLast("/")
            val file = File(filePath)
            if (file.exists()) {
                file.absolutePath
            } else {
                // await suspends until the download ends and yields the saved path; any exception
                // it raises propagates, so playAudio is not reached.
                RxHttp.get(item.getAmrOssUrl())
                    .toDownload(filePath)
                    .await()
            }
        }
        MediaPlayUtil.playAudio(
            path,
            { fragment.showProgressDialog(R.string.playing_audio) },
            { fragment.dismissProgressDialog() },
            false
        )
    }
}
