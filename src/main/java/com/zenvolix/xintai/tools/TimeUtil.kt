package com.zenvolix.xintai.tools

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

object TimeUtil {

    // The installed build's version code; the launch compares it with the last version run.
    fun elapsed(context: Context): Long {
        val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_META_DATA)
        @Suppress("DEPRECATION")
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.longVersionCode else info.versionCode.toLong()
    }
}
