// Stand-in for RxHttp's Param classes: url, method, headers, query and body of one request, built into an OkHttp Request.
package rxhttp.wrapper.param

import com.google.gson.Gson
import com.google.gson.JsonParser
import okhttp3.FormBody
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import rxhttp.wrapper.cahce.CacheMode
import java.io.File

enum class Method { GET, HEAD, POST, PUT, PATCH, DELETE }

class KeyValuePair(val key: String, val value: Any?)

/** Tag on each built request telling the parsers whether RxHttpPlugins' result decoder applies. */
class DecoderTag(val enabled: Boolean)

abstract class Param<P : Param<P>>(url: String, val method: Method) {
    var simpleUrl: String = url
        private set
    var queryParam: MutableList<KeyValuePair>? = null
        private set
    private val headers = Headers.Builder()
    private var customCacheKey: String? = null
    var cacheMode: CacheMode? = null
    var cacheValidTime: Long = Long.MAX_VALUE
    var isAssemblyEnabled = true
    var isDecoderEnabled = true

    val url: String get() = getHttpUrl().toString()

    val cacheKey: String get() = customCacheKey ?: buildCacheKey()

    // The plain url with its query, not getHttpUrl: an encrypting Param logs its cache key from there.
    protected open fun buildCacheKey(): String = plainHttpUrl().toString()

    @Suppress("UNCHECKED_CAST")
    private fun self() = this as P

    fun setUrl(url: String): P { simpleUrl = url; return self() }

    fun setCacheKey(key: String?): P { customCacheKey = key; return self() }

    fun addQuery(key: String, value: Any?): P {
        (queryParam ?: ArrayList<KeyValuePair>().also { queryParam = it }).add(KeyValuePair(key, value))
        return self()
    }

    fun addHeader(key: String, value: String): P { headers.add(key, value); return self() }

    fun setHeader(key: String, value: String): P { headers.set(key, value); return self() }

    fun removeAllHeader(key: String): P { headers.removeAll(key); return self() }

    fun getHeader(key: String): String? = headers[key]

    open fun add(key: String, value: Any?): P = addQuery(key, value)

    open fun addAll(map: Map<String, *>): P {
        map.forEach { (k, v) -> add(k, v) }
        return self()
    }

    open fun getHttpUrl(): HttpUrl = plainHttpUrl()

    private fun plainHttpUrl(): HttpUrl {
        val builder = simpleUrl.toHttpUrl().newBuilder()
        queryParam?.forEach { builder.addQueryParameter(it.key, it.value?.toString()) }
        return builder.build()
    }

    open fun getRequestBody(): RequestBody? = null

    fun buildRequest(): Request = Request.Builder()
        .url(getHttpUrl())
        .method(method.name, getRequestBody())
        .headers(headers.build())
        .tag(DecoderTag::class.java, DecoderTag(isDecoderEnabled))
        .build()

    companion object {
        internal val gson = Gson()
        internal val JSON = "application/json; charset=utf-8".toMediaTypeOrNull()

        /** A JSON string is read as a map/list of plain values; any other value is kept as it is. */
        internal fun parseJson(json: String): Any? =
            gson.fromJson(JsonParser.parseString(json), Any::class.java)
    }
}

open class NoBodyParam(url: String, method: Method) : Param<NoBodyParam>(url, method)

open class JsonParam(url: String, method: Method) : Param<JsonParam>(url, method) {
    var bodyParam: MutableMap<String, Any?>? = null
        private set

    override fun add(key: String, value: Any?): JsonParam {
        (bodyParam ?: LinkedHashMap<String, Any?>().also { bodyParam = it })[key] = value
        return this
    }

    /** Adds every field of a JSON object string. */
    fun addAll(jsonObject: String): JsonParam {
        @Suppress("UNCHECKED_CAST")
        (parseJson(jsonObject) as? Map<String, Any?>)?.forEach { (k, v) -> add(k, v) }
        return this
    }

    override fun buildCacheKey() = super.buildCacheKey() + "?json=" + gson.toJson(bodyParam ?: emptyMap<String, Any>())

    override fun getRequestBody(): RequestBody = gson.toJson(bodyParam ?: emptyMap<String, Any>()).toRequestBody(JSON)
}

open class JsonArrayParam(url: String, method: Method) : Param<JsonArrayParam>(url, method) {
    var bodyParam: MutableList<Any?>? = null
        private set

    fun add(value: Any?): JsonArrayParam {
        (bodyParam ?: ArrayList<Any?>().also { bodyParam = it }).add(value)
        return this
    }

    override fun add(key: String, value: Any?): JsonArrayParam = add(mapOf(key to value))

    /** Adds every element of a JSON array string, or the object itself when it is a JSON object. */
    fun addAll(jsonArray: String): JsonArrayParam {
        when (val parsed = parseJson(jsonArray)) {
            is List<*> -> parsed.forEach { add(it) }
            else -> add(parsed)
        }
        return this
    }

    override fun buildCacheKey() = super.buildCacheKey() + "?json=" + gson.toJson(bodyParam ?: emptyList<Any>())

    override fun getRequestBody(): RequestBody = gson.toJson(bodyParam ?: emptyList<Any>()).toRequestBody(JSON)
}

open class FormParam(url: String, method: Method) : Param<FormParam>(url, method) {
    val bodyParam = ArrayList<KeyValuePair>()
    private val files = ArrayList<Pair<String, File>>()

    override fun add(key: String, value: Any?): FormParam {
        bodyParam.add(KeyValuePair(key, value))
        return this
    }

    fun addFile(key: String, file: File): FormParam {
        files.add(key to file)
        return this
    }

    override fun buildCacheKey() = super.buildCacheKey() + "?" + bodyParam.joinToString("&") { "${it.key}=${it.value}" }

    override fun getRequestBody(): RequestBody {
        if (files.isEmpty()) {
            val form = FormBody.Builder()
            bodyParam.forEach { form.add(it.key, it.value?.toString() ?: "") }
            return form.build()
        }
        val multipart = MultipartBody.Builder().setType(MultipartBody.FORM)
        bodyParam.forEach { multipart.addFormDataPart(it.key, it.value?.toString() ?: "") }
        files.forEach { (key, file) -> multipart.addFormDataPart(key, file.name, file.asRequestBody(null)) }
        return multipart.build()
    }
}
