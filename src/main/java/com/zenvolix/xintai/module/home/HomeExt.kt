/*
 * Helpers for the home screen. They load the health summary and the data-card list, either from
 * cache only or from the network with a cache fallback, and draw the results onto views or an
 * adapter. They also send users to login, personal-info setup or home depending on the stored
 * profile, and open the detail page for a tapped card type. The sport start checks the target
 * flag, fetching it from the server when it is not already set. The device indicator is driven by
 * observing connection and sync LiveData. Everything reads shared state from UserConfigMMKV (user,
 * selected family) and DeviceConfigMMKV (product type). The sync observer only acts once the
 * connection observer's source reports the connection as complete.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package com.zenvolix.xintai.module.home

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.core.text.scale
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.common.HandleScanResultCommonFragment
import com.zenvolix.xintai.entity.CardModule
import com.zenvolix.xintai.entity.HomeHealthPortrait
import com.zenvolix.xintai.entity.SportTargetDuration
import com.zenvolix.xintai.entity.UserBasicInfo
import com.zenvolix.xintai.entity.VipInfoEntity
import com.zenvolix.xintai.mmkv.AppConfigMMKV
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.DeviceLogic
import com.zenvolix.xintai.module.connect.BaseService
import com.zenvolix.xintai.module.data.sport.SportDataSummaryXtActivity
import com.zenvolix.xintai.module.h5.ShowWebActivity
import com.zenvolix.xintai.module.home.main.HomeDataModuleAdapter
import com.zenvolix.xintai.module.home.main.HomeXtFragment
import com.zenvolix.xintai.module.launch.SetPersonalInfoActivity
import com.zenvolix.xintai.module.login.LoginXtActivity
import com.zenvolix.xintai.module.settings.SettingsActivity
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyArrayParser
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.getCacheOnly
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.createScaleFontSpan
import com.zenvolix.xintai.tools.forColor
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.getCurrentLocation
import com.zenvolix.xintai.worker.WorkerController
import com.jstudio.jkit.LogKit
import com.jstudio.jkit.TimeKit
import com.jstudio.jkit.invisible
import com.jstudio.jkit.visible
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.skydoves.elasticviews.ElasticButton

import kotlin.reflect.javaType
import kotlin.reflect.typeOf

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

import rxhttp.async
import rxhttp.toParser
import rxhttp.tryAwait
import rxhttp.wrapper.cahce.CacheMode

fun doReconnectLogic() {
    DeviceLogic.reconnect()
}

@SuppressLint("SetTextI18n")
suspend fun HomeXtFragment.getWarningCardInfo(
    fetchCache: Boolean = false,
    scope: CoroutineScope
) {
    val user = UserConfigMMKV.user
    // Queries the selected family member, falling back to the logged-in user's uid when no family
    // member is selected.
    val requestParam = hashMapOf<String, Any?>(
        "uid" to (UserConfigMMKV.selectedFamilyId ?: user?.uid)
    )
    val healthPortrait: HomeHealthPortrait? = (if (fetchCache) {
        getCacheOnly("/health-profile-analysis/home", requestParam)
            .toParser(ResultBodyDataParser<HomeHealthPortrait>(typeOf<HomeHealthPortrait>().javaType)).tryAwait()
    } else {
        getRequest(
            "/health-profile-analysis/home",
            requestParam,
            HttpKit.encryptFlag,
            true,
            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE,
        ).toParser(ResultBodyDataParser<HomeHealthPortrait>(typeOf<HomeHealthPortrait>().javaType))
            .async(scope).tryAwait()
    })

    // Header text is the "current state" label, plus the record date when one exists. For example,
    // recordTime 1700000000000 adds " 2023-11-14" in the device time zone, while a missing or 0
    // timestamp leaves just the label.
    view!!.findViewById<TextView>(R.id.homeHealthStatusDate).text =
        buildString {
            append(forString(R.string.current_state))
            val dateTs = healthPortrait?.recordTime ?: 0L
            if (dateTs > 0) {
                append(" ")
                append(TimeKit.toPatternString(dateTs, "yyyy-MM-dd"))
            }
        }
    view!!.findViewById<TextView>(R.id.homeHealthStatusDate).setTextColor(
        healthPortrait?.getTextColor() ?: forColor(R.color.text_1)
    )

    view!!.findViewById<com.google.android.material.imageview.ShapeableImageView>(R.id.homeHealthStatusBg)
        .setImageResource(healthPortrait?.getBgResId() ?: R.drawable.gradient_xt_health_card_status_none_bg)

    // Status 1 shows the no-abnormal label, status 2 is handled below, and null or any other
    // status shows the no-data label.
    view!!.findViewById<TextView>(R.id.homeHealthStatusLevel).text =
        when (healthPortrait?.status) {
            1 -> {
                forString(R.string.no_abnormal)
            }
            2 -> {
                // Status 2 joins every abnormal item into one line separated by "; ", so
                // ["A","B","C"] shows as "A; B; C". An empty list leaves the text empty and a null
                // list leaves it null.
                healthPortrait.abnormalItems?.joinToString("; ")
            }
            else -> {
                forString(R.string.no_data)
            }
        }
    view!!.findViewById<TextView>(R.id.homeHealthStatusLevel).setTextColor(
        healthPortrait?.getTextColor() ?: forColor(R.color.text_1)
    )
    view!!.findViewById<TextView>(R.id.homeHealthStatusTitle).apply {
        // The first line is bold and enlarged and ends with a line break. The second line is
        // smaller and drawn in text_4 colour, and is empty when secondText is null.
        text = buildSpannedString {
            scale(1.1428572f) {
                bold {
                    appendLine(healthPortrait?.firstText ?: "查看健康解读，科学改善身体状况")
                }
            }
            color(forColor(R.color.text_4)) {
                append(healthPortrait?.secondText ?: "")
            }
        }

    }
    view!!.findViewById<TextView>(R.id.homeHealthStatusLevel).requestFocus()
    // The button background follows the portrait's status and falls back to a grey rounded shape
    // when no portrait was loaded.
    view!!.findViewById<ElasticButton>(R.id.homeHealthStatusPortrait).setBackgroundResource(
        healthPortrait?.getBtnBgResId() ?: R.drawable.shape_round_gray_bg
    )
}

// 获取当前定位并上报服务器
fun CommonActivity.uploadUserLocation() {
    // Without a stored user nothing is started.
    val user = UserConfigMMKV.user ?: return
    lifecycleScope.runTask {
        val location = getCurrentLocation(this@uploadUserLocation)
        // A non-zero errorCode means the location lookup failed, so neither the local copy nor the
        // server is updated.
        if (location.errorCode != 0) {
            return@runTask
        }
        // The location is saved locally before the upload, so it stays stored even if the request
        // below fails.
        AppConfigMMKV.updateLocation(location.latitude, location.longitude)
        // The same uid goes in as both family and main user id, and coordinates are narrowed to
        // Float before sending.
        postRequest(
            "/geography/fence/upload/location", hashMapOf(
                "familyUserId" to user.uid,
                "mainUserId" to user.uid,
                "lat" to location.latitude.toFloat(),
                "lon" to location.longitude.toFloat(),
                "uuid" to DeviceLogic.getDeviceUuid()
            ),
            HttpKit.encryptFlag,
            false,
            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
    }
}

fun syncData(hasTimeLimit: Boolean) {
    // The saved product type is passed as the device name, and hasTimeLimit is forwarded unchanged
    // to the worker.
    val deviceName = DeviceConfigMMKV.savedProductType
    WorkerController.syncNow(deviceName, hasTimeLimit)
}

fun navigateToHome(context: Context, isFromGuidance: Boolean = false) {
    val user = UserConfigMMKV.user
    // A missing user or an empty uid goes to login. That intent carries no task flags, so the
    // current task stays underneath.
    if (user == null || user.uid.isNullOrEmpty()) {
        context.startActivity(Intent(context, LoginXtActivity::class.java))
    } else {
        // A zero height, weight or m62, or an empty birthday, sends the user to finish their
        // profile in a fresh task instead of entering home.
        if (user.height == 0.0 || user.weight == 0.0 || user.m62 == 0.0 || user.birthday.isNullOrEmpty()) {
            context.startActivity(Intent(context, SetPersonalInfoActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            })
            return
        }
        // Home also starts in a cleared task. putExtra returns the same Intent, so run hands the
        // flagged intent with arg1 to startActivity.
        context.startActivity(Intent(context, HomeXtActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }.run {
            putExtra("arg1", isFromGuidance)
        })
    }
}

suspend fun getDataModuleList(
    adapter: HomeDataModuleAdapter,
    scope: CoroutineScope,
    fetchCache: Boolean = false,
) {
    // Unlike the health summary, this returns without touching the adapter when either the user or
    // the selected family id is missing.
    val user = UserConfigMMKV.user ?: return
    val familyUid = UserConfigMMKV.selectedFamilyId ?: return

    val requestParam = hashMapOf<String, Any?>(
        "fetchHealth" to true,
        "visible" to 1,
        "mainUserId" to user.uid,
        "familyUserId" to familyUid
    )

    // Uses the same cache-only or network-then-cache choice as the health summary. On failure
    // tryAwait gives null, and that null is handed straight to setData.
    val items = if (fetchCache) {
        getCacheOnly("/user/home/getHealthCardsV2", requestParam)
            .toParser(ResultBodyArrayParser<CardModule>(typeOf<CardModule>().javaType)).tryAwait()
    } else {
        getRequest(
            "/user/home/getHealthCardsV2",
            requestParam,
            HttpKit.encryptFlag,
            true,
            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(ResultBodyArrayParser<CardModule>(typeOf<CardModule>().javaType)).async(scope).tryAwait()
    }
    adapter.setData(items)
}

/**
 * Sets statusTextView to this week's sport minutes against the target. The request is keyed by
 * today's date and the selected family member, and it returns early when no family member is
 * selected.
 */
