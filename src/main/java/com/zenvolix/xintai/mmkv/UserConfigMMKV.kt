/*
 * Keeps the signed-in user, the selected family member id and per-uid "already shown" flags for
 * three evaluation popups in the user MMKV store, and also holds fixed health reference ranges and
 * a VO2 max level calculator. Each stored value is a delegated property over that store, so reads
 * and writes go straight to MMKV. The user is decoded from JSON once, kept in cachedUser and
 * mirrored to liveUser; its setter updates JSON, LiveData and cache together. setCurrentFamilyId
 * persists the selection, posts it, and starts a worker task when the selection is not the
 * signed-in user.
 */
package com.zenvolix.xintai.mmkv

import androidx.lifecycle.MutableLiveData
import com.zenvolix.xintai.App
import com.zenvolix.xintai.common.CommonApp
import com.zenvolix.xintai.common.GlobalVar
import com.zenvolix.xintai.database.AppDatabase
import com.zenvolix.xintai.entity.User
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.network.runTask
import com.jstudio.jkit.JsonKit
import com.jstudio.jkit.JsonKit.parseToJson
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

object UserConfigMMKV {
    /**
     * Once non-null, the user getter returns this without decoding userInfo again; the setter and
     * clearUserInfo keep it in step with the stored JSON.
     */
    private var cachedUser: User? = null

    private const val USER_INFO_JSON = "user_info_json"
    /**
     * JSON form of the current user; null when none has been saved.
     */
    private var userInfo: String? by string(GlobalVar.obtain().userMMKV, USER_INFO_JSON, null)

    private const val HAS_SET_TARGET_FLAG = "has_set_target_flag"

    var isTargetFlagSet: Boolean by boolean(GlobalVar.obtain().userMMKV, HAS_SET_TARGET_FLAG, false)

    private const val BS_EVALUATE_USER_FLAG = "bs_evaluate_user_flag"
    var bsEvaluateUserMap : String? by string(GlobalVar.obtain().userMMKV, BS_EVALUATE_USER_FLAG, null)

    private const val WEIGHT_EVALUATE_USER_FLAG = "weight_evaluate_user_flag"
    var weightEvaluateUserMap : String? by string(GlobalVar.obtain().userMMKV, WEIGHT_EVALUATE_USER_FLAG, null)

    private const val BLOOD_FATS_EVALUATE_USER_FLAG = "blood_fats_evaluate_user_flag"
    var bloodFatsEvaluateUserMap : String? by string(GlobalVar.obtain().userMMKV, BLOOD_FATS_EVALUATE_USER_FLAG, null)

    private const val SELECTED_MEMBER_ID = "selected_member_user_id"
    /**
     * Writes are private so every change goes through setCurrentFamilyId, which also updates
     * liveSelectedFamilyId.
     */
    var selectedFamilyId: String? by string(GlobalVar.obtain().userMMKV, SELECTED_MEMBER_ID, null)
        private set

    /**
     * Updated with postValue, so observers receive changes on the main thread even when set from a
     * worker.
     */
    private val liveUser = MutableLiveData<User>()

    private val liveSelectedFamilyId = MutableLiveData<String>()

    fun getLiveUser(): MutableLiveData<User> {
        return liveUser
    }

    fun getLiveSelectedFamilyId(): MutableLiveData<String> {
        return liveSelectedFamilyId
    }

    /**
     * When no user is stored, user?.uid is null and differs from any id, so the worker task also
     * runs in that case.
     */
    fun setCurrentFamilyId(familyUserId: String) {
        selectedFamilyId = familyUserId
        liveSelectedFamilyId.postValue(familyUserId)
        if (familyUserId != user?.uid) {
            (CommonApp.obtain() as App).applicationWorkerScope.runTask(
                UserConfigMMKVSetCurrentFamilyIdClosure(familyUserId)
            )
        }
    }

    fun isShowingMyInfo(): Boolean {
        // Both being null would compare equal, so the first check makes the result false when no
        // user or uid is stored.
        return user?.uid != null && user?.uid == selectedFamilyId
    }


