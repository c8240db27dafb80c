package com.zenvolix.xintai.module

import android.content.Intent
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.zenvolix.xintai.camera.MedCameraActivity
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.oss.OssUploader
import com.zenvolix.xintai.tools.ResourceUtils
import com.zenvolix.xintai.tools.ToastHelper
import app.res.StringResIds
import rxhttp.toAwait
import rxhttp.wrapper.cahce.CacheMode
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * Maps a string resource id to its text.
 */
object ResourceStringMapper: (Int) -> String {
    override fun invoke(id: Int): String = ResourceUtils.getString(id)
}

class AvatarUploadTask(
    private val path: String,
    private val activity: PersonalDetailActivity
) {

    private fun onUploadProgress(progress: Int) {}

    /**
     * The dialog stays up until the upload returns a URL, which is then saved as the avatar.
     */
    internal suspend fun upload() {
        activity.showProgressDialog("上传中…")
        val key1 = OssUploader.accessKeyId()
        val key2 = OssUploader.accessKeySecret()
        val url = OssUploader.upload(key1, key2, path) {
            onUploadProgress(it)
        }
        activity.hideLoadingDialog()
        activity.saveInfo(hashMapOf<String, Any?>("avatar" to url))
    }
}

class CameraPermissionCallback(private val activity: PersonalDetailActivity): (Int) -> Unit {

    override fun invoke(code: Int) {
        // 0 opens the camera screen with a permission rationale, and 1 opens the image-only
        // picker. Other codes are ignored.
        when (code) {
            0 -> {
                val intent = Intent(activity, MedCameraActivity::class.java)
                intent.putExtra("arg1", "为了保证拍摄与裁剪头像功能的正常使用，将向您申请相机与存储权限")
                activity.cameraLauncher.launch(intent)
            }
            1 -> {
                activity.pickImageLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
            }
        }
    }

}

/**
 * Returns the same layout for every item and position.
 */
class LayoutIdSupplier(private val layout: Int): (Any, Int) -> Int {

    override fun invoke(p1: Any, p2: Int): Int = layout

}

class LayoutIdFactory(private val layout: Int): (Any, Int) -> Int {

    override fun invoke(p1: Any, p2: Int): Int = layout

}

class FamilyUpdateTask(
    private val params: HashMap<String, Any?>,
    private val activity: PersonalDetailActivity
) {

    internal suspend fun update() {
        // Both ids are the current user's uid, or null when no user is stored. These values
        // overwrite any the caller set.
        params["familyUserId"] = UserRepository.user?.uid
        params["mainUserId"] = UserRepository.user?.uid
        postRequest(
            "/family/updateFmBasic",
            params,
            false,
            false,
            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        )
            .toAwait(ResultBodyParser<Any>(typeOf<Any>().javaType))
            .await()
        // Reached only if the request does not throw, so a failed save neither reloads nor shows
        // the toast.
        activity.resumeLoadFamilyInfo()
        ToastHelper.showSuccessText(StringResIds.save_success)
    }

}
