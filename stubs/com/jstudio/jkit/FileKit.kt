// Stand-in for jkit's FileKit: copies content URIs to files and empties directories.
package com.jstudio.jkit

import android.content.Context
import android.net.Uri
import java.io.File

object FileKit {

    fun copyFileFromUri(context: Context, uri: Uri, file: File) {
        file.parentFile?.mkdirs()
        context.contentResolver.openInputStream(uri)?.use { input ->
            file.outputStream().use { input.copyTo(it) }
        }
    }

    @JvmName("contextCopyFileFromUri")
    fun Context.copyFileFromUri(uri: Uri, file: File) = copyFileFromUri(this, uri, file)

    /** Deletes everything inside the directory and keeps the directory itself. */
    fun clearDirectory(directory: File) {
        directory.listFiles()?.forEach { it.deleteRecursively() }
    }
}
