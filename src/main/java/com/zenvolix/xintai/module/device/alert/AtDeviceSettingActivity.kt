package com.zenvolix.xintai.module.device.alert

import android.os.Bundle
import androidx.core.os.bundleOf
import app.ui.binding.ActivityContainerBinding
import app.support.CommonActivity
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.tools.ActivityNavigator

class AtDeviceSettingActivity : CommonActivity<ActivityContainerBinding>() {

    /**
     * The uid passed in the intent wins; otherwise the logged-in user's uid is used, and the
     * result may still be null.
     */
    private val uid by lazy {
        intent.getStringExtra(EXTRA_UID) ?: UserRepository.getUser()?.uid
    }

    override fun initContent() {
        ActivityNavigator.open(this, DeviceDetailFragment::class.java, bundleOf(KEY_UID to uid))
    }

    /**
     * A settings page opened from the device detail page changed the device: the detail page
     * reloads the device when it shows again.
     */
    fun refreshData() {
        supportFragmentManager.setFragmentResult(REFRESH_DATA, Bundle())
    }

    override fun createBinding(): ActivityContainerBinding {
        return ActivityContainerBinding.inflate(layoutInflater)
    }

    companion object {
        const val REFRESH_DATA = "refreshData"
        private const val EXTRA_UID = "arg1"
        /**
         * The fragment argument key is the same string as the intent extra, so the uid is
         * forwarded under an unchanged key.
         */
        private const val KEY_UID = EXTRA_UID
    }
}
