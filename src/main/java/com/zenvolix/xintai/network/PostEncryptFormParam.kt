package com.zenvolix.xintai.network

import rxhttp.wrapper.param.FormParam
import rxhttp.wrapper.param.Method

/**
 * Form fields are sent with their values encrypted; keys and file parts stay as they are.
 */
class PostEncryptFormParam(url: String) : FormParam(url, Method.POST) {

    override fun add(key: String, value: Any?): FormParam {
        return super.add(key, HttpKit.encrypt(value?.toString() ?: ""))
    }
}
