package com.zenvolix.xintai.network

import rxhttp.CallFactory
import rxhttp.toAwait
import rxhttp.wrapper.coroutines.Await
import rxhttp.wrapper.utils.javaTypeOf

/** What RxHttp generates for ResponseParser: the request's data field, parsed as T. */
inline fun <reified T : Any> CallFactory.toResponse(): Await<T> = toAwait(ResponseParser<T>(javaTypeOf<T>()))
