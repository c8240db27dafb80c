package com.zenvolix.xintai.network

import com.zenvolix.xintai.entity.Relative
import com.zenvolix.xintai.entity.User
import com.zenvolix.xintai.entity.WeightPack
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import xintai.server.AppServer

/** The app's network code against the server stand-in: accounts, uploads and weekly figures. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppServerTest {

    private lateinit var server: AppServer
    private var token: String? = null

    @Before
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        HttpKit.initialize(app)
        HttpKit.authorization = { token }
        server = AppServer.start(app.packageName)
        Api.Url.BASE_URL = server.baseUrl()
    }

    @After
    fun stop() = server.close()

    private suspend fun signUpByCode(phone: String): User {
        postForResult<Any>("/user/login/sendSmsCode", mapOf("phone" to phone))
        val user = postForData<User>(
            "/user/login/register",
            mapOf("phone" to phone, "loginType" to 2, "smsVerifyCode" to server.sentCode(phone))
        )
        token = user.token
        return user
    }

    private fun millis(text: String) = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).parse(text)!!.time

    @Test
    fun registerLoginUploadAndReadWeeklyFigures() = runBlocking {
        val phone = "13800000001"
        signUpByCode(phone)
        postForResult<Any>("/user/login/sendSmsCode", mapOf("phone" to phone))
        postForResult<Any>(
            "/user/login/resetPwd",
            mapOf("phone" to phone, "password" to "s3cret", "verifyCode" to server.sentCode(phone))
        )
        token = null
        // Password login, sent encrypted and answered encrypted.
        val user = postForData<User>(
            "/user/login/login",
            mapOf("phone" to phone, "loginType" to 1, "password" to "s3cret"),
            enableEncrypt = true
        )
        token = user.token
        postForResult<Any>("/user/info/updateBasic", mapOf("uid" to user.uid, "height" to 180))
        // Week of Sunday 2024-03-10: two readings inside it, one on the Saturday before.
        for ((time, kg) in listOf("2024-03-11 08:00" to 80.0, "2024-03-13 08:00" to 81.0, "2024-03-09 08:00" to 95.0)) {
            postForResult<Any>(
                "/measure/upload",
                mapOf("uid" to user.uid!!, "measureItemType" to "weight", "value1" to kg,
                    "measureMode" to 2, "recordTime" to millis(time)),
                enableEncrypt = true
            )
        }
        val week = getData<WeightPack>(
            "/measure/getWeekly",
            hashMapOf("uid" to user.uid, "measureItemType" to "weight", "date" to "2024-03-12"),
            enableEncrypt = true
        )
        assertEquals(listOf(80.0, 81.0), week.valueList!!.map { it.weight })
        assertEquals(81.0, week.summary!!.maximumWeight, 0.0)
        assertEquals(1.0, week.summary!!.difference, 1e-9)
        assertEquals(25.0, week.summary!!.bmi, 0.01)
    }

    @Test
    fun relativeBoundByCodeIsListedWithItsRelation() = runBlocking {
        val relative = signUpByCode("13800000003")
        val main = signUpByCode("13800000004")
        postForResult<Any>("/family/sendSmsCode", mapOf("phone" to "13800000003"))
        val wrongCode = runCatching {
            postForResult<Any>("/family/bind", mapOf("phone" to "13800000003", "code" to "x", "mainUserId" to main.uid, "relation" to "mother"))
        }.exceptionOrNull()
        assertTrue(wrongCode is FailRequestException)
        postForResult<Any>(
            "/family/bind",
            mapOf("phone" to "13800000003", "code" to server.sentCode("13800000003"), "mainUserId" to main.uid, "relation" to "mother")
        )
        val relatives = getList<Relative>("/family/getFms", hashMapOf("mainUserId" to main.uid))
        assertEquals(listOf("mother"), relatives.map { it.relation })
        // The bound relative is told by a system message.
        token = relative.token
        assertEquals(1, getData<Int>("/sys/message/app/user/count/unread/message", hashMapOf("uid" to relative.uid)))
    }

    @Test
    fun wrongPasswordFailsAndExpiredTokenEndsSession() = runBlocking {
        val user = signUpByCode("13800000002")
        val wrong = runCatching {
            postForData<User>("/user/login/login", mapOf("phone" to "13800000002", "loginType" to 1, "password" to "nope"))
        }.exceptionOrNull()
        assertTrue(wrong is FailRequestException)

        server.advanceClock(AppServer.TOKEN_TTL_MILLIS + 1)
        val expired = runCatching {
            getData<User>("/user/info/getBasic", hashMapOf("uid" to user.uid))
        }.exceptionOrNull()
        assertTrue(expired is SessionExpiredException)
    }
}
