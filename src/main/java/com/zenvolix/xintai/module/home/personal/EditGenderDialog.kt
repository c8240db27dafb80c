package com.zenvolix.xintai.module.home.personal

import android.widget.ImageView
import android.widget.TextView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonDialogFragment

/**
 * Picks a gender: tapping the male or female picture selects it, confirm hands the choice to the
 * confirm block (1 for male, 0 for female, as User.sex counts) and closes; cancel only closes.
 */
class EditGenderDialog : CommonDialogFragment() {

    private var selected: Int? = null

    private var onConfirmBlock: (Int) -> Unit = {}

    override fun setViewLayout(): Int = R.layout.dialog_fragment_edit_gender

    fun setDefaultSelect(sex: Int?) {
        selected = sex
        if (view != null) showSelection()
    }

    fun setOnConfirmBlock(block: (Int) -> Unit) {
        onConfirmBlock = block
    }

    override fun initialize() {
        showSelection()
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.male).setOnClickListener {
            selected = 1
            showSelection()
        }
        requireView().findViewById<ImageView>(R.id.female).setOnClickListener {
            selected = 0
            showSelection()
        }
        requireView().findViewById<TextView>(R.id.cancel).setOnClickListener { dismiss() }
        requireView().findViewById<TextView>(R.id.confirm).setOnClickListener {
            // Without a choice there is nothing to save, so confirm only closes.
            selected?.let { onConfirmBlock(it) }
            dismiss()
        }
    }

    private fun showSelection() {
        val view = requireView()
        view.findViewById<ImageView>(R.id.male).isSelected = selected == 1
        view.findViewById<TextView>(R.id.maleStr).isSelected = selected == 1
        view.findViewById<ImageView>(R.id.female).isSelected = selected == 0
        view.findViewById<TextView>(R.id.femaleStr).isSelected = selected == 0
    }
}
