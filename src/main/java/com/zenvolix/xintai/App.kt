/*
 * Sets up the whole app process: it starts the logging, HTTP, UI-state, push, ring and Bluetooth
 * libraries, supplies a default WorkManager configuration and keeps two app-wide coroutine scopes.
 * doCommonInit and doMainProcessInit are overrides of CommonApp, and the configHttp,
 * configFragmentation and enableLog steps are called from doCommonInit. Sign-in stores the user,
 * and the HTTP layer reads that user's token. Sign-out runs on the worker scope behind an atomic
 * flag. It clears local state and restarts the app whether or not the server call succeeds. An
 * expired session reuses that sign-out path and then forces a second restart.
 */
package com.zenvolix.xintai

import android.content.res.Configuration
import android.webkit.WebView
import androidx.work.WorkManager

import app.bluetooth.device.DeviceProxy
import ce.com.cenewbluesdk.proxy.sdkhelper.BluetoothHelper
import ce.com.cenewbluesdk.proxy.sdkhelper.SendBlueToothData

import com.zenvolix.xintai.common.CommonApp
import com.zenvolix.xintai.common.GlobalVar
import com.zenvolix.xintai.entity.User
import com.zenvolix.xintai.loadsir.HealthDataNoContentCallback
import com.zenvolix.xintai.loadsir.HealthDataNoDeviceCallback
import com.zenvolix.xintai.loadsir.ListEmptyCallback
import com.zenvolix.xintai.loadsir.ListErrorCallback
import com.zenvolix.xintai.loadsir.ListLoadingCallback
import com.zenvolix.xintai.loadsir.NoDataAndEvaluationCallback
import com.zenvolix.xintai.loadsir.SurveyReportNoContentCallback
import com.zenvolix.xintai.log.LogEventKit
import com.zenvolix.xintai.mmkv.AppConfigMMKV
import com.zenvolix.xintai.mmkv.EnvironmentMMKV
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.DeviceLogic
import com.zenvolix.xintai.module.launch.SplashScreenActivity
import com.zenvolix.xintai.network.Api
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.push.NotificationHelper
import com.zenvolix.xintai.push.PushManager
import com.zenvolix.xintai.tools.AppLifecycleTracker
import com.zenvolix.xintai.tools.LanguageKit
import com.zenvolix.xintai.worker.WorkerController
import com.zenvolix.xintai.wxapi.FaceBookHelper
import com.jstudio.jkit.AppKit
import com.jstudio.jkit.LogKit
import com.jstudio.jkit.ToastKit
import com.jstudio.loadinglayout.LoadSir
import com.lm.sdk.LmAPI
import com.lm.sdk.LmAPILite

import java.util.concurrent.atomic.AtomicBoolean

import kotlin.reflect.jvm.javaType
import kotlin.reflect.typeOf

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay

import me.yokeyword.fragmentation.Fragmentation

import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

class App : CommonApp(), androidx.work.Configuration.Provider {

    /**
     * Makes sign-out run once at a time. A call that arrives while the flag is true returns
     * without doing anything.
     */
    private val isSigningOut = AtomicBoolean(false)

    /**
     * The SupervisorJob means a failing child coroutine does not cancel the other coroutines in
     * the same scope. This scope runs on the main thread, and applicationWorkerScope uses the
     * Default pool.
     */
    val applicationMainScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    val applicationWorkerScope: CoroutineScope =
        CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /** The app's WorkManager, through which the device layers queue their sync work. */
    val workManager: WorkManager by lazy { WorkManager.getInstance(this) }

    /** WorkManager starts on demand, with its defaults, the first time the app asks for it. */
    override fun getWorkManagerConfiguration(): androidx.work.Configuration =
        androidx.work.Configuration.Builder().build()

    /**
     * Runs the steps in the order shown. The ring SDK is started in both its full (LmAPI) and lite
     * (LmAPILite) forms, and both have debug mode off.
     */
    override fun doCommonInit() {
        enableLog()
        GlobalVar.obtain()
        ToastKit.init(this)
        AppKit.obtain().init(this)
        AppLifecycleTracker.instance.init(this)
        LogEventKit.obtain().init(this)
        configHttp()
        configFragmentation()
        configLoadSir()
        NotificationHelper.initAppNotificationChannel()
        PushManager.initializePush()

        LmAPI.init(this)
        LmAPI.setDebug(false)
        LmAPILite.init(this)
        LmAPILite.setDebug(false)
        // The helper is initialised before initProxy is called on it, just as DeviceProxy gets
        // initDelegate before init below.
        BluetoothHelper.getInstance().init()
        BluetoothHelper.getInstance().initProxy(this)
        // The CoolWear facade's backend (what CoolWearDeviceHandler.release sets up again).
        DeviceProxy.getInstance().initDelegate()
        DeviceProxy.getInstance().init(this)
        SendBlueToothData.getInstance().setContext(this)
    }

