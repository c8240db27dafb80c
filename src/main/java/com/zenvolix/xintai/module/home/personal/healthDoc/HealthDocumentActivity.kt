/*
 * Hosts HealthDocumentFragment as the root fragment of a container layout.
 */
package com.zenvolix.xintai.module.home.personal.healthDoc

import androidx.core.app.ActivityCompat
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity

class HealthDocumentActivity : CommonActivity() {

    override fun setViewLayout(): Int = R.layout.activity_fragment_container

    override fun initialize() {
        loadRootFragment(R.id.fragmentContainer, HealthDocumentFragment())
    }

    override fun onBackPressedSupport() {
        // With one entry or none, only the root fragment is left, so the activity finishes with
        // its transition instead of popping that fragment.
        if (supportFragmentManager.backStackEntryCount > 1) {
            pop()
        } else {
            ActivityCompat.finishAfterTransition(this)
        }
    }

}
