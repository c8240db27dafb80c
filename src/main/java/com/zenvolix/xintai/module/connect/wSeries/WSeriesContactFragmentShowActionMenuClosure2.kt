/*
 * Maps an action-menu row index to its label: 0 gives edit, 1 gives delete.
 */
package com.zenvolix.xintai.module.connect.wSeries

import com.zenvolix.xintai.R
import com.zenvolix.xintai.tools.forString

object WSeriesContactFragmentShowActionMenuClosure2 : (Int) -> String {
    override fun invoke(index: Int): String {
        return if (index == 0){
            forString(R.string.edit)
        }else if (index == 1){
            forString(R.string.delete)
        }else{
            forString(R.string.cancel)
        }
    }

}
