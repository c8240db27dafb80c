/*
 * Exposes native app functions to the H5 page loaded in a WebView, one @JavascriptInterface method
 * per call the page can make. Each call is handed to the WebHost, which supplies the activity,
 * coroutine scope, web view component and app bar, or it starts a native screen. Network and other
 * suspending work runs as a task on the host's lifecycle scope through execute or launchX, and
 * execute shows a progress dialog before the task and hides it after. Results go back to the page
 * through callJs or javascript: URLs. Shared state is read from and written to UserRepository,
 * AppSettingsMMKV, UserConfigMMKV and PendingNextUrl.
 */
package com.zenvolix.xintai.webx

import app.support.AppContextHolder
import app.support.AppEnv
import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.BitmapFactory
import android.media.AudioManager
import android.util.Base64
import android.webkit.JavascriptInterface
import app.res.DrawableResources
import app.res.StringResIds
import com.zenvolix.xintai.App
import com.zenvolix.xintai.camera.DietCameraActivity
import com.zenvolix.xintai.camera.ReportCameraActivity
import com.zenvolix.xintai.commonDevice.DeviceManager
import com.zenvolix.xintai.commonDevice.SyncStatus
import com.zenvolix.xintai.dialog.ConfirmDialog
import com.zenvolix.xintai.entity.NativeNavigateParams
import com.zenvolix.xintai.mmkv.AppSettingsMMKV
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.module.FullHeartRateActivity
import com.zenvolix.xintai.module.FullSpo2hActivity
import com.zenvolix.xintai.module.HeartEcgCompleteImageActivity
import com.zenvolix.xintai.module.device.MyDeviceActivity
import com.zenvolix.xintai.module.device.coolWear.CoolWearDeviceHandler
import com.zenvolix.xintai.module.device.coolWear.CwDetectPPGActivity
import com.zenvolix.xintai.module.device.hBand.HBandEcgDetectActivity
import com.zenvolix.xintai.module.device.hBand.HBandRingDevice
import com.zenvolix.xintai.module.device.huawei.HwArrDetectActivity
import com.zenvolix.xintai.module.device.huawei.hwH3Y10.HwH3Y10DeviceProfile
import com.zenvolix.xintai.module.device.huawei.hwHAY10.HwHAY10DeviceConfig
import com.zenvolix.xintai.module.device.huawei.hwHAY20.HwHAY20DeviceConfig
import com.zenvolix.xintai.module.device.command.IW36DeviceProfile
import com.zenvolix.xintai.module.device.mf13.MF13SeriesDeviceSettingActivity
import com.zenvolix.xintai.module.device.mf15.MF15BleOtaDialog
import com.zenvolix.xintai.module.device2.bioBp.BioBpDeviceActivity
import com.zenvolix.xintai.module.device2.weice.WeiCeDeviceActivity
import com.zenvolix.xintai.module.deviceBind.ScanDeviceQrActivity
import com.zenvolix.xintai.module.healthDoc.HealthDocumentActivity
import com.zenvolix.xintai.module.healthSport.HealthPlanActivity
import com.zenvolix.xintai.module.healthSport.SportLibraryActivity
import com.zenvolix.xintai.module.home.HomeActivity
import com.zenvolix.xintai.module.home.HomeXtActivity
import com.zenvolix.xintai.module.login.LoginActivity
import com.zenvolix.xintai.module.questionnaire.CVDIntroActivity
import com.zenvolix.xintai.module.questionnaire.CVDResultActivity
import com.zenvolix.xintai.module.questionnaire.QuestionnaireActivity
import com.zenvolix.xintai.module.relative.RelativeAddPhoneActivity
import com.zenvolix.xintai.module.relative.RelativeHomeActivity
import com.zenvolix.xintai.module.tongue.TongueFlowActivity
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.execute
import com.zenvolix.xintai.network.launchX
import com.zenvolix.xintai.tools.AppLifecycleTracker
import com.zenvolix.xintai.tools.AppLogger
import com.zenvolix.xintai.tools.isLocationEnabled
import com.zenvolix.xintai.tools.DimenUtils
import com.zenvolix.xintai.tools.PictureSaver
import com.zenvolix.xintai.tools.JsonUtils
import com.zenvolix.xintai.tools.LocationHelper
import com.zenvolix.xintai.tools.PermissionRequester
import com.zenvolix.xintai.tools.ResourceUtils
import com.zenvolix.xintai.tools.ToastHelper
import com.zenvolix.xintai.wxapi.WeChatKit
import app.support.CommonActivity
import com.zenvolix.xintai.entity.WeChatPayOrder
import com.zenvolix.xintai.event.RefreshMembershipStatus
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.wxapi.PendingNextUrl
import java.io.File
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineScope
import org.greenrobot.eventbus.EventBus
import rxhttp.toDownload
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp
import org.json.JSONObject

