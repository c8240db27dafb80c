package com.zenvolix.xintai.mmkv

import android.os.Parcelable
import com.tencent.mmkv.MMKV
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Stores a Parcelable under the given key, or under the property name when the key is null;
 * clazz is T's own class, whose CREATOR reads the value back.
 */
class PreferencesParcelableClosure<R : Any, T : Parcelable>(
    private val mmkv: MMKV,
    private val key: String?,
    private val defaultValue: T?,
    private val clazz: Class<T>,
) : ReadWriteProperty<R, T> {
    override fun getValue(thisRef: R, property: KProperty<*>): T {
        // Decodes as T's own class; the non-null assertion throws if nothing is stored and the
        // default is null.
        return mmkv.decodeParcelable(
            key ?: property.name,
            clazz,
            defaultValue
        )!!
    }

    override fun setValue(thisRef: R, property: KProperty<*>, value: T) {
        mmkv.encode(key ?: property.name, value)
    }
}
