package com.zenvolix.xintai.network

import com.tencent.mmkv.MMKV
import com.zenvolix.xintai.entity.FSeriesWhiteListContact
import com.zenvolix.xintai.entity.RagingSummary
import com.zenvolix.xintai.entity.Relative
import com.zenvolix.xintai.entity.RriItem
import com.zenvolix.xintai.entity.SportTargetDuration
import com.zenvolix.xintai.entity.SurveyReportSummary
import com.zenvolix.xintai.entity.User
import com.zenvolix.xintai.entity.VipInfoEntity
import com.zenvolix.xintai.entity.WeightPack
import com.zenvolix.xintai.oss.OssKit
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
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

    @Test
    fun bloodSugarReadingsAreGradedByMealPeriod() = runBlocking {
        val user = signUpByCode("13800000005")
        // 6.5 mmol/L is a little high fasting (period 1) but normal after a meal (2); 3.0 is low.
        for ((ghb, period) in listOf(6.5 to 1, 6.5 to 2, 3.0 to 2)) {
            postForResult<Any>("/bs/upload", mapOf("uid" to user.uid, "ghb" to ghb, "timePeriod" to period, "recordTime" to millis("2024-03-11 08:00")))
        }
        val summary = getData<RagingSummary>("/measure/measureDataCountInfo", hashMapOf("uid" to user.uid, "measureItemType" to "bs"))
        assertEquals(listOf(50002 to 1), summary.normalRiskList!!.map { it.gradeCode to it.count })
        assertEquals(setOf(50001, 50003), summary.abnormalRiskList!!.map { it.gradeCode }.toSet())
    }

    @Test
    fun heartRateVariabilityIsComputedFromUploadedIntervals() = runBlocking {
        val user = signUpByCode("13800000006")
        val rri = List(20) { if (it % 2 == 0) 800 else 850 }.joinToString(",", "[", "]")
        postForResult<Any>(
            "/measure/uploadBatch",
            mapOf("uid" to user.uid, "measureItemType" to "heart_ppg",
                "measureDataList" to listOf(mapOf("measureMode" to 2, "measureDataList" to rri, "assessTime" to 1_700_000_000_000L)))
        )
        val hrv = getData<RriItem>("/ppg/getLastHrv", hashMapOf("uid" to user.uid))
        assertEquals(listOf(73f, 25f), listOf(hrv.avgHeart, hrv.avgHrv))
        assertEquals(listOf(100, 0, 60000), listOf(hrv.pnn20, hrv.pnn50, hrv.gradeCode))
        assertEquals(1_700_000_000_000L, hrv.assessTime)
    }

    @Test
    fun sportMinutesOfTheWeekAreSummed() = runBlocking {
        val user = signUpByCode("13800000007")
        postJsonArrayForResult<Any>(
            "/sport/data/batch/upload/single",
            listOf("2024-03-11 07:00" to 1800, "2024-03-13 07:00" to 1200, "2024-03-09 07:00" to 3600)
                .map { (start, seconds) -> mapOf("uid" to user.uid, "duration" to seconds, "startTime" to millis(start)) }
        )
        val target = getData<SportTargetDuration>("/sport/data/user/week/target", hashMapOf("uid" to user.uid, "date" to "2024-03-12"))
        assertEquals(SportTargetDuration(50, 150), target)
    }

    @Test
    fun membershipComesOnlyFromTheTestAndGuardsEcgUnlock() = runBlocking {
        val user = signUpByCode("13800000008")
        // The request UserRepository.fetchVipInfo makes (UserRepository needs the parked App).
        val vip = "/user/info/get/vip/info/${user.uid}"
        assertEquals(0, getData<VipInfoEntity>(vip, hashMapOf("uid" to user.uid)).vipState)
        val refused = runCatching { getResult<Any>("/measure/unlock/ecg/x", hashMapOf()) }.exceptionOrNull()
        assertTrue(refused is FailRequestException)
        server.grantMembership(user.uid!!)
        assertEquals(1, getData<VipInfoEntity>(vip, hashMapOf("uid" to user.uid)).vipState)
    }

    @Test
    fun reportPictureUploadedThroughOssKitIsKeptAndListed() = runBlocking {
        val user = signUpByCode("13800000009")
        MMKV.initialize(RuntimeEnvironment.getApplication())
        OssKit.host = server.storageHost()
        val picture = File.createTempFile("report", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val keys = OssKit.uploadFiles(OssKit.genSurveyReportPicFolder(user.uid), "r.jpg", listOf(picture.path))!!
        assertArrayEquals(byteArrayOf(1, 2, 3), server.storedObject(keys[0]))
        postForResult<Any>("/check/report/upload", mapOf("uid" to user.uid, "pictures" to keys))
        val reports = getData<SurveyReportSummary>("/check/report/page", hashMapOf("uid" to user.uid))
        assertEquals(keys[0], reports.records.single().pictures)
    }

    @Test
    fun watchContactsAreKeptOnTheBoundDevice() = runBlocking {
        val user = signUpByCode("13800000010")
        val imei = "861200000000001"
        postForResult<Any>("/user/device/match", mapOf("uid" to user.uid, "imei" to imei))
        postForResult<Any>("/device/add/address/book/$imei", mapOf("phone" to "13900000000", "remark" to "home"))
        val contacts = getList<FSeriesWhiteListContact>("/device/query/address/book", hashMapOf("imei" to imei))
        assertEquals(listOf("13900000000"), contacts.map { it.whitenumber })
    }

    @Test
    fun leavingAFenceTellsTheRelativeWhoSetIt() = runBlocking {
        val watched = signUpByCode("13800000011")
        val main = signUpByCode("13800000012")
        postForResult<Any>("/family/sendSmsCode", mapOf("phone" to "13800000011"))
        postForResult<Any>("/family/bind", mapOf("phone" to "13800000011", "code" to server.sentCode("13800000011"), "relation" to "father"))
        postForResult<Any>(
            "/geography/fence/update/home",
            mapOf("familyUserId" to watched.uid, "mainUserId" to main.uid, "name" to "Home", "lat" to 22.5431, "lon" to 114.0579, "regionRange" to 500, "remindModel" to 1)
        )
        token = watched.token
        for (lat in listOf(22.5431, 22.6)) { // at home, then about 6 km north
            postForResult<Any>("/geography/fence/upload/location", mapOf("familyUserId" to watched.uid, "mainUserId" to watched.uid, "lat" to lat, "lon" to 114.0579))
        }
        token = main.token
        assertEquals(1, getData<Int>("/sys/message/app/user/count/unread/message", hashMapOf("uid" to main.uid)))
    }
}
