/*
 * Hosts HwSeriesDeviceSettingsFragment in a plain fragment container, opened through goSetting,
 * and closes itself as soon as the shared connection state is anything other than
 * CONNECT_STATE_COMPLETE.
 */
package com.zenvolix.xintai.module.connect.hwSeries

import android.content.Context
import android.content.Intent
import androidx.fragment.app.commit
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonXActivity
import com.zenvolix.xintai.databinding.ActivityFragmentContainerBinding
import com.zenvolix.xintai.module.connect.BaseService
import com.jstudio.jkit.ToastKit

class HwSeriesDeviceSettingsActivity : CommonXActivity<ActivityFragmentContainerBinding>() {
    companion object {
        fun goSetting(context: Context) {
            context.startActivity(Intent(context, HwSeriesDeviceSettingsActivity::class.java))
        }
    }

    override fun getViewBinding() = ActivityFragmentContainerBinding.inflate(layoutInflater)

    override fun initialization() {
        // The fragment is added only when the container is empty, because after recreation the
        // fragment manager has already restored it.
        if (supportFragmentManager.findFragmentById(binding.fragmentContainer.id) == null) {
            supportFragmentManager.commit {
                add(binding.fragmentContainer.id, HwSeriesDeviceSettingsFragment::class.java, null)
            }
        }
    }

    override fun bindEvent() {
        // LiveData delivers its current value on observe, so opening this screen while the state
        // is not COMPLETE finishes it at once with a disconnected toast.
        BaseService.liveConnectingDeviceState.observe(this) {
            when (it) {
                BaseService.CONNECT_STATE_COMPLETE -> {}
                else -> {
                    if (isFinishing.not()) finish()
                    ToastKit.show(R.string.device_disconnected)
                }
            }
        }
    }
}
