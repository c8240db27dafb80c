/*
 * Camera screen that turns a report image into an OCR request and then either returns a URL to its
 * caller or opens the result. Images from the gallery picker reach returnImageUri, an override of
 * the base camera activity. returnImageUri copies the image to a file, uploads it through OssKit,
 * and posts the upload result with uid to the OCR endpoint, all inside lifecycleScope. Whether the
 * result goes back to the caller or to WebViewActivity is decided by the flag that buildIntent
 * sets.
 */
package com.zenvolix.xintai.camera

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.view.PreviewView
import androidx.lifecycle.lifecycleScope
import app.support.AbsCameraActivity
import app.support.AppEnv
import com.zenvolix.xintai.dialog.CloseDialog
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.execute
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.oss.OssKit
import com.zenvolix.xintai.tools.ToastHelper
import com.zenvolix.xintai.tools.FileUtils
import com.zenvolix.xintai.tools.transparentStatusBar
import com.zenvolix.xintai.webx.WebViewActivity
import app.ui.binding.ReportCameraBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.zenvolix.xintai.R
import rxhttp.toAwait
import rxhttp.tryAwait
import java.io.File
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class ReportCameraActivity : AbsCameraActivity<ReportCameraBinding>() {

    companion object {
        /**
         * Opens the screen with no extras, so uid falls back to the current user and a result is
         * shown in WebViewActivity rather than returned.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, ReportCameraActivity::class.java))
        }

        /** For a result: the report of uid (arg1), whose uploaded image URL comes back as "arg1" (arg2). */
        fun buildIntent(context: Context, uid: String?): Intent =
            Intent(context, ReportCameraActivity::class.java).putExtra("arg1", uid).putExtra("arg2", true)
    }

    /**
     * Resolved once on first use: the "arg1" extra when present, otherwise the current user's id.
     */
    private val uid by lazy {
        val id = intent.getStringExtra("arg1")
        id ?: UserRepository.getCurrentUserId()
    }


    /**
     * True only when launched through buildIntent; a missing extra reads as false.
     */
    private val returnResult by lazy {
        intent.getBooleanExtra("arg2",false)
    }

    /**
     * Registered as a field initializer, because result launchers must be registered before the
     * activity starts. A cancelled pick delivers null and does nothing.
     */
    private val pickImageLauncher = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri: Uri? ->
        uri ?: return@registerForActivityResult
        returnImageUri(uri)
    }

    override fun getPreviewView(): PreviewView = binding.viewFinder

    override fun createBinding(): ReportCameraBinding = ReportCameraBinding.inflate(LayoutInflater.from(this))

    override fun initData() {
        transparentStatusBar(false)
        binding.appBack.setOnClickListener {
            finish()
        }
        binding.gallery.setOnClickListener {
            // Restricts the system picker to images only.
            pickImageLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        }
        binding.help.setOnClickListener {
            CloseDialog().apply { arguments = null }.showDialog(supportFragmentManager,null)
        }
        binding.takePhoto.setOnClickListener {
            this.takePhoto()
        }
    }


    @OptIn(ExperimentalStdlibApi::class)
    override fun returnImageUri(uri: Uri) {
        lifecycleScope.execute({
            // Every run reuses the same file name, so a new image overwrites the previous copy.
            val file = File(AppEnv.getInstance().picturesDir, "ai_ocr_report.jpg")
            val imgUrl = withContext(Dispatchers.IO) {
                //先将照片转存到文件
                FileUtils.copy(this@ReportCameraActivity, uri, file)
                // Runs on the IO dispatcher together with the copy, so disk and network work stay
                // off the main thread. Its return value is the upload path used both in the OCR
                // request and in the result.
                OssKit.upload(
                    OssKit.accessKeyId(),
                    OssKit.accessKeySecret(),
                    file.absolutePath, onProgress = ::onProgress
                )
            }
            // tryAwait yields null instead of throwing when the request fails, so a network error
            // falls to the recognition_fail branch through resp?.code.
            val resp =
                getRequest(
                    "/ali/ai/ocrImageText", hashMapOf("uid" to uid, "imgUrl" to imgUrl)
                ).toAwait(ResultBodyParser<Any>(typeOf<Any>().javaType)).tryAwait()
            if (resp?.code == 200) {
                // A 200 reply alone is not enough. An empty upload path shows the upload-failed
                // tip and keeps the screen open for another try.
                if (imgUrl.isNullOrEmpty()) {
                    file.delete()
                    ToastHelper.showErrorRes(R.string.tip_report_pic_upload_fail)
                } else {
                    file.delete()
                    if (returnResult) {
                        val intent = Intent().apply {
                            // The caller receives the upload path appended to a fixed base
                            // address, under the same "arg1" key it used for uid.
                            putExtra("arg1","https://report-images.example/" + imgUrl)
                        }
                        setResult(RESULT_OK,intent)
                    }
                    else {
                        // When no caller is waiting for a result, the bare upload path is opened
                        // in the web view.
                        WebViewActivity.start(this@ReportCameraActivity, imgUrl)
                    }
                    finish()
                }
            } else {
                ToastHelper.showErrorRes(R.string.recognition_fail)
            }
        }, null, {
            // The third and fourth execute arguments show the uploading dialog and hide it again;
            // the second one, the error handler, is null here.
            showUploading()
        }, {
            hideLoading()
        })
    }

    private fun onProgress(progress: Int) {
    }

    private fun showUploading() {
        showProgressDialogRes(R.string.uploading)
    }

    private fun hideLoading() {
        hideProgressDialog()
    }

}
