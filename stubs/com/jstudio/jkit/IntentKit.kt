// Stand-in for jkit's IntentKit: system pages, app restart and APK install through intents.
package com.jstudio.jkit

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import androidx.core.content.FileProvider
import java.io.File

object IntentKit {

    fun toAppSettingPage(context: Context) = startFrom(
        context, Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
    )

    fun isAccessible(intent: Intent, context: Context): Boolean = intent.resolveActivity(context.packageManager) != null

    /** Relaunches the app's launcher activity in a fresh task, closing the current one. */
    fun restartApp(context: Context) {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }

    fun canInstall(context: Context): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.O || context.packageManager.canRequestPackageInstalls()

    /**
     * Opens the installer for the APK, shared through the FileProvider authority. Without the
     * install permission it opens that permission's settings page instead and returns false.
     */
    fun installApk(context: Context, starter: Context, file: File, authority: String): Boolean {
        if (!canInstall(context)) {
            startFrom(starter, Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:${context.packageName}")))
            return false
        }
        val uri = FileProvider.getUriForFile(context, authority, file)
        startFrom(
            starter, Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        )
        return true
    }

    /** On click, starts the view's tag when it is an Intent or an Activity class. */
    fun setJumpByTag(view: View) = view.setOnClickListener {
        when (val tag = it.tag) {
            is Intent -> startFrom(it.context, tag)
            is Class<*> -> if (Activity::class.java.isAssignableFrom(tag)) startFrom(it.context, Intent(it.context, tag))
        }
    }

    private fun startFrom(context: Context, intent: Intent) {
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
