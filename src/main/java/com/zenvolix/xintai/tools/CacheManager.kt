package com.zenvolix.xintai.tools

import android.content.Context
import java.io.File
import java.util.Locale

/**
 * The app's cache: its internal and external cache directories.
 */
object CacheManager {

    private fun cacheDirs(context: Context): List<File> = listOfNotNull(context.cacheDir, context.externalCacheDir)

    private fun sizeOf(file: File): Long = if (file.isDirectory) file.listFiles()?.sumOf(::sizeOf) ?: 0L else file.length()

    // e.g. "0B", "512.0KB", "3.2MB", "1.1GB"
    fun getCacheSize(context: Context): String {
        val bytes = cacheDirs(context).sumOf(::sizeOf)
        val units = listOf("B", "KB", "MB", "GB")
        var value = bytes.toDouble()
        var unit = 0
        while (value >= 1024 && unit < units.lastIndex) {
            value /= 1024
            unit++
        }
        return if (unit == 0) "${bytes}B" else String.format(Locale.ENGLISH, "%.1f%s", value, units[unit])
    }

    fun clearCache(context: Context) = cacheDirs(context).forEach { FileUtils.clear(it) }
}

fun getTotalCacheSize(context: Context): String = CacheManager.getCacheSize(context)

fun clearFileCache(context: Context) = CacheManager.clearCache(context)
