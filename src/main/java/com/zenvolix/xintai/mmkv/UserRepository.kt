/*
 * Keeps the signed-in user as JSON in an MMKV-backed property and tracks which relative's data the
 * app is showing, plus a set of fixed health reference values and the network calls for VIP info,
 * family members and the user's own profile. setCurrentRelative pushes a relative's id into
 * familyUserIdLiveData, and getCurrentUserId reads that id back, falling back to the stored user's
 * uid while it is empty. getUser, saveUser and clearUserJson are the only paths that read or write
 * the stored JSON, and refreshUserInfo goes through both getUser and saveUser.
 */
package com.zenvolix.xintai.mmkv

import androidx.lifecycle.MutableLiveData
import com.zenvolix.xintai.common.GlobalVar
import rxhttp.wrapper.cahce.CacheMode
import com.zenvolix.xintai.entity.Relative
import com.zenvolix.xintai.entity.User
import com.zenvolix.xintai.entity.VipInfoEntity
import com.zenvolix.xintai.network.ResultBodyArrayParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.tools.toBean
import com.zenvolix.xintai.tools.toJson
import rxhttp.wrapper.param.wrapResultBodyDataParser
import rxhttp.toAwait
import rxhttp.tryAwait
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

@OptIn(ExperimentalStdlibApi::class)
object UserRepository {
    /**
     * 当前选中的亲友，通过 setCurrentRelative 设置
     * familyUserId: 亲友的用户 id
     */
    var currentRelative: Relative? = null
        private set

    // familyUserId 非空时同步到 familyUserIdLiveData
    fun setCurrentRelative(relative: Relative) {
        // currentRelative is always replaced, but the LiveData only changes for a non-empty id, so
        // a relative with a null or empty id leaves the previously selected id in place.
        val familyUserId = relative.familyUserId
        currentRelative = relative
        if (!familyUserId.isNullOrEmpty()) {
            // postValue delivers on the main thread later, so a getCurrentUserId call right after
            // this may still see the old id.
            familyUserIdLiveData.postValue(familyUserId)
        }
    }

    //为空时表示当前登录用户本人
    val familyUserIdLiveData = MutableLiveData<String>("")

    /**
     * Backed by the MMKV key "user_info_json" of the user store, the value UserConfigMMKV.user
     * reads; assigning null through clearUserJson drops the stored user.
     */
    private var userJson by GlobalVar.obtain().userMMKV.stringProperty("user_info_json")

    val pulseMin = 60
    val pulseMax = 100

    //bp 血压
    val bpDiastolicMin = 60.0
    val bpDiastolicMax = 90.0

    val bpSystolicMax = 140.0

    val bpDiastolicWarn = 90.0

    val spo2Min = 95.0

    /**
     * Counted in seconds: 60 * 60 * 6 = 21600 (six hours), and sleepMax is 36000 (ten hours).
     */
    val sleepMin = 60 * 60 * 6
    val sleepMax = 60 * 60 * 10

    val bodyTempMin = 36.0
    val bodyTempMax = 37.2

    val glucoseLow = 4.4
    val hba1cMax = 6.1
    val glucoseHigh = 4.4
    val glucoseWarn = 7.8
    val glucoseTarget = 4.4
    val ketoneLimit = 10.0
    val ketoneTarget = 4.4
    val ketoneWarn = 10.0
    val lactateTarget = 4.4
    val lactateLimit = 10.0

    val bmiUnderweight = 18.5
    val bmiOverweight = 25.0
    val bmiObese = 30.0
    val bmiSevereObese = 35.0
    val bmiMorbidObese = 40.0

