package com.zenvolix.xintai.network

/**
 * Server addresses. The generated RxHttp prefixes BASE_URL to relative paths each time a request
 * is built, so a change here applies to the next request.
 */
object Api {
    object Url {
        @JvmField
        var BASE_URL = "https://api.example/admin"
    }

    object H5 {
        @JvmField
        var h5_URL = "https://m.example"
    }
}
