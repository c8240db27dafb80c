// Stand-in for RxHttp's RxHttpPlugins: the shared OkHttpClient, the common-parameter hook, the result decoder and the cache.
package rxhttp

import okhttp3.OkHttpClient
import rxhttp.wrapper.cahce.CacheManager
import rxhttp.wrapper.cahce.CacheMode
import rxhttp.wrapper.param.Param
import java.io.File

object RxHttpPlugins {
    private var client: OkHttpClient? = null
    private var onParamAssembly: ((Param<*>) -> Unit)? = null
    private var decoder: ((String) -> String)? = null
    private var cache: CacheManager? = null
    var cacheMode: CacheMode = CacheMode.ONLY_NETWORK
        private set
    var cacheValidTime: Long = Long.MAX_VALUE
        private set

    @JvmStatic
    fun init(okHttpClient: OkHttpClient): RxHttpPlugins {
        client = okHttpClient
        return this
    }

    @JvmStatic
    fun getOkHttpClient(): OkHttpClient = client ?: OkHttpClient().also { client = it }

    @JvmStatic
    fun setOnParamAssembly(assembly: ((Param<*>) -> Unit)?): RxHttpPlugins {
        onParamAssembly = assembly
        return this
    }

    @JvmStatic
    fun onParamAssembly(param: Param<*>) {
        if (param.isAssemblyEnabled) onParamAssembly?.invoke(param)
    }

    @JvmStatic
    fun setResultDecoder(resultDecoder: ((String) -> String)?): RxHttpPlugins {
        decoder = resultDecoder
        return this
    }

    @JvmStatic
    fun onResultDecoder(result: String): String = decoder?.invoke(result) ?: result

    @JvmStatic
    @JvmOverloads
    fun setCache(
        directory: File,
        maxSize: Long,
        mode: CacheMode = CacheMode.ONLY_NETWORK,
        validTime: Long = Long.MAX_VALUE
    ): RxHttpPlugins {
        cache = CacheManager(directory, maxSize)
        cacheMode = mode
        cacheValidTime = validTime
        return this
    }

    @JvmStatic
    fun getCache(): CacheManager =
        cache ?: throw IllegalStateException("Call RxHttpPlugins.setCache() first")

    internal fun cacheOrNull(): CacheManager? = cache

    @JvmStatic
    fun cancelAll() {
        client?.dispatcher?.cancelAll()
    }
}