suspend fun getTarget(statusTextView: TextView?) = coroutineScope {

    val familyUid = UserConfigMMKV.selectedFamilyId ?: return@coroutineScope
    // 运动目标
    val res = getRequest(
        "/sport/data/user/week/target", hashMapOf<String, Any>(
            "date" to TimeKit.toPatternString(System.currentTimeMillis(), "yyyy-MM-dd"),
            "measureItemType" to "yz_sport_single",
            "uid" to familyUid
        ),
        enableCache = true,
    ).toParser(ResultBodyParser<SportTargetDuration>(typeOf<SportTargetDuration>().javaType)).await().data
    // A missing response body counts as 0 minutes done and 0 minutes targeted.
    val duration = res?.sportDuration ?: 0
    val target = res?.targetDuration ?: 0


    // When a device is saved but does not support sport, the text view is left as it was. With no
    // saved device the text is still filled.
    if (DeviceConfigMMKV.savedProductType != null && !DeviceConfigMMKV.isSupportSport()) {
        return@coroutineScope
    }

    statusTextView ?: return@coroutineScope
    statusTextView.text = ""
    // For example, duration 45 and target 150 give "45 min/150 min", a newline and the weekly
    // label, with both numbers scaled 1.4x. Target 0 drops the "/150 min" part, and duration 0
    // shows the no-record text whatever the target.
    if (duration > 0) {
        statusTextView.append(createScaleFontSpan("$duration", 1.4f))
        statusTextView.append(forString(R.string.minute))
        if (target > 0) {
            statusTextView.append("/")
            statusTextView.append(createScaleFontSpan("$target", 1.4f))
            statusTextView.append(forString(R.string.minute))
        }
        statusTextView.append("\n")
        statusTextView.append(forString(R.string.sport_duration_this_week))
    } else {
        statusTextView.append(forString(R.string.no_exercise_record))
    }
}

