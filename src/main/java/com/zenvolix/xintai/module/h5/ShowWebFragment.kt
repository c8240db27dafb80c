/*
 * Hosts a WebView that, depending on its fragment arguments, shows HTML text, the response to a
 * POST, or a plain URL, and links the page to native screens. initialize sets up the settings, the
 * chrome and view clients and a JavaScript interface named "basic". doExtra then does the actual
 * load, and is called again by that interface's callback and by pull-to-refresh. When the page
 * asks to start the tongue or report camera flow, its JSON is saved in h5JsonParams, and the
 * matching result launcher reads it back to call the page's named JavaScript function with the
 * result. The file chooser and onImagePick share filePathCallback, which is cleared after each
 * answer shown here.
 */
package com.zenvolix.xintai.module.h5

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.webkit.GeolocationPermissions
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import com.zenvolix.xintai.R
import com.zenvolix.xintai.camera.ReportCameraActivity
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.module.tongue.flow.TongueFlowActivity
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.newAlertDialog
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.jstudio.jkit.IntentKit
import com.jstudio.jkit.JsonKit
import com.jstudio.jkit.LogKit
import com.jstudio.jkit.ToastKit
import kotlinx.android.synthetic.main.fragment_base_web_view.*
import kotlinx.coroutines.launch
import org.json.JSONObject
import kotlin.text.Charsets

class ShowWebFragment : CommonFragment() {

    /**
     * Load mode: 1 loads HTML text and 2 sends a POST. Any other value, including the default 0
     * when the argument is missing, loads loadContent as a URL.
     */
    private val action: Int by lazy {
        arguments?.getInt("operateAction", 0) ?: 0
    }

    /**
     * Holds either the HTML text or the URL, depending on action; doExtra does nothing when this
     * is null or empty.
     */
    private val loadContent: String? by lazy {
        arguments?.getString("arg1")
    }

    private val enableRefresh: Boolean by lazy {
        arguments?.getBoolean(ARGUMENT_SHOW_REFRESH_LAYOUT) ?: false
    }

    /**
     * When true, every navigation that has a URL is taken over by the app. When false, only
     * alipays, ".apk" and tel: links are intercepted and the rest follow WebView's default.
     */
    private val shouldOverrideUrl: Boolean by lazy {
        arguments?.getBoolean(ARGUMENT_SHOULD_OVERRIDE_URL) ?: false
    }

    /**
     * POST body for action 2, sent as UTF-8 bytes by encodeToByteArray; when it is null or empty
     * no request is made.
     */
    private val extraContent: String? by lazy {
        arguments?.getString(ARGUMENT_EXTRA_CONTENT)
    }

    /**
     * Holds the page's pending file-chooser callback from onShowFileChooser until a photo result
     * or failure answers it. It must get one value and then be cleared so the page's file input is
     * released.
     */
    var filePathCallback: ValueCallback<Array<Uri>>? = null

    companion object {
        /**
         * Evaluated once for the class; loaded in place of any main-frame page that fails to load.
         */
        val DEFAULT_ERROR_PAGE_PATH = forString(R.string.no_network_html_link)

        /**
         * 加载方式
         * 1:加载HTML代码；2:post请求
         */
        fun getFragment(
            action: Int,
            content: String? = null,
            enableRefreshLayout: Boolean = false,
            shouldOverrideUrlLoading: Boolean = false,
            extraContent: String? = null,
        ): ShowWebFragment {
            // These keys must match the ones read by the lazy properties above, and each property
            // reads its key only on first access.
            val args = bundleOf(
                "operateAction" to action,
                "arg1" to content,
                ARGUMENT_SHOW_REFRESH_LAYOUT to enableRefreshLayout,
                ARGUMENT_SHOULD_OVERRIDE_URL to shouldOverrideUrlLoading,
                ARGUMENT_EXTRA_CONTENT to extraContent,
            )
            val fragment = ShowWebFragment::class.java.newInstance()
            fragment.arguments = args
            return fragment
        }
    }

    override fun setViewLayout() = R.layout.fragment_base_web_view

    private lateinit var jsInterface: BaseJsInterface

    private var isLoaded = false

    /**
     * First URL reported by onPageFinished; it is never replaced afterwards and is compared with
     * the current URL when back is pressed.
     */
    private var originalUrlS: String? = null