/**
 * WebView ↔ Native 桥接器。
 */
open class WebViewJsBridge(
    private val webView: ChatWebView,
    private val host: WebHost
) {

    /**
     * Tag used by every log line from this bridge, so its calls can be filtered together.
     */
    private val tag = "WebViewJsBridge"

    /**
     * Info-level logging through AppLogger; logWarn below is the same call at warn level.
     */
    private fun log(msg: String) = AppLogger.info(tag, msg, true)

    private fun logWarn(msg: String) = AppLogger.warn(tag, msg, true)

    // 正在同步数据时提示，否则执行 block
    private fun runAfterSyncCheck(block: () -> Unit) {
        // Reads the current sync state once. Only SYNCING blocks; any other state runs block at
        // once on the calling thread.
        if (DeviceManager.syncStatus.value == SyncStatus.SYNCING) {
            ToastHelper.showError("正在同步数据，请稍候再试")
        } else {
            block()
        }
    }

    /**
     * Asks the user to confirm a member switch; only the confirm button runs switchMemberTask,
     * wrapped by execute so the progress dialog covers it. Called from openNativePage case 4000. A
     * null uId still shows the dialog, but the task then does nothing.
     */
    fun showSwitchMemberDialog(uId: String?) {
        val activity = host.getCommonActivity()
        // The dialog is built by reflection through its no-argument constructor and configured
        // through its fields, not a Bundle, so arguments is set to null.
        val dialog = ConfirmDialog::class.java.getDeclaredConstructor().newInstance()
        dialog.arguments = null
        dialog.message = ResourceUtils.getString(StringResIds.switch_member_hint)
        dialog.confirmListener = {
            host.getScopeLifecycle().execute(
                switchMemberTask(jsBridge = this@WebViewJsBridge, uId = uId),
                null,
                { activity.showProgressDialog("") },
                { activity.hideProgressDialog() }
            )
        }
        dialog.showDialog(activity.supportFragmentManager, null)
    }

    /**
     * Starts WeChat payment for an order the page created. appPayTask does the request and
     * hand-off, and this bridge is passed in so the task can log and reach the host.
     */
    @JavascriptInterface
    fun appPay(orderNo: String?, uid: String?, type: Int, callbackPage: String?) {
        log("orderNo=$orderNo uid=$uid type=$type callbackPage=$callbackPage")
        val activity = host.getCommonActivity()
        host.getScopeLifecycle().execute(
            appPayTask(orderNo = orderNo, uid = uid, callbackPage = callbackPage, type = type, jsBridge = this),
            null,
            {
                activity.showProgressDialog("")
            },
            {
                activity.hideProgressDialog()
            }
        )
    }

    /**
     * Delegates to the host's web scanner launcher; appScanCode below uses a different host
     * launcher.
     */
    @JavascriptInterface
    fun appScan() {
        log("appScan")
        host.launchWebScanner()
    }

    @JavascriptInterface
    fun appScanCode() {
        log("appScan")
        host.launchScanCode()
    }

    /**
     * Copies content to the system clipboard under the label "H5 Content". When showToast is 1,
     * the page is told through copyContentCallback, posted to the UI thread because bridge calls
     * arrive on a background thread. Any other value, null included, shows the native toast
     * instead; for example, showToast=0 shows the toast and calls no JS.
     */
    @JavascriptInterface
    fun copyContent(content: String, showToast: Int?) {
        log("copyContent content=$content")

        // The application context from AppContextHolder is cast to App before the clipboard
        // service is fetched, so the holder must hold an App.
        val clipboardManager =
            (AppContextHolder.get() as App).getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboardManager.setPrimaryClip(ClipData.newPlainText("H5 Content", content))
        if (showToast == 1) {
            host.getCommonActivity().runOnUiThread {
                host.getWebViewComponent().callJs("copyContentCallback", "")
            }
        } else {
            ToastHelper.showCustomText("复制成功", DrawableResources.ic_done)
        }
    }

    /**
     * Passes url and type unchanged to the host, which decides what type means.
     */
    @JavascriptInterface
    fun downloadFile(url: String, type: Int) {
        log("downloadAudioFile $url")
        host.downloadFile(url, type);
    }

    /**
     * Null or empty input returns without touching the host; any other string goes to
     * host.openPage as raw JSON.
     */
    @JavascriptInterface
    fun executeAppFunction(jsonParams: String?) {
        log("executeAppFunction jsonParams=$jsonParams")
        if (jsonParams.isNullOrEmpty()) return
        host.openPage(jsonParams)
    }

    /**
     * Returns the current STREAM_MUSIC volume as ResourceUtils reports it, converted to Float with
     * no scaling.
     */
    @JavascriptInterface
    fun getCurrentMediaVolume(): Float {
        log("getCurrentMediaVolume")
        return ResourceUtils.getStreamVolume(AppContextHolder.get(), AudioManager.STREAM_MUSIC).toFloat()
    }

    /**
     * Returns session and layout data to the page as a JSON string, synchronously as the JS call's
     * return value. Without a logged-in user, token and mainUserId are empty strings. familyUserId
     * is the current user id, which can differ from mainUserId after a member switch.
     * navigationHeight is the status bar height plus 40; a 24 status bar gives 64. isPreviewing is
     * 1 or 0.
     */
    @JavascriptInterface
    fun getTokenInfo(): String {
        val json = listOf(
            "token" to (UserRepository.getUser()?.token ?: ""),
            "familyUserId" to (UserRepository.getCurrentUserId() ?: ""),
            "mainUserId" to (UserRepository.getUser()?.uid ?: ""),
            "lang" to HttpKit.getCurrentLanguage(),
            "country" to HttpKit.getCurrentCountry(),
            "clientType" to "Prd",
            "supplierDuid" to "YOUR_SUPPLIER_DUID",
            "appId" to "YOUR_APP_ID",
            "appSecret" to "YOUR_APP_SECRET",
            "statusBarHeight" to DimenUtils.getStatusBarHeight(),
            "navigationHeight" to (DimenUtils.getStatusBarHeight() + 40),
            "version" to 503,
            "isPreviewing" to if (AppSettingsMMKV.isPreviewVersionInstalled()) 1 else 0,
            "appVarFlag" to AppSettingsMMKV.appVarFlag
        ).toMap()
        return JsonUtils.toJson(json)
    }

    /**
     * Fires a RefreshMembershipStatus event from a coroutine on the host scope; EventBus
     * subscribers decide what to refresh.
     */
    @JavascriptInterface
    fun onVipStatusChanged() {
        log("onVipStatusChanged")
        host.getScopeLifecycle().launchX(vipStatusChangedTask())
    }

    /**
     * Reports the phone's location back through the page function getUserLocation. Every failure
     * (permission refused, location switched off, or a zero coordinate) calls it with no argument
     * and shows a toast. The work runs inside launchX because the permission request suspends.
     */
    @JavascriptInterface
    fun openLocation() {
        log("openLocation")

        host.getScopeLifecycle().launchX launchX@{
            val permissions =
                listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            val desc = ResourceUtils.getString(StringResIds.desc_request_location_permission)
            // Suspends until the user answers the permission prompt; false means the permissions
            // were not granted.
            if (!PermissionRequester.requestPermissionCoroutine(host.getCommonActivity(), desc, permissions)) {
                // 无权限
                host.getWebViewComponent().loadUrl("javascript:getUserLocation()")
                ToastHelper.showErrorRes(StringResIds.lack_of_needed_permission)
                return@launchX
            }

            if (!isLocationEnabled(host.getHostContext())) {
                host.getWebViewComponent().loadUrl("javascript:getUserLocation()")
                ToastHelper.showError("请打开“位置信息”功能开关")
                return@launchX
            }

            val location = LocationHelper.getPhoneLocation(host.getHostContext())
            // A coordinate of exactly 0.0 in either component counts as failure. On success, the
            // page gets second and first joined by an underscore; a pair (30.5, 120.1) produces
            // getUserLocation('120.1_30.5').
            if (location.first == 0.0 || location.second == 0.0) {
                host.getWebViewComponent().loadUrl("javascript:getUserLocation()")
                ToastHelper.showError("获取位置信息失败，请稍候再试")
                return@launchX
            }

            // 回调Js
            host.getWebViewComponent().loadUrl("javascript:getUserLocation('${location.second}_${location.first}')")
        }
    }

    @JavascriptInterface
    fun openMiniProgram(id: String?) {
        // id is passed on even when null.
        log("openMiniProgram $id")
        WeChatKit.openMallMiniProgram(id)
    }

    /**
     * Opens a native screen chosen by nativePageType, with optional JSON parameters. Codes with no
     * branch do nothing.
     */
    @JavascriptInterface
    fun openNativePage(nativePageType: Int, jsonParams: String?) {
        log("nativePageType=$nativePageType jsonParams=$jsonParams")
        // A null jsonParams makes the !! throw, which the Throwable catch turns into a null json,
        // the same as malformed JSON.
        val json = try {
            JSONObject(jsonParams!!)
        } catch (_: Throwable) {
            null
        }

        // With json null, id and time fall back to 0 and the strings stay null. With json present
        // but a key missing, optString gives an empty string, not null. If construction throws,
        // params is null and every params?.x below becomes null.
        val params = try {
            NativeNavigateParams(
                id = json?.optLong("id") ?: 0,
                uId = json?.optString("uId"),
                time = json?.optLong("time") ?: 0,
                duid = json?.optString("duid"),
                deviceModelDuid = json?.optString("deviceModelDuid"),
                deviceUuid = json?.optString("deviceUuid")
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        when (nativePageType) {
            // current defaults to 1 only when json is null. A JSON object without a "current" key
            // makes optInt return 0 instead.
            1001 -> HealthPlanActivity.start(host.getHostContext(), json?.optInt("current") ?: 1)

            1002 -> SportLibraryActivity.start(host.getHostContext())

            3001 -> ScanDeviceQrActivity.launch(host.getHostContext())

            3002 -> WebViewActivity.openFeedback(host.getHostContext())
            3003 -> HealthDocumentActivity.start(host.getHostContext())
            3004 -> CVDIntroActivity.start(host.getHostContext())
            3005 -> MyDeviceActivity.start(host.getHostContext())
            3006 -> CVDResultActivity.start(host.getHostContext())
            // Preview-version installs get the feedback page; all others get the intelligent
            // service page.
            3007 -> {
                if (AppSettingsMMKV.isPreviewVersionInstalled()) {
                    WebViewActivity.openFeedback(host.getHostContext())
                } else {
                    WebViewActivity.openIntelligentService(host.getHostContext())
                }
            }

            3008 -> RelativeHomeActivity.start(host.getHostContext())


            // Uses the page-supplied uId for the member-switch dialog.
            4000 -> showSwitchMemberDialog(params?.uId)


            5001 -> {
                val duid = params?.duid ?: ""
                // The image screen gets an empty first argument, and duid falls back to an empty
                // string when params or its duid is null.
                HeartEcgCompleteImageActivity.start(host.getHostContext(), "", duid)
            }

            5002 -> FullHeartRateActivity.start(
                host.getHostContext(),
                params?.time,
                params?.deviceModelDuid,
                params?.deviceUuid,
                params?.uId
            )

            5003 -> {
                QuestionnaireActivity.start(host.getHostContext())
            }

            // Measurement is refused for any member other than the current user, before the device
            // is even checked.
            6001 -> {
                if (!UserRepository.isCurrentUser()) {
                    ToastHelper.showError("仅能为自己进行测量")
                    return
                }

                // The device is matched by type with is for HwHAY10DeviceConfig, HBandRingDevice,
                // CoolWearDeviceHandler and IW36DeviceProfile. HwHAY20DeviceConfig and
                // HwH3Y10DeviceProfile are written without is, so they match by equality with that
                // object.
                when (DeviceManager.getDevice()) {
                    is HwHAY10DeviceConfig,

                    HwHAY20DeviceConfig -> {
                        // Both detection screens are gated by runAfterSyncCheck, so nothing starts
                        // while a data sync is running.
                        runAfterSyncCheck {
                            HwArrDetectActivity.start(host.getHostContext())
                        }
                    }

                    is HBandRingDevice -> {
                        runAfterSyncCheck {
                            HBandEcgDetectActivity.launch(host.getHostContext())
                        }
                    }

                    is CoolWearDeviceHandler -> {
                        // This branch skips the sync check; startIfSupported decides on its own
                        // whether to open.
                        CwDetectPPGActivity.startIfSupported(host.getHostContext())
                    }

                    is IW36DeviceProfile,

                    HwH3Y10DeviceProfile -> {
                        // Shows an information-only dialog with no cancel button and no listener,
                        // telling the user to measure on the watch.
                        val activity = host.getCommonActivity()
                        val dialog = ConfirmDialog::class.java.getDeclaredConstructor().newInstance()
                        dialog.arguments = null
                        dialog.message = "请在手表上进行测量"
                        dialog.showCancel = false
                        dialog.showDialog(activity.supportFragmentManager, null)
                    }

                    else -> ToastHelper.showError("您的设备暂不支持该功能")
                }
            }

            7001 -> {
                // The auth-URL fetch runs in a coroutine on the host scope, so it stops with the
                // host's lifecycle.
                host.getScopeLifecycle().launchX {
                    WebViewActivity.fetchHuaweiAuthUrl(host.getHostContext())
                }
            }

            8001 -> FullSpo2hActivity.launch(
                host.getHostContext(), params?.time, params?.deviceModelDuid, params?.deviceUuid, params?.uId
            )

            // 8002 and 8004 open the same default screen, as do 8003 and 8005; 8008, 8010 and 8011
            // all show the same message.
            8002 -> BioBpDeviceActivity.startDefault(host.getHostContext())

            8003 -> {
                WeiCeDeviceActivity.startDeviceInfo(host.getHostContext())
            }

            8004 -> BioBpDeviceActivity.startDefault(host.getHostContext())

            8005 -> WeiCeDeviceActivity.startDeviceInfo(host.getHostContext())
            8006 -> TongueFlowActivity.start(host.getHostContext())
            8007 -> ReportCameraActivity.start(host.getHostContext())
            8008 -> ToastHelper.showError("开发中，敬请期待")
            8009 -> MF13SeriesDeviceSettingActivity.openWebPage(host.getHostContext())
            8010 -> ToastHelper.showError("开发中，敬请期待")
            8011 -> ToastHelper.showError("开发中，敬请期待")

            8012 -> {
                RelativeAddPhoneActivity.start(host.getHostContext())
            }
        }
    }

    /**
     * Opens url in a new WebViewActivity. A null jsonParams becomes an empty string, which
     * JSONObject rejects, so titleBarStyle and closeCurrent both fall back to 0. With
     * {"closeCurrent":1}, the new page is started first and the current host is finished after it.
     */
    @JavascriptInterface
    fun openPage(url: String, title: String?, jsonParams: String?) {
        log("openPage url=$url title=$title jsonParams=$jsonParams")
        val json = try {
            JSONObject(jsonParams ?: "")
        } catch (_: Throwable) {
            null
        }
        val titleBarStyle = json?.optInt("titleBarStyle") ?: 0
        val closeCurrent = json?.optInt("closeCurrent") ?: 0

        WebViewActivity.openPage(host.getHostContext(), url, title, titleBarStyle)

        if (closeCurrent == 1) {
            host.finishHostOnUi()
        }
    }

    /**
     * Same behaviour as openPage, with all three arguments passed through.
     */
    @JavascriptInterface
    fun openPageContainer(url: String, title: String?, jsonParams: String?) {
        return openPage(url, title, jsonParams)
    }

    /**
     * page is only logged; the host is finished whatever its value.
     */
    @JavascriptInterface
    fun pop(page: Int) {
        log("pop($page)")
        host.finishHostOnUi()
    }

    /**
     * Reloads through the host's resetWebView, the same reset used after a member switch.
     */
    @JavascriptInterface
    fun refresh() {
        log("refresh")
        host.resetWebView()
    }

    @JavascriptInterface
    fun refreshMsgCenterTabCount() {
        // The host context is checked at call time; hosts of other types only log a warning.
        log("refreshMsgCenterTabCount")

        // Only HomeXtActivity has the message-centre tab whose counts these are.
        when (val activity = host.getHostContext()) {
            is HomeXtActivity -> activity.fetchUnreadCount()
            else -> logWarn("未发现对应的Activity")
        }
    }

    /**
     * Downloads the picture at url into the app pictures folder as pic_<current millis>.jpg, with
     * the progress dialog shown around the download.
     */
    @JavascriptInterface
    fun savePhotoInAlbum(url: String) {
        log("savePhotoInAlbum")
        val activity = host.getCommonActivity()
        val fileName = "pic_${System.currentTimeMillis()}.jpg"
        // The path is picturesDir concatenated directly with the file name, so picturesDir must
        // end with a separator.
        val saveFile = File(AppEnv.get().picturesDir + fileName)
        host.getScopeLifecycle().execute(
            savePhotoTask(url, saveFile, activity, fileName),
            null,
            { activity.showProgressDialog("") },
            { activity.hideProgressDialog() })

    }

    /**
     * Accepts a data URL or bare base64. Splitting on commas and taking the last part turns
     * "data:image/png;base64,AAAA" into "AAAA". The file name uses the user's uid, giving
     * "ts_pic_null" when no user is logged in. runCatching swallows any failure, and the page
     * receives no callback either way.
     */
    @JavascriptInterface
    fun savePhotoToAlbum(base64: String) {
        log("savePhotoToAlbum")
        runCatching {
            val data = base64.split(",").last().let { Base64.decode(it, Base64.DEFAULT) }
            val bitmap = BitmapFactory.decodeByteArray(data, 0, data.size)
            val fileName = "ts_pic_${UserRepository.getUser()?.uid}"
            PictureSaver.savePicture(host.getCommonActivity(), fileName, bitmap)
        }
    }

    @JavascriptInterface
    fun savePictureToGallery(picName: String, base64: String, endMethod: String) {
        log("savePictureToGallery")
        runCatching {
            // Same decoding as savePhotoToAlbum, but the file name comes from the page.
            val data = base64.split(",").last().let { Base64.decode(it, Base64.DEFAULT) }
            val bitmap = BitmapFactory.decodeByteArray(data, 0, data.size)
            PictureSaver.savePicture(host.getCommonActivity(), picName, bitmap)
            // endMethod is called, with an empty argument on the UI thread, only when decoding and
            // saving did not throw. This uses the bridge's own webView rather than the host's
            // component.
            host.getCommonActivity().runOnUiThread {
                webView.callJs(endMethod, "")
            }
        }
    }

    /**
     * App bar changes are posted to the UI thread. When the host has no app bar, both calls are
     * skipped. Each call registers the click handler again, and a tap is reported to the page as
     * onAppBarRightIconClick.
     */
    @JavascriptInterface
    fun setAppBarRightIcon(iconUrl: String) {
        log("setAppBarRightIcon iconUrl=$iconUrl")
        host.getCommonActivity().runOnUiThread {
            host.getAppBar()?.setRightIcon(iconUrl)
            host.getAppBar()?.onRightIconClick {
                host.getWebViewComponent().callJs("onAppBarRightIconClick", "")
            }
        }
    }

    /**
     * The title is set on the UI thread and is ignored when the host has no app bar.
     */
    @JavascriptInterface
    fun setTitle(title: String) {
        log("setTitle title=$title")
        host.getCommonActivity().runOnUiThread {
            host.getAppBar()?.setTitle(title)
        }
    }

    /**
     * Leaves the current mode for the user app: appVarFlag is reset to 0 before anything else.
     * Login opens when no user is stored, and the home screen opens otherwise. Only after the new
     * screen is started are all tracked activities finished.
     */
    @JavascriptInterface
    fun showUserApp() {
        log("showUserApp")
        AppSettingsMMKV.setAppVarFlag(0)
        if (UserRepository.getUser() == null) {
            LoginActivity.start(host.getHostContext())
        } else {
            HomeActivity.start(host.getHostContext())
        }
        AppLifecycleTracker.instance.finishAll()
    }

    @JavascriptInterface
    fun startBleOtaUpgrade(jsonParams: String?) {
        // The dialog is created and shown on the UI thread with jsonParams passed through unparsed
        // and the tag "MF15BleOta".
        log("startBleOtaUpgrade jsonParams=$jsonParams")
        host.getCommonActivity().runOnUiThread {
            MF15BleOtaDialog.newInstance(jsonParams)
                .showDialog(host.getCommonActivity().supportFragmentManager, "MF15BleOta")
        }
    }


    @JavascriptInterface
    fun takeDietPhoto(partId: String) {
        // partId is passed on unchanged to the diet camera.
        log("takeDietPhoto")
        DietCameraActivity.start(host.getHostContext(), partId)
    }

    /** Makes uId the member whose data the app shows, then reloads the page for that member. */
    private fun switchMemberTask(jsBridge: WebViewJsBridge, uId: String?): suspend CoroutineScope.() -> Unit = {
        if (!uId.isNullOrEmpty()) {
            // Null or empty uId skips both steps. The id is saved before the reset, so the page
            // reloads only after the new member is stored.
            UserConfigMMKV.setCurrentFamilyId(uId)
            jsBridge.host.resetWebView()
        }
    }

    /**
     * Asks the server for the WeChat Pay order of orderNo and hands it to WeChat; the page to open
     * after paying waits in PendingNextUrl for WXPayEntryActivity.
     */
    @OptIn(ExperimentalStdlibApi::class)
    private fun appPayTask(
        orderNo: String?, uid: String?, callbackPage: String?, type: Int, jsBridge: WebViewJsBridge
    ): suspend CoroutineScope.() -> Unit = {
        jsBridge.log("appPay request orderNo=$orderNo")
        val order = postRequest("/pay/wechat/appPay", hashMapOf("orderNo" to orderNo, "uid" to uid, "type" to type))
            .toParser(ResultBodyDataParser<WeChatPayOrder>(typeOf<WeChatPayOrder>().javaType))
            .await()
        PendingNextUrl.nextUrl = callbackPage.orEmpty()
        WeChatKit.sendPayRequest(order.toPayReq())
    }

    /**
     * The task only posts the event; it does no network work of its own.
     */
    private fun vipStatusChangedTask(): suspend CoroutineScope.() -> Unit = {
        EventBus.getDefault().post(RefreshMembershipStatus())
    }

    /** Downloads the picture at url to saveFile and adds it to the gallery under fileName. */
    private fun savePhotoTask(
        url: String, saveFile: File, activity: CommonActivity<*>, fileName: String
    ): suspend CoroutineScope.() -> Unit = {
        RxHttp.get(url).toDownload(saveFile.absolutePath).await()
        val bitmap = BitmapFactory.decodeFile(saveFile.absolutePath)
        if (bitmap == null) ToastHelper.showError("图片保存失败") else PictureSaver.savePicture(activity, fileName, bitmap)
    }

}