fun Activity.toModuleDetail(cardModule: CardModule) {
    // Every page receives recordTs, which is 0 when the card has no data.
    val recordTs = cardModule.cardData?.recordTime ?: 0L
    // Each card type opens its web detail page with recordTs, except Exercise, which opens the
    // native sport summary without it. Mentality and any unlisted type do nothing.
    when (cardModule.cardType) {
        "Step" -> {
            ShowWebActivity.showStepPage(
                    this,
                    recordTs
                )
        }
        "Exercise" -> {
            startActivity(Intent(this, SportDataSummaryXtActivity::class.java))
        }
        "yzSportSingle" -> {
            ShowWebActivity.showSportPage(
                this,
                recordTs
            )
        }
        "Sleep" -> {
            ShowWebActivity.showSleepPage(
                this,
                recordTs
            )
        }
        "Heart" -> {
            ShowWebActivity.showHeartPage(
                this,
                recordTs
            )
        }
        "SpO2" -> {
            ShowWebActivity.showSpo2hPage(
                this,
                recordTs
            )
        }
        "BloodPressure" -> {
            ShowWebActivity.showBpPage(
                this,
                recordTs
            )
        }
        "Weight" -> {
            ShowWebActivity.showWeightPage(
                this,
                recordTs
            )
        }
        "Temperature" -> {
            ShowWebActivity.showTempPage(
                this,
                recordTs
            )
        }
        "Stress" -> {
            ShowWebActivity.showStressPage(
                this,recordTs
            )
        }
        "Mentality" -> {
        }
        "BloodLipids" -> {
            ShowWebActivity.showBfPage(
                this,
                recordTs
            )
        }
        "BloodSugar" -> {
            ShowWebActivity.showBsPage(
                this,
                recordTs
            )
        }
    }
}

