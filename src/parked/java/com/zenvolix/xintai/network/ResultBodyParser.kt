package com.zenvolix.xintai.network

import java.lang.reflect.Type
import okhttp3.Response
import rxhttp.wrapper.parse.TypeParser
import rxhttp.wrapper.utils.convertTo

/**
 * Returns the whole body so callers can read fields besides data; data itself may be null.
 */
open class ResultBodyParser<T> : TypeParser<ResultBodyData<T>> {
    constructor() : super()

    constructor(type: Type) : super(type)

    @Throws(Exception::class)
    override fun onParse(response: Response): ResultBodyData<T> {
        val data = response.convertTo<ResultBodyData<T>>(ResultBodyData::class.java, *types)

        // Only 200 passes; 401 throws SessionExpiredException, any other code
        // FailRequestException.
        when (data.code) {
            200 -> {
            }

            401 -> {
                throw SessionExpiredException()
            }

            else -> throw FailRequestException(data.code, data.msg)
        }
        return data
    }
}
