/*
 * Hosts the evaluation screens in one fragment container, starting with the evaluation list, and
 * handles back presses by popping fragments until one remains, then finishing with the exit
 * transition.
 */
package com.zenvolix.xintai.module.evaluation

import androidx.core.app.ActivityCompat
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity

class EvaluationActivity : CommonActivity() {

    override fun initialize() {
        loadRootFragment(
            R.id.fragmentContainer,
            EvaluationListFragment()
        )
    }

    override fun onBackPressedSupport() {
        //最后一页单独处理
        if (supportFragmentManager.backStackEntryCount > 1)
            pop()
        else
            ActivityCompat.finishAfterTransition(this)
    }

    override fun setViewLayout() = R.layout.activity_fragment_container
}
