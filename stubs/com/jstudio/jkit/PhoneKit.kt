// Stand-in for jkit's PhoneKit: device identifiers.
package com.jstudio.jkit

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

object PhoneKit {

    @SuppressLint("HardwareIds")
    fun androidId(context: Context): String? =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
}
