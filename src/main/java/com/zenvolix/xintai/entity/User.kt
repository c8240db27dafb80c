package com.zenvolix.xintai.entity

import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonApp

/**
 * The signed-in user as the login and /family/getFmBasic answers give it; field names are the
 * server's JSON keys. sex is 1 for male and 0 for female.
 */
data class User(
    var uid: String = "",
    var nickName: String? = null,
    var userName: String? = null,
    var phone: String? = null,
    var email: String? = null,
    var idCard: String? = null,
    var avatar: String? = null,
    var relation: String? = null,
    var sex: Int? = null,
    var birthday: String? = null,
    var age: Int = 0,
    var height: Double = 0.0,
    var weight: Double = 0.0,
    var m62: Double = 0.0,
    // The session token that login answers; HttpKit.authorization sends it (App.configHttp).
    var token: String? = null,
    // Daily goals, in the units of UserBasicInfo: sleepTarget in minutes, calorieTarget in
    // calories, distanceTarget in metres.
    var stepTarget: Int = 0,
    var sleepTarget: Int = 0,
    var calorieTarget: Int = 0,
    var distanceTarget: Int = 0
) {
    val genderStr: String
        get() = when (sex) {
            1 -> CommonApp.obtain<CommonApp>().getString(R.string.male)
            0 -> CommonApp.obtain<CommonApp>().getString(R.string.female)
            else -> ""
        }

    @get:JvmName("sexText")
    val sexStr: String get() = genderStr

    fun getSexStr(): String = genderStr

    // The first-run profile (sex and birthday, then height and weight) has been filled in.
    val isInfoFinish: Boolean
        get() = sex != null && !birthday.isNullOrEmpty() && height > 0 && weight > 0

    @JvmName("checkInfoFinish")
    fun isInfoFinish(): Boolean = isInfoFinish

    // Takes the fields another answer carries; what it lacks keeps the stored value.
    fun updateInfo(other: User?) {
        other ?: return
        if (other.uid.isNotEmpty()) uid = other.uid
        other.nickName?.let { nickName = it }
        other.userName?.let { userName = it }
        other.phone?.let { phone = it }
        other.email?.let { email = it }
        other.idCard?.let { idCard = it }
        other.avatar?.let { avatar = it }
        other.relation?.let { relation = it }
        other.sex?.let { sex = it }
        other.birthday?.let { birthday = it }
        if (other.age != 0) age = other.age
        if (other.height != 0.0) height = other.height
        if (other.weight != 0.0) weight = other.weight
        if (other.m62 != 0.0) m62 = other.m62
        if (other.stepTarget != 0) stepTarget = other.stepTarget
        if (other.sleepTarget != 0) sleepTarget = other.sleepTarget
        if (other.calorieTarget != 0) calorieTarget = other.calorieTarget
        if (other.distanceTarget != 0) distanceTarget = other.distanceTarget
    }
}
