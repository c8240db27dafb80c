/*
 * Hook for the empty-state view that sets its emptyImage to the no-device picture; the context
 * argument is not used.
 */
package com.zenvolix.xintai.module.connect

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.zenvolix.xintai.R

internal object MyDeviceActivityInitializeClosure : ((Context, View) -> Unit) {

    override fun invoke(context: Context, view: View) {
        view.findViewById<ImageView>(R.id.emptyImage).setImageResource(R.mipmap.img_no_device)
    }
}