    val percentileTable1 = doubleArrayOf(0.0, 36.1, 39.4, 43.8, 49.5, 100.0)
    val percentileTable2 = doubleArrayOf(0.0, 34.4, 37.7, 42.1, 47.3, 100.0)
    val percentileTable3 = doubleArrayOf(0.0, 33.0, 36.2, 39.6, 45.2, 100.0)
    val percentileTable4 = doubleArrayOf(0.0, 30.1, 32.9, 36.6, 41.0, 100.0)
    val percentileTable5 = doubleArrayOf(0.0, 27.5, 29.9, 32.9, 37.7, 100.0)
    val percentileTable6 = doubleArrayOf(0.0, 25.9, 28.0, 30.8, 36.6, 100.0)
    val percentileTable7 = doubleArrayOf(0.0, 41.7, 45.3, 51.0, 55.3, 100.0)
    val percentileTable8 = doubleArrayOf(0.0, 40.5, 43.9, 48.2, 53.9, 100.0)
    val percentileTable9 = doubleArrayOf(0.0, 38.5, 42.3, 46.3, 52.1, 100.0)
    val percentileTable10 = doubleArrayOf(0.0, 35.6, 39.1, 43.3, 48.8, 100.0)
    val percentileTable11 = doubleArrayOf(0.0, 32.3, 35.4, 39.4, 45.6, 100.0)
    val percentileTable12 = doubleArrayOf(0.0, 29.4, 32.2, 36.6, 42.0, 100.0)


    /**
     * The uid default is evaluated at each call, so it follows the selected relative; the same uid
     * goes into both the path and the query map, and this call ends in tryAwait where the other
     * requests call await.
     */
    suspend fun fetchVipInfo(uid: String? = getCurrentUserId()) = getRequest(
        "/user/info/get/vip/info/${uid}", hashMapOf(
            "uid" to uid,
            "pageNum" to 1,
            "pageSize" to 50
        )
    ).toAwait(wrapResultBodyDataParser<VipInfoEntity>(typeOf<VipInfoEntity>().javaType))
        .tryAwait()

    /**
     * Defaults to the stored user's own uid, not getCurrentUserId, so the list belongs to the
     * account holder even while a relative is selected; the cache mode falls back to cached data
     * when the network request fails.
     */
    suspend fun fetchFamilyMembers(mainUserId: String? = getUser()?.uid) = getRequest(
        "/family/getFms", hashMapOf(
            "mainUserId" to mainUserId
        ), false, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
    ).toAwait(ResultBodyArrayParser<Relative>(typeOf<Relative>().javaType)).await()

    fun getCurrentUserId(): String? {
        // The LiveData starts as "", which means the user themself: with "" this returns
        // getUser()?.uid, and with "123" it returns "123".
        return familyUserIdLiveData.value?.takeIf { !it.isNullOrEmpty() } ?: getUser()?.uid
    }

    // 解析失败或未保存时返回 null
    fun getUser(): User? {
        return kotlin.runCatching {
            // When nothing is stored, the !! throws and runCatching turns that into null, just
            // like a parse failure.
            userJson!!.toBean<User>()
        }.getOrNull()
    }

    /**
     * Serialization errors are caught and returned in the Result instead of being thrown.
     */
    fun saveUser(user: User) = runCatching { userJson = user.toJson() }

    /**
     * Also true when no user is stored and no relative is selected, because both sides are then
     * null.
     */
    fun isCurrentUser() = getCurrentUserId() == getUser()?.uid

    fun clearUserJson() {
        userJson = null
    }

    /**
     * Does nothing when no user is stored, and it sends the user's own uid as both familyUserId
     * and mainUserId.
     */
    suspend fun refreshUserInfo() {
        getUser()?.run {
            getRequest(
                "/family/getFmBasic", hashMapOf(
                    "familyUserId" to uid,
                    "mainUserId" to uid
                ), false, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
            ).toAwait(wrapResultBodyDataParser<User>(typeOf<User>().javaType)).await().let {
                // await throws on failure before this block runs, so the stored user changes only
                // after a successful response has been merged in by updateInfo.
                updateInfo(it)
                saveUser(this)
            }
        }
    }
}
