// Stands for the output of RxHttp's annotation processor (rxhttp.wrapper.param.RxHttp): request builders for the app's Param classes, the default domain read from Api.Url.BASE_URL, and the ResultBodyData parser shortcuts.
package rxhttp.wrapper.param

import com.zenvolix.xintai.network.Api
import com.zenvolix.xintai.network.PostEncryptFormParam
import com.zenvolix.xintai.network.PostEncryptJsonArrayParam
import com.zenvolix.xintai.network.PostEncryptJsonParam
import com.zenvolix.xintai.network.PutEncryptParam
import com.zenvolix.xintai.network.DeleteEncryptParam
import com.zenvolix.xintai.network.GetEncryptParam
import com.zenvolix.xintai.network.ResultBodyDataParser
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import rxhttp.CallFactory
import rxhttp.RxHttpPlugins
import rxhttp.toAwait
import rxhttp.wrapper.cahce.CacheMode
import rxhttp.wrapper.coroutines.Await
import rxhttp.wrapper.parse.Parser
import rxhttp.wrapper.utils.javaTypeOf
import java.io.File
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit

@Suppress("UNCHECKED_CAST")
open class RxHttp<P : Param<P>, R : RxHttp<P, R>> protected constructor(val param: P) : CallFactory {
    private var connectTimeoutMillis = 0L
    private var readTimeoutMillis = 0L
    private var writeTimeoutMillis = 0L

    protected fun self() = this as R

    fun connectTimeout(millis: Long): R { connectTimeoutMillis = millis; return self() }
    fun readTimeout(millis: Long): R { readTimeoutMillis = millis; return self() }
    fun writeTimeout(millis: Long): R { writeTimeoutMillis = millis; return self() }

    fun add(key: String, value: Any?): R { param.add(key, value); return self() }
    fun addAll(map: Map<String, *>): R { param.addAll(map); return self() }
    fun addQuery(key: String, value: Any?): R { param.addQuery(key, value); return self() }
    fun addHeader(key: String, value: String): R { param.addHeader(key, value); return self() }
    fun setHeader(key: String, value: String): R { param.setHeader(key, value); return self() }
    fun removeAllHeader(key: String): R { param.removeAllHeader(key); return self() }
    fun setCacheKey(key: String?): R { param.setCacheKey(key); return self() }
    fun setCacheMode(mode: CacheMode): R { param.cacheMode = mode; return self() }
    fun setCacheValidTime(millis: Long): R { param.cacheValidTime = millis; return self() }
    fun setDecoderEnabled(enabled: Boolean): R { param.isDecoderEnabled = enabled; return self() }
    fun setAssemblyEnabled(enabled: Boolean): R { param.isAssemblyEnabled = enabled; return self() }

    val url: String get() = param.url

    override val cacheMode: CacheMode get() = param.cacheMode ?: RxHttpPlugins.cacheMode
    override val cacheKey: String get() = param.cacheKey
    override val cacheValidTime: Long get() = param.cacheValidTime

    /** A relative url gets the default domain Api.Url.BASE_URL as it stands now; then the common parameters are added. */
    override fun buildRequest(): Request {
        val simple = param.simpleUrl
        if (!simple.startsWith("http://") && !simple.startsWith("https://")) {
            param.setUrl(Api.Url.BASE_URL.trimEnd('/') + "/" + simple.trimStart('/'))
        }
        RxHttpPlugins.onParamAssembly(param)
        return param.buildRequest()
    }

    override fun newCall(request: Request): Call {
        var client: OkHttpClient = RxHttpPlugins.getOkHttpClient()
        if (connectTimeoutMillis > 0 || readTimeoutMillis > 0 || writeTimeoutMillis > 0) {
            val builder = client.newBuilder()
            if (connectTimeoutMillis > 0) builder.connectTimeout(connectTimeoutMillis, TimeUnit.MILLISECONDS)
            if (readTimeoutMillis > 0) builder.readTimeout(readTimeoutMillis, TimeUnit.MILLISECONDS)
            if (writeTimeoutMillis > 0) builder.writeTimeout(writeTimeoutMillis, TimeUnit.MILLISECONDS)
            client = builder.build()
        }
        return client.newCall(request)
    }

