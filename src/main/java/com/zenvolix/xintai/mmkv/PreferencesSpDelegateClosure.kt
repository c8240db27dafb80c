/*
 * Property delegate backed by SharedPreferences: each read or write calls the supplied getter or
 * setter lambda with the resolved key, and the getter also gets the default value.
 */
package com.zenvolix.xintai.mmkv

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * 代理对象类声明
 * */
class PreferencesSpDelegateClosure<R : Any, T>(
    private val getter: SharedPreferences.(String, T?) -> T?,//获取值
    private val preferences: SharedPreferences,
    private val key: String?,
    private val defaultValue: T?, //默认值
    private val setter: SharedPreferences.(String, T?) -> Unit //写入值
) : ReadWriteProperty<R, T?> {

    override fun getValue(thisRef: R, property: KProperty<*>): T? {
        // A null key falls back to the property name, so renaming the property changes which
        // stored entry is read or written.
        return preferences.getter(key ?: property.name, defaultValue)
    }

    override fun setValue(thisRef: R, property: KProperty<*>, value: T?) {
        preferences.setter(key ?: property.name, value)
    }

}
