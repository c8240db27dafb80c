/*
 * Property delegate that reads and writes a nullable value in an MMKV store through
 * caller-supplied getter and setter lambdas.
 */
package com.zenvolix.xintai.mmkv

import com.tencent.mmkv.MMKV
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class PreferencesNullableDefaultValueDelegateClosure<R : Any, T>(
    private val getter: MMKV.(String, T?) -> T?, //获取值
    private val mmkv: MMKV,
    private val key: String?,
    private val defaultValue: T?,
    private val setter: MMKV.(String, T?) -> Unit
) : ReadWriteProperty<R, T?> {
    override fun getValue(thisRef: R, property: KProperty<*>): T? {
        // The default goes to the getter, which decides what to return when nothing is stored; a
        // null key falls back to the property name.
        return mmkv.getter(key ?: property.name, defaultValue)
    }

    override fun setValue(thisRef: R, property: KProperty<*>, value: T?) {
        mmkv.setter(key ?: property.name, value)
    }
}
