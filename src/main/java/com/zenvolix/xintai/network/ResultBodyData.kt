package com.zenvolix.xintai.network

/** The server's answer: code 200 is success, 401 an expired session; data may be absent. */
open class ResultBodyData<T>(
    var code: Int = 0,
    var msg: String? = null,
    var data: T? = null
)

class ResultBodyArray<T>(
    var code: Int = 0,
    var msg: String? = null,
    var data: List<T>? = null
)

class BaseResponse<T>(
    var code: Int = 0,
    var msg: String? = null,
    var data: T? = null
)

class SessionExpiredException : RuntimeException("Session expired")

class NoResultException : RuntimeException("No result")