/**
 * The target flag is cached in UserConfigMMKV. Once it is true, later calls start sport at once
 * without a request.
 */
fun CommonActivity.onStartSportLogic() {
    lifecycleScope.runTask {
        if (UserConfigMMKV.isTargetFlagSet) {
            this@onStartSportLogic.startSport()
            return@runTask
        }
        val user = UserConfigMMKV.user ?: return@runTask
        // Fetches the user's basic info. Only a targetFlag of exactly 1 counts as set.
        val flag =
            getRequest(
                "/user/info/getBasic",
                hashMapOf("uid" to user.uid),
                HttpKit.encryptFlag,
                false,
                CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
            ).toParser(ResultBodyDataParser<UserBasicInfo>(typeOf<UserBasicInfo>().javaType))
                .await().targetFlag == 1
        // A false result is stored too, but since only true short-circuits above, the next call
        // asks the server again.
        UserConfigMMKV.isTargetFlagSet = flag

        // Without a target the user is sent to target settings first, and sport is not started in
        // that case.
        if (!UserConfigMMKV.isTargetFlagSet) {
            SettingsActivity.openTargetSettings(this@onStartSportLogic, false)
        } else {
            this@onStartSportLogic.startSport()
        }
    }
}

fun CommonActivity.startSport() {
    DeviceLogic.startSport(this)
}

/**
 * Both observers are tied to the fragment's lifecycle and toggle the connecting view, the syncing
 * view and the icon. Ring devices get the ring-styled variant of each icon.
 */
