package com.zenvolix.xintai.module.home.health

import com.zenvolix.xintai.dialog.GradeDialog

/**
 * The sport library's filter: the web pages' library's GradeDialog, preset with the duration level
 * (-1 for none, 0 for under 10 minutes up to 4 for 40 minutes and more) and the intensity grade
 * (null for none). It hands both back on each change and on closing.
 */
object FilterSportDialogFragment {
    fun newFilterDialog(
        intensity: String?,
        durationLev: Int,
        onFilter: (durationLev: Int, intensity: String?) -> Unit
    ) = GradeDialog().apply {
        grade = intensity
        gradeIndex = durationLev
        gradeListener = onFilter
    }
}
