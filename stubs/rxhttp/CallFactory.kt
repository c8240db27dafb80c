// Stand-in for RxHttp's coroutine API: toParser/toAwait, await, tryAwait, async, repeat, toDownload and toDownloadFlow over OkHttp calls, with the CacheMode rules.
package rxhttp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.InternalForInheritanceCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import rxhttp.wrapper.cahce.CacheMode
import rxhttp.wrapper.coroutines.Await
import rxhttp.wrapper.exception.CacheReadFailedException
import rxhttp.wrapper.parse.Parser
import java.io.File
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** What a request needs to run: a built request, the client to send it with, and its cache rule. */
interface CallFactory {
    fun buildRequest(): Request
    fun newCall(request: Request): Call
    val cacheMode: CacheMode
    val cacheKey: String
    val cacheValidTime: Long
}

class Progress(val currentSize: Long, val totalSize: Long) {
    /** Percent done, 0..100; -1 when the server gives no length. */
    val progress: Int get() = if (totalSize > 0) (currentSize * 100 / totalSize).toInt() else -1
}

private suspend fun Call.awaitResponse(): Response = suspendCancellableCoroutine { cont ->
    cont.invokeOnCancellation { cancel() }
    enqueue(object : Callback {
        override fun onFailure(call: Call, e: IOException) = cont.resumeWithException(e)
        override fun onResponse(call: Call, response: Response) = cont.resume(response)
    })
}

private fun cachedResponse(request: Request, entry: rxhttp.wrapper.cahce.CacheManager.Entry) =
    Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
        .body(entry.body.toResponseBody(entry.mediaType)).build()

/** Sends the request under its CacheMode and returns a response whose body is already in memory. */
suspend fun CallFactory.execute(): Response {
    val request = buildRequest()
    val cache = RxHttpPlugins.cacheOrNull()
    val mode = if (cache == null) CacheMode.ONLY_NETWORK else cacheMode
    fun readCache() = cache?.get(cacheKey, cacheValidTime)?.let { cachedResponse(request, it) }
    suspend fun network(): Response {
        val response = newCall(request).awaitResponse()
        val body = response.body
        val bytes = withContext(Dispatchers.IO) { body?.use { it.bytes() } ?: ByteArray(0) }
        if (response.isSuccessful && mode != CacheMode.ONLY_NETWORK) {
            withContext(Dispatchers.IO) { cache?.put(cacheKey, body?.contentType(), bytes) }
        }
        return response.newBuilder().body(bytes.toResponseBody(body?.contentType())).build()
    }
    return when (mode) {
        CacheMode.ONLY_CACHE -> readCache() ?: throw CacheReadFailedException("Cache read failed")
        CacheMode.READ_CACHE_FAILED_REQUEST_NETWORK -> readCache() ?: network()
        CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE -> try {
            network()
        } catch (e: IOException) {
            readCache() ?: throw e
        }
        else -> network()
    }
}

fun <T> CallFactory.toParser(parser: Parser<T>): Await<T> = object : Await<T> {
    override suspend fun await(): T {
        val response = execute()
        return withContext(Dispatchers.IO) { parser.onParse(response) }
    }
}

fun <T> CallFactory.toAwait(parser: Parser<T>): Await<T> = toParser(parser)

suspend fun <T> CallFactory.await(parser: Parser<T>): T = toParser(parser).await()

/** Returns null instead of throwing; onCatch sees the error first. */
suspend fun <T> Await<T>.tryAwait(onCatch: ((Throwable) -> Unit)? = null): T? = try {
    await()
} catch (e: Throwable) {
    if (e is kotlinx.coroutines.CancellationException) throw e
    onCatch?.invoke(e)
    null
}

/** The same for a coroutine started with async: null instead of throwing. */
suspend fun <T> Deferred<T>.tryAwait(onCatch: ((Throwable) -> Unit)? = null): T? = AwaitDeferred(this).tryAwait(onCatch)

suspend fun <T> AwaitDeferred<T>.tryAwait(onCatch: ((Throwable) -> Unit)? = null): T? =
    (this as Await<T>).tryAwait(onCatch)

/** The request started in scope: a Deferred that is also an Await, so tryAwait and repeat apply too. */
@OptIn(InternalForInheritanceCoroutinesApi::class)
class AwaitDeferred<T>(private val deferred: Deferred<T>) : Deferred<T> by deferred, Await<T> {
    override suspend fun await(): T = deferred.await()
}

/** As RxHttp's: under a SupervisorJob of the scope's job, so a failed request does not cancel the scope. */
fun <T> Await<T>.async(scope: CoroutineScope): AwaitDeferred<T> =
    AwaitDeferred(scope.async(SupervisorJob(scope.coroutineContext[Job])) { await() })

/** Runs up to times requests, period ms apart, until stop returns true; the last value is returned. */
fun <T> Await<T>.repeat(times: Long = Long.MAX_VALUE, period: Long = 0, stop: suspend (T) -> Boolean = { false }): Await<T> =
    object : Await<T> {
        override suspend fun await(): T {
            var count = 0L
            while (true) {
                val value = this@repeat.await()
                if (++count >= times || stop(value)) return value
                delay(period)
            }
        }
    }

private suspend fun CallFactory.download(path: String, onProgress: suspend (Progress) -> Unit): String {
    val response = newCall(buildRequest()).awaitResponse()
    withContext(Dispatchers.IO) {
        response.use {
            if (!it.isSuccessful) throw rxhttp.wrapper.exception.HttpStatusCodeException(it)
            val body = it.body ?: throw IOException("Empty body")
            val total = body.contentLength()
            val file = File(path)
            file.parentFile?.mkdirs()
            var done = 0L
            var lastPercent = -2
            body.byteStream().use { input ->
                file.outputStream().use { out ->
                    val buffer = ByteArray(8192)
                    while (true) {
                        val n = input.read(buffer)
                        if (n < 0) break
                        out.write(buffer, 0, n)
                        done += n
                        val p = Progress(done, total)
                        if (p.progress != lastPercent) {
                            lastPercent = p.progress
                            withContext(Dispatchers.Main) { onProgress(p) }
                        }
                    }
                }
            }
        }
    }
    return path
}

/** Saves the body to path and returns path; onProgress runs on the main thread. */
fun CallFactory.toDownload(path: String, onProgress: ((Progress) -> Unit)? = null): Await<String> = object : Await<String> {
    override suspend fun await(): String = download(path) { onProgress?.invoke(it) }
}

class DownloadFlow(private val factory: CallFactory, private val path: String) {
    /** A flow that saves the body to path, reports progress, then emits path. */
    fun onProgress(progress: suspend (Progress) -> Unit): Flow<String> = flow {
        emit(factory.download(path, progress))
    }

    suspend fun collect(collector: suspend (String) -> Unit) = onProgress { }.collect { collector(it) }
}

fun CallFactory.toDownloadFlow(path: String): DownloadFlow = DownloadFlow(this, path)