fun CommonFragment.listenDeviceState(
    connectingView: View,
    syncingView: View,
    iconImage: ImageView
) {
    // 监听连接状态
    BaseService.liveConnectingDeviceState.observe(this, Observer {
        // Ring styling here comes from the last bound device, while the sync observer below uses
        // isRingSeriesModelBound.
        val isRing = DeviceConfigMMKV.isRingLastBindDevice()
        LogKit.d("listenDeviceState", "连接状态回调:$it isRing:$isRing")
        when (it) {
            BaseService.CONNECT_STATE_CONNECTING -> {
                syncingView.invisible()
                connectingView.visible()
                iconImage.setImageResource(if (isRing) R.drawable.ic_device_not_connected_ring else R.drawable.ic_device_not_connected)
            }
            // Disconnect, connect failure, auth failure and sync failure all hide both progress
            // views.
            BaseService.CONNECT_STATE_DISCONNECT,
            BaseService.CONNECT_STATE_CONNECT_FAIL,
            BaseService.CONNECT_STATE_AUTH_FAIL, BaseService.CONNECT_STATE_SYNC_FAIL
            -> {
                connectingView.invisible()
                syncingView.invisible()

                // With a saved product type the icon shows a connection error, and without one it
                // shows the plain not-connected icon.
                if (DeviceConfigMMKV.savedProductType != null) {
                    iconImage.setImageResource(if (isRing) R.drawable.ic_device_connect_error_ring else R.drawable.ic_device_connect_error)
                } else {
                    connectingView.invisible()
                    syncingView.invisible()
                    iconImage.setImageResource(if (isRing) R.drawable.ic_device_not_connected_ring else R.drawable.ic_device_not_connected)
                }
            }

            // Reaching the complete state shows the connected icon and immediately starts a
            // time-limited sync.
            BaseService.CONNECT_STATE_COMPLETE -> {
                connectingView.invisible()
                syncingView.invisible()
                iconImage.setImageResource(if (isRing) R.drawable.ic_device_connected_ring else R.drawable.ic_device_connected)
                syncData(true)
            }
        }
    })

    // 同步状态
    WorkerController.liveSyncState.observe(this) {
        val isRing = DeviceConfigMMKV.isRingSeriesModelBound()
        LogKit.d("HwSeriesBleService", "同步数据livedata:$it isRing:$isRing")
        val value = BaseService.liveConnectingDeviceState.value
        // Sync updates are ignored unless the connection is complete, so a sync event cannot
        // replace the connecting or error icon.
        if (value == BaseService.CONNECT_STATE_COMPLETE) {
            // Idle hides the syncing view and restores the connected icon. Any other sync state
            // shows the syncing view and the syncing icon.
            when (it) {
                WorkerController.SYNC_STATE_IDLE -> {
                    syncingView.invisible()
                    iconImage.setImageResource(if (isRing) R.drawable.ic_device_connected_ring else R.drawable.ic_device_connected)
                }
                WorkerController.SYNC_STATE_FINISH -> {
                    syncingView.visible()
                    iconImage.setImageResource(if (isRing) R.drawable.ic_device_syncing_data_ring else R.drawable.ic_device_syncing_data)
                }
                else -> {
                    syncingView.visible()
                    iconImage.setImageResource(if (isRing) R.drawable.ic_device_syncing_data_ring else R.drawable.ic_device_syncing_data)
                }
            }
        }
    }
}

fun HandleScanResultCommonFragment.onClickDeviceIcon() {
    DeviceLogic.onClickDeviceIconInHome(this)
}

/**
 * Requests VIP info for the selected family member, which is passed both in the path and as uid,
 * asking for the first page of up to 50 entries with caching enabled. tryAwait returns null
 * instead of throwing on failure.
 */
suspend fun fetchVipStatus(): VipInfoEntity? {
    return getRequest(
        "/user/info/get/vip/info/${UserConfigMMKV.selectedFamilyId}",
        hashMapOf<String, Any?>(
            "uid" to UserConfigMMKV.selectedFamilyId,
            "pageNum" to 1,
            "pageSize" to 50,
        ),
        enableCache = true,
    ).toParser(ResultBodyDataParser<VipInfoEntity>(typeOf<VipInfoEntity>().javaType)).tryAwait()
}
