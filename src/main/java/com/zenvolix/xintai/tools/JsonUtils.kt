package com.zenvolix.xintai.tools

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zenvolix.xintai.mmkv.UserRepository

/**
 * One shared Gson for the app's JSON.
 */
object JsonUtils {

    @get:JvmName("gsonInstance")
    val gson: Gson = Gson()

    fun gson(): Gson = gson

    fun getGson(): Gson = gson

    fun toJson(any: Any?): String = gson.toJson(any)

    inline fun <reified T> toObject(json: String): T = gson.fromJson(json, object : TypeToken<T>() {}.type)

    // Every upload form names the user the data belongs to, unless the caller already set one.
    @Suppress("UNCHECKED_CAST")
    fun addCommonParams(params: MutableMap<String, *>) {
        val map = params as MutableMap<String, Any?>
        if (map["uid"] == null) map["uid"] = UserRepository.getCurrentUserId()
    }

    fun putCommonParams(params: MutableMap<String, *>) = addCommonParams(params)
}

@get:JvmName("sharedGson")
val gson: Gson get() = JsonUtils.gson

fun getGson(): Gson = JsonUtils.gson

fun Any?.toJson(): String = JsonUtils.gson.toJson(this)

inline fun <reified T> String.toBean(): T = JsonUtils.gson.fromJson(this, object : TypeToken<T>() {}.type)
