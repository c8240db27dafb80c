package com.zenvolix.xintai.common

import com.tencent.mmkv.MMKV
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** MMKV's native store kept in memory, so app code that reads settings runs on the JVM. */
@Implements(MMKV::class)
class ShadowMMKV {
    companion object {
        private val stores = HashMap<Long, HashMap<String, Any?>>()
        private val ids = HashMap<String, Long>()

        private fun store(handle: Long) = stores.getOrPut(handle) { HashMap() }

        @JvmStatic @Implementation
        fun doInitialize(rootDir: String, cacheDir: String?, loader: MMKV.LibLoader?, level: com.tencent.mmkv.MMKVLogLevel?, wantLogReDirecting: Boolean): String = rootDir

        @JvmStatic @Implementation
        fun jniInitialize(rootDir: String?, cacheDir: String?, level: Int, wantLogReDirecting: Boolean) {}

        @JvmStatic @Implementation
        fun getMMKVWithID(id: String, mode: Int, key: String?, path: String?, size: Long): Long =
            ids.getOrPut(id) { ids.size + 1L }

        @JvmStatic @Implementation
        fun getDefaultMMKV(mode: Int, key: String?): Long = getMMKVWithID("mmkv.default", mode, key, null, 0)
    }

    @Implementation fun encodeBool(h: Long, k: String, v: Boolean) = put(h, k, v)
    @Implementation fun decodeBool(h: Long, k: String, d: Boolean) = store(h)[k] as? Boolean ?: d
    @Implementation fun encodeInt(h: Long, k: String, v: Int) = put(h, k, v)
    @Implementation fun decodeInt(h: Long, k: String, d: Int) = store(h)[k] as? Int ?: d
    @Implementation fun encodeLong(h: Long, k: String, v: Long) = put(h, k, v)
    @Implementation fun decodeLong(h: Long, k: String, d: Long) = store(h)[k] as? Long ?: d
    @Implementation fun encodeFloat(h: Long, k: String, v: Float) = put(h, k, v)
    @Implementation fun decodeFloat(h: Long, k: String, d: Float) = store(h)[k] as? Float ?: d
    @Implementation fun encodeDouble(h: Long, k: String, v: Double) = put(h, k, v)
    @Implementation fun decodeDouble(h: Long, k: String, d: Double) = store(h)[k] as? Double ?: d
    @Implementation fun encodeString(h: Long, k: String, v: String?) = put(h, k, v)
    @Implementation fun decodeString(h: Long, k: String, d: String?) = store(h)[k] as? String ?: d
    @Implementation fun encodeBytes(h: Long, k: String, v: ByteArray?) = put(h, k, v)
    @Implementation fun decodeBytes(h: Long, k: String) = store(h)[k] as? ByteArray
    @Implementation fun containsKey(h: Long, k: String) = store(h).containsKey(k)
    @Implementation fun removeValueForKey(h: Long, k: String) { store(h).remove(k) }

    private fun put(h: Long, k: String, v: Any?): Boolean {
        store(h)[k] = v
        return true
    }
}
