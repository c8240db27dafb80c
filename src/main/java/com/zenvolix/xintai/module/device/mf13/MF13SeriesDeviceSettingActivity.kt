/*
 * Shows the MF13 device settings as a web page. initContent reads the cached device's imei and
 * passes replaceFragment a WebViewFragment with a hash route under "arg1". The companion's
 * openWebPage opens a location map for that same cached device and a uid, so callers need no
 * instance of this activity.
 */
package com.zenvolix.xintai.module.device.mf13

import android.content.Context
import android.view.LayoutInflater
import androidx.core.os.bundleOf
import app.ui.binding.ActivityContainerBinding
import app.support.CommonActivity
import com.zenvolix.xintai.mmkv.DeviceRepository
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.tools.replaceFragment
import com.zenvolix.xintai.webx.WebViewActivity
import com.zenvolix.xintai.webx.WebViewFragment

class MF13SeriesDeviceSettingActivity : CommonActivity<ActivityContainerBinding>() {

    /**
     * Defaults to 0 when the intent has no "operateAction" extra; lazy, so the intent is read on
     * first access only.
     */
    private val operateAction: Int by lazy { intent.getIntExtra("operateAction", 0) }

    // Falls back to the logged-in user's uid when no target is passed in
    private val targetId : String? by lazy { intent.getStringExtra("arg1") ?: UserRepository.getUser()?.uid }

    override fun createBinding(): ActivityContainerBinding {
        return ActivityContainerBinding.inflate(LayoutInflater.from(this))
    }

    override fun initContent() {
        val device = DeviceRepository.getCachedDevice()
        val imei = device?.imei
        // With no cached device, imei is null and the template writes the literal text "imei=null"
        // into the route.
        replaceFragment(
            this,
            WebViewFragment::class.java,
            bundleOf("arg1" to "/#/pagesC/devices/H102C/detail?imei=${imei}")
        )
    }

    companion object {

        /**
         * The default uid is evaluated on each call, so it reflects whoever is logged in then and
         * may be null.
         */
        fun openWebPage(context: Context, uid: String? = UserRepository.getUser()?.uid) {
            val imei = DeviceRepository.getCachedDevice()?.imei
            WebViewActivity.openLocationMap(context, imei, uid)
        }

    }
}
