/*
 * Lets the user photograph food or pick a gallery image, uploads it, and opens a web result page.
 * The caller's string goes in through the "arg1" extra and is passed on to that page. The gallery
 * picker passes its Uri to returnImageUri, which overrides the base class's image hook.
 * returnImageUri copies the image to a fixed file, posts it as a multipart form, and opens the
 * result page only on a usable response. Otherwise it shows an error toast and leaves the screen
 * open.
 */
package com.zenvolix.xintai.camera

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.style.RelativeSizeSpan
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.view.PreviewView
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.lifecycle.lifecycleScope
import app.ui.binding.DietCameraBinding
import com.zenvolix.xintai.entity.DietPicResult
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.execute
import com.zenvolix.xintai.tools.FileUtils
import com.zenvolix.xintai.tools.JsonUtils
import com.zenvolix.xintai.tools.ToastHelper
import com.zenvolix.xintai.webx.WebViewActivity
import rxhttp.wrapper.param.RxHttp
import app.support.AbsCameraActivity
import app.support.AppEnv
import app.res.StringResIds
import rxhttp.toAwait
import java.io.File
import java.util.HashMap
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * 饮食拍照
 */
class DietCameraActivity : AbsCameraActivity<DietCameraBinding>() {

    companion object {

        /**
         * 启动饮食拍照界面
         *
         * @param context 上下文
         * @param arg 传入参数
         */
        fun start(context: Context, arg: String) {
            val intent = Intent(context, DietCameraActivity::class.java).apply {
                // The key "arg1" must match the one readIntentArg reads.
                putExtra("arg1", arg)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Lazy, so the intent is read on first use after the activity exists. It is null when the
     * activity was started without the extra.
     */
    private val inputArg: String? by lazy { readIntentArg() }

    /**
     * Activity result launchers must be registered before the activity starts, so this happens in
     * the field initializer.
     */
    private val galleryLauncher = registerForActivityResult(
        ActivityResultContracts.PickVisualMedia()
    ) { onGalleryResult(it) }

    /** 从 Intent 中读取传入参数 */
    private fun readIntentArg(): String? = intent.getStringExtra("arg1")

    override fun initData() {
        binding.photoTip.text = buildTipText()
        binding.appBarLeftButton.setOnClickListener { finish() }
        binding.takePhoto.setOnClickListener { takePhoto() }
        binding.gallery.setOnClickListener {
            // ImageOnly limits the system picker to images.
            galleryLauncher.launch(
                PickVisualMediaRequest(
                    ActivityResultContracts.PickVisualMedia.ImageOnly
                )
            )
        }
    }

    /** 显示加载中 */
    private fun showLoading() {
        showProgressDialogRes(StringResIds.loading)
    }

    /** 隐藏加载中 */
    private fun hideLoading() {
        hideProgressDialog()
    }

    /**
     * 处理相册选图返回结果
     * @param uri 选中的图片 Uri，null 表示取消
     */
    private fun onGalleryResult(uri: Uri?) {
        // A null Uri means the user left the picker without choosing, so nothing is uploaded.
        if (uri == null) return
        returnImageUri(uri)
    }

    /** 构建拍摄提示文本 */
    private fun buildTipText(): CharSequence {
        return buildSpannedString {
            // Only the heading line, including its newline, is drawn at 1.125 times the size of
            // the surrounding text.
            inSpans(RelativeSizeSpan(1.125F)) {
                append("温馨提示:")
                append('\n')
            }
            append("1、优先使用自然光，避免在昏暗环境或逆光下拍摄。")
            append('\n')
            append("2、推荐使用垂直俯拍（从上往下拍）或45°角拍摄。")
            append('\n')
            append("3、让食物填满画面的80%左右的空间最佳，避免过远或过近。")
        }
    }

    @OptIn(ExperimentalStdlibApi::class)
    override fun returnImageUri(uri: Uri) {
        lifecycleScope.execute({
            // Every upload reuses one file name, so the previous photo is removed before copying
            // the new one.
            val file = File(AppEnv.environment.externalRootDir, "diet_photo.jpg")
            if (file.exists()) file.delete()
            FileUtils.copyUriToFile(
                this@DietCameraActivity,
                uri,
                file
            )
            val params = HashMap<String, Any>()
            val request = RxHttp.postForm("/tool/uploadFile?fileType=0&ossPath=food/ai")
            // The shared request parameters are collected into the map and then sent as form
            // fields alongside the file part.
            JsonUtils.putCommonParams(params)
            request.addAll(params)
            request.addFile("file", file)
            request.addHeader("decrypt", "0")
            // This turns off RxHttp's response decoder for this request, so ResultBodyParser
            // receives the body as returned.
            request.setDecoderEnabled(false)
            // Each timeout is 100,000 ms, which is 100 seconds, to allow for a large image upload.
            val response = request.connectTimeout(100_000L)
                .readTimeout(100_000L)
                .writeTimeout(100_000L)
                .toAwait(ResultBodyParser<DietPicResult>(typeOf<DietPicResult>().javaType))
                .await()
            // A missing data object or url becomes an empty string, which sends the flow to the
            // error toast.
            val url = response.data?.url ?: ""
            if (response.code == 200 && url.isNotEmpty()) {
                // code 为 200 且 url 不为空时打开结果页
                WebViewActivity.openFoodPhoto(this@DietCameraActivity, url, inputArg ?: "")
                // The camera screen closes only after the result page has been launched.
                finish()
            } else {
                ToastHelper.showError("图片上传失败，请重试")
            }
        }, null, { showLoading() }, { hideLoading() })
    }

    /**
     * Supplies the view the base class renders the camera preview into.
     */
    override fun getPreviewView(): PreviewView {
        return binding.viewFinder
    }

    override fun createBinding(): DietCameraBinding {
        return DietCameraBinding.inflate(layoutInflater)
    }
}