    override fun initialize() {
        baseWebView.settings.apply {
            allowFileAccess = true //设置可以访问文件
            javaScriptEnabled = true //支持js
            setDomStorageEnabled(true);
            javaScriptCanOpenWindowsAutomatically = true //自动弹窗
            cacheMode = WebSettings.LOAD_DEFAULT //默认的缓存使用模式
            layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL //默认
            useWideViewPort = true
            loadWithOverviewMode = true
            // Lets an https page load http subresources.
            mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW //支持https和http下都能加载
            setGeolocationEnabled(true); // 定位权限
            setSupportZoom(false) // page缩放支持，对普通网页有用
        }
        // Sets the page's forced-dark mode from the system night setting before any content is
        // loaded.
        switchMode()

        // The lambda reloads the original content through doExtra; when BaseJsInterface calls it
        // is decided inside that class.
        jsInterface = BaseJsInterface(supportActivity) {
            doExtra()
        }
        // Receives a JSON string from the page and keeps all of it in h5JsonParams for the result
        // launchers. For example {"uid":"7","receiveFunName":"receiveTongue"} starts the tongue
        // flow for uid 7. Any other name starts nothing, and a missing uid becomes "" through
        // optString. JSONObject throws if the text is not valid JSON.
        jsInterface.onExecuteAppFunction = { json ->
            h5JsonParams = json
            val jsonObj = JSONObject(json)
            val uid = jsonObj.optString("uid")
            when (jsonObj.optString("receiveFunName")) {
                "receiveTongue" -> {
                    tongueLauncher.launch(TongueFlowActivity.buildIntent(requireContext(), uid))
                }
                "receiveReportRc" -> {
                    reportRcLauncher.launch(ReportCameraActivity.buildIntent(requireContext(), uid))
                }
            }
        }
        // Exposes jsInterface to page scripts as the global object basic.
        baseWebView.addJavascriptInterface(jsInterface, "basic")

        baseWebView.webChromeClient = object : WebChromeClient() {
            //监听加载的进度
            override fun onProgressChanged(webView: WebView?, newProgress: Int) {
                // At 100 the bar is hidden; below that it is shown and updated, with animation on
                // API 24 and above.
                if (newProgress == 100) {
                    webViewProgress.hide()
                } else {
                    webViewProgress.show()
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        webViewProgress.setProgress(newProgress, true)
                    } else {
                        webViewProgress.progress = newProgress
                    }
                }
                super.onProgressChanged(webView, newProgress)
            }

            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                // Saved so that onImagePick or one of the failure lambdas below can answer the
                // page later.
                this@ShowWebFragment.filePathCallback = filePathCallback
                // 未选到图片时回传空结果，释放网页的选择回调
                selectPhoto({
                    this@ShowWebFragment.filePathCallback?.onReceiveValue(null)
                    this@ShowWebFragment.filePathCallback = null
                }, { _, _ ->
                    this@ShowWebFragment.filePathCallback?.onReceiveValue(null)
                    this@ShowWebFragment.filePathCallback = null
                })
                // Returning true tells WebView the app will deliver the result through the saved
                // callback.
                return true
            }

