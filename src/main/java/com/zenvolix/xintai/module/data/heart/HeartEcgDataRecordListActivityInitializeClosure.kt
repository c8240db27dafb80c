/*
 * Sets up the list's empty-state view with the no-data image and the no-ECG-data text, and hides
 * its action view so the empty page offers no action.
 */
package com.zenvolix.xintai.module.data.heart

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zenvolix.xintai.R
import com.jstudio.jkit.UIKit

object HeartEcgDataRecordListActivityInitializeClosure : (Context, View) -> Unit {
    override fun invoke(context: Context, view: View) {
        with(view) {
            findViewById<ImageView>(R.id.emptyImage).setImageResource(R.mipmap.img_no_data)
            findViewById<TextView>(R.id.emptyText).setText(R.string.have_no_ecg_data)
            UIKit.invisible(findViewById<TextView>(R.id.action))
        }
    }
}
