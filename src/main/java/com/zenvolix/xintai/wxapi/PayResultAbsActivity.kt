package com.zenvolix.xintai.wxapi

import com.zenvolix.xintai.common.CommonXActivity
import com.zenvolix.xintai.databinding.ActivityPayResultBinding

/**
 * Shared layout for payment result screens; subclasses only handle SDK callbacks.
 */
abstract class PayResultAbsActivity : CommonXActivity<ActivityPayResultBinding>() {
    override fun getViewBinding(): ActivityPayResultBinding =
        ActivityPayResultBinding.inflate(layoutInflater)

    /**
     * Intentionally empty so subclasses can call super without side effects.
     */
    override fun initialization() {

    }

}
