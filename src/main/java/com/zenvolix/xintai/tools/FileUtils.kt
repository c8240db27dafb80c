package com.zenvolix.xintai.tools

import android.content.Context
import android.net.Uri
import java.io.File

object FileUtils {

    fun getFromAssets(context: Context, fileName: String): String =
        context.assets.open(fileName).bufferedReader().use { it.readText() }

    // Copies the content behind uri into file, replacing what the file held.
    fun copyUri(context: Context, uri: Uri, file: File): File {
        file.parentFile?.mkdirs()
        context.contentResolver.openInputStream(uri)!!.use { input ->
            file.outputStream().use { input.copyTo(it) }
        }
        return file
    }

    fun copyUriToFile(context: Context, uri: Uri, file: File): File = copyUri(context, uri, file)

    fun copy(context: Context, uri: Uri, file: File): File = copyUri(context, uri, file)

    // Empties a directory (or deletes a single file); the directory itself is kept.
    fun clear(file: File) {
        if (file.isDirectory) file.listFiles()?.forEach { it.deleteRecursively() } else file.delete()
    }
}
