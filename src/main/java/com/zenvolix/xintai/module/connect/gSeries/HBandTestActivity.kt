/*
 * Test screen with two buttons that call GSeriesBleService. The first reads five-minute data
 * inside a coroutine. The second sends a CustomSetting with all five flags set to true. Other
 * screens open it through the companion's start(context).
 */
package com.zenvolix.xintai.module.connect.gSeries

import android.content.Context
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.zenvolix.xintai.common.CommonXActivity
import com.zenvolix.xintai.databinding.ActivityHbandTestBinding
import com.evmero.protocol.model.settings.CustomSetting
import kotlinx.coroutines.launch

class HBandTestActivity : CommonXActivity<ActivityHbandTestBinding>() {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, HBandTestActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun getViewBinding(): ActivityHbandTestBinding {
        return ActivityHbandTestBinding.inflate(layoutInflater)
    }

    override fun bindEvent() {
        binding.btn1.text = "读取3天数据"
        binding.btn1.setOnClickListener {
            // lifecycleScope ties the read to the activity, so the coroutine is cancelled when the
            // activity is destroyed.
            lifecycleScope.launch {
                GSeriesBleService.readFiveMinuteData(0, 1, false)
            }
        }

        binding.btn2.text = "个性化设置，开启自动开关"
        binding.btn2.setOnClickListener {
            val customSetting = CustomSetting(true, true, true, true, true)
            GSeriesBleService.configCustomSettings(customSetting)
        }
    }
}
