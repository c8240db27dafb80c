package com.zenvolix.xintai.network

import java.lang.reflect.Type
import okhttp3.Response
import rxhttp.wrapper.parse.TypeParser
import rxhttp.wrapper.utils.convertTo

/**
 * Like the array parser, but a 200 with null data throws NoResultException.
 */
open class ResultBodyDataParser<T> : TypeParser<T> {
    constructor() : super()

    constructor(type: Type) : super(type)

    @Throws(Exception::class)
    override fun onParse(response: Response): T {
        val data = response.convertTo<ResultBodyData<T>>(ResultBodyData::class.java, *types)
        val reslut = data.data

        when (data.code) {
            200 -> {
            }

            401 -> {
                throw SessionExpiredException()
            }

            else -> throw FailRequestException(data.code, data.msg)
        }

        if (reslut == null) throw NoResultException()
        return reslut
    }
}
