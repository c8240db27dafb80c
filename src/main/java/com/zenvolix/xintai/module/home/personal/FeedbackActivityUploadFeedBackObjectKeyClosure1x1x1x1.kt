/*
 * Progress callback for one upload that writes the 1-based image number and percent into the
 * activity's progress dialog.
 */
package com.zenvolix.xintai.module.home.personal

internal class FeedbackActivityUploadFeedBackObjectKeyClosure1x1x1x1(
    private val activity: FeedbackActivity,
    private val index: Int
) : (Int) -> Unit {

    override fun invoke(percent: Int) {
        activity.setProgressDialogText("正在上传第${index + 1} 张图片，$percent %")
    }
}
