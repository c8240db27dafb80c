/*
 * Hosts a single root fragment in a shared container layout, choosing system notifications or the
 * general notification center from the launch intent.
 */
package com.zenvolix.xintai.module.home.personal

import androidx.core.app.ActivityCompat
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity

class NotificationCenterActivity : CommonActivity()  {

    /**
     * Read lazily from the arg1 extra, defaulting to 0; only the value 1 selects
     * SystemNotificationFragment.
     */
    private val action by lazy { intent.getIntExtra("arg1", 0) }

    override fun setViewLayout(): Int = R.layout.activity_fragment_container

    override fun initialize() {
        if (action == 1)
            loadRootFragment(R.id.fragmentContainer, SystemNotificationFragment())
        else
            loadRootFragment(R.id.fragmentContainer, NotificationCenterFragment())
    }

    /**
     * Back pops a fragment only when more than one is stacked; with just the root left, it
     * finishes the activity using its exit transition.
     */
    override fun onBackPressedSupport() {
        if (supportFragmentManager.backStackEntryCount > 1) pop() else ActivityCompat.finishAfterTransition(this)
    }
}
