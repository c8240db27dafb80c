/*
 * A click listener that ignores which view was clicked and shows an error toast saying the
 * function is coming soon.
 */
package com.zenvolix.xintai.module.data.heart

import android.view.View
import com.zenvolix.xintai.R
import com.zenvolix.xintai.tools.showErrorToast

class HeartEcgDetailXtActivityBindEventInlinedOnClickClosure5 : View.OnClickListener {
    override fun onClick(v: View) {
        showErrorToast(R.string.stay_tune_for_new_function)
    }
}
