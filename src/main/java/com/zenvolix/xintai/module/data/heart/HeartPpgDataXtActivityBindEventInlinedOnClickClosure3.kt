/*
 * Click listener whose onClick ignores the view and does nothing.
 */
package com.zenvolix.xintai.module.data.heart

import android.view.View

class HeartPpgDataXtActivityBindEventInlinedOnClickClosure3 : View.OnClickListener {
    override fun onClick(v: View?) {
    }
}
