package com.zenvolix.xintai.network

import java.io.IOException
import java.lang.reflect.Type
import okhttp3.Response
import rxhttp.wrapper.parse.TypeParser
import rxhttp.wrapper.utils.convertTo

/**
 * Parses a list body; 401 becomes SessionExpiredException, which execute turns into logout.
 */
open class ResultBodyArrayParser<T> : TypeParser<List<T>> {
    constructor() : super()

    constructor(type: Type) : super(type)

    @Throws(IOException::class)
    override fun onParse(response: Response): List<T> {
        val data = response.convertTo<ResultBodyArray<T>>(ResultBodyArray::class.java, *types)
        val reslut = data.data
        when (data.code) {
            200 -> {
            }

            401 -> {
                throw SessionExpiredException()
            }

            else -> throw FailRequestException(data.code, data.msg)
        }

        // A 200 with null data yields an empty list rather than an error.
        return reslut ?: arrayListOf()
    }
}
