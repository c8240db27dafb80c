package com.zenvolix.xintai.common

import androidx.fragment.app.FragmentManager
import com.zenvolix.xintai.R
import com.zenvolix.xintai.dialog.InputDialog
import com.zenvolix.xintai.tools.ResourceUtils

/** Asks for the ID card number through InputDialog, prefilled with the current one. */
class InputIdCardNumDialog private constructor() {

    companion object {
        /** onCommit gets the number entered; the dialog keeps itself open while the field is empty. */
        fun show(fm: FragmentManager, idNum: String?, onCommit: (String) -> Unit) {
            InputDialog().apply {
                initialText = idNum.orEmpty()
                defaultText = ResourceUtils.getString(R.string.modify_id_card_num)
                onConfirm = onCommit
            }.show(fm, null)
        }
    }
}
