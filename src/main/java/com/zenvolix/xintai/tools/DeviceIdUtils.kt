/*
 * Reads the device ANDROID_ID and reuses it from a file-level cache; while the cache is still
 * empty, each call reads it again.
 */
package com.zenvolix.xintai.tools

import android.content.Context
import android.provider.Settings

private var localAndroidId = ""

/**
 * 获取设备的 android_id，首次读取后缓存。
 */
fun Context.getAndroidId(): String {
    if (localAndroidId.isEmpty()) {
        localAndroidId = Settings.Secure.getString(
            contentResolver, Settings.Secure.ANDROID_ID
        )
    }
    return localAndroidId
}
