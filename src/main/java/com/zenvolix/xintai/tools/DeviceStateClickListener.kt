package com.zenvolix.xintai.tools

import android.view.View

// A click listener that runs a no-argument action.
class DeviceStateClickListener(private val onClick: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View?) = onClick()
}
