package com.zenvolix.xintai.wxapi

import com.zenvolix.xintai.common.CommonXActivity
import com.zenvolix.xintai.databinding.ActivityPayResultBinding

/**
 * Shared layout for payment result screens; subclasses only handle SDK callbacks.
 */
abstract class PayResultAbsActivity : CommonXActivity<ActivityPayResultBinding>() {
    override fun getViewBinding(): ActivityPayResultBinding =
        ActivityPayResultBinding.inflate(layoutInflater)

    override fun initialization() {
        handleWxIntent()
    }

    /**
     * Hands the launching intent to the payment SDK. Intentionally empty here so subclasses can
     * call super without side effects.
     */
    protected open fun handleWxIntent() {
    }

}
