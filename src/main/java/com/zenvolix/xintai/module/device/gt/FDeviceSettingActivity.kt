/*
 * Hosts DeviceSettingFragment in a plain container layout and forwards the uid it was launched
 * with.
 */
package com.zenvolix.xintai.module.device.gt

import androidx.core.os.bundleOf
import app.support.CommonActivity
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.tools.navigate
import app.ui.binding.ActivityContainerBinding

class FDeviceSettingActivity : CommonActivity<ActivityContainerBinding>() {
  companion object {}

  /**
   * The intent's "arg1" extra comes first, then the logged-in user's uid, which may be null.
   */
  private val uid by lazy { intent.getStringExtra("arg1") ?: UserRepository.getUser()?.uid }

  override fun createBinding(): ActivityContainerBinding {
    return ActivityContainerBinding.inflate(layoutInflater)
  }

  override fun initContent() {
    // Passed under the same key the fragment reads for its uid.
    navigate(DeviceSettingFragment::class.java, bundleOf("arg1" to uid))
  }
}
