/*
 * Lets the user pick a duration index and an intensity grade from two chip groups and reports both
 * through gradeListener. initData checks the chips that match the preset grade and gradeIndex.
 * Each group's change listener stores its new value in the field and reports the pair at once, so
 * the caller hears every change, not only the final one. The close button reports again from the
 * chips' current state and then dismisses.
 */
package com.zenvolix.xintai.dialog

import app.support.AppEnv
import app.support.BaseDialogFragment
import android.view.Gravity
import android.view.LayoutInflater
import com.zenvolix.xintai.R
import app.ui.binding.FilterLibraryDialogBinding

class GradeDialog : BaseDialogFragment<FilterLibraryDialogBinding>() {

    var grade: String? = null
    var gradeIndex: Int = -1
    var gradeListener: ((Int, String?) -> Unit)? = null
    override fun initListener() {
        binding.closeButton.setOnClickListener {
            // Reads the checked chips rather than the fields; with nothing checked, checkedChipId
            // is View.NO_ID (-1), which gives -1 and null.
            gradeListener?.invoke(binding.durationGroup.checkedChipId.let { chipId ->
                when (chipId) {
                    R.id.chip_a -> 0
                    R.id.chip_b -> 1
                    R.id.chip_c -> 2
                    R.id.chip_d -> 3
                    R.id.chip_e -> 4
                    else -> -1
                }
            }, binding.intensityGroup.checkedChipId.let { chipId ->
                when (chipId) {
                    R.id.chip_0 -> "VERY_LOW_GRADE"
                    R.id.chip_1 -> "LOW_GRADE"
                    R.id.chip_2 -> "MED_GRADE"
                    R.id.chip_3 -> "HIGH_GRADE"
                    R.id.chip_4 -> "VERY_HIGH_GRADE"
                    else -> null
                }
            })
            dismiss()
        }
        // Pairs the new grade with the stored gradeIndex: with gradeIndex 2, checking chip_3 calls
        // gradeListener(2, "HIGH_GRADE").
        binding.intensityGroup.setOnCheckedChangeListener { group, i ->
            grade = i.let { chipId ->
                when (chipId) {
                    R.id.chip_0 -> "VERY_LOW_GRADE"
                    R.id.chip_1 -> "LOW_GRADE"
                    R.id.chip_2 -> "MED_GRADE"
                    R.id.chip_3 -> "HIGH_GRADE"
                    R.id.chip_4 -> "VERY_HIGH_GRADE"
                    else -> null
                }
            }
            gradeListener?.invoke(gradeIndex, grade)
        }
        // A cleared group reports View.NO_ID, which sets gradeIndex back to -1.
        binding.durationGroup.setOnCheckedChangeListener { group, i ->
            gradeIndex = i.let { chipId ->
                when (chipId) {
                    R.id.chip_a -> 0
                    R.id.chip_b -> 1
                    R.id.chip_c -> 2
                    R.id.chip_d -> 3
                    R.id.chip_e -> 4
                    else -> -1
                }
            }
            gradeListener?.invoke(gradeIndex, grade)
        }
    }

    /**
     * A grade outside the five known strings, or a gradeIndex outside 0..4 such as the default -1,
     * leaves that group unchecked. If the change listeners are already attached, each check call
     * here also fires gradeListener.
     */
    override fun initData() {
        grade?.let {
            when (it) {
                "VERY_LOW_GRADE" -> binding.intensityGroup.check(R.id.chip_0)
                "LOW_GRADE" -> binding.intensityGroup.check(R.id.chip_1)
                "MED_GRADE" -> binding.intensityGroup.check(R.id.chip_2)
                "HIGH_GRADE" -> binding.intensityGroup.check(R.id.chip_3)
                "VERY_HIGH_GRADE" -> binding.intensityGroup.check(R.id.chip_4)
            }
        }
        gradeIndex.let {
            when (it) {
                0 -> binding.durationGroup.check(R.id.chip_a)
                1 -> binding.durationGroup.check(R.id.chip_b)
                2 -> binding.durationGroup.check(R.id.chip_c)
                3 -> binding.durationGroup.check(R.id.chip_d)
                4 -> binding.durationGroup.check(R.id.chip_e)
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater): FilterLibraryDialogBinding {
        return FilterLibraryDialogBinding.inflate(inflater)
    }

    override fun onStart() {
        super.onStart()
        adjustBottomSheetSize(false)
        // Runs after adjustBottomSheetSize, so the full screen width and bottom gravity are the
        // last layout applied; the height stays as the window already has it.
        dialog?.window?.let { window ->
            window.setLayout(
                AppEnv.getInstance().getScreenWidth(),
                window.attributes.height
            )
            window.setGravity(Gravity.BOTTOM)
        }
    }
}
