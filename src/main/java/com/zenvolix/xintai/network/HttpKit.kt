/*
 * Top-level helpers build RxHttp requests for POST, GET, DELETE and PUT, then either hand back the
 * unsent builder or attach a parser and await it. Each builder picks the encrypted or plain
 * factory from one flag, and that same flag sets the "decrypt" header and the decoder switch. When
 * caching is on, the cache key is the path plus "?json=" and the params serialized by JsonKit. The
 * typed wrappers differ only in the parser they attach, built from the reified type T, and in
 * their return type: ResultBodyData<T>, T or List<T>. Unless a caller passes a value, the default
 * encryption comes from HttpKit.encryptFlag, read at each call.
 */
package com.zenvolix.xintai.network

import com.zenvolix.xintai.entity.device.DeviceInfoData
import com.jstudio.jkit.JsonKit
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlin.reflect.typeOf
import kotlin.reflect.jvm.javaType
import rxhttp.async
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode
import rxhttp.wrapper.coroutines.Await
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.RxHttpJsonParam
import rxhttp.wrapper.param.RxHttpNoBodyParam

/**
 * Returns the configured builder without sending it, so the caller chooses the parser. With
 * enableCache false, no cache mode or key is set on the request.
 */
fun postRequest(
    method: String,
    params: Any,
    enableEncrypt: Boolean = HttpKit.encryptFlag,
    enableCache: Boolean = false,
    cacheMode: CacheMode = CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
): RxHttpJsonParam {
    val req = if (enableEncrypt) RxHttp.postEncryptJson(method) else RxHttp.postJson(method)
    // The params are serialized once, and that one string is both the cache key suffix and the
    // body. For path "/a" and a JSON text {"id":1}, the key is "/a?json={"id":1}".
    val jsonStr = JsonKit.parseToJson(params)
    if (enableCache) {
        req.setCacheMode(cacheMode)
        req.setCacheKey(method + "?json=" + jsonStr)
    }
    req.addAll(jsonStr)
    // The header and the decoder switch both follow enableEncrypt, so they stay in step for each
    // request.
    req.addHeader("decrypt", if (enableEncrypt) "1" else "0")
    req.setDecoderEnabled(enableEncrypt)
    return req
}

/**
 * This repeats the steps of postRequest but uses the JSON-array factories, because postRequest
 * always builds the object-body RxHttpJsonParam.
 */
suspend inline fun <reified T> postJsonArrayForResult(
    method: String,
    params: Any,
    enableEncrypt: Boolean = HttpKit.encryptFlag,
    enableCache: Boolean = false,
    cacheMode: CacheMode = CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
): ResultBodyData<T> {
    val req = if (enableEncrypt) RxHttp.postEncryptJsonArray(method) else RxHttp.postJsonArray(
        method
    )
    val jsonStr = JsonKit.parseToJson(params)
    if (enableCache) {
        req.setCacheMode(cacheMode)
        req.setCacheKey(method + "?json=" + jsonStr)
    }
    req.addAll(jsonStr)
    req.addHeader("decrypt", if (enableEncrypt) "1" else "0")
    req.setDecoderEnabled(enableEncrypt)

    // The reified T and typeOf keep the full generic Java type, for example List<Foo> rather than
    // a raw List. That is why these wrappers must be inline.
    return req.toParser(ResultBodyParser<T>(typeOf<T>().javaType)).await()
}

/**
 * This function and the next two share postRequest and differ only in the parser and return type.
 */
suspend inline fun <reified T> postForResult(
    method: String,
    params: Any,
    enableEncrypt: Boolean = HttpKit.encryptFlag,
    enableCache: Boolean = false,
    cacheMode: CacheMode = CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
): ResultBodyData<T> {
    val req = postRequest(method, params, enableEncrypt, enableCache, cacheMode)
    return req.toParser(ResultBodyParser<T>(typeOf<T>().javaType)).await()
}

suspend inline fun <reified T> postForData(
    method: String,
    params: Any,
    enableEncrypt: Boolean = HttpKit.encryptFlag,
    enableCache: Boolean = false,
    cacheMode: CacheMode = CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
): T {
    val req = postRequest(method, params, enableEncrypt, enableCache, cacheMode)
    return req.toParser(ResultBodyDataParser<T>(typeOf<T>().javaType)).await()
}

suspend inline fun <reified T> postForList(
    method: String,
    params: Any,
    enableEncrypt: Boolean = HttpKit.encryptFlag,
    enableCache: Boolean = false,
    cacheMode: CacheMode = CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
): List<T> {
    val req = postRequest(method, params, enableEncrypt, enableCache, cacheMode)
    return req.toParser(ResultBodyArrayParser<T>(typeOf<T>().javaType)).await()
}


/**
 * Unlike the JSON helpers, this defaults enableEncrypt to false rather than HttpKit.encryptFlag.
 * The map itself is added as form fields and the file goes in the part named "file".
 */
