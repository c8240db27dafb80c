package com.zenvolix.xintai.module.home.health

import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import com.google.android.material.chip.ChipGroup
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonDialogFragment

/**
 * The sport library's filter: a duration level (chips a to e, 0 for under 10 minutes up to 4 for
 * 40 minutes and more) and an intensity grade (chips 0 to 4, very low to very high), as GradeDialog reads them. Closing the dialog
 * hands the choice back when it changed; an unchecked group gives -1 or null.
 */
class FilterSportDialogFragment : CommonDialogFragment() {

    companion object {
        private val durationChips = intArrayOf(R.id.chip_a, R.id.chip_b, R.id.chip_c, R.id.chip_d, R.id.chip_e)
        private val intensityChips = intArrayOf(R.id.chip_0, R.id.chip_1, R.id.chip_2, R.id.chip_3, R.id.chip_4)
        private val intensities = arrayOf("VERY_LOW_GRADE", "LOW_GRADE", "MED_GRADE", "HIGH_GRADE", "VERY_HIGH_GRADE")

        fun newFilterDialog(
            intensity: String?,
            durationLev: Int,
            onFilter: (durationLev: Int, intensity: String?) -> Unit
        ) = FilterSportDialogFragment().apply {
            setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
            this.durationLev = durationLev
            this.intensity = intensity
            this.onFilter = onFilter
        }
    }

    private var durationLev = -1
    private var intensity: String? = null
    private var onFilter: ((Int, String?) -> Unit)? = null

    override fun setViewLayout(): Int = R.layout.dialog_fragment_filter_library

    override fun initialize() {
        durationChips.getOrNull(durationLev)?.let { requireView().findViewById<ChipGroup>(R.id.durationGroup).check(it) }
        intensityChips.getOrNull(intensities.indexOf(intensity))?.let {
            requireView().findViewById<ChipGroup>(R.id.intensityGroup).check(it)
        }
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.closeDialog).setOnClickListener {
            val level = durationChips.indexOf(requireView().findViewById<ChipGroup>(R.id.durationGroup).checkedChipId)
            val picked = intensities.getOrNull(
                intensityChips.indexOf(requireView().findViewById<ChipGroup>(R.id.intensityGroup).checkedChipId)
            )
            if (level != durationLev || picked != intensity) onFilter?.invoke(level, picked)
            dismiss()
        }
    }
}
