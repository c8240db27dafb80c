/*
 * Runs the launch sequence. First it starts three loads at once (upgrade info, preview version,
 * default home entries) and waits for all of them. Then it refreshes a flag and, when the
 * TimeUtil.elapsed value exceeds the stored adaptAppVersion, clears WebView storage and the RxHttp
 * cache before saving the new value. If agreePA is unset, it shows PrivacyAgreementFragment, whose
 * onAgree saves consent and routes with firstAgree set. Routing depends on the stored user,
 * profile completeness and appVarFlag2, and every branch finishes the splash.
 */
package com.zenvolix.xintai.module.launch

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.webkit.WebStorage
import androidx.lifecycle.lifecycleScope
import app.support.AppContextHolder
import app.ui.binding.ActivitySplashBinding
import app.support.CommonActivity
import com.zenvolix.xintai.entity.AppUpgradeInfo
import com.zenvolix.xintai.mmkv.AppSettingsMMKV
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.module.home.HomeActivity
import com.zenvolix.xintai.module.home.HomeEntryRepository
import com.zenvolix.xintai.module.login.LoginActivity
import com.zenvolix.xintai.module.login.UserInitActivity
import com.zenvolix.xintai.network.launchX
import com.zenvolix.xintai.tools.TimeUtil
import com.zenvolix.xintai.webx.WebViewActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.withContext
import rxhttp.RxHttpPlugins

@SuppressLint("CustomSplashScreen")
class SplashActivity :
    CommonActivity<ActivitySplashBinding>() {

    companion object {
        /** A preview build is installed: the flag the splash path keeps in AppSettingsMMKV. */
        fun isPreviewingVersion(): Boolean = AppSettingsMMKV.isPreviewVersionInstalled()

        /** The upgrade on offer, as fetchNewVersionInfo left it; null when the installed build is current. */
        val latestVersionInfo: AppUpgradeInfo? get() = AppSettingsMMKV.getAppUpgradeInfo()
    }

    override fun initData() {

    }

    override fun initContent() {
        lifecycleScope.launchX {
            // 并发
            joinAll(
                lifecycleScope.launchX {
                    AppSettingsMMKV.fetchNewVersionInfo()
                },
                lifecycleScope.launchX {
                    AppSettingsMMKV.fetchPreviewVersion()
                },
                lifecycleScope.launchX {
                    HomeEntryRepository.loadDefaultEntries()
                },
            )
            AppSettingsMMKV.refreshZhuoYiTongFlag()
            val currentVersionCode = TimeUtil.elapsed(AppContextHolder.context)
            // 值大于已保存的值时清除网页存储和请求缓存
            if (currentVersionCode > AppSettingsMMKV.adaptAppVersion) {
                // Moved to the IO dispatcher so the disk work stays off the main thread.
                withContext(Dispatchers.IO) {
                    WebStorage.getInstance().deleteAllData()
                    RxHttpPlugins.getCache().removeAll()
                }
            }
            // Saved whether or not clearing ran, so a later launch with the same value skips
            // clearing.
            AppSettingsMMKV.adaptAppVersion = currentVersionCode

            if (AppSettingsMMKV.agreePA) {
                checkUserAndNavigate()
            } else {
                PrivacyAgreementFragment().apply {
                    // Inside apply, this is the fragment, so navigation needs this@SplashActivity;
                    // agreePA is saved first so later launches skip the dialog.
                    onAgree = {
                        AppSettingsMMKV.agreePA = true
                        this@SplashActivity.checkUserAndNavigate(true)
                    }
                }.show(supportFragmentManager, null)
            }
        }
    }

    override fun createBinding(): ActivitySplashBinding = ActivitySplashBinding.inflate(
        LayoutInflater.from(this)
    )

    /**
     * firstAgree is true only when called from the agreement callback; it removes the one-second
     * delay and sends users who have no account to guidance instead of login.
     */
    fun checkUserAndNavigate(
        firstAgree: Boolean = false
    ) {
        lifecycleScope.launchX {
            val user = UserRepository.getUser()
            if (user != null) {
                // An incomplete profile wins over the appVarFlag2 choice below.
                if (!user.isInfoFinish()) {
                    if (!firstAgree) {
                        delay(1000)
                    }
                    UserInitActivity.start(this@SplashActivity)
                    finish()
                    return@launchX
                }
                // A value of 1 opens the medical site in a web view; any other value opens home.
                if (AppSettingsMMKV.appVarFlag2 == 1) {
                    WebViewActivity.openMedicalSite(this@SplashActivity)
                    finish()
                } else {
                    HomeActivity.start(this@SplashActivity, true)
                    // A zero-animation transition, so home replaces the splash without a visible
                    // slide.
                    overridePendingTransition(0, 0)
                    finish()
                }
            } else {
                if (!firstAgree) {
                    delay(1000)
                }
                if (firstAgree) {
                    GuidanceActivity.start(this@SplashActivity)
                } else {
                    LoginActivity.start(this@SplashActivity)
                }
                finish()
            }
        }
    }
}