suspend inline fun <reified T> postForm(
    method: String,
    file: File,
    params: Map<String, Any>,
    enableEncrypt: Boolean = false,
    enableCache: Boolean = false,
    cacheMode: CacheMode = CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
): ResultBodyData<T> {
    val req = if (enableEncrypt) RxHttp.postEncryptForm(method) else RxHttp.postForm(method)
    val jsonStr = JsonKit.parseToJson(params)
    if (enableCache) {
        req.setCacheMode(cacheMode)
        req.setCacheKey(method + "?json=" + jsonStr)
    }
    req.addAll(params)
    req.addFile("file", file)
    req.addHeader("decrypt", if (enableEncrypt) "1" else "0")
    req.setDecoderEnabled(enableEncrypt)
    // The three timeouts are set on this request's builder before the parser is attached.
    return req.connectTimeout(80000)
        .readTimeout(80000)
        .writeTimeout(80000)
        .toParser(ResultBodyParser<T>(typeOf<T>().javaType))
        .await()
}

/**
 * A plain (unencrypted) multipart form of params and files posted to this path: the first file
 * goes as "file", the next as "file2", "file3" and so on.
 */
inline fun <reified T> String.postForm(params: Map<String, Any?>, vararg files: File): Await<ResultBodyData<T>> {
    val req = RxHttp.postForm(this)
    req.addAll(params)
    files.forEachIndexed { index, file -> req.addFile(if (index == 0) "file" else "file${index + 1}", file) }
    req.addHeader("decrypt", "0")
    req.setDecoderEnabled(false)
    // This returns the Await without awaiting it, so the function is not suspend and the caller
    // decides when to run the request.
    return req.toParser(ResultBodyParser<T>(typeOf<T>().javaType))
}

/**
 * This always uses the encrypted GET factory with ONLY_CACHE and sets neither the header nor the
 * decoder switch. Its key has the same form as the one in getRequest, so it reads what a cached
 * getRequest stored for the same path and params.
 */
fun getCacheOnly(method: String, params: Map<String, Any?>): RxHttpNoBodyParam {
    val req = RxHttp.getEncrypt(method)
    req.setCacheMode(CacheMode.ONLY_CACHE)
    req.setCacheKey(method + "?json=" + JsonKit.parseToJson(params))
    return req.addAll(params)
}

fun getRequest(
    method: String,
    params: Map<String, Any?>,
    enableEncrypt: Boolean = HttpKit.encryptFlag,
    enableCache: Boolean = false,
    cacheMode: CacheMode = CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
): RxHttpNoBodyParam {
    // Caching here is optional, unlike getCacheOnly.
    val req = if (enableEncrypt) RxHttp.getEncrypt(method) else RxHttp.get(method)
    if (enableCache) {
        req.setCacheMode(cacheMode)
        req.setCacheKey(method + "?json=" + JsonKit.parseToJson(params))
    }
    req.addAll(params)
    req.addHeader("decrypt", if (enableEncrypt) "1" else "0")
    req.setDecoderEnabled(enableEncrypt)
    return req
}

suspend inline fun <reified T> getResult(
    method: String,
    params: Map<String, Any?>,
    enableEncrypt: Boolean = HttpKit.encryptFlag,
    enableCache: Boolean = false,
    cacheMode: CacheMode = CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
): ResultBodyData<T> {
    // getResult, getData and getList share getRequest and differ only in parser and return type.
    val req = getRequest(method, params, enableEncrypt, enableCache, cacheMode)
    return req.toParser(ResultBodyParser<T>(typeOf<T>().javaType)).await()
}

suspend inline fun <reified T> getData(
    method: String,
    params: Map<String, Any?>,
    enableEncrypt: Boolean = HttpKit.encryptFlag,
    enableCache: Boolean = false,
    cacheMode: CacheMode = CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
): T {
    val req = getRequest(method, params, enableEncrypt, enableCache, cacheMode)
    return req.toParser(ResultBodyDataParser<T>(typeOf<T>().javaType)).await()
}


suspend inline fun <reified T> getList(
    method: String,
    params: Map<String, Any?>,
    enableEncrypt: Boolean = HttpKit.encryptFlag,
    enableCache: Boolean = false,
    cacheMode: CacheMode = CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
): List<T> {
    val req = getRequest(method, params, enableEncrypt, enableCache, cacheMode)
    return req.toParser(ResultBodyArrayParser<T>(typeOf<T>().javaType)).await()
}

/**
 * async(this) starts the request in the receiver scope, so cancelling that scope cancels the
 * request. The caller awaits the Deferred, which lets several requests run at once.
 */
suspend inline fun <reified T> CoroutineScope.getDataAsync(
    method: String,
    params: Map<String, Any?>,
    enableEncrypt: Boolean = HttpKit.encryptFlag,
    enableCache: Boolean = false,
    cacheMode: CacheMode = CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
): Deferred<T> {
    val req = getRequest(method, params, enableEncrypt, enableCache, cacheMode)
    return req.toParser(ResultBodyDataParser<T>(typeOf<T>().javaType)).async(this)
}

