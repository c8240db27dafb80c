/*
 * Shows the MF15 device settings as a web page, built the same way as the MF13 screen. initContent
 * reads the cached device's imei and passes replaceFragment a WebViewFragment whose "arg1" is the
 * MF15 detail route.
 */
package com.zenvolix.xintai.module.device.mf15

import android.view.LayoutInflater
import androidx.core.os.bundleOf
import app.ui.binding.ActivityContainerBinding
import app.support.CommonActivity
import com.zenvolix.xintai.mmkv.DeviceRepository
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.tools.replaceFragment
import com.zenvolix.xintai.webx.WebViewFragment

class MF15SeriesDeviceSettingActivity : CommonActivity<ActivityContainerBinding>() {

    /**
     * Defaults to 0 when the extra is absent and is read lazily on first use.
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
        // A missing cached device yields "imei=null" in the route, because the string template
        // prints null.
        replaceFragment(
            this,
            WebViewFragment::class.java,
            bundleOf("arg1" to "/#/pagesC/devices/MF15/detail?imei=${imei}")
        )
    }

    companion object {}
}