    var user: User?
        get() {
            // With no cache, userInfo is decoded; if userInfo is null the early return leaves both
            // cache and liveUser untouched. A failed decode posts null and caches null, so the
            // next read tries decoding again.
            return cachedUser
                ?: let {
                    try {
                        JsonKit.getInstance().fromJson(userInfo ?: return null, User::class.java)
                            .also { roughUser ->
                                liveUser.postValue(roughUser)
                            }
                    } catch (e: Exception) {
                        liveUser.postValue(null)
                        null
                    }
                }.also { u ->
                    cachedUser = u
                }
        }
        set(value) {
            // Storing the JSON first means a later read after the cache is dropped rebuilds the
            // same user.
            userInfo = value?.parseToJson()
            liveUser.postValue(value)
            cachedUser = value
        }

    suspend fun clearUserInfo() {
        // Clearing through the setter empties the cache and notifies observers before clearAll
        // wipes every key, including the selected family id and the three popup maps; the relative
        // table is then emptied.
        user = null
        val mmkv = GlobalVar.obtain().userMMKV
        mmkv.clearAll()
        AppDatabase.obtain().relativeDao().deleteAll()
    }

    @OptIn(ExperimentalStdlibApi::class)
    suspend fun sendSwitchUserMessage(uid: String) {
        try {
            // Without a stored user nothing is sent; otherwise the signed-in uid goes as
            // mainUserId and the target uid as familyUserId.
            val mainUserId = user?.uid ?: return
            val data = postRequest(
                "/family/careNotify",
                hashMapOf(
                    "mainUserId" to mainUserId,
                    "familyUserId" to uid,
                ),
                HttpKit.encryptFlag,
                false,
                CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE,
            )
            // The parsed body is discarded; awaiting only waits for completion, and any failure is
            // printed and swallowed, so callers never see an error.
            data.toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 血糖、体重、血脂评估弹窗首次弹出后按uid缓存在本地，用于判断是否已弹出过

    fun hasUserShownBsEvaluate(uid: String): Boolean {
        // Each popup map is a JSON object from uid to true; a null or empty string means no uid is
        // flagged yet.
        if (bsEvaluateUserMap.isNullOrEmpty()){
            return false
        }
        try {
            (JsonKit.getInstance().fromJson(bsEvaluateUserMap ?: return false,HashMap::class.java)[uid] as Boolean?)?.let {
                return it
            } ?: run {
                return  false
            }
        } catch (e: Exception) {
           bsEvaluateUserMap = null
            return false
        }
    }

    /**
     * Example: with {"a":true} stored, calling this with "b" rewrites it as {"a":true,"b":true}.
     * If the stored text cannot be parsed, earlier entries are lost and the map restarts with only
     * this uid.
     */
    fun setUserShownBsEvaluate(uid: String) {
        try {
            if (bsEvaluateUserMap.isNullOrEmpty()){
                bsEvaluateUserMap = hashMapOf(uid to true).parseToJson()
            }else {
                JsonKit.getInstance().fromJson(bsEvaluateUserMap!!, HashMap::class.java).apply {
                    (this as MutableMap<String, Boolean>).put(uid,true)
                }.let {hashMap ->
                    bsEvaluateUserMap = hashMap.parseToJson()
                }
            }
        }catch (e: Exception){
            bsEvaluateUserMap = hashMapOf(uid to true).parseToJson()
        }
    }

    // 体重
    fun hasUserShownWeightEvaluate(uid: String): Boolean {
        if (weightEvaluateUserMap.isNullOrEmpty()){
            return false
        }
        try {
            (JsonKit.getInstance().fromJson(weightEvaluateUserMap ?: return false,HashMap::class.java)[uid] as Boolean?)?.let {
                return it
            } ?: run {
                return  false
            }
        } catch (e: Exception) {
            weightEvaluateUserMap = null
            return false
        }
    }

    /**
     * Same merge and fallback rules as the blood sugar setter, over weightEvaluateUserMap.
     */
    fun setUserShownWeightEvaluate(uid: String) {
        try {
            if (weightEvaluateUserMap.isNullOrEmpty()){
                weightEvaluateUserMap = hashMapOf(uid to true).parseToJson()
            }else {
                JsonKit.getInstance().fromJson(weightEvaluateUserMap!!, HashMap::class.java).apply {
                    (this as MutableMap<String, Boolean>).put(uid,true)
                }.let {hashMap ->
                    weightEvaluateUserMap = hashMap.parseToJson()
                }
            }
        }catch (e: Exception){
            weightEvaluateUserMap = hashMapOf(uid to true).parseToJson()
        }
    }

    // 血脂
    fun hasUserShownBloodFatsEvaluate(uid: String): Boolean {
        if (bloodFatsEvaluateUserMap.isNullOrEmpty()){
            return false
        }
        try {
            (JsonKit.getInstance().fromJson(bloodFatsEvaluateUserMap ?: return false,HashMap::class.java)[uid] as Boolean?)?.let {
                return it
            } ?: run {
                 return  false
            }
        } catch (e: Exception) {
            bloodFatsEvaluateUserMap = null
            return false
        }
    }

    /**
     * Same merge and fallback rules as the blood sugar setter, over bloodFatsEvaluateUserMap.
     */
    fun setUserShownBloodFatsEvaluate(uid: String) {
        try {
            if (bloodFatsEvaluateUserMap.isNullOrEmpty()){
                bloodFatsEvaluateUserMap = hashMapOf(uid to true).parseToJson()
            }else {
                JsonKit.getInstance().fromJson(bloodFatsEvaluateUserMap!!, HashMap::class.java).apply {
                    (this as MutableMap<String, Boolean>).put(uid,true)
                }.let {hashMap ->
                    bloodFatsEvaluateUserMap = hashMap.parseToJson()
                }
            }
        }catch (e: Exception){
            bloodFatsEvaluateUserMap = hashMapOf(uid to true).parseToJson()
        }

    }

    /**
     * Each table has six ascending bounds starting at 0.0 and ending at 100.0, so adjacent pairs
     * form five bands indexed 0 to 4; suffixes 2 to 7 are picked by age below 30 up to 70 and
     * over.
     */
    val femaleVO2MaxRef2 = doubleArrayOf(0.0, 36.1, 39.4, 43.8, 49.5, 100.0)
    val femaleVO2MaxRef3 = doubleArrayOf(0.0, 34.4, 37.7, 42.1, 47.3, 100.0)
    val femaleVO2MaxRef4 = doubleArrayOf(0.0, 33.0, 36.2, 39.6, 45.2, 100.0)
    val femaleVO2MaxRef5 = doubleArrayOf(0.0, 30.1, 32.9, 36.6, 41.0, 100.0)
    val femaleVO2MaxRef6 = doubleArrayOf(0.0, 27.5, 29.9, 32.9, 37.7, 100.0)
    val femaleVO2MaxRef7 = doubleArrayOf(0.0, 25.9, 28.0, 30.8, 36.6, 100.0)

    val maleVO2MaxRef2 = doubleArrayOf(0.0, 41.7, 45.3, 51.0, 55.3, 100.0)
    val maleVO2MaxRef3 = doubleArrayOf(0.0, 40.5, 43.9, 48.2, 53.9, 100.0)
    val maleVO2MaxRef4 = doubleArrayOf(0.0, 38.5, 42.3, 46.3, 52.1, 100.0)
    val maleVO2MaxRef5 = doubleArrayOf(0.0, 35.6, 39.1, 43.3, 48.8, 100.0)
    val maleVO2MaxRef6 = doubleArrayOf(0.0, 32.3, 35.4, 39.4, 45.6, 100.0)
    val maleVO2MaxRef7 = doubleArrayOf(0.0, 29.4, 32.2, 36.6, 42.0, 100.0)

    /**
     * Returns -1.0 when vo2MaxValue is not strictly between 0 and 100. Otherwise it finds the band
     * i where ref[i] <= value < ref[i+1] and returns i plus the fraction of that band already
     * covered below the value. Example: male, age 35, value 45.0 falls in [43.9, 48.2), so i = 2 and the
     * result is 2 + (45.0 - 43.9) / (48.2 - 43.9) ≈ 2.256.
     */
    fun getUserVO2MaxLevel(sex: Int, age: Int, vo2MaxValue: Double): Double {
        // Sex 0 selects female tables, 1 and any other value male; ages 80 and up reuse the 70 to
        // 79 table, and ages outside 0..999 fall back to the under-30 table.
        val ref = when (sex) {
            0 -> when (age) {
                in 0..29 -> femaleVO2MaxRef2
                in 30..39 -> femaleVO2MaxRef3
                in 40..49 -> femaleVO2MaxRef4
                in 50..59 -> femaleVO2MaxRef5
                in 60..69 -> femaleVO2MaxRef6
                in 70..79 -> femaleVO2MaxRef7
                in 80..999 -> femaleVO2MaxRef7
                else -> femaleVO2MaxRef2
            }
            1 -> when (age) {
                in 0..29 -> maleVO2MaxRef2
                in 30..39 -> maleVO2MaxRef3
                in 40..49 -> maleVO2MaxRef4
                in 50..59 -> maleVO2MaxRef5
                in 60..69 -> maleVO2MaxRef6
                in 70..79 -> maleVO2MaxRef7
                in 80..999 -> maleVO2MaxRef7
                else -> maleVO2MaxRef2
            }
            else -> maleVO2MaxRef2
        }
        if (vo2MaxValue <= 0.0 || vo2MaxValue >= 100.0) {
            return -1.0
        } else {
            // Because every table spans 0.0 to 100.0, any value in range hits a band and the
            // result lies in [0, 5). Example: female, age 25, value 30.0 falls in [0.0, 36.1),
            // giving 30.0 / 36.1 ≈ 0.831.
            for (i in 0..ref.size - 2) {
                if (vo2MaxValue >= ref[i] && vo2MaxValue < ref[i + 1]) {
                    return (i + (vo2MaxValue - ref[i]) / (ref[i + 1] - ref[i]))
                }
            }
        }
        // A NaN value passes the range check but matches no band, so it ends here.
        return -1.0
    }

    /**
     * Fixed bounds compared against readings to mark them normal; each min/max pair is one range.
     */
    val minRestHr = 60 //正常区间
    val maxRestHr = 100 //正常区间
    val minDBp = 60.0 //正常区间
    val maxDBp = 90.0 //正常区间
    val maxSBp = 140.0 //正常区间
    val minSBp = 90.0 //正常区间
    val minSpo2h = 95.0//正常区间

    /**
     * 6 * 3600 = 21600 seconds; with maxSleepSecs at 36000, the normal sleep range is 6 to 10
     * hours.
     */
    val minSleepSecs = 6 * 3600 //正常区间

    val maxSleepSecs = 10 * 3600 //正常区间

    val minTemperature = 36.0 //正常区间
    val maxTemperature = 37.2 //正常区间

    val minFastingBs = 4.4//正常区间

    val maxFastingBs = 6.1//正常区间

    val minPostprandialBs = 4.4

    //正常区间
    val maxPostprandialBs = 7.8

    //正常区间
    val minBeforeMealBs = 4.4

    //正常区间
    val maxBeforeMealBs = 10.0

    //正常区间
    val minRandomBs = 4.4

    //正常区间
    val maxRandomBs = 10.0

    //正常区间
    val minDynamincBs = 4.4

    //正常区间
    val maxDynamincBs = 10.0

    //正常区间

    val minBmi = 18.5

    /**
     * minBmi to maxBmi is the normal range; overWeightBmi, fatBmi and extermeBmi are further
     * ascending thresholds above it.
     */
    val maxBmi = 25.0

    val overWeightBmi = 30.0
    val fatBmi = 35.0
    val extermeBmi = 40.0
}
