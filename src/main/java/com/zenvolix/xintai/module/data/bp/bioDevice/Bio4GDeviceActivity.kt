/*
 * Hosts one fragment in the shared container, chosen by the "arg1" extra: a missing or empty
 * serial shows the bind screen, otherwise the info screen receives all of the activity's extras.
 */
package com.zenvolix.xintai.module.data.bp.bioDevice

import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity

class Bio4GDeviceActivity : CommonActivity() {

    private val sn by lazy {  intent.getStringExtra("arg1") ?: "" }


    override fun setViewLayout(): Int = R.layout.activity_fragment_container

    override fun initialize() {
        loadRootFragment(
            R.id.fragmentContainer, if (sn.isEmpty()) {
                Bio4GDeviceBindFragment()
            } else {
                Bio4GDeviceInfoFragment().apply { arguments = intent.extras }
            }
        )
    }


}
