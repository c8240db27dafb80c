/*
 * Hosts a ChatWebView inside a fragment and acts as its WebHost, turning page requests into native
 * actions. attachAndLoadWebView loads the URL and moves the view into the given container, and
 * when a scroll view is given it nudges that view while the fragment is resumed. File requests
 * from the page arrive at onShowFileChooser, which stores the WebView's callback, resolves the
 * accepted types to one MIME type and starts one of four result launchers; the launcher's result
 * is handed to that callback, which is then cleared. Scanner results go back to the page through
 * callJs, and downloadFile fetches a URL into the download directory before showing a toast or
 * opening the file.
 */
package com.zenvolix.xintai.webx

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import app.support.BaseBindingFragment
import app.support.CommonActivity
import app.res.StringResIds
import app.support.AppEnv
import com.zenvolix.xintai.camera.ScanActivity
import com.zenvolix.xintai.network.execute
import com.zenvolix.xintai.network.launchX
import com.zenvolix.xintai.tools.AppLogger
import com.zenvolix.xintai.tools.FileOpener
import com.zenvolix.xintai.tools.ToastHelper
import com.zenvolix.xintai.view.LmAppBar
import rxhttp.wrapper.param.RxHttp
import kotlinx.coroutines.delay
import rxhttp.toDownload
import java.io.File
import java.util.Locale

/**
 * Subclasses supply the WebView through getWebViewInstance. Every launcher below is registered in
 * a field initializer, so registration happens while the fragment is constructed, before it is
 * created, as the Activity Result API requires.
 */
abstract class BaseWebFragment<T:ViewBinding> : BaseBindingFragment<T>() , WebHost {
    protected abstract fun getWebViewInstance(): ChatWebView

    protected fun attachAndLoadWebView(
        webView: ChatWebView,
        url: String,
        webViewContainer: ViewGroup,
        scrollView: NestedScrollView?
    ) {
        webView.setLifecycleOwner(this)
        webView.loadUrl(url)
        // The view is detached and re-added only when it sits in another parent, so a repeat call
        // with the same container keeps the current layout. The container is emptied first so that
        // it holds only this WebView.
        val webViewParent = webView.parent
        if (webViewParent != webViewContainer) {
            (webViewParent as? ViewGroup)?.removeView(webView)
            webViewContainer.removeAllViews()
            // Inside a scroll view the WebView gets WRAP_CONTENT height so the scroll view does
            // the scrolling; otherwise it fills the container.
            webViewContainer.addView(
                webView,
                if (scrollView != null) FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                ) else FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            )
        }

