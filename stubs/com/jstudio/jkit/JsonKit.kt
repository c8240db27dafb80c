// Stand-in for jkit's JsonKit: one shared Gson for reading and writing JSON.
package com.jstudio.jkit

import com.google.gson.Gson
import com.google.gson.JsonElement
import java.lang.reflect.Type

object JsonKit {

    private val gson = Gson()

    fun getInstance(): Gson = gson

    fun parseToJson(value: Any?): String = gson.toJson(value)

    @JvmName("anyParseToJson")
    fun Any.parseToJson(): String = parseToJson(this)

    fun <T> parseObject(json: String?, type: Type): T = gson.fromJson(json, type)

    inline fun <reified T> fromJson(json: String?): T = getInstance().fromJson(json, T::class.java)

    inline fun <reified T> fromJson(json: JsonElement?): T = getInstance().fromJson(json, T::class.java)
}
