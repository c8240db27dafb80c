// Stand-in for RxHttp's exceptions: a non-2xx HTTP status, and a body the parser refused.
package rxhttp.wrapper.exception

import okhttp3.Response
import java.io.IOException

class HttpStatusCodeException(response: Response, val result: String? = null) :
    IOException("<${response.code} ${response.message}> ${response.request.url}") {
    val statusCode: Int = response.code
    val requestUrl = response.request.url.toString()
}

class ParseException(val errorCode: String, message: String?, response: Response?) :
    IOException(message ?: errorCode) {
    val requestUrl = response?.request?.url?.toString()
}

class CacheReadFailedException(message: String) : IOException(message)
