/*
 * Suspending submit step that posts every item in the fragment's adapter, together with the
 * history type and the selected family id, then parses a Boolean reply. True shows a success toast
 * and pops the fragment; false shows a failure toast.
 */
package com.zenvolix.xintai.module.home.personal.healthDoc

import com.zenvolix.xintai.R
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.postRequest
import com.jstudio.jkit.ToastKit
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineScope
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

@OptIn(ExperimentalStdlibApi::class)
internal class OtherHisFragmentBindEventClosure4x1(private val fragment: OtherHisFragment) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val params = HashMap<String, Any?>().apply {
            // types is sent as a one-element array holding only this fragment's hisType.
            put("types", intArrayOf(fragment.hisType))
            // with(fragment) brings the fragment's member extension toOtherHis into scope; a null
            // collection sends null.
            put("userRecordsBody", with(fragment) { adapter.collection?.map { it.toOtherHis() } })
            put("userUid", UserConfigMMKV.selectedFamilyId)
        }
        val result = postRequest(
            "/health/archives/addUserRecord",
            params,
            HttpKit.encryptFlag,
            false,
            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(ResultBodyDataParser<Boolean>(typeOf<Boolean>().javaType))
            .await()
        if (result) {
            ToastKit.show(R.string.commit_succeeded)
            fragment.pop()
        } else {
            ToastKit.show(R.string.operate_failure)
        }
    }
}