        // 页面处于 RESUMED 时，让滚动容器来回轻微滚动三次
        if(scrollView!=null){
            // repeatOnLifecycle restarts the block each time the fragment becomes RESUMED again
            // and cancels it when the fragment leaves that state. The three one-pixel down-and-up
            // nudges, about 1.2 seconds in all, therefore run again on every resume.
            lifecycleScope.launchX {
                repeatOnLifecycle(Lifecycle.State.RESUMED){
                    for (i in 0..2) {
                        delay(200)
                        AppLogger.log(this::class.java.simpleName,"smoothScrollBy-$i")
                        scrollView.smoothScrollBy(0, 1)
                        delay(200)
                        scrollView.smoothScrollBy(0, -1)
                    }
                }
            }
        }
    }

    override fun getWebViewComponent(): ChatWebView {
        return getWebViewInstance()
    }

    override fun getHostContext(): Context {
        return requireContext()
    }



    override fun resetWebView() {
        super.resetWebView()
    }

    override fun getAppBar(): LmAppBar {
        return appBar()
    }

    override fun getCommonActivity(): CommonActivity<*> {
        return commonActivity()
    }

    override fun getScopeLifecycle(): LifecycleCoroutineScope {
        return scope()
    }

    override fun openPage(homePayload: String) {
        super.openPage(homePayload)
    }

    // 文件扩展名到 MIME 类型的映射
    private val mimeTypeMap = mapOf(
        // Audio
        ".mp3" to "audio/mpeg",
        ".wav" to "audio/wav",
        ".aac" to "audio/aac",
        ".m4a" to "audio/mp4", // Apple AAC file
        ".amr" to "audio/amr",
        // Image
        ".jpg" to "image/jpeg",
        ".jpeg" to "image/jpeg",
        ".png" to "image/png",
        // Document
        ".pdf" to "application/pdf",
        ".doc" to "application/msword",
        ".docx" to "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
        ".xls" to "application/vnd.ms-excel",
        ".xlsx" to "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
    )

    // =====WEB 文件处理========
    // 通过系统内容选择器获取单个文件
    private val takePhotoLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            deliverSingleUri(uri)
        }
    // 调用相册获取图片文件
    private val pickFileLauncher =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            deliverCapturedUri(uri)
        }
    // 从系统图片Picker获取多张图片
    private val multiPickLauncher =
        registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia()) { uris ->
            deliverPickedUriList(uris)
        }

    // 从系统文件管理器获取多个文件
    private val pickMultipleFilesLauncher =
        registerForActivityResult(ActivityResultContracts.OpenMultipleDocuments()) { uriList ->
            deliverUriList(uriList)
        }

    // 保存文件选取回调
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    /**
     * Its result goes to handleScanResult and reaches the page as returnScanResultCode.
     */
    override fun launchWebScanner() {
        scanResultLauncher.launch(Intent(requireContext(), ScanActivity::class.java))
    }

    /**
     * Its result goes through scanCodeLauncher to handleWebScanResult and reaches the page as
     * returnScanResult.
     */
    override fun launchScanCode() {
        scanCodeLauncher.launch(Intent(requireContext(), ScanActivity::class.java))
    }

    // 从扫码器获取结果
    private val scanCodeLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleWebScanResult(result)
        }

    // 从扫码器获取结果
    private val scanResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleScanResult(result)
        }

    /**
     * An action of 0 only shows a toast after the download; any other value opens the saved file
     * with FileOpener. The loading indicator is shown through onStart and hidden through
     * onFinally.
     */
    override fun downloadFile(url: String, action: Int) {
        scope().execute({

            val fileName = url.substringAfterLast("/", "")
            if (fileName.isEmpty()) {
                ToastHelper.showError("无效的文件名称")
                return@execute
            }
            // The directory string is joined directly with the name, so downloadDir() must end
            // with a separator. The file is fetched again on every call into a temporary file,
            // which replaces any existing file with the same name only once it is complete.
            val fileTarget = File(AppEnv.getInstance().downloadDir() + fileName)
            val partFile = File(fileTarget.absolutePath + ".part")
            RxHttp.get(url).toDownload(partFile.absolutePath)
                .await()
            // check throws if the rename fails, so neither the toast nor the opener runs for a
            // file that was not moved into place.
            check(partFile.renameTo(fileTarget)) { "rename failed" }
            if (action == 0) {
                ToastHelper.showError("下载成功")
            } else {
                FileOpener.openFile(
                    requireContext(),
                    fileTarget
                )
            }
        }, onStart = { showLoading(StringResIds.operating) }, onFinally = { hideLoading() })
    }

    /**
     * Posts finishHost to the main thread so that this can be called from a thread other than the
     * UI thread.
     */
    override fun finishHostOnUi() {
        requireActivity().runOnUiThread { finishHost() }
    }

    /**
     * A null URI from a cancelled picker becomes an empty array. The callback is then cleared so
     * that each chooser request is answered only once.
     */
    private fun deliverSingleUri(uri: Uri?) {
        val resultUris = uri?.let { arrayOf(it) } ?: arrayOf()
        filePathCallback?.onReceiveValue(resultUris)
        filePathCallback = null
    }

    /**
     * An empty list from a cancelled picker is passed on as an empty array.
     */
    private fun deliverUriList(uriList: List<Uri>) {
        filePathCallback?.onReceiveValue(uriList.toTypedArray())
        filePathCallback = null
    }

    /**
     * Used by the multi-image picker, with the same delivery and clearing as deliverUriList.
     */
    private fun deliverPickedUriList(uriList: List<Uri>) {
        filePathCallback?.onReceiveValue(uriList.toTypedArray())
        filePathCallback = null
    }

    /**
     * Same handling as deliverSingleUri, used by the single-image photo picker.
     */
    private fun deliverCapturedUri(uri: Uri?) {
        val resultUris = uri?.let { arrayOf(it) } ?: arrayOf()
        filePathCallback?.onReceiveValue(resultUris)
        filePathCallback = null
    }

    /**
     * Only an OK result is forwarded. The scanned text is read from the arg1 extra, and an absent
     * value is sent to the page as an empty string.
     */
    private fun handleScanResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return

        val scanResultCode = result.data?.getStringExtra("arg1")
        AppLogger.debug(this::class.java.simpleName, scanResultCode.toString())
        getWebViewInstance().callJs("returnScanResultCode", scanResultCode ?: "")
    }

    /**
     * Mirrors handleScanResult but calls the page's returnScanResult instead of
     * returnScanResultCode.
     */
    private fun handleWebScanResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        val scanResult = result.data?.getStringExtra("arg1")
        AppLogger.debug("WebView", scanResult.toString())
        getWebViewInstance().callJs("returnScanResult", scanResult ?: "")
    }

    private fun finishHost() {
        requireActivity().finish()
    }

    /**
     * Meant to answer WebChromeClient.onShowFileChooser. Returning true tells the WebView that the
     * app takes charge of invoking the callback, either through a launcher result or directly with
     * null.
     */
    fun onShowFileChooser(
        webView: WebView?,
        callback: ValueCallback<Array<Uri>>?,
        params: WebChromeClient.FileChooserParams?
    ): Boolean {
        // The callback is held until a launcher result arrives; a later call replaces it.
        filePathCallback = callback

        val acceptTypes = if (params != null) params.acceptTypes?.filter { it.isNotEmpty() } else null
        val mimeType = resolveMimeType(acceptTypes)
        val allowMultiple = params?.mode == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE

        if (mimeType.contains("image")) {
            if (allowMultiple) {
                multiPickLauncher.launch(
                    PickVisualMediaRequest(
                        ActivityResultContracts.PickVisualMedia.ImageOnly
                    )
                )
            } else {
                pickFileLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
            }
            return true
        }

        // Launch failures, such as no activity being able to handle the request, are caught so
        // that the chooser can be cancelled below instead of crashing.
        val isLaunched = runCatching {
            if (allowMultiple) {
                pickMultipleFilesLauncher.launch(arrayOf(mimeType))
            } else {
                takePhotoLauncher.launch(mimeType)
            }
        }.isSuccess

        if (!isLaunched) {
            ToastHelper.showError("当前设备没有可用的文件选择器")
            filePathCallback = null
            // Passing null to the callback cancels the WebView's file request, so the page can
            // open the chooser again.
            callback?.onReceiveValue(null)
        }
        return true
    }

    /**
     * 将浏览器 fileChooser 的 accept 数据解析为系统文件选择器可识别 MIME。
     */
    private fun resolveMimeType(acceptTypes: List<String>?): String {
        val types = acceptTypes
            .orEmpty()
            .flatMap { raw -> raw.split(",") }
            .map { it.trim() }
            .filter { it.isNotEmpty() }

        if (types.isEmpty()) return "*/*"

        // A token that is already a MIME type wins over any extension: for [.pdf, image/png] the
        // result is image/png.
        types.firstOrNull { it.contains("/") }?.let { return it }

        types.forEach { token ->
            mimeTypeMap[token.lowercase(Locale.ROOT)]?.let { return it }
        }
        return "*/*"
    }
}
