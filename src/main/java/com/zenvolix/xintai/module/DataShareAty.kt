/*
 * Shows three third-party data sources with whether each currently shares data, and opens the
 * matching authorization screen when one is tapped. Every onResume fires three independent
 * requests, and each writes the result back into its own fixed slot of the observable list.
 * composeContent redraws from that list. onShareItemClick picks a target by comparing the tapped
 * item's title with the same localized strings used to build the list.
 */
package com.zenvolix.xintai.module

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import compose.XtTitle1
import compose.VerticalSpacer
import com.zenvolix.xintai.common.composeUI.BasicComposeAty
import com.zenvolix.xintai.entity.DataShareInfo
import com.zenvolix.xintai.entity.HealthKitAuthStatus
import com.zenvolix.xintai.module.hwHealthKit.HwHealthKitAuthActivity
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.launchX
import com.zenvolix.xintai.tools.ResourceUtils
import com.zenvolix.xintai.webx.WebViewActivity
import rxhttp.wrapper.param.wrapResultBodyDataParser
import com.zenvolix.xintai.R
import app.res.DrawableRes
import app.res.StringResIds
import rxhttp.toAwait
import rxhttp.tryAwait
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class DataShareAty : BasicComposeAty() {

    /**
     * Each entry starts with shareFlag 0 until its request returns. Positions 0, 1 and 2 are
     * fixed, and onResume writes to them by index. Swapping in a copied element is what lets
     * Compose see the change.
     */
    private val dataShareList = mutableStateListOf(
        DataShareInfo(ResourceUtils.getString(StringResIds.huawei_sport_health_data_sync), DrawableRes.ic_hw_sport_health, 0),
        DataShareInfo(ResourceUtils.getString(StringResIds.wei_tai_dy), DrawableRes.ic_wei_tai, 0),
        DataShareInfo(ResourceUtils.getString(StringResIds.sanno_name), DrawableRes.ic_sanno, 0),
    )

    companion object{
        fun start(context: Context) {
            context.startActivity(Intent(context, DataShareAty::class.java))
        }
    }

    @OptIn(ExperimentalStdlibApi::class)
    override fun onResume() {
        super.onResume()
        // The uid is read once per resume and may be null when no user is stored. The same value
        // goes to all three requests.
        val uid = UserRepository.getUser()?.uid
        lifecycleScope.launchX {
            // tryAwait gives null on failure, so a failed call leaves the flag at 0. Scope
            // statuses [1,1,0] give 0. An empty scopeList gives 1, because all() is true for an
            // empty list.
            val authStatus = getRequest("/huawei-healthKit/getAuthorizeStatusV2", mapOf("uid" to uid))
                .toAwait(wrapResultBodyDataParser<HealthKitAuthStatus>(typeOf<HealthKitAuthStatus>().javaType))
                .tryAwait()
            // shared only when every scope has been granted
            dataShareList[0] = dataShareList[0].copy(
                shareFlag = if (authStatus?.scopeList?.all { it.status == 1 } == true) 1 else 0
            )
        }

        // The three coroutines run independently and may finish in any order. Each writes only its
        // own index, so they never overwrite one another.
        lifecycleScope.launchX {
            val authorized = getRequest("/aidex/glucose/sync/hasUserAuthorized", mapOf("uid" to uid))
                .toAwait(wrapResultBodyDataParser<Boolean>(typeOf<Boolean>().javaType))
                .tryAwait()
            dataShareList[1] = dataShareList[1].copy(
                shareFlag = if (authorized == true) 1 else 0
            )
        }

        lifecycleScope.launchX {
            // This endpoint returns an Int. Only exactly 1 counts as shared; any other value or
            // null gives 0.
            val authorized = getRequest("/sinocare-auth-info/hasUserAuthorized", mapOf("uid" to uid, "source" to 1))
                .toAwait(wrapResultBodyDataParser<Int>(typeOf<Int>().javaType))
                .tryAwait()
            dataShareList[2] = dataShareList[2].copy(
                shareFlag = if (authorized == 1) 1 else 0
            )
        }

    }

    @Composable
    override fun composeContent() {
        BasicPage(
            title = ResourceUtils.getString(StringResIds.title_data_share_form),
        ) {
            Column (
                modifier = Modifier.fillMaxSize()
                    .background(colorResource(R.color.windowBg))
                    .padding(horizontal = 15.dp)
            ){

                XtTitle1(
                    ResourceUtils.getString(StringResIds.third_party_data_sources),
                    modifier = Modifier.padding(vertical = 10.dp)
                )

                // Each click lambda captures the entry from the current composition. Its shareFlag
                // is therefore the status last shown on screen.
                dataShareList.forEach {data->
                    TextItem(
                        info = data,
                        onClick = {
                            onShareItemClick(data)
                        }
                    )
                    VerticalSpacer(10)
                }
            }
        }
    }

    /**
     * A title that matches none of the three strings does nothing. The web pages receive the
     * current 0 or 1 flag as the status query parameter.
     */
    private fun onShareItemClick(targetItem: DataShareInfo){
        when(targetItem.title){
            ResourceUtils.getString(StringResIds.huawei_sport_health_data_sync) -> {
                // This branch passes no status. Coming back to this screen runs onResume again,
                // which refreshes every flag.
                HwHealthKitAuthActivity.start(this)
            }
            ResourceUtils.getString(StringResIds.wei_tai_dy) ->{
                val uid = UserRepository.getUser()?.uid
                WebViewActivity.start(this, "/#/pages/dataAuthorization/weitai?uid=${uid}&status=${targetItem.shareFlag}")
            }
            ResourceUtils.getString(StringResIds.sanno_name) ->{
                val uid = UserRepository.getUser()?.uid
                WebViewActivity.start(this, "/#/pages/dataAuthorization/sannuo?uid=${uid}&status=${targetItem.shareFlag}")
            }
        }
    }

}
