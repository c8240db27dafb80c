/*
 * Copies the image behind a content Uri into a cache file. It then uploads that file to the user's
 * uid-based OSS feedback folder and returns uploadFile's result, throwing IOException when that
 * result is null. The activity and index go to the upload's callback object.
 */
package com.zenvolix.xintai.module.home.personal

import android.net.Uri

import com.zenvolix.xintai.common.GlobalVar
import com.zenvolix.xintai.entity.User
import com.zenvolix.xintai.oss.OssKit
import com.jstudio.jkit.FileKit

import java.io.File
import java.io.IOException

import kotlinx.coroutines.CoroutineScope

internal class FeedbackActivityUploadFeedBackObjectKeyClosure1x1x1(
    private val activity: FeedbackActivity,
    private val uri: Uri,
    private val user: User,
    private val index: Int
) : suspend (CoroutineScope) -> String {

    override suspend fun invoke(scope: CoroutineScope): String {
        // The name is fixed, so each call overwrites the previous copy.
        val file = File(GlobalVar.obtain().imgCachePath, "tempFeedbackPic.jpg")
        FileKit.copyFileFromUri(activity, uri, file)
        return OssKit
            .uploadFile(
                OssKit.genFeedbackPicFolder(user.uid),
                OssKit.feedbackPicName(user.uid, ".jpg"),
                file.absolutePath,
                FeedbackActivityUploadFeedBackObjectKeyClosure1x1x1x1(activity, index)
            ) ?: throw IOException("upload of ${file.name} failed")
    }
}
