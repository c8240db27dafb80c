/*
 * Exposes native functions to pages loaded in a WebView. Each method marked @JavascriptInterface
 * can be called from page script. These methods either return session and device values as strings
 * or ints, or start native screens, scans, payments and clipboard actions. Most actions go through
 * the host context, cast to Activity, CommonActivity or ShowWebActivity, so what a call does
 * depends on the screen this instance was created with. Script passes options as JSON strings,
 * which are parsed with org.json. A parse failure leaves the parameters null rather than stopping
 * navigation. Host screens hook in through the mutable callbacks onRefreshBlock and
 * onExecuteAppFunction; while a callback is null, its bridge method does nothing.
 */
package com.zenvolix.xintai.module.h5

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import android.webkit.JavascriptInterface
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.zenvolix.xintai.R
import com.zenvolix.xintai.camera.DietCameraActivity
import com.zenvolix.xintai.camera.NormalScanActivity
import com.zenvolix.xintai.camera.ReportCameraActivity
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.common.CommonApp
import com.zenvolix.xintai.entity.GlucometerBind
import com.zenvolix.xintai.entity.NativeNavigateParams
import com.zenvolix.xintai.event.RefreshMembershipStatus
import com.zenvolix.xintai.image.ImageKit
import com.zenvolix.xintai.mmkv.AppConfigMMKV
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.connect.DeviceScanQRCodeActivity
import com.zenvolix.xintai.module.connect.MyDeviceActivity
import com.zenvolix.xintai.module.device.hBand.HBandEcgDetectActivity
import com.zenvolix.xintai.module.connect.hwSeries.HwArrDetectActivity
import com.zenvolix.xintai.module.questionnaire.CVDIntroActivity
import com.zenvolix.xintai.module.cvd.CVDResultActivity
import com.zenvolix.xintai.module.data.bp.bioDevice.Bio4GDeviceActivity
import com.zenvolix.xintai.module.data.bp.bioDevice.BioBpDeviceSelectActivity
import com.zenvolix.xintai.module.data.bs.BindGlucometerActivity
import com.zenvolix.xintai.module.data.bs.GlucometerInfoActivity
import com.zenvolix.xintai.module.data.heart.HeartEcgCompleteImageActivity
import com.zenvolix.xintai.module.data.heart.HeartRateDataDiagramActivity
import com.zenvolix.xintai.module.data.heart.WatchHeartMeasureTipDialog
import com.zenvolix.xintai.module.data.spo2h.Spo2hDataDiagramActivity
import com.zenvolix.xintai.module.data.sport.SportDataDetailActivity
import com.zenvolix.xintai.module.data.sport.SportDataSummaryXtActivity
import com.zenvolix.xintai.module.evaluation.EvaluationActivity
import com.zenvolix.xintai.module.home.HomeXtActivity
import com.zenvolix.xintai.module.home.health.HealthPlanActivity
import com.zenvolix.xintai.module.home.health.SportLibraryActivity
import com.zenvolix.xintai.module.home.msg.MsgWebFragment
import com.zenvolix.xintai.module.home.onStartSportLogic
import com.zenvolix.xintai.module.home.personal.HuaweiHealthKitAuthActivity
import com.zenvolix.xintai.module.home.personal.healthDoc.HealthDocumentActivity
import com.zenvolix.xintai.module.home.sport.SportDetailActivity
import com.zenvolix.xintai.module.launch.SplashScreenActivity
import com.zenvolix.xintai.module.relative.BindRelativeActivity
import com.zenvolix.xintai.module.relative.RelativesManagerActivity
import com.zenvolix.xintai.module.report.HealthReportActivity
import com.zenvolix.xintai.module.tongue.TongueCameraActivity
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.changeTimeToStamp
import com.zenvolix.xintai.tools.newAlertDialog
import com.zenvolix.xintai.tools.showErrorToast
import com.zenvolix.xintai.tools.showIconToast
import com.zenvolix.xintai.wxapi.WeChatKit
import com.jstudio.jkit.IntentKit
import com.jstudio.jkit.JsonKit
import com.jstudio.jkit.LogKit
import com.jstudio.jkit.UIKit
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