    override fun doMainProcessInit() {
        // Turns off remote debugging of WebView content in this process.
        WebView.setWebContentsDebuggingEnabled(false)
        // The app events LogEventKit stored so far go to the server once the app is up.
        WorkerController.startUploadEventPeriodicWorker()
        // A device saved from before gets its periodic sync again.
        WorkerController.beginDataSyncingWorker()
    }


    /**
     * Switches coroutine debug mode off and disables LogKit, so this step turns logging off rather
     * than on.
     */
    override fun enableLog() {
        System.setProperty("kotlinx.coroutines.debug", "off")
        LogKit.enableLogger(false)
    }

    override fun configHttp() {
        // The server chosen on the environment page, when one was saved.
        Api.Url.BASE_URL = EnvironmentMMKV.currentBaseUrl2 ?: "https://api.example/admin"
        HttpKit.initialize(this)
        // This is a lambda, so the token is read each time it is invoked and not captured at
        // startup. After sign-in or sign-out it gives the current user's token, or null when no
        // user is stored.
        HttpKit.authorization = { UserConfigMMKV.user?.token }
    }

    override fun configFragmentation() {
        Fragmentation.builder()
            // 设置 栈视图 模式为 不显示
            .stackViewMode(Fragmentation.NONE)
            .debug(false)
            .handleException {
                // Exceptions reported by Fragmentation are printed here and not rethrown.
                it.printStackTrace()
            }
            .install()

    }

    /**
     * Registers the loading, empty, error and health or survey placeholder callbacks, and
     * buildDefault installs them as LoadSir's default set.
     */
    fun configLoadSir() {
        LoadSir.create()
            .addCallback(ListLoadingCallback())
            .addCallback(ListEmptyCallback())
            .addCallback(ListErrorCallback())
            .addCallback(HealthDataNoDeviceCallback())
            .addCallback(HealthDataNoContentCallback())
            .addCallback(SurveyReportNoContentCallback())
            .addCallback(NoDataAndEvaluationCallback())
            .buildDefault()
    }

    override fun onSignIn(user: User) {
        UserConfigMMKV.user = user
        // A null uid leaves the stored current family id unchanged.
        user.uid?.let { UserConfigMMKV.setCurrentFamilyId(it) }
    }

    override fun onSignOut() {
        applicationWorkerScope.runTask {
            try {
                // compareAndSet flips false to true in a single atomic step, so only one of two
                // concurrent callers gets past this check.
                if (!isSigningOut.compareAndSet(false, true)) {
                    return@runTask
                }
                // Local sign-in state is cleared whether or not the server logout succeeds
                try {
                    DeviceLogic.clearDeviceInfoOnSignOut()
                    if (FaceBookHelper.isLogin()) {
                        FaceBookHelper.signOut()
                    }
                    // The logout request carries no parameters.
                    val params: Map<String, Any> = HashMap()
                    // await suspends until the server answers. If it throws, the catch below
                    // repeats the local cleanup, so the user is still signed out locally.
                    postRequest(
                        "/user/login/logout",
                        params,
                        HttpKit.encryptFlag,
                        false,
                        CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                    ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
                    // Preview builds skip unbinding the push token.
                    if (!SplashScreenActivity.isPreviewingVersion()) {
                        PushManager.unbindTokenOfUser()
                    }
                    UserConfigMMKV.clearUserInfo()
                    AppConfigMMKV.lastAuthorizeHealthKitResult = false

                    NotificationHelper.cancelAll()
                    AppKit.obtain().restartApp(this@App)
                } catch (e: Exception) {
                    if (!SplashScreenActivity.isPreviewingVersion()) {
                        PushManager.unbindTokenOfUser()
                    }
                    UserConfigMMKV.clearUserInfo()
                    AppConfigMMKV.lastAuthorizeHealthKitResult = false

                    NotificationHelper.cancelAll()
                    AppKit.obtain().restartApp(this@App)
                }
                // The flag stays set for 200 ms after the restart is requested, so repeated
                // sign-out calls in that window are ignored.
                delay(200)
                isSigningOut.set(false)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * onSignOut only launches its coroutine and returns at once. The toast appears right away, and
     * one second later the app quits and restarts from the main handler.
     */
    override fun onAuthExpired() {
        val app = this
        onSignOut()
        ToastKit.show(R.string.auth_expired)
        GlobalVar.globalMainHandler.postDelayed({
            AppKit.obtain().quit()
            AppKit.obtain().restartApp(app)
        }, 1000)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Applies the app's language setting again after the system configuration changes.
        LanguageKit.updateLanguageSetting(this)

    }
}
