/*
 * Opens a local file in another app. The file is first turned into a content URI through the app's
 * FileProvider and typed by its extension. It is then offered through a chooser with read access
 * granted, or an error toast is shown when no installed activity can view it.
 */
package com.zenvolix.xintai.tools

import android.content.Context
import android.content.Intent
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import java.io.File

@Suppress("unused")
object FileOpener {

    fun getMimeType(file: File): String {
        val extension = file.extension.lowercase()
        // Unknown or missing extensions fall back to the wildcard type, so the view intent still
        // carries a type.
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: "*/*"
    }

    fun openFile(context: Context, file: File) {
        val uri = FileProvider.getUriForFile(
            context,
            "${context.packageName}.fileProvider",
            file
        )
        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(uri, getMimeType(file))
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        // An empty result means no installed activity accepts this URI and type, so the chooser
        // would be useless.
        val resolveInfo = context.packageManager.queryIntentActivities(intent, 0)
        if (resolveInfo.isNotEmpty()) {
            context.startActivity(Intent.createChooser(intent, "打开文件"))
        } else {
            ToastHelper.showError("没有可打开该文件的应用")
        }
    }
}
