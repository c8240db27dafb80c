package com.zenvolix.xintai.network

import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode
import rxhttp.wrapper.coroutines.Await
import rxhttp.wrapper.param.RxHttpJsonParam
import rxhttp.wrapper.param.RxHttpNoBodyParam

/**
 * The receiver is the request path: "/path".getRequest(params) is getRequest("/path", params).
 */
fun String.getRequest(
    params: Map<String, Any?>,
    enableEncrypt: Boolean = HttpKit.encryptFlag,
    enableCache: Boolean = false,
    cacheMode: CacheMode = CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
): RxHttpNoBodyParam = getRequest(this, params, enableEncrypt, enableCache, cacheMode)

fun String.postRequest(
    params: Any,
    enableEncrypt: Boolean = HttpKit.encryptFlag,
    enableCache: Boolean = false,
    cacheMode: CacheMode = CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
): RxHttpJsonParam = postRequest(this, params, enableEncrypt, enableCache, cacheMode)

/**
 * With a type argument the request comes back ready to await, parsed down to its data field.
 */
@OptIn(ExperimentalStdlibApi::class)
inline fun <reified T> String.getRequest(
    param: Map<String, Any?>,
    enableEncrypt: Boolean = HttpKit.encryptFlag,
    enableCache: Boolean = false,
    cacheMode: CacheMode = CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
): Await<T> = getRequest(this, param, enableEncrypt, enableCache, cacheMode)
    .toParser(ResultBodyDataParser<T>(typeOf<T>().javaType))

@OptIn(ExperimentalStdlibApi::class)
inline fun <reified T> String.postRequest(
    param: Any,
    enableEncrypt: Boolean = HttpKit.encryptFlag,
    enableCache: Boolean = false,
    cacheMode: CacheMode = CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
): Await<T> = postRequest(this, param, enableEncrypt, enableCache, cacheMode)
    .toParser(ResultBodyDataParser<T>(typeOf<T>().javaType))
