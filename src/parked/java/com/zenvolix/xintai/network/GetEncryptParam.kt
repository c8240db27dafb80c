package com.zenvolix.xintai.network

import com.jstudio.jkit.LogKit
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import rxhttp.wrapper.param.Method
import rxhttp.wrapper.param.NoBodyParam

class GetEncryptParam(url: String) : NoBodyParam(url, Method.GET) {

    override fun getHttpUrl(): HttpUrl {
        val paramsBuilder = StringBuilder()
        this.queryParam?.forEachIndexed { index, keyValuePair ->
            paramsBuilder.append(keyValuePair.key).append("=").append(keyValuePair.value)
            // The "&" goes between pairs only, so "a=1&b=2" has no trailing separator.
            if (queryParam!!.size - 1 > index) {
                paramsBuilder.append("&")
            }
        }
        // Keys and values are joined as they are, without URL encoding, before encryption.
        val paramsString = paramsBuilder.toString()
        val encryptedParams = HttpKit.encrypt(paramsString)
        LogKit.d("REQUEST_TAG", "${method.name}:$simpleUrl")
        LogKit.d("REQUEST_TAG", "paramsString:$paramsString, encryptedParams:$encryptedParams")
        LogKit.d("REQUEST_TAG", "cacheKey:$cacheKey")
        // The whole query string is sent encrypted as a single parameter
        return (simpleUrl + if (paramsBuilder.isEmpty()) "" else "?$encryptedParams").toHttpUrl()
    }
}
