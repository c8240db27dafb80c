package com.zenvolix.xintai.module.home.personal

import com.zenvolix.xintai.entity.User
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.oss.OssKit
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineScope
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

/** Confirm action of the change-email question: opens the screen that changes the email on file. */
internal fun changeEmailConfirm(activity: PersonalDetailActivity): () -> Unit = {
    SetEmailActivity.setOrChangeEmail(activity, true)
}

/**
 * Saves one field (key) of the user's own profile, then reads the profile back so the lists show
 * the stored value.
 */
@OptIn(ExperimentalStdlibApi::class)
internal fun updatePersonalInfoTask(
    key: String,
    value: Any?,
    user: User,
    activity: PersonalDetailActivity
): suspend CoroutineScope.() -> Unit = {
    postRequest(
        "/family/updateFmBasic",
        hashMapOf<String, Any?>("familyUserId" to user.uid, "mainUserId" to user.uid, key to value),
        HttpKit.encryptFlag,
        false,
        CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
    ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
    activity.fetchUserInfo()
}

/**
 * Saves one body measure (weight, height or m62, the waist) of the user and keeps it in the
 * stored user.
 */
@OptIn(ExperimentalStdlibApi::class)
internal fun updateBodyInfoTask(user: User, key: String, value: Double): suspend CoroutineScope.() -> Unit = {
    postRequest(
        "/user/info/updateBasic",
        hashMapOf<String, Any?>("uid" to user.uid, key to value),
        HttpKit.encryptFlag,
        false,
        CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
    ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
    when (key) {
        "weight" -> user.weight = value
        "height" -> user.height = value
        "m62" -> user.m62 = value
    }
    UserConfigMMKV.user = user
}

/** Uploads the cropped avatar at path to the storage host; gives its object key, null on failure. */
internal suspend fun uploadObjectKey(user: User, path: String, activity: PersonalDetailActivity): String? =
    OssKit.uploadFile("avatar/${user.uid}/", "${user.uid}_${System.currentTimeMillis()}.jpg", path)
