package com.zenvolix.xintai.module.launch

import androidx.core.app.ActivityCompat
import com.jstudio.jkit.ToastKit
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.entity.UserBasicInfo
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.getErrorMsg
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.network.runTask
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import me.yokeyword.fragmentation.ISupportFragment
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

/**
 * Completes a new user's profile: SetPersonalInfo1Fragment (gender and birthday), then
 * SetPersonalInfo2Fragment (height, weight and waist), which goes home once both are saved.
 */
class SetPersonalInfoActivity : CommonActivity() {

    override fun setViewLayout(): Int = R.layout.activity_fragment_container

    override fun initialize() {
        loadRootFragment(R.id.fragmentContainer, SetPersonalInfo1Fragment() as ISupportFragment)
    }

    override fun onBackPressedSupport() {
        if (supportFragmentManager.backStackEntryCount > 1) {
            pop()
        } else {
            ActivityCompat.finishAfterTransition(this)
        }
    }

    /**
     * Saves the first step's values; true once the server took them and the cached user holds
     * them, false (after a toast) when the request failed.
     */
    @OptIn(ExperimentalStdlibApi::class)
    suspend fun updatePersonalInfo(params: HashMap<String, Any>): Boolean {
        val user = UserConfigMMKV.user ?: return false
        return try {
            params["uid"] = user.uid ?: return false
            postRequest(
                "/user/info/updateBasic",
                params,
                HttpKit.encryptFlag,
                false,
                CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
            ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
            (params["sex"] as? Int)?.let { user.sex = it }
            (params["birthday"] as? String)?.let { user.birthday = it }
            UserConfigMMKV.user = user
            true
        } catch (e: Throwable) {
            ToastKit.show(e.getErrorMsg())
            false
        }
    }

    /**
     * Saves the second step's values through SetPersonalInfoActivityUpdatePersonalInfo2Closure2x1,
     * which reloads the user and resumes with true; a failed request resumes with false.
     */
    suspend fun updatePersonalInfo2(params: HashMap<String, Any>): Boolean {
        val user = UserConfigMMKV.user ?: return false
        return suspendCoroutine { cont ->
            runTask(
                this,
                SetPersonalInfoActivityUpdatePersonalInfo2Closure2x1(params, user, this, cont),
                onError = {
                    ToastKit.show(it.getErrorMsg())
                    cont.resume(false)
                },
                onStart = { showProgressDialog(R.string.operating) },
                onFinally = { dismissProgressDialog() }
            )
        }
    }

    /**
     * Reloads the basic info (gender and body measures) into the cached user.
     */
    @OptIn(ExperimentalStdlibApi::class)
    suspend fun fetchUserInfo() {
        val user = UserConfigMMKV.user ?: return
        val basic = getRequest(
            "/user/info/getBasic",
            hashMapOf("uid" to user.uid),
            HttpKit.encryptFlag,
            false,
            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(ResultBodyDataParser<UserBasicInfo>(typeOf<UserBasicInfo>().javaType)).await()
        basic.sex?.let { user.sex = it }
        user.height = basic.height
        user.weight = basic.weight
        user.m62 = basic.m62
        UserConfigMMKV.user = user
    }
}
