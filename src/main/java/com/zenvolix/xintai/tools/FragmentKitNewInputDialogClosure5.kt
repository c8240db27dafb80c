/*
 * A no-op callback that takes an Editable and ignores it.
 */
package com.zenvolix.xintai.tools

import android.text.Editable

internal object FragmentKitNewInputDialogClosure5 : (Editable) -> Unit {
    override fun invoke(it: Editable) {
    }
}
