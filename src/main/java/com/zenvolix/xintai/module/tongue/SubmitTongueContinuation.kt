package com.zenvolix.xintai.module.tongue

import android.net.Uri
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.TongueSession
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.tools.ActivityNavigator
import com.zenvolix.xintai.tools.FileUtils
import com.zenvolix.xintai.tools.ToastHelper
import java.io.File
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineScope
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp

/**
 * One photo of the tongue flow: it fills the first of fileList (tongue front, tongue back, face)
 * that is still missing and shows the mark of the next step; once all three exist they go to the
 * diagnosis as form files file, file2 and file3, and the session's questions open.
 */
internal class SubmitTongueContinuation(
    private val uri: Uri?,
    private val fragment: TongueCameraFragment,
    private val markList: List<LinearLayout>,
    private val fileList: List<File>,
) : suspend (CoroutineScope) -> Unit {

    private fun keep(target: File) {
        if (fragment.isScopedStorage) {
            File(uri!!.path!!).copyTo(target, true)
        } else {
            FileUtils.copyUri(fragment.requireContext(), uri!!, target)
        }
    }

    private fun showMark(step: Int) {
        for ((index, view) in markList.withIndex()) view.isVisible = index == step
    }

    @OptIn(ExperimentalStdlibApi::class)
    override suspend fun invoke(scope: CoroutineScope) {
        if (uri == null) {
            ToastHelper.showError("图片拍摄失败")
            return
        }
        val (front, back, face) = fileList
        when {
            !front.exists() -> {
                keep(front)
                showMark(1)
                ToastHelper.showErrorRes(R.string.plz_take_tongue_back_photo)
                return
            }
            !back.exists() -> {
                keep(back)
                showMark(2)
                ToastHelper.showErrorRes(R.string.plz_take_face_photo)
                return
            }
            !face.exists() -> {
                keep(face)
                showMark(2)
            }
        }
        if (fileList.any { !it.exists() }) return
        // The report id is made once and reused, so repeated submissions share one session.
        if (TongueFlowActivity.getReportId().isEmpty()) {
            TongueFlowActivity.generateReportId(fragment.sessionId)
        }
        val params = hashMapOf("uid" to fragment.sessionId, "sessionId" to TongueFlowActivity.getReportId())
        val session = RxHttp.postForm("/diagnoseTongue/diagnoseTongueQuestion")
            .addAll(params)
            .addFile("file", front)
            .addFile("file2", back)
            .addFile("file3", face)
            .addHeader("decrypt", "0")
            .setDecoderEnabled(false)
            .toParser(ResultBodyParser<TongueSession>(typeOf<TongueSession>().javaType))
            .await()
            .data!!
        fileList.forEach { it.delete() }
        ActivityNavigator.startFragment(fragment, TongueQuestionFragment::class.java, bundleOf("arg1" to session))
    }
}
