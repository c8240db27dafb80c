package com.zenvolix.xintai.tools

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.content.FileProvider
import java.io.File

/**
 * Hands a downloaded APK to the system installer.
 */
object InstallHelper {

    // From Android 8 the user must allow this app to install others.
    fun canRequestInstall(context: Context): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.O || context.packageManager.canRequestPackageInstalls()

    // Opens the installer for the file through the app's FileProvider authority; false when it cannot start.
    fun installFromFile(context: Context, launcher: Context, file: File, authority: String): Boolean = file.exists() && runCatching {
        val uri = FileProvider.getUriForFile(context, authority, file)
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, "application/vnd.android.package-archive")
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK)
        launcher.startActivity(intent)
    }.isSuccess
}
