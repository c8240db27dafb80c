package com.zenvolix.xintai.network

import com.jstudio.jkit.JsonKit
import com.jstudio.jkit.LogKit
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import rxhttp.wrapper.param.JsonParam
import rxhttp.wrapper.param.Method

class PutEncryptParam(url: String) : JsonParam(url, Method.PUT) {

    private val jsonMediaType = "application/json; charset=UTF-8".toMediaTypeOrNull()

    override fun getRequestBody(): RequestBody {
        val jsonParams = JsonKit.parseToJson(bodyParam ?: hashMapOf<String, Any>())
        val encryptedParams = HttpKit.encrypt(jsonParams)
        LogKit.d("REQUEST_TAG", "${method.name}:$url")
        LogKit.d("REQUEST_TAG", "jsonParams:$jsonParams, encryptedParams:$encryptedParams")
        return encryptedParams.toRequestBody(jsonMediaType)
    }
}
