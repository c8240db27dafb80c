/*
 * Maps a menu index to its title: 0 is edit, 1 is delete, and any other index, such as 2, is
 * cancel.
 */
package com.zenvolix.xintai.module.connect.n126Series

import com.zenvolix.xintai.R
import com.zenvolix.xintai.tools.forString

/**
 * 联系人操作菜单项标题获取方法。
 */
internal object N126SeriesContactFragmentShowActionMenuClosure2 : (Int) -> String {
    override fun invoke(which: Int): String {
        return when (which) {
            0 -> R.string.edit.forString()
            1 -> R.string.delete.forString()
            else -> R.string.cancel.forString()
        }
    }
}
