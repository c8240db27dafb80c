/*
 * An exception that carries a numeric code and an optional reason as its message.
 */
package com.zenvolix.xintai.network

class FailRequestException(val code: Int, reason: String?): RuntimeException(reason)