    companion object {
        private fun format(url: String, args: Array<out Any?>) = if (args.isEmpty()) url else String.format(url, *args)

        @JvmStatic fun get(url: String, vararg formatArgs: Any?) = RxHttpNoBodyParam(NoBodyParam(format(url, formatArgs), Method.GET))
        @JvmStatic fun postForm(url: String, vararg formatArgs: Any?) = RxHttpFormParam(FormParam(format(url, formatArgs), Method.POST))
        @JvmStatic fun postJson(url: String, vararg formatArgs: Any?) = RxHttpJsonParam(JsonParam(format(url, formatArgs), Method.POST))
        @JvmStatic fun postJsonArray(url: String, vararg formatArgs: Any?) = RxHttpJsonArrayParam(JsonArrayParam(format(url, formatArgs), Method.POST))
        @JvmStatic fun putJson(url: String, vararg formatArgs: Any?) = RxHttpJsonParam(JsonParam(format(url, formatArgs), Method.PUT))
        @JvmStatic fun deleteJson(url: String, vararg formatArgs: Any?) = RxHttpJsonParam(JsonParam(format(url, formatArgs), Method.DELETE))
        @JvmStatic fun deleteJsonArray(url: String, vararg formatArgs: Any?) = RxHttpJsonArrayParam(JsonArrayParam(format(url, formatArgs), Method.DELETE))

        @JvmStatic fun getEncrypt(url: String, vararg formatArgs: Any?) = RxHttpNoBodyParam(GetEncryptParam(format(url, formatArgs)))
        @JvmStatic fun postEncryptJson(url: String, vararg formatArgs: Any?) = RxHttpJsonParam(PostEncryptJsonParam(format(url, formatArgs)))
        @JvmStatic fun postEncryptJsonArray(url: String, vararg formatArgs: Any?) = RxHttpJsonArrayParam(PostEncryptJsonArrayParam(format(url, formatArgs)))
        @JvmStatic fun postEncryptForm(url: String, vararg formatArgs: Any?) = RxHttpFormParam(PostEncryptFormParam(format(url, formatArgs)))
        @JvmStatic fun putEncrypt(url: String, vararg formatArgs: Any?) = RxHttpJsonParam(PutEncryptParam(format(url, formatArgs)))
        @JvmStatic fun deleteEncrypt(url: String, vararg formatArgs: Any?) = RxHttpJsonParam(DeleteEncryptParam(format(url, formatArgs)))
    }
}

open class RxHttpNoBodyParam(param: NoBodyParam) : RxHttp<NoBodyParam, RxHttpNoBodyParam>(param)

open class RxHttpJsonParam(param: JsonParam) : RxHttp<JsonParam, RxHttpJsonParam>(param) {
    fun addAll(jsonObject: String): RxHttpJsonParam { param.addAll(jsonObject); return this }
}

open class RxHttpJsonArrayParam(param: JsonArrayParam) : RxHttp<JsonArrayParam, RxHttpJsonArrayParam>(param) {
    fun add(value: Any?): RxHttpJsonArrayParam { param.add(value); return this }
    fun addAll(jsonArray: String): RxHttpJsonArrayParam { param.addAll(jsonArray); return this }
}

open class RxHttpFormParam(param: FormParam) : RxHttp<FormParam, RxHttpFormParam>(param) {
    fun addFile(key: String, file: File): RxHttpFormParam { param.addFile(key, file); return this }
}

/** From @Parser(name = "ResultBodyData") on ResultBodyDataParser. */
fun <T> wrapResultBodyDataParser(type: Type): Parser<T> = ResultBodyDataParser(type)

inline fun <reified T> CallFactory.toAwaitResultBodyData(): Await<T> = toAwait(wrapResultBodyDataParser<T>(javaTypeOf<T>()))