/**
 * Open so that subclasses can override the data getters and sharing. onRefreshBlock is read each
 * time refresh runs, so it can be replaced after construction.
 */
open class BaseJsInterface(val context: Context, var onRefreshBlock: (() -> Unit)? = null) {

    /**
     * Builds the session payload for the page. A null user gives empty token and mainUserId
     * strings, and a null selected family id gives an empty familyUserId. navigationHeight is the
     * status bar height in dp plus 40, so a 24 dp status bar gives 64. isPreviewing is 1 for a
     * preview build and 0 otherwise. The map is serialized by JsonKit into the JSON string that
     * script receives.
     */
    @JavascriptInterface
    open fun getTokenInfo(): String {
        val user = UserConfigMMKV.user
        val selectedFamilyId = UserConfigMMKV.selectedFamilyId
        val token = user?.token ?: ""
        val userId = user?.uid ?: ""
        val paramsMap = hashMapOf(
            "token" to token,
            "familyUserId" to (selectedFamilyId ?: ""),
            "mainUserId" to userId,
            "lang" to HttpKit.getCurrentLanguage(),
            "country" to HttpKit.getCurrentCountry(),
            "clientType" to "xintaiPrd",
            "supplierDuid" to "YOUR_SUPPLIER_DUID",
            "appId" to "YOUR_APP_ID",
            "appSecret" to "YOUR_APP_SECRET",
            "statusBarHeight" to UIKit.getStatusBarDpHeight(),
            "navigationHeight" to UIKit.getStatusBarDpHeight() + 40,
            "version" to 120,
            "isPreviewing" to if(SplashScreenActivity.isPreviewingVersion()) 1 else 0,
        )
        return JsonKit.parseToJson(paramsMap)
    }

    /**
     * Returns the device type code of the saved product, or -1 when no product type is saved, so
     * script can test for a device without handling null.
     */
    @JavascriptInterface
    open fun getConnectedDevice(): Int {
        return  DeviceConfigMMKV.savedProductType?.deviceTypeCode ?: -1
    }

    /**
     * Maps the device capability to 1 when sport is supported and 0 otherwise.
     */
    @JavascriptInterface
    open fun getSupportSportsStatus(): Int {
        // 是否支持运动
        return if(DeviceConfigMMKV.isSupportSport()) 1 else 0
    }

    /**
     * Only logs the URL. The log is posted to the UI thread and skipped entirely when context is
     * not an Activity.
     */
    @JavascriptInterface
    open fun shareContent(url:String) {
        (context as? Activity)?.runOnUiThread { LogKit.d(javaClass.simpleName, "发起分享，即将分享该页面$url") }
    }

    /**
     * Starts the sport flow through the onStartSportLogic extension. Does nothing when the host is
     * not a CommonActivity.
     */
    @JavascriptInterface
    open fun slectedSportsType() {
        (context as? CommonActivity)?.let {
            it.onStartSportLogic()
        }
    }

