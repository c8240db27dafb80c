/*
 * No-argument callback that turns the fragment's location switch on.
 */
package com.zenvolix.xintai.module.connect.wSeries

import com.zenvolix.xintai.R
import com.google.android.material.switchmaterial.SwitchMaterial

internal class WSeriesUploadLocationSettingFragmentBindEventClosure6x1(val fragment: WSeriesUploadLocationSettingFragment) : () -> Unit {
    override fun invoke() {
        // The non-null assertion throws if the fragment has no view yet or its view was already
        // destroyed.
        fragment.view!!
            .findViewById<SwitchMaterial>(R.id.locationSwitch)
            .isChecked = true
    }
}
