/*
 * Hosts the privacy permission screen by reusing the shared fragment container layout and loading
 * PrivacyPermissionFragment as its root fragment.
 */
package com.zenvolix.xintai.module.privacy

import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity

/**
 * 隐私权限activity
 */
class PrivacyPermissionActivity : CommonActivity() {

    override fun setViewLayout(): Int {
        return R.layout.activity_fragment_container
    }

    override fun initialize() {
        loadRootFragment(R.id.fragmentContainer, PrivacyPermissionFragment())
    }

}