    /**
     * Opens url in a new ShowWebActivity. jsonParams may carry titleBarStyle and closeCurrent;
     * missing keys read as 0 through optInt. If jsonParams is null or malformed, the !! or the
     * parser throws inside the try and jp becomes null. The page then opens with TITLE_BAR_NORMAL
     * and the current screen stays.
     */
    @JavascriptInterface
    fun openPage(url: String, title: String?, jsonParams: String?) {
        LogKit.d(javaClass.simpleName, "url=$url jp=$jsonParams")
        val jp = try {
            JSONObject(jsonParams!!).run {
                val titleBarStyle = optInt("titleBarStyle")
                val closeCurrent = optInt("closeCurrent")
                H5NavigateParams(titleBarStyle, closeCurrent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        jp?.let {
            // closeCurrent 1 goes through pop(1), which finishes the current Activity before the
            // new page is started. Any other value keeps the current screen in the back stack.
            if(it.closeCurrent == 1) {
                pop(1)
            }
        }
        ShowWebActivity.loadUrl(context, url, title ?: "", jp?.titleBarStyle?:ShowWebActivity.TITLE_BAR_NORMAL)
    }

    /**
     * Same behaviour as openPage under a second script-visible name.
     */
    @JavascriptInterface
    fun openPageContainer(url:String, title:String?, jsonParams:String?) {
        openPage(url, title, jsonParams)
    }

    /**
     * Set by the host screen. Receives the raw JSON string from the page without parsing it.
     */
    var onExecuteAppFunction:((String)->Unit)? = null
    @JavascriptInterface
    fun executeAppFunction(jsonParams: String?) {
        LogKit.d(javaClass.simpleName, "$jsonParams")
        // Null and empty strings are dropped, so the callback only ever sees non-empty input.
        if(jsonParams != null && jsonParams.isNotEmpty()) {
            onExecuteAppFunction?.invoke(jsonParams)
        }
    }

    /**
     * A value of 0 returns to HomeXtActivity with FLAG_ACTIVITY_CLEAR_TOP, which clears the
     * screens above an existing home instance. Any other value, including null, finishes the
     * current Activity. Nothing happens when context is not an Activity.
     */
    @JavascriptInterface
    fun pop(h5PageType: Int?) {
        LogKit.d(javaClass.simpleName, "pop - $h5PageType")
        when(h5PageType) {
            0 ->
                Intent(context, HomeXtActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                }.let {
                    (context as? Activity)?.startActivity(it)
                }
            else -> (context as? Activity)?.finish()
        }
    }

    /**
     * Bridge methods are invoked off the main thread, so the refresh callback is posted to the UI
     * thread before it can touch views. It is skipped when no callback is set or context is not an
     * Activity.
     */
    @JavascriptInterface
    fun refresh() {
        (context as? Activity)?.runOnUiThread {
            onRefreshBlock?.invoke()
        }
    }

    /**
     * Dispatches a numeric page code from script to a native screen. jsonParams is parsed once
     * into NativeNavigateParams, where absent keys become 0 or empty strings through optLong and
     * optString. A null or malformed string makes params null; branches that need it then either
     * skip the action or fall back to defaults. Unknown codes do nothing.
     */
    @OptIn(ExperimentalStdlibApi::class)
    @JavascriptInterface
    fun openNativePage(nativePageType: Int, jsonParams: String?) {
        Log.d("openNativePage", "nativePageType:$nativePageType, jsonParams:$jsonParams")
        val params = try {
            JSONObject(jsonParams!!).run {
                val id: Long = optLong("id")
                val uId: String = optString("uId")
                val time: Long = optLong("time")
                val duid: String = optString("duid")
                val deviceModelDuid: String = optString("deviceModelDuid")
                val deviceUuid: String = optString("deviceUuid")
                NativeNavigateParams(id, uId, time, duid, deviceModelDuid, deviceUuid)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        when(nativePageType) {
            // 原生健康计划页
            1001 -> {
                // Reads current on its own. A null or broken jsonParams gives 0 because
                // runCatching absorbs the exception.
                val current = kotlin.runCatching { JSONObject(jsonParams!!).optInt("current") }.getOrDefault(0)
                context.startActivity(
                    Intent(
                        context,
                        HealthPlanActivity::class.java
                    ).apply {
                        putExtra("arg1", current)
                    }
                )
            }
            // 运动库
            1002 ->
                UserConfigMMKV.selectedFamilyId?.let {
                    SportLibraryActivity.showContentByUid(context, it)
                }
            // Like 1002, this opens nothing when no family member is selected.
            2001 -> // 跳转到历史报告列表
                UserConfigMMKV.selectedFamilyId?.let {
                    HealthReportActivity.loadReport(context, it)
                }
            8002 -> // 血压绑定和设备管理
                context.startActivity(Intent(context, BioBpDeviceSelectActivity::class.java))
            8003 -> // 绑定血糖仪界面
                com.zenvolix.xintai.module.data.bs.BindGlucometerActivity.show(context)
            8004 -> {// 血糖仪管理页
                // Asks the server for the selected member's device with deviceType 2, using the
                // network first and reading the cache only if the request fails. It then opens
                // Bio4GDeviceActivity with the returned imei. The coroutine runs in the host's
                // lifecycleScope, so it is cancelled when that screen is destroyed.
                runTask((context as CommonActivity).lifecycleScope) {
                    val selectedFamilyId = UserConfigMMKV.selectedFamilyId
                    val paramsMap = hashMapOf(
                        "uid" to selectedFamilyId,
                        "deviceType" to 2
                    )
                    getRequest("/userDetectionDevice/getByUid", paramsMap, HttpKit.getEncryptFlag(), false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
                        .toParser(ResultBodyDataParser<GlucometerBind>(typeOf<GlucometerBind>().javaType)).await().let { r->
                            context.startActivity(
                                Intent(context, Bio4GDeviceActivity::class.java).apply {
                                    putExtra("arg1", r.imei)
                                }
                            )
                        }
                }
            }
            8005 -> {//血糖仪数据
                runTask((context as CommonActivity).lifecycleScope) {
                    val selectedFamilyId = UserConfigMMKV.selectedFamilyId
                    val paramsMap = hashMapOf(
                        "uid" to selectedFamilyId
                    )
                    // Same endpoint and cache mode as 8004, but without the deviceType filter.
                    getRequest("/userDetectionDevice/getByUid", paramsMap, HttpKit.getEncryptFlag(), false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
                        .toParser(ResultBodyDataParser<GlucometerBind>(typeOf<GlucometerBind>().javaType)).await().let { r->
                            val startTime = changeTimeToStamp(r.updateTime.dateStr, "yyyy-MM-dd HH:mm:ss")
                            GlucometerInfoActivity.show(context, r.imei, startTime)
                        }
                }
            }
            8006 -> // 舌诊拍摄
                TongueCameraActivity.start(context as CommonActivity)
            8007 -> // 报告拍摄
                ReportCameraActivity.start(context as CommonActivity)
            // Both map screens take the imei of the saved device info, which is null when no
            // device info is saved.
            8008 -> // 电子围栏列表
                ShowWebActivity.showFenceMapList(context, DeviceConfigMMKV.deviceInfo?.imei)
            8009 -> // 实时位置
                ShowWebActivity.showLocationMap(context, DeviceConfigMMKV.deviceInfo?.imei)
            8010 -> // 足迹
                ShowWebActivity.showFootPrint(context)
            3003 -> context.startActivity(Intent(context, HealthDocumentActivity::class.java))
            3001 -> DeviceScanQRCodeActivity.scanAndBindDirectly(context)
            3002 -> {
                ShowWebActivity.showFeedback(context)
            }
            // CVD 介绍页
            3004 -> context.startActivity(Intent(context, CVDIntroActivity::class.java))
            3005 -> context.startActivity(Intent(context, MyDeviceActivity::class.java))
            3006 -> {
                CVDResultActivity.showResult(context)
            }
            3007 -> {
                // 预览版直接跳到在线反馈，否则跳到在线客服
                if(SplashScreenActivity.isPreviewingVersion()) {
                    ShowWebActivity.showFeedback(context)
                }else{
                    ShowWebActivity.showOnlineService(context)
                }
            }
            3008 -> {
                // 显示 亲情账号列表
                RelativesManagerActivity.showList(context)
            }
            6001 -> {
                // Returns early unless isShowingMyInfo is true, so no measurement screen or error
                // toast appears.
                if(!UserConfigMMKV.isShowingMyInfo())
                    return
                // Checks run in order. A ready, bound Hw-series device is handled first: it
                // measures in-app only when its name contains the literal checked here, otherwise
                // the user is told to measure on the watch. Vee-series and IW36-series bindings
                // come next. Only when none of these match does the code report a missing
                // connection or an unsupported device.
                if(DeviceConfigMMKV.isConnectedDeviceReady() && DeviceConfigMMKV.isHwSeriesModelBound()) {
                    if((DeviceConfigMMKV.deviceInfo?.name ?: "").contains("HAY10")) {
                        HwArrDetectActivity.start(context)
                    } else {
                        showErrorToast("请在表侧测量")
                    }
                }else if(DeviceConfigMMKV.isVeeSeriesModelBound()) {
                    HBandEcgDetectActivity.launch(context)
                }else if(DeviceConfigMMKV.isIW36SeriesModelBound()) {
                    // 显示手表测量提示Dialog
                    val tip = WatchHeartMeasureTipDialog::class.java.newInstance()
                    // The dialog is created through its no-argument constructor, given the
                    // frameless style, and shown on the host CommonActivity's fragment manager.
                    tip.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
                    tip.show((context as CommonActivity).supportFragmentManager, null)
                }
                else if(!DeviceConfigMMKV.isConnectedDeviceReady()) {
                    showErrorToast(R.string.not_connect_device_yet)
                }
                else if(!DeviceConfigMMKV.isHwSeriesModelBound()) {
                    showErrorToast(R.string.device_not_support_measure)
                }
            }
            // 切换账号
            4000 -> {
                (context as? CommonActivity)?.let {
                    // Asks for confirmation first. SwitchMemberAction receives the parsed params,
                    // which is null when jsonParams was missing or malformed.
                    it.newAlertDialog(R.string.switch_member_hint, SwitchMemberAction(params, it))
                }
            }
            // 以下入口参数即 NativeNavigateParams
            4001 -> { // 运动详情
                // Codes 4001, 4002 and 4004 do nothing when params is null. A missing duid key
                // gives an empty string rather than null, so the ?.let skips only on a null
                // params.
                params?.duid?.let {
                    SportDetailActivity.viewDetail(context, it)
                }
            }
            4002 -> { // 运动日记时间仪表盘
                params?.let {
                    // Passes 1 and true as fixed arguments along with the params time, which is 0
                    // when the key is absent.
                    SportDataDetailActivity.showContent(context, 1, true, it.time)
                }
            }
            4003 -> { // 运动数据
                context.startActivity(Intent(context, SportDataSummaryXtActivity::class.java))
            }
            4004 -> { // 健康报告详情
               Log.d("invoke 4004", params?.toString() ?: "nothing")
               params?.duid?.let {
                    HealthReportActivity.loadReportDetail(context, it)
                }

            }
            5001 -> { // 心电完整图
                // A null params gives an empty duid here instead of skipping the screen.
                HeartEcgCompleteImageActivity.showCompleteImage(context,"",params?.duid?:"")
            }
            5002 -> { // 心率仪表盘
                // Without params, the dashboard opens at the current time with empty device ids.
                // With params present but no time key, time is 0, not the current time.
                HeartRateDataDiagramActivity.showContent(context, params?.time ?: System.currentTimeMillis(), params?.deviceModelDuid ?: "", params?.deviceUuid ?: "")
            }
            // 我的-评估
            5003 -> {
                context.startActivity(Intent(context, EvaluationActivity::class.java))
            }
            // 我的-血氧评测 入口
            8001 -> {
                Spo2hDataDiagramActivity.showContent(context, params?.time ?: System.currentTimeMillis(), params?.deviceModelDuid ?: "", params?.deviceUuid ?: "")
            }

            7001 -> {
                // 华为账号授权
                context.startActivity(Intent(context, HuaweiHealthKitAuthActivity::class.java))
           }
            8012 -> {
                // 绑定亲属账号
                BindRelativeActivity.bindRelativeViaAccount(context)
            }
            else ->{
            }
        }
    }

    @JavascriptInterface
    fun onVipStatusChanged() {
        // Posts a RefreshMembershipStatus event on the default EventBus for any subscriber to
        // handle.
        EventBus.getDefault().post(RefreshMembershipStatus())
    }

    @JavascriptInterface
    fun openMiniProgram(path:String?) {
        // Hands the page-supplied path, which may be null, to WeChatKit.openMallMiniProgram.
        WeChatKit.openMallMiniProgram(path)
    }

    @JavascriptInterface
    fun appScan() {
        // 优先由 MsgWebFragment 处理扫码结果，其次是 ShowWebFragment
        val msgFragment = kotlin.runCatching {
            (context as CommonActivity).findFragment(MsgWebFragment::class.java) as MsgWebFragment
        }.getOrNull()
        // Both lookups are wrapped in runCatching, so a host that is not a CommonActivity or a
        // missing fragment yields null instead of throwing. The scan result goes back through
        // whichever fragment's launcher started the scan.
        val showFragment = kotlin.runCatching {
            (context as CommonActivity).findFragment(ShowWebFragment::class.java) as ShowWebFragment
        }.getOrNull()
        when{
            msgFragment != null -> {
                msgFragment.scanLauncher.launch(NormalScanActivity.buildIntent(context))
            }
            showFragment != null -> {
                showFragment.scanLauncher.launch(NormalScanActivity.buildIntent(context))
            }
            else -> {
                showErrorToast("调用扫码功能失败")
            }
        }
    }

    @JavascriptInterface
    fun appScanCode() {
        // Only ShowWebFragment is tried here, and it uses scanCodeLauncher rather than the
        // scanLauncher used by appScan. If the fragment is not found, an error toast is shown.
        kotlin.runCatching {
            (context as CommonActivity).findFragment(ShowWebFragment::class.java) as ShowWebFragment
        }.getOrNull()?.let {
            it.scanCodeLauncher.launch(NormalScanActivity.buildIntent(context))
        } ?:showErrorToast("调用扫码功能失败")
    }

    @JavascriptInterface
    fun refreshMsgCenterTabCount() {
        (context as CommonActivity).let {
            // Only a HomeXtActivity host runs the tab count task; other CommonActivity hosts
            // ignore the call.
            if(context is HomeXtActivity) {
                runTask(context.lifecycleScope, context.refreshTabCountTask())
            }
        }
    }

    @JavascriptInterface
    fun showUserApp() {
        // The flag is written before the restart, so the restarted app reads the new value.
        AppConfigMMKV.appVarFlag = 0
        // 重启应用
        IntentKit.restartApp(CommonApp.obtain())
    }

    @JavascriptInterface
    fun openLocation() {
        (context as CommonActivity).let {
            // Only a ShowWebActivity host handles location; other CommonActivity hosts ignore the
            // call.
            if(context is ShowWebActivity) {
               context.openLocation()
            }
        }
    }

    @JavascriptInterface
    fun appPay(orderNo:String?, uid: String?, type: Int = 0, callbackPage: String?) {
        LogKit.d(javaClass.simpleName, "orderNo=$orderNo uid=$uid type=$type callbackPage=$callbackPage")
        (context as CommonActivity).apply {
            // Runs appPayBlock with the order fields and this interface, together with two
            // callbacks built from the host activity.
            runTask(this, appPayBlock(orderNo, uid, callbackPage, type, this@BaseJsInterface), null, appPayFirstCallback(this), appPaySecondCallback(this))
        }
    }

    @JavascriptInterface
    fun takeDietPhoto(path:String) {
        // Passes the page-supplied path straight to DietCameraActivity.
        DietCameraActivity.start(context, path)
    }

    /**
     * The view changes are posted to the UI thread because bridge calls arrive on another thread.
     * A host that is not a ShowWebActivity, or a missing rightIcon view, shows an error toast
     * instead.
     */
    @JavascriptInterface
    fun setAppBarRightIcon(iconUrl: String) {
        (context as? ShowWebActivity)?.let { activity ->
            activity.runOnUiThread {
                (activity.findViewById<ImageView>(R.id.rightIcon))?.let {
                    // An empty url hides the icon. The load and the click listener are still
                    // applied in either case.
                    it.visibility = if(iconUrl.isNotEmpty()) View.VISIBLE else View.GONE
                    ImageKit.with(activity).load(iconUrl).into(it)
                    it.setOnClickListener(RightIconClickListener(activity))
                }?:showErrorToast("未发现rightIcon")
            }
        }?:showErrorToast("未发现界面")
    }

    @JavascriptInterface
    fun copyContent(content: String, banToast: Int? = 1 ) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("H5 Content", content)
        clipboard.setPrimaryClip(clip)
        // The success toast is suppressed only when banToast is 1; 0 or null shows it. A
        // ShowWebActivity host also gets showCopySuccess whatever banToast is.
        banToast?.takeIf { it == 1 } ?: showIconToast("复制成功", R.drawable.ic_done)
        (context as? ShowWebActivity)?.showCopySuccess()
    }

    // 保存图片到相册
    @JavascriptInterface
    fun savePhotoInAlbum(url: String) {
        (context as? ShowWebActivity)?.let {
            // Delegates to the host ShowWebActivity. Any other host gets an error toast.
            it.savePhotoInAlbum(url)
        } ?: showErrorToast("未发现界面")
    }
}
