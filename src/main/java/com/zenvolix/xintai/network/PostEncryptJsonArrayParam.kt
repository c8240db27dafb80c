package com.zenvolix.xintai.network

import com.jstudio.jkit.JsonKit
import com.jstudio.jkit.LogKit
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import rxhttp.wrapper.param.JsonArrayParam
import rxhttp.wrapper.param.Method

class PostEncryptJsonArrayParam(url: String) : JsonArrayParam(url, Method.POST) {

    private val jsonMediaType = "application/json; charset=UTF-8".toMediaTypeOrNull()

    override fun getRequestBody(): RequestBody {
        val jsonParams = JsonKit.parseToJson(bodyParam ?: arrayListOf<Any>())
        val encryptedParams = HttpKit.encrypt(jsonParams)
        LogKit.d("REQUEST_TAG", "${method.name}:$url")
        LogKit.d("REQUEST_TAG", "jsonParams:$jsonParams, encryptedParams:$encryptedParams")
        return encryptedParams.toRequestBody(jsonMediaType)
    }
}
