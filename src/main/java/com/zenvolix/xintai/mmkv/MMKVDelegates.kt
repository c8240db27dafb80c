package com.zenvolix.xintai.mmkv

import com.tencent.mmkv.MMKV
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Property delegates over MMKV: each read and write goes straight to the store, so values survive
 * restarts. A null key stores the value under the property's own name.
 */
object MMKVDelegates {

    private class Value<T>(
        private val mmkv: MMKV,
        private val key: String?,
        private val read: MMKV.(String) -> T,
        private val write: MMKV.(String, T) -> Unit
    ) : ReadWriteProperty<Any?, T> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): T = mmkv.read(key ?: property.name)
        override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = mmkv.write(key ?: property.name, value)
    }

    fun boolean(mmkv: MMKV, key: String?, defaultValue: Boolean): ReadWriteProperty<Any?, Boolean> =
        Value(mmkv, key, { decodeBool(it, defaultValue) }, { k, v -> encode(k, v) })

    fun int(mmkv: MMKV, key: String?, defaultValue: Int): ReadWriteProperty<Any?, Int> =
        Value(mmkv, key, { decodeInt(it, defaultValue) }, { k, v -> encode(k, v) })

    fun longProperty(mmkv: MMKV, key: String?, defaultValue: Long): ReadWriteProperty<Any?, Long> =
        Value(mmkv, key, { decodeLong(it, defaultValue) }, { k, v -> encode(k, v) })

    fun double(mmkv: MMKV, key: String?, defaultValue: Double): ReadWriteProperty<Any?, Double> =
        Value(mmkv, key, { decodeDouble(it, defaultValue) }, { k, v -> encode(k, v) })

    // Assigning null removes the key.
    fun stringProperty(mmkv: MMKV, key: String?, defaultValue: String?): ReadWriteProperty<Any?, String?> =
        Value(mmkv, key, { decodeString(it, defaultValue) }, { k, v -> if (v == null) removeValueForKey(k) else encode(k, v) })

    fun byteArray(mmkv: MMKV, key: String?, defaultValue: ByteArray?): ReadWriteProperty<Any?, ByteArray?> =
        Value(mmkv, key, { decodeBytes(it, defaultValue) }, { k, v -> if (v == null) removeValueForKey(k) else encode(k, v) })
}

fun MMKV.boolean(key: String? = null, defaultValue: Boolean = false) = MMKVDelegates.boolean(this, key, defaultValue)

fun MMKV.boolean_(key: String? = null, defaultValue: Boolean = false) = MMKVDelegates.boolean(this, key, defaultValue)

fun MMKV.int(key: String? = null, defaultValue: Int = 0) = MMKVDelegates.int(this, key, defaultValue)

fun MMKV.int_(key: String? = null, defaultValue: Int = 0) = MMKVDelegates.int(this, key, defaultValue)

fun MMKV.long(key: String? = null, defaultValue: Long = 0L) = MMKVDelegates.longProperty(this, key, defaultValue)

fun MMKV.double(key: String? = null, defaultValue: Double = 0.0) = MMKVDelegates.double(this, key, defaultValue)

fun MMKV.string(key: String? = null, defaultValue: String? = null) = MMKVDelegates.stringProperty(this, key, defaultValue)

fun MMKV.stringProperty(key: String? = null, defaultValue: String? = null) = MMKVDelegates.stringProperty(this, key, defaultValue)

fun MMKV.byteArray(key: String? = null, defaultValue: ByteArray? = null) = MMKVDelegates.byteArray(this, key, defaultValue)

@JvmName("stringOf")
fun string(mmkv: MMKV, key: String?, defaultValue: String?) = MMKVDelegates.stringProperty(mmkv, key, defaultValue)

@JvmName("booleanOf")
fun boolean(mmkv: MMKV, key: String?, defaultValue: Boolean) = MMKVDelegates.boolean(mmkv, key, defaultValue)
