package com.zenvolix.xintai.mmkv

import android.content.pm.PackageManager
import android.os.Build
import com.zenvolix.xintai.common.CommonApp
import com.zenvolix.xintai.common.GlobalVar
import com.zenvolix.xintai.entity.AppUpgradeInfo
import com.zenvolix.xintai.network.getData
import com.zenvolix.xintai.tools.ZhuoYiTongDetector
import com.zenvolix.xintai.tools.toBean
import com.zenvolix.xintai.tools.toJson

/**
 * App-wide settings read at launch. Flags that AppConfigMMKV already keeps are read through it, so
 * each value has one key.
 */
object AppSettingsMMKV {
    private const val ZHUO_YI_TONG_FLAG = "zhuo_yi_tong_flag"
    private const val APP_UPGRADE_INFO = "app_upgrade_info"
    private const val PREVIEW_VERSION_INSTALLED = "preview_version_installed"

    var agreePA: Boolean
        get() = AppConfigMMKV.hasAgreedProtocol
        set(value) {
            AppConfigMMKV.hasAgreedProtocol = value
        }

    var notificationToggle: Boolean
        get() = AppConfigMMKV.notificationToggle
        set(value) {
            AppConfigMMKV.notificationToggle = value
        }

    var adaptAppVersion: Long
        get() = AppConfigMMKV.adaptAppVersion
        set(value) {
            AppConfigMMKV.adaptAppVersion = value
        }

    // 1 opens the medical web site at launch instead of home.
    @set:JvmName("updateAppVarFlag")
    var appVarFlag: Int
        get() = AppConfigMMKV.appVarFlag
        set(value) {
            AppConfigMMKV.appVarFlag = value
        }

    val appVarFlag2: Int get() = appVarFlag

    fun setAppVarFlag(flag: Int) {
        appVarFlag = flag
    }

    // Running inside Huawei's ZhuoYiTong container on HarmonyOS; set at each launch.
    @get:JvmName("zhuoYiTongFlag")
    var zhuoYiTongFlag2 by GlobalVar.obtain().configMMKV.boolean(ZHUO_YI_TONG_FLAG, false)
        private set

    fun getZhuoYiTongFlag2(): Boolean = zhuoYiTongFlag2

    fun refreshZhuoYiTongFlag() {
        zhuoYiTongFlag2 = ZhuoYiTongDetector.isZhuoYiTongEnvironment()
    }

    fun isHarmonyOs(): Boolean = zhuoYiTongFlag2

    fun getLastLocation2(): String? = AppConfigMMKV.lastLocation

    fun setLastLocation(location: String?) {
        AppConfigMMKV.lastLocation = location
    }

    private var upgradeInfoJson by GlobalVar.obtain().configMMKV.string(APP_UPGRADE_INFO, null)

    private var previewVersionInstalled by GlobalVar.obtain().configMMKV.boolean(PREVIEW_VERSION_INSTALLED, false)

    fun getAppUpgradeInfo(): AppUpgradeInfo? = runCatching { upgradeInfoJson?.toBean<AppUpgradeInfo>() }.getOrNull()

    fun saveAppUpgradeInfo(info: AppUpgradeInfo?) {
        upgradeInfoJson = info?.toJson()
    }

    fun isPreviewVersionInstalled(): Boolean = previewVersionInstalled

    private fun installedVersionCode(): Long {
        val app = CommonApp.obtain<CommonApp>()
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_META_DATA)
        @Suppress("DEPRECATION")
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.longVersionCode else info.versionCode.toLong()
    }

    /**
     * Asks the app server for the latest release and keeps it only while it is newer than the
     * installed build.
     */
    suspend fun fetchNewVersionInfo() {
        val info = getData<AppUpgradeInfo>("/client/app/version/latest", emptyMap())
        saveAppUpgradeInfo(info.takeIf { it.versionCode > installedVersionCode() })
    }

    // The code names no preview-version endpoint: the stored flag stays as it was last set.
    suspend fun fetchPreviewVersion() = Unit
}
