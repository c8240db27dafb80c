package com.zenvolix.xintai.network

import com.jstudio.jkit.JsonKit
import com.jstudio.jkit.LogKit
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import rxhttp.wrapper.param.JsonParam
import rxhttp.wrapper.param.Method

class DeleteEncryptParam(url: String) : JsonParam(url, Method.DELETE) {

    private val jsonMediaType = "application/json; charset=UTF-8".toMediaTypeOrNull()

    override fun getRequestBody(): RequestBody {
        // A null body is sent as an encrypted empty JSON object rather than an empty request body.
        val jsonParams = JsonKit.parseToJson(bodyParam ?: hashMapOf<String, Any>())
        val encryptedParams = HttpKit.encrypt(jsonParams)
        LogKit.d("REQUEST_TAG", "${method.name}:$url")
        LogKit.d("REQUEST_TAG", "jsonParams:$jsonParams, encryptedParams:$encryptedParams")
        LogKit.d("REQUEST_TAG", "cacheKey:$cacheKey")
        // The JSON content type is kept even though the body is the encrypted text.
        return encryptedParams.toRequestBody(jsonMediaType)
    }
}