            override fun onGeolocationPermissionsShowPrompt(
                origin: String?,
                callback: GeolocationPermissions.Callback?
            ) {
                val permissions = mutableListOf(
                    "android.permission.ACCESS_FINE_LOCATION",
                    "android.permission.ACCESS_COARSE_LOCATION"
                )
                // If both location permissions are already granted, the origin is allowed and
                // remembered at once; otherwise a rationale dialog is shown first.
                if (!XXPermissions.isGranted(requireContext(), permissions)) {
                    newAlertDialog(
                        R.string.desc_request_location_permission,
                        {
                            XXPermissions.with(this@ShowWebFragment)
                                .permission(permissions)
                                .request(object : OnPermissionCallback {
                                    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                                        // Only a full grant answers the prompt here; a partial
                                        // grant leaves the callback uncalled.
                                        if (all) callback?.invoke(origin, true, true)
                                    }

                                    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                                        // A denial is passed on without being remembered, so the
                                        // page can ask again later.
                                        callback?.invoke(origin, false, false)
                                    }
                                })
                        },
                        {
                            callback?.invoke(origin, false, false)
                        }
                    )
                } else {
                    callback?.invoke(origin, true, true)
                }
            }
        }

        baseWebView.webViewClient = object : WebViewClient() {

            override fun shouldInterceptRequest(
                view: WebView?,
                request: WebResourceRequest?
            ): WebResourceResponse? {
                return super.shouldInterceptRequest(view, request)
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // A request without a URL gets the default decision.
                val url = request?.url ?: return super.shouldOverrideUrlLoading(view, request)
                return if (shouldOverrideUrl) {
                    val sUrl = url.toString()
                    // handleByWechat loads any non-weixin URL itself and returns true. It returns
                    // false only when starting the weixin intent throws, and in that case the URL
                    // is loaded below. Either way the navigation is consumed.
                    if (handleByWechat(view, sUrl)) {
                        true
                    } else {
                        view?.loadUrl(url.toString())
                        true
                    }
                } else {
                    val sUrl = url.toString()
                    if (handleByAlipay(sUrl)) {
                        true
                    } else {
                        if (url.toString().contains(".apk", true)) {
                            val intent = Intent(Intent.ACTION_VIEW, url)
                            if (IntentKit.isAccessible(intent, supportActivity)) {
                                startActivity(intent)
                            }
                            true
                        } else {
                            if (url.toString().startsWith("tel:")) {
                                startActivity(Intent(Intent.ACTION_DIAL, url))
                                true
                            } else {
                                super.shouldOverrideUrlLoading(view, request)
                            }
                        }
                    }
                }
            }

            //证书校验失败时取消加载
            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                // Every certificate error cancels the request, whatever the host.
                handler?.cancel()
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                LogKit.d(javaClass.simpleName, "webview出错,errorCode:${error?.errorCode},description:${error?.description}")
                // Only main-frame failures switch to the error page; a failing image or script
                // leaves the current page as it is.
                if (request?.isForMainFrame == true && error != null) {
                    view?.loadUrl(DEFAULT_ERROR_PAGE_PATH)
                } else {
                    super.onReceivedError(view, request, error)
                }
            }

            override fun onPageStarted(webView: WebView?, url: String?, favicon: Bitmap?) {
                webViewProgress.show()
                super.onPageStarted(webView, url, favicon)
            }

            override fun onPageFinished(webView: WebView?, url: String?) {
                webViewProgress.hide()
                // The Elvis operator keeps the first finished URL, so later navigations do not
                // overwrite it.
                originalUrlS = originalUrlS ?: url
                super.onPageFinished(webView, url)
            }
        }

        //增加WebView滚动监听
        val viewTreeObserver = baseWebView.viewTreeObserver
        (if (viewTreeObserver.isAlive) viewTreeObserver else null)?.addOnScrollChangedListener {
            // The scroll offset is passed on only when the fragment sits in ShowWebActivity; other
            // hosts get nothing.
            if (supportActivity is ShowWebActivity) {
                (supportActivity as? ShowWebActivity)?.onWebViewScroll(baseWebView.scrollY)
            }
        }

        //禁止长按
        baseWebView.setOnLongClickListener { true }

        //设置下拉刷新
        if (enableRefresh) {
            refreshLayout.setEnableRefresh(true)
            // Refresh reloads the original arguments, not the page currently shown. The spinner
            // closes after a fixed 500 ms whether or not loading has finished.
            refreshLayout.setOnRefreshListener {
                doExtra()
                refreshLayout.finishRefresh(500)
            }
        }
    }

    override fun doExtra() {
        if (loadContent.isNullOrEmpty()) return
        if (action == 1) {
            LogKit.d(javaClass.simpleName, "加载富文本")
            // The MIME type is text/html and the encoding name is "UTF-8".
            baseWebView.loadData(loadContent!!, "text/html", Charsets.UTF_8.name())
        } else if (action == 2) {
            LogKit.d(javaClass.simpleName, "post请求：${loadContent}, ${extraContent}")
            // With action 2 but no body, nothing at all is loaded.
            if (!extraContent.isNullOrEmpty()) {
                baseWebView.postUrl(loadContent!!, extraContent!!.encodeToByteArray())
            }
        } else {
            LogKit.d(javaClass.simpleName, "加载url：${loadContent!!}")
            baseWebView.loadUrl(loadContent!!)
        }
    }

    override fun onResume() {
        super.onResume()
        // Passes the fragment's lifecycle to the WebView so it pauses and resumes its own
        // processing with the fragment.
        baseWebView?.onResume()
        // The first resume only records that the view has been shown; later resumes only log.
        if (!isLoaded) {
            isLoaded = true
        } else {
            val needReload =
                loadContent?.contains("food/photo/recognize") ?: false || loadContent?.contains("food/records/index") ?: false
            LogKit.d(javaClass.simpleName, "${loadContent} needReload=$needReload")
        }
    }

    override fun onPause() {
        super.onPause()
        baseWebView?.onPause()
    }

    override fun onDestroyView() {
        try {
            // Stops loading and detaches clients before destroy(). Any exception is swallowed so
            // super.onDestroyView still runs.
            baseWebView?.apply {
                stopLoading()
                webChromeClient = null
                setDownloadListener(null)
                destroy()
            }
        } catch (e: Exception) {
        }
        super.onDestroyView()
    }

    @SuppressLint("MissingSuperCall")
    override fun onBackPressedSupport(): Boolean {
        LogKit.d(javaClass.simpleName, "start back ${originalUrlS}")
        // When the first finished page came from that host and is still showing, back leaves the
        // page at once instead of walking the WebView's history.
        if (originalUrlS?.contains("support.qq.com") == true && originalUrlS == baseWebView.url) {
            return super.onBackPressedSupport()
        }
        // Otherwise WebView history is used first, and the host's back handling runs only when
        // there is none.
        return if (baseWebView.canGoBack()) {
            LogKit.d(javaClass.simpleName, "webview back")
            baseWebView.goBack()
            true
        } else {
            LogKit.d(javaClass.simpleName, "app back");
            super.onBackPressedSupport()
        }
    }

    private fun switchMode() {
        if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
            // Masks out the night bits of uiMode; an undefined mode is treated as day.
            when (supportActivity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                Configuration.UI_MODE_NIGHT_NO,
                Configuration.UI_MODE_NIGHT_UNDEFINED -> {
                    WebSettingsCompat.setForceDark(baseWebView.settings, WebSettingsCompat.FORCE_DARK_OFF)
                }
                Configuration.UI_MODE_NIGHT_YES -> {
                    WebSettingsCompat.setForceDark(baseWebView.settings, WebSettingsCompat.FORCE_DARK_ON)
                }
            }
        }
    }

    /**
     * 唤起微信app
     */
    private fun handleByWechat(webView: WebView?, url: String): Boolean {
        try {
            // If startActivity throws, for example when no app handles the weixin scheme, the
            // method returns false.
            if (url.startsWith("weixin://")) {
                val intent = Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(url) }
                webView?.context?.startActivity(intent)
                return true
            }
        } catch (e: Exception) {
            return false
        }
        // Every URL that is not weixin is loaded into the view here and reported as handled.
        webView?.loadUrl(url)
        return true
    }

    /**
     * 唤起支付宝app
     */
    private fun handleByAlipay(url: String): Boolean {
        try {
            // Returns true for any alipays URL, whether the app opens or the toast is shown
            // instead. Returns false for every other URL and when building or starting the intent
            // throws.
            if (url.startsWith("alipays://")) {
                val intent = Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(url) }
                if (IntentKit.isAccessible(intent, supportActivity)) {
                    startActivity(intent)
                } else {
                    ToastKit.show(R.string.alipay_not_install)
                }
                return true
            }
        } catch (e: Exception) {
            return false
        }
        return false
    }

    /**
     * A null uri means nothing was picked. Either way the page gets exactly one answer, and the
     * callback is cleared so a later chooser works.
     */
    override fun onImagePick(uri: Uri?) {
        if (uri == null) {
            filePathCallback?.onReceiveValue(null)
        } else {
            filePathCallback?.onReceiveValue(arrayOf(uri))
        }
        filePathCallback = null
    }

    /**
     * Set by onExecuteAppFunction; the result launchers parse it again to pick the JavaScript
     * function to call.
     */
    private var h5JsonParams: String? = null

    /**
     * Registered in a property initializer because registerForActivityResult has to be called
     * before the fragment is created. The result code is not checked, so a cancel still sends
     * {"imgUrl":""}. The page is called back only if the saved receiveFunName is
     * "receiveReportRc". If h5JsonParams is null or malformed, runCatching gives null and nothing
     * is called.
     */
    private val reportRcLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        val uri: String? = it.data?.getStringExtra("arg1")
        val json = JsonKit.parseToJson(
            hashMapOf("imgUrl" to (uri ?: ""))
        )
        val receiveFunName = kotlin.runCatching { JSONObject(h5JsonParams!!).optString("receiveFunName") }.getOrNull()
            ?.takeIf { name -> name == "receiveReportRc" }
        LogKit.d(javaClass.simpleName, "$receiveFunName $json")
        if (receiveFunName != null) {
            // JSONObject.quote turns the JSON text into a JavaScript string literal, so the page
            // receives a string such as receiveReportRc("{\"imgUrl\":\"\"}").
            baseWebView.evaluateJavascript("javascript:${receiveFunName}(${JSONObject.quote(json)})") {
                //do nothing
            }
        }
    }

    /**
     * Same flow as reportRcLauncher, but it sends {"sessionId": ...} and only calls back when the
     * saved name is "receiveTongue".
     */
    private val tongueLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        val sessionId: String? = it.data?.getStringExtra("arg1")
        val json = JsonKit.parseToJson(
            hashMapOf("sessionId" to (sessionId ?: ""))
        )
        val receiveFunName = kotlin.runCatching { JSONObject(h5JsonParams!!).optString("receiveFunName") }.getOrNull()
            ?.takeIf { name -> name == "receiveTongue" }
        LogKit.d(javaClass.simpleName, "$receiveFunName $json")
        if (receiveFunName != null) {
            baseWebView.evaluateJavascript("javascript:${receiveFunName}(${JSONObject.quote(json)})") {
                //do nothing
            }
        }
    }

    /**
     * Acts only on RESULT_OK; a missing extra reaches the page as the text "null" through
     * uri.toString().
     */
    val scanLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        val resultData = it.data
        when (it.resultCode) {
            Activity.RESULT_OK -> {
                val uri: String? = resultData?.getStringExtra("arg1")
                LogKit.d(javaClass.simpleName, uri.toString())
                baseWebView.evaluateJavascript("javascript:returnScanResult(${JSONObject.quote(uri.toString())})") {
                    //do nothing
                }
            }
            else -> {
                //do nothing
            }
        }
    }

    /**
     * Same as scanLauncher, but the result goes to returnScanResultCode.
     */
    val scanCodeLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        val resultData = it.data
        when (it.resultCode) {
            Activity.RESULT_OK -> {
                val uri: String? = resultData?.getStringExtra("arg1")
                LogKit.d(javaClass.simpleName, uri.toString())
                baseWebView.evaluateJavascript("javascript:returnScanResultCode(${JSONObject.quote(uri.toString())})") {
                    //do nothing
                }
            }
            else -> {
                //do nothing
            }
        }
    }

    fun onAppBarRightIconClick() {
        // Calls the page's global function with an empty string and ignores what it returns.
        baseWebView.evaluateJavascript("javascript:onAppBarRightIconClick('')") {}
    }

    fun showCopySuccess() {
        // Posted to the UI thread because WebView calls must run there, and this method may be
        // called from another thread.
        requireActivity().runOnUiThread {
            baseWebView.evaluateJavascript("javascript:copyContentCallback('')") {}
        }
    }

    /**
     * Uses the same rationale-then-request flow as the geolocation prompt. getLocation gets true
     * only when both permissions are granted, and a partial grant calls nothing.
     */
    fun openLocation() {
        val permissions = mutableListOf(
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION"
        )
        if (!XXPermissions.isGranted(requireContext(), permissions)) {
            newAlertDialog(
                R.string.desc_request_location_permission,
                {
                    XXPermissions.with(this)
                        .permission(permissions)
                        .request(object : OnPermissionCallback {
                            override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                                if (all) getLocation(true)
                            }

                            override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                                getLocation(false)
                            }
                        })
                },
                {
                    getLocation(false)
                }
            )
        } else {
            getLocation(true)
        }
    }

    private fun getLocation(result: Boolean) {
        // Runs in the fragment's lifecycleScope, so the work is cancelled when the fragment is
        // destroyed.
        lifecycleScope.launch {
            ShowWebFragmentGetLocationClosure(result, this@ShowWebFragment).invoke(this)
        }
    }

}

/**
 * Bundle keys shared by getFragment and the lazy properties; changing a value on only one side
 * breaks reading the argument.
 */
const val ARGUMENT_SHOW_REFRESH_LAYOUT = "arg2"

const val ARGUMENT_SHOULD_OVERRIDE_URL = "arg3"

const val ARGUMENT_EXTRA_CONTENT = "arg4"
