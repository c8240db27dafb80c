package com.zenvolix.xintai.network

import okhttp3.Response
import rxhttp.wrapper.exception.ParseException
import rxhttp.wrapper.parse.TypeParser
import rxhttp.wrapper.utils.convertTo
import java.io.IOException
import java.lang.reflect.Type

/**
 * Unwraps BaseResponse and returns only its data field.
 */
open class ResponseParser<T : Any> : TypeParser<T> {
    constructor() : super()

    constructor(type: Type) : super(type)

    @Throws(IOException::class)
    override fun onParse(response: Response): T {
        val it = BaseResponse::class
        val data: BaseResponse<T> =
            response.convertTo(it, *types)
        val _data = data.data
        // A null data counts as failure even when code is 200, so T can never be null.
        if (data.code != 200 || _data == null) {
            // The message of the exception carries the server code as text.
            throw ParseException(data.code.toString(), data.msg, response)
        }
        return _data
    }
}
