/*
 * Hosts the H7556 device detail web page: on start it reads the cached device from
 * DeviceRepository and navigates the container to a WebViewFragment whose "arg1" is a hash-route
 * path carrying that device's IMEI as a query parameter.
 */
package com.zenvolix.xintai.module.device.huawei.hw7556

import android.view.LayoutInflater
import androidx.core.os.bundleOf
import app.ui.binding.ActivityContainerBinding
import app.support.CommonActivity
import com.zenvolix.xintai.mmkv.DeviceRepository
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.tools.navigate
import com.zenvolix.xintai.webx.WebViewFragment

class Hw7556DeviceSettingActivity:CommonActivity<ActivityContainerBinding>() {

    private val operateAction by lazy {
        intent.getIntExtra("operateAction",0)
    }

    /**
     * Uses the "arg1" extra when present, otherwise the stored user's uid.
     */
    private val uid by lazy {
        intent.getStringExtra("arg1") ?: UserRepository.getUser()?.uid
    }

    companion object {}

    override fun initContent() {
        val device = DeviceRepository.getCachedDevice()
        navigate(
            WebViewFragment::class.java,
            bundleOf("arg1" to "/#/pagesC/devices/H7556/detail?imei=${device?.imei}")
        )
    }

    override fun createBinding() = ActivityContainerBinding.inflate(LayoutInflater.from(this))
}
