package com.zenvolix.xintai.network

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import rxhttp.RxHttpPlugins
import rxhttp.wrapper.cahce.CacheMode

// Robolectric for android.util.Log, which the encrypted request params log through.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NetworkLayerTest {

    class Person(var name: String? = null, var age: Int = 0)

    private lateinit var server: HttpServer
    private val bodies = HashMap<String, String>()
    private val queries = HashMap<String, String?>()
    private var hits = 0

    @Before
    fun startServer() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        val answers = mapOf(
            "/person" to """{"code":200,"msg":"ok","data":{"name":"Ann","age":41}}""",
            "/people" to """{"code":200,"data":[{"name":"Bo","age":7},{"name":"Cy","age":9}]}""",
            "/expired" to """{"code":401,"msg":"login again"}""",
            "/broken" to """{"code":500,"msg":"server error"}"""
        )
        answers.forEach { (path, json) ->
            server.createContext(path) { exchange ->
                hits++
                bodies[path] = exchange.requestBody.readBytes().decodeToString()
                queries[path] = exchange.requestURI.rawQuery
                val bytes = json.toByteArray()
                exchange.responseHeaders.add("Content-Type", "application/json")
                exchange.sendResponseHeaders(200, bytes.size.toLong())
                exchange.responseBody.use { it.write(bytes) }
            }
        }
        server.start()
        Api.Url.BASE_URL = "http://127.0.0.1:${server.address.port}"
        RxHttpPlugins.setResultDecoder(null) // an earlier test's App may have set HttpKit's
    }

    @After
    fun stopServer() = server.stop(0)

    @Test
    fun postForResultParsesWholeBody() = runBlocking {
        val result = postForResult<Person>("/person", mapOf("uid" to "u1"), enableEncrypt = false)
        assertEquals(200, result.code)
        assertEquals("ok", result.msg)
        assertEquals("Ann", result.data?.name)
        assertEquals(41, result.data?.age)
        assertEquals("""{"uid":"u1"}""", bodies["/person"])
    }

    @Test
    fun getDataSendsQueryAndReturnsData() = runBlocking {
        val person = getData<Person>("/person", hashMapOf("uid" to "u2"), enableEncrypt = false)
        assertEquals("Ann", person.name)
        assertEquals("uid=u2", queries["/person"])
    }

    @Test
    fun postForListReturnsItems() = runBlocking {
        val people = postForList<Person>("/people", mapOf<String, Any>(), enableEncrypt = false)
        assertEquals(listOf("Bo", "Cy"), people.map { it.name })
        assertEquals(9, people[1].age)
    }

    @Test
    fun encryptedPostBodyDecryptsToJson() = runBlocking {
        postForResult<Person>("/person", mapOf("uid" to "u3"), enableEncrypt = true)
        assertEquals("""{"uid":"u3"}""", HttpKit.decrypt(bodies.getValue("/person")))
    }

    @Test
    fun code401RaisesSessionExpired() = runBlocking {
        val error = runCatching { getData<Person>("/expired", hashMapOf(), enableEncrypt = false) }.exceptionOrNull()
        assertTrue(error is SessionExpiredException)
    }

    @Test
    fun otherCodeRaisesFailRequest() = runBlocking {
        val error = runCatching { postForResult<Person>("/broken", mapOf<String, Any>(), enableEncrypt = false) }.exceptionOrNull()
        assertTrue(error is FailRequestException)
        assertEquals(500, (error as FailRequestException).code)
        assertEquals("server error", error.message)
    }

    @Test
    fun cacheModesReadAndWriteTheCache() = runBlocking {
        RxHttpPlugins.setCache(Files.createTempDirectory("rxcache").toFile(), 1024 * 1024)
        val params = hashMapOf<String, Any?>("uid" to "u4")
        val mode = CacheMode.READ_CACHE_FAILED_REQUEST_NETWORK
        getData<Person>("/person", params, false, true, mode)
        assertEquals("Ann", getData<Person>("/person", params, false, true, mode).name)
        assertEquals(1, hits)
        server.stop(0)
        val fallback = getData<Person>("/person", params, false, true, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
        assertEquals(41, fallback.age)
    }
}
