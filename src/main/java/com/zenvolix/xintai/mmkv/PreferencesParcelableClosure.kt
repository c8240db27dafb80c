package com.zenvolix.xintai.mmkv

import android.os.Parcelable
import com.tencent.mmkv.MMKV
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Stores a Parcelable under the given key, or under the property name when the key is null.
 */
class PreferencesParcelableClosure<R : Any, T : Parcelable>(
    private val mmkv: MMKV,
    private val key: String?,
    private val defaultValue: T?,
) : ReadWriteProperty<R, T> {
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: R, property: KProperty<*>): T {
        // Decodes as the base Parcelable class and casts to T; the non-null assertion throws if
        // nothing is stored and the default is null.
        return mmkv.decodeParcelable(
            key ?: property.name,
            Parcelable::class.java,
            defaultValue
        )!! as T
    }

    override fun setValue(thisRef: R, property: KProperty<*>, value: T) {
        mmkv.encode(key ?: property.name, value)
    }
}
