package com.zenvolix.xintai.constants

import com.zenvolix.xintai.module.home.HomeActivity
import com.zenvolix.xintai.module.home.main.ModuleCombinationActivity

object Constants {

    /** Where an empty health page's button leads (a view tag that IntentKit.setJumpByTag starts). */
    object BindDeviceJump {
        /** The selected member's health data modules, shown and hidden. */
        val More: Class<*> = ModuleCombinationActivity::class.java

        /** The selected member's health home. */
        val HealthHome: Class<*> = HomeActivity::class.java
    }

    object Questionnaire {
        /**
         * Every stored questionnaire (a positive pid) is scored by the server once filled in, so
         * it has a result to show; pid 1 is the cardiovascular one, whose result has its own
         * screen.
         */
        fun isThisQuestionnaireHasResult(pid: Long): Boolean = pid > 0
    }
}
