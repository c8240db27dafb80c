/*
 * Hosts HuaweiHealthKitAuthFragment in a fragment container and holds a mutable authUrl that stays
 * empty until assigned.
 */
package com.zenvolix.xintai.module.home.personal

import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity

class HuaweiHealthKitAuthActivity : CommonActivity() {

    var authUrl = ""

    override fun initialize() {
        loadRootFragment(R.id.fragmentContainer, HuaweiHealthKitAuthFragment())
    }

    override fun setViewLayout(): Int = R.layout.activity_fragment_container
}
