/*
 * Opens a screen that only supplies the shared fragment container layout and does no setup of its
 * own.
 */
package com.zenvolix.xintai.module.home.main

import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity

class CheckFootPrintActivity : CommonActivity() {
    override fun initialize() {
    }

    override fun setViewLayout(): Int {
        return R.layout.activity_fragment_container
    }
}
