/*
 * Unchecks the given CheckBox; Android fires its change listener only if it was checked.
 */
package com.zenvolix.xintai.module.connect.yakSeries

import android.widget.CheckBox

internal object YakSeriesAlarmDetailFragmentInitRepeatCheckBoxViewClosure2 : (CheckBox) -> Unit {
    override fun invoke(it: CheckBox) {
        it.isChecked = false
    }
}
