/*
 * Casts a view to CheckBox, throwing ClassCastException if the view is any other type.
 */
package com.zenvolix.xintai.module.connect.yakSeries

import android.view.View
import android.widget.CheckBox

internal object YakSeriesAlarmDetailFragmentInitRepeatCheckBoxViewCheckListClosure : (View) -> CheckBox {
    override fun invoke(it: View): CheckBox {
        return it as CheckBox
    }
}
