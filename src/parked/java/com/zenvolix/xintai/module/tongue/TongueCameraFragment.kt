/*
 * Saves a tongue capture sequence of front, back and face photos, putting each new shot into the
 * first of the three target files that does not yet exist, and once all are present uploads them
 * as a form and opens the question screen with the parsed session. Which files exist is the state
 * that orders the steps across calls. A nested listener keeps the image capture's target rotation
 * matched to the device orientation.
 */
package com.zenvolix.xintai.module.tongue

import android.content.Context
import android.net.Uri
import android.view.OrientationEventListener
import android.view.Surface
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.zenvolix.xintai.entity.TongueSession
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.tools.ActivityNavigator
import com.zenvolix.xintai.tools.FileUtils
import com.zenvolix.xintai.tools.JsonUtils
import com.zenvolix.xintai.tools.ToastHelper
import http.HttpClient
import java.io.File
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import app.res.StringResIds
import rxhttp.toAwait

class TongueCameraFragment : BaseCameraXFragment() {

    @OptIn(ExperimentalStdlibApi::class)
    private suspend fun submitTongue(
        uri: Uri?,
        markList: List<LinearLayout>,
        fileList: List<File>
    ) {
        // A null uri means the shot failed; nothing is saved and no step advances.
        if (uri == null) {
            ToastHelper.showError("图片拍摄失败")
            return
        }
        // The first missing target decides which photo this shot becomes; here it is the front,
        // and the user is then asked for the back.
        if (!getFrontDirOf(this).exists()) {
            // Under scoped storage the uri path is treated as a file path and copied with
            // overwrite; otherwise the uri content is copied.
            if (isScopedStorageOf(this)) {
                File(uri.path!!).copyTo(getFrontDirOf(this), true)
            } else {
                FileUtils.copyUri(requireContext(), uri, getFrontDirOf(this))
            }
            for ((index, view) in markList.withIndex()) {
                view.isVisible = index == 1
            }
            ToastHelper.showErrorRes(StringResIds.plz_take_tongue_back_photo)
            return

        } else if (!getBackDirOf(this).exists()) {
            if (isScopedStorageOf(this)) {
                File(uri.path!!).copyTo(getBackDirOf(this), true)
            } else {
                FileUtils.copyUri(requireContext(), uri, getBackDirOf(this))
            }
            for ((index, view) in markList.withIndex()) {
                view.isVisible = index == 2
            }
            ToastHelper.showErrorRes(StringResIds.plz_take_face_photo)
            return

        } else if (!getFaceFileOf(this).exists()) {
            if (isScopedStorageOf(this)) {
                File(uri.path!!).copyTo(getFaceFileOf(this), true)
            } else {
                FileUtils.copyUri(requireContext(), uri, getFaceFileOf(this))
            }
            for ((index, view) in markList.withIndex()) {
                view.isVisible = index == 2
            }
        }
        // Upload only when every file in fileList exists; otherwise return silently.
        for (file in fileList) {
            if (!file.exists()) return
        }
        // The shared report id is made once from the session id and reused while it stays
        // non-empty.
        if (TongueFlowActivity.reportId.isEmpty()) {
            TongueFlowActivity.reportId = TongueFlowActivity.generateReportId(getSessionIdOf(this))
        }
        val params = hashMapOf(
            "uid" to getSessionIdOf(this),
            "sessionId" to TongueFlowActivity.reportId
        )
        val frontFile = getFrontDirOf(this)
        val backFile = getBackDirOf(this)
        val faceFile = getFaceFileOf(this)
        val request = HttpClient.postForm("/diagnoseTongue/diagnoseTongueQuestion").apply {
            JsonUtils.addCommonParams(params)
            addAll(params)
            addFile("file", frontFile)// 前
            addFile("file2", backFile)// 后
            if (faceFile != null) {
                addFile("file3", faceFile)
            }
            addHeader("decrypt", "0")
            setAssemblyEnabled(false)
        }
        // The parsed data is asserted non-null; on success every file in fileList is deleted
        // before navigating, and the session travels as arg1.
        request.toAwait(ResultBodyParser<TongueSession>(typeOf<TongueSession>().javaType))
            .await()
            .data!!
            .let { data ->
                for (file in fileList) {
                    file.delete()
                }
                ActivityNavigator.startFragment(
                    this,
                    TongueQuestionFragment::class.java,
                    bundleOf("arg1" to data)
                )
            }
    }

    class OrientationListener(private val fragment: TongueCameraFragment, ctx: Context) :
        OrientationEventListener(ctx) {
        override fun onOrientationChanged(orientation: Int) {
            // An unknown orientation leaves the last target rotation in place.
            if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
                return
            }
            // 根据方向的变化设置 ImageCapture 的目标旋转
            val targetRotation = when (orientation) {
                in 45..134 -> Surface.ROTATION_270
                in 135..224 -> Surface.ROTATION_180
                in 225..314 -> Surface.ROTATION_90
                else -> Surface.ROTATION_0
            }
            // Each range centres on a right angle, e.g. 100 degrees gives ROTATION_270; when the
            // capture is null nothing is set.
            getImageCaptureOf(fragment)?.targetRotation = targetRotation
        }
    }
}