/**
 * This works like getDataAsync but uses the array parser, so the Deferred yields List<T>.
 */
suspend inline fun <reified T> CoroutineScope.getListAsync(
    method: String,
    params: Map<String, Any?>,
    enableEncrypt: Boolean = HttpKit.encryptFlag,
    enableCache: Boolean = false,
    cacheMode: CacheMode = CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
): Deferred<List<T>> {
    val req = getRequest(method, params, enableEncrypt, enableCache, cacheMode)
    return req.toParser(ResultBodyArrayParser<T>(typeOf<T>().javaType)).async(this)
}


/**
 * DELETE takes no cache options. The plain branch uses a JSON body.
 */
fun deleteRequest(
    method: String,
    params: Map<String, Any?>,
    enableEncrypt: Boolean = HttpKit.encryptFlag
): RxHttpJsonParam {
    val req = if (enableEncrypt) RxHttp.deleteEncrypt(method) else RxHttp.deleteJson(method)
    return req.addAll(params)
        .addHeader("decrypt", if (enableEncrypt) "1" else "0")
        .setDecoderEnabled(enableEncrypt)
}

suspend inline fun <reified T> deleteForResult(
    method: String,
    params: Map<String, Any?>,
    enableEncrypt: Boolean = HttpKit.encryptFlag
): ResultBodyData<T> {
    // The request is built by deleteRequest, so the header and decoder switch already match
    // enableEncrypt.
    val req = deleteRequest(method, params, enableEncrypt)
    return req.toParser(ResultBodyParser<T>(typeOf<T>().javaType)).await()
}

/**
 * This is always plain: there is no encryption parameter, and the header and decoder switch are
 * fixed to off.
 */
suspend inline fun <reified T> deleteJsonArrayForResult(
    method: String,
    params: Any
): ResultBodyData<T> {
    val req = RxHttp.deleteJsonArray(method)
    // The params are serialized to a JSON string before addAll, as in postJsonArrayForResult.
    req.addAll(JsonKit.parseToJson(params))
    req.addHeader("decrypt", "0")
    req.setDecoderEnabled(false)
    return req.toParser(ResultBodyParser<T>(typeOf<T>().javaType)).await()
}

/**
 * This has the same shape as deleteRequest but uses the PUT factories.
 */
fun putRequest(
    method: String,
    params: Map<String, Any?>,
    enableEncrypt: Boolean = HttpKit.encryptFlag
): RxHttpJsonParam {
    val req = if (enableEncrypt) RxHttp.putEncrypt(method) else RxHttp.putJson(method)
    return req.addAll(params)
        .addHeader("decrypt", if (enableEncrypt) "1" else "0")
        .setDecoderEnabled(enableEncrypt)
}

suspend inline fun <reified T> putForResult(
    method: String,
    params: Map<String, Any?>,
    enableEncrypt: Boolean = HttpKit.encryptFlag
): ResultBodyData<T> {
    val req = putRequest(method, params, enableEncrypt)
    return req.toParser(ResultBodyParser<T>(typeOf<T>().javaType)).await()
}

/**
 * The imei value is sent under the key "uuid". Both entries are put in the map even when they are
 * null, and the request uses the default encryption flag with no cache.
 */
fun getDeviceInfoRequest(uid: String?, imei: String?): Await<DeviceInfoData> {
    val params = HashMap<String, Any?>()
    params["uid"] = uid
    params["uuid"] = imei
    val req = getRequest("/device/getByUuid", params)
    // As with String.postForm, this returns the Await unsent, so the function needs no coroutine.
    return req.toParser(ResultBodyDataParser<DeviceInfoData>(typeOf<DeviceInfoData>().javaType))
}

/**
 * The part names are fixed as "file" and "file2", with "file3" added only when file3 is not null.
 * The map is sent as form fields.
 */
suspend inline fun <reified T> postTonguePhoto(
    method: String,
    file: File,
    file2: File,
    file3: File? = null,
    params: Map<String, Any>,
    enableEncrypt: Boolean = false,
    enableCache: Boolean = false,
    cacheMode: CacheMode = CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
): ResultBodyData<T> {
    val req = RxHttp.postForm(method)
    val jsonStr = JsonKit.parseToJson(params)
    if (enableCache) {
        req.setCacheMode(cacheMode)
        req.setCacheKey(method + "?json=" + jsonStr)
    }
    // Each timeout is a separate call on the same builder, set before the params and files are
    // added.
    req.connectTimeout(100000)
    req.readTimeout(100000)
    req.writeTimeout(100000)
    req.addAll(params)
    req.addFile("file", file)
    req.addFile("file2", file2)
    file3?.let {
        req.addFile("file3", file3)
    }
    // The header and the decoder switch follow enableEncrypt, whose default here is false.
    req.addHeader("decrypt", if (enableEncrypt) "1" else "0")
    req.setDecoderEnabled(enableEncrypt)
    return req
        .toParser(ResultBodyParser<T>(typeOf<T>().javaType))
        .await()
}
