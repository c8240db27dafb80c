/*
 * Opens in-app web content in one activity that hosts a ShowWebFragment, which does the loading
 * itself. Each companion launcher packs its request into the intent as positional extras:
 * operateAction, then arg1 as the URL or rich text, arg2 as the title, arg3 as the bar style, arg4
 * as the POST body, arg5 as the override flag and arg6 as the refresh flag. The activity reads
 * these lazily. It picks a layout from the bar style and, in initialize, hands the other extras to
 * the fragment. Scroll callbacks from the page switch a transparent bar to solid and back. Images
 * can be downloaded into the system gallery, through MediaStore on Android Q and later and through
 * a permission-gated file write before that.
 */
package com.zenvolix.xintai.module.h5

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import com.zenvolix.xintai.App
import com.zenvolix.xintai.BuildConfig
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.common.CommonApp
import com.zenvolix.xintai.common.ListDialogFragment
import com.zenvolix.xintai.entity.HealthPlan
import com.zenvolix.xintai.mmkv.AppConfigMMKV
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.launch.UserAgreementFragment
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.forColor
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.newAlertDialog
import com.zenvolix.xintai.tools.showErrorToast
import com.zenvolix.xintai.tools.showIconToast
import com.zenvolix.xintai.tools.transparentStatusBar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.jstudio.jkit.LogKit
import com.jstudio.jkit.ResKit
import com.jstudio.jkit.TimeKit
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Page calls reach the web fragment only through the public delegating methods below. These find
 * the ShowWebFragment at call time, so they do nothing while no such fragment is attached.
 */
class ShowWebActivity : CommonActivity() {

    companion object {


        /**
         * Main launcher that most helpers below route through. The URL goes in arg1, the title in
         * arg2, the bar style in arg3 and the refresh flag in arg6. No POST body or override flag
         * is set, so the fragment receives their defaults.
         */
        fun loadUrl(
            context: Context,
            url: String,
            title: String = "",
            titleBarStyle: Int = TITLE_BAR_NORMAL,
            enableRefresh: Boolean = false,
            requestCode: Int = -1
        ) {
            // An empty URL starts nothing and gives the caller no signal.
            if (url.isEmpty()) return

            // The receiving side reads every key here by the same literal name, so renaming a key
            // on one side silently falls back to that extra's default.
            val intent = Intent(context, ShowWebActivity::class.java).apply {
                putExtra("operateAction", OPERATE_LOAD_URL)
                putExtra("arg1", url)
                putExtra("arg2", title)
                putExtra("arg3", titleBarStyle)
                putExtra("arg6", enableRefresh)
                // A context that is no activity (a push receiver's) starts the page in a new task.
                if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // A request code starts the page for a result when the caller is an activity.
            if (requestCode >= 0 && context is Activity) {
                // The page's result comes back to this caller's onActivityResult under
                // requestCode. With the default of -1, or a non-activity context, it is a plain
                // start and no result is delivered.
                context.startActivityForResult(intent, requestCode)
            } else {
                context.startActivity(intent)
            }
        }

        /**
         * 显示富文本
         */
        fun loadRichText(context: Context, richTextContent: String, title: String = "") {
            // Empty content starts nothing. Otherwise arg1 carries the raw rich text rather than a
            // URL, and arg3 is left unset, so the activity falls back to TITLE_BAR_NORMAL.
            if (richTextContent.isEmpty()) return

            context.startActivity(Intent(context, ShowWebActivity::class.java).apply {
                putExtra("operateAction", OPERATE_LOAD_RICH_CONTENT)
                putExtra("arg1", richTextContent)
                putExtra("arg2", title)
            })
        }

        /**
         * 显示反馈页面
         */
        fun showFeedback(context: Context) {
            // Without a stored user nothing is opened, because the form fields below are built
            // from that user.
            val user = UserConfigMMKV.user ?: return
            // The form body is built with URLEncoder, which encodes each value in form style, so a
            // space becomes '+' and a nickname like "a b" is sent as "a+b". Empty fields get fixed
            // fallback values, so every key is always present.
            val params =
                "nickname=${URLEncoder.encode(if (user.nickName.isNullOrEmpty()) "佚名" else user.nickName, "UTF-8")}" +
                        "&avatar=${
                            URLEncoder.encode(
                                if (user.avatar.isNullOrEmpty())
                                    "https://static.webapp.example/01APP_RESOURCE/04PLACEHOLDER/img_def_avatar.png"
                                else
                                    user.avatar, "UTF-8"
                            )
                        }" +
                        "&openid=${URLEncoder.encode(user.uid, "UTF-8")}" +
                        "&contact=${URLEncoder.encode(if (user.phone.isNullOrEmpty()) "NoContent" else user.phone, "UTF-8")}" +
                        "&userName=${URLEncoder.encode(if (user.userName.isNullOrEmpty()) "NoName" else user.userName, "UTF-8")}"
            val link = "https://support.qq.com/product/387864?d-wx-push=1"
            LogKit.d(ShowWebActivity::class.java.simpleName, "link:$link, params:$params")
            // This is the only launcher that uses OPERATE_POST_URL. It sends the params in arg4 as
            // the request body for the link, and it is the only one that sets arg5, the
            // shouldOverrideUrl flag, to true.
            context.startActivity(Intent(context, ShowWebActivity::class.java).apply {
                putExtra("operateAction", OPERATE_POST_URL)
                putExtra(
                    "arg1",
                    link
                )
                putExtra("arg2", forString(R.string.feedback))
                putExtra("arg3", TITLE_BAR_NORMAL)
                putExtra("arg4", params)
                putExtra("arg5", true)
            })
        }

        /**
         * 显示发现页
         */
        fun showDiscoverHome(context: Context) {
            context.startActivity(Intent(context, ShowWebActivity::class.java).apply {
                putExtra("operateAction", OPERATE_LOAD_URL)
                putExtra(
                    "arg1",
                    "https://h5.webapp.example/#/pages/index/index"
                )
                putExtra("arg2", forString(R.string.discover_tab))
                putExtra("arg3", TITLE_BAR_NORMAL)
                // Only this launcher and callers of loadUrl that pass enableRefresh turn on
                // pull-to-refresh through arg6.
                putExtra("arg6", true)
            })
        }

        /**
         * 显示健康月报
         */
        fun showHealthMonthlyReport(context: Context, date: String, uId: String) {
            // An empty title in arg2 leaves the bar title blank.
            context.startActivity(Intent(context, ShowWebActivity::class.java).apply {
                putExtra("operateAction", OPERATE_LOAD_URL)
                putExtra(
                    "arg1",
                    "https://h5.webapp.example/#/pages/healthReport/index?date=$date&uid=$uId"
                )
                putExtra("arg2", "")
                putExtra("arg3", TITLE_BAR_NORMAL)
            })
        }

        /**
         * 显示资讯文章
         */
        fun showArticleByDuid(context: Context, duid: String) {
            loadUrl(
                context,
                "https://h5.webapp.example/#/pages/newsDetail/newsDetail?type=1&duid=$duid",
                forString(R.string.article_detail)
            )
        }

        /**
         * 显示评估问卷
         */
        fun showEvaluationDetail(context: Context, pid: Long) {
            context.startActivity(Intent(context, ShowWebActivity::class.java).apply {
                putExtra("operateAction", OPERATE_LOAD_URL)
                putExtra(
                    "arg1",
                    "https://h5.webapp.example/#/pages/questionnaire/questionnaire?pid=$pid"
                )
                putExtra("arg2", "")
                putExtra("arg3", TITLE_BAR_NORMAL)
            })
        }

        fun showEvaluationResult(context: Context, pid: Long, title: String) {
            context.startActivity(Intent(context, ShowWebActivity::class.java).apply {
                putExtra("operateAction", OPERATE_LOAD_URL)
                putExtra(
                    "arg1",
                    "https://h5.webapp.example/#/pages/questionnaireResult/questionnaireResult?questionnairePid=$pid&title=$title"
                )
                putExtra("arg2", "")
                putExtra("arg3", TITLE_BAR_NORMAL)
            })
        }

        /**
         * 显示健康画像
         */
        fun showHealthPortrait(context: Context) {
            context.startActivity(Intent(context, ShowWebActivity::class.java).apply {
                putExtra("operateAction", OPERATE_LOAD_URL)
                putExtra(
                    "arg1",
                    "https://h5.webapp.example/#/pages/healthPortrait/index"
                )
                putExtra("arg2", forString(R.string.health_portrait))
                putExtra("arg3", TITLE_BAR_TRANSPARENT)
            })
        }

        /**
         * 显示运动详情
         */
        fun showSportDetail(context: Context, duid: String) {
            context.startActivity(Intent(context, ShowWebActivity::class.java).apply {
                putExtra("operateAction", OPERATE_LOAD_URL)
                putExtra(
                    "arg1",
                    "https://h5.webapp.example/#/pages/sportDetail/sportDetail?duid=$duid"
                )
                putExtra("arg2", forString(R.string.sport_detail))
                putExtra("arg3", TITLE_BAR_TRANSPARENT)
            })
        }


        fun showSportStatisticDetail(context: Context) {
            context.startActivity(Intent(context, ShowWebActivity::class.java).apply {
                putExtra("operateAction", OPERATE_LOAD_URL)
                putExtra(
                    "arg1",
                    "https://h5.webapp.example/#/pages/sportStatistics/sportStatistics"
                )
                putExtra("arg2", forString(R.string.sport_statistic))
                putExtra("arg3", TITLE_BAR_NORMAL)
            })
        }

        /**
         * 显示计划详情
         */
        fun showPlanDetail(context: Context, plan: HealthPlan) {
            // A plan missing either schemeUrl or duid opens nothing, with no feedback.
            if (plan.schemeUrl.isNotEmpty() && plan.duid.isNotEmpty()) {
                context.startActivity(Intent(context, ShowWebActivity::class.java).apply {
                    putExtra("operateAction", OPERATE_LOAD_URL)
                    putExtra(
                        "arg1",
                        "https://h5.webapp.example/#/pages/planDetail/index?url=${Uri.encode(plan.schemeUrl, ":/")}&duid=${plan.duid}&type=${plan.type}"
                    )
                    putExtra("arg2", plan.title)
                    putExtra("arg3", TITLE_BAR_NORMAL)
                })
            }
        }

        /**
         * 显示家庭健康周报
         */
        fun showFamilyHealth(context: Context) {
            context.startActivity(Intent(context, ShowWebActivity::class.java).apply {
                putExtra("operateAction", OPERATE_LOAD_URL)
                putExtra(
                    "arg1",
                    "https://h5.webapp.example/#/pages/familyHealthReport/familyHealthReport"
                )
                putExtra("arg2", "")
                putExtra("arg3", TITLE_BAR_TRANSPARENT)
            })
        }

        /**
         * 显示帮助中心
         */
        fun showHelpCenter(context: Context) {
            context.startActivity(Intent(context, ShowWebActivity::class.java).apply {
                putExtra("operateAction", OPERATE_LOAD_URL)
                putExtra(
                    "arg1",
                    "https://h5.webapp.example/#/pages/helpCenter/helpCenter"
                )
                putExtra("arg2", forString(R.string.help_center))
            })
        }

        /**
         * 显示用户协议
         */
        fun showUserProtocol(context: Context) {
            loadUrl(
                context,
                "https://h5.webapp.example/#/pages/privacyAgreement/privacyAgreement?type=1&duid=14fb6a0743334a491230c8b00b034c87&lang=${HttpKit.currentLanguage}",
                UserAgreementFragment.protocol
            )
        }

        /**
         * 显示隐私声明
         */
        fun showPrivacyStatement(context: Context) {
            loadUrl(
                context,
                "https://h5.webapp.example/#/pages/privacyAgreement/privacyAgreement?type=2&duid=14fb6a0743334a491230c8b00b034c87&lang=${HttpKit.currentLanguage}",
                UserAgreementFragment.privacy
            )
        }

        /**
         * 显示首次开启同步数据权限时的隐私声明
         */
        fun showSyncDataPrivacyStatement(context: Context) {
            loadUrl(
                context,
                "https://h5.webapp.example/#/pages/privacyAgreement/privacyAgreement?type=2&duid=401c6261288d4d56ab8114e20d7f2a95%3A1&lang=ZH",
                UserAgreementFragment.privacy
            )
        }

        /**
         * 显示在线客服
         */
        fun showOnlineService(context: Context) {
            // Returns without opening anything when there is no stored user, and also, below, when
            // that user has no token.
            val uid = UserConfigMMKV.user?.uid ?: return
            val country = HttpKit.currentCountry
            val lang = HttpKit.currentLanguage
            val token = UserConfigMMKV.user?.token ?: return

            val onlineServiceUrl =
                "https://h5.webapp.example/#/pages/intelligent/index?uid=${uid}&country=${country}&deviceFlag=e&lang=${lang}&appId=YOUR_APP_ID&appSecret=YOUR_APP_SECRET&token=${token}"

            loadUrl(context, onlineServiceUrl, forString(R.string.service_communication))
        }

        /**
         * 显示与医生的聊天列表
         */
        fun showDoctorChatList(context: Context, doctorUid: String?) {
            // The sender is the selected family member rather than the logged-in user, while the
            // token comes from the logged-in user. A missing token stops the launch.
            val uid = UserConfigMMKV.selectedFamilyId
            val token = UserConfigMMKV.user?.token ?: return
            val address =
                "https://clinic.webapp.example/#/pages/message/list?sendUid=${uid}&receiverUid=${doctorUid}&token=${token}"
            loadUrl(context, address, forString(R.string.health_housekeeper))
        }

        /**
         * 显示医生聊天页面
         */
        fun showDoctorChat(context: Context, doctorUid: String?) {
            val uid = UserConfigMMKV.selectedFamilyId
            val token = UserConfigMMKV.user?.token ?: return

            val address =
                "https://clinic.webapp.example/#/pages/message/chat?sendUid=${uid}&receiverUid=${doctorUid}&token=${token}"
            loadUrl(context, address, forString(R.string.doctor_communication))
        }

        /**
         * 华为授权
         */
        fun showHuaweiAuthorization(context: Context, url: String) {
            // TITLE_BAR_CLOSE has no layout of its own. setViewLayout gives it the normal bar, and
            // initialize then shows the extra close button that finishes the whole activity.
            loadUrl(context, url, titleBarStyle = TITLE_BAR_CLOSE)
        }

        /**
         * 睡眠
         */
        fun showSleepPage(context: Context, time: Long) {

            // Like the other date-aware pages below, this one takes a time in milliseconds. A
            // value above zero is formatted as "yyyy/MM/dd" and appended as the date parameter,
            // while zero or a negative value opens the page without a date.
            var path = "https://h5.webapp.example/#/pagesA/sleepHealth/index"
            if (time > 0L) {
                val target = TimeKit.toPatternString(time, "yyyy/MM/dd")
                path = path.plus("?date=$target")
            }
            loadUrl(context, path, titleBarStyle = TITLE_BAR_TRANSPARENT)
        }

        /**
         * 心脏
         */
        fun showHeartPage(context: Context, time: Long) {

            var path = "https://h5.webapp.example/#/pagesA/heartHealth/index"
            if (time > 0L) {
                val target = TimeKit.toPatternString(time, "yyyy/MM/dd")
                path = path.plus("?date=$target")
            }
            loadUrl(context, path, titleBarStyle = TITLE_BAR_TRANSPARENT)
        }

        /**
         * 步数
         */
        fun showStepPage(context: Context, time: Long) {

            var path = "https://h5.webapp.example/#/pagesA/step/index"
            if (time > 0L) {
                val target = TimeKit.toPatternString(time, "yyyy/MM/dd")
                path = path.plus("?date=$target")
            }
            // The step and sport pages use the normal bar, whereas the other health-metric pages
            // here use the transparent, scroll-driven bar.
            loadUrl(context, path, titleBarStyle = TITLE_BAR_NORMAL)
        }

        /**
         * 血脂
         */
        fun showBfPage(context: Context, time: Long) {

            // The time argument is not used here, so this page always opens without a date.
            val path = "https://h5.webapp.example/#/pagesA/bloodFat/index"
            loadUrl(context, path, titleBarStyle = TITLE_BAR_TRANSPARENT)
        }

        /**
         * 精神压力
         */
        fun showStressPage(context: Context, time: Long) {

            var path = "https://h5.webapp.example/#/pagesA/pressure/index"
            if (time > 0L) {
                val target = TimeKit.toPatternString(time, "yyyy/MM/dd")
                path = path.plus("?date=$target")
            }
            loadUrl(context, path, titleBarStyle = TITLE_BAR_TRANSPARENT)
        }


        /**
         * 血氧
         */
        fun showSpo2hPage(context: Context, time: Long) {

            var path = "https://h5.webapp.example/#/pagesA/spo2/index"
            if (time > 0L) {
                val target = TimeKit.toPatternString(time, "yyyy/MM/dd")
                path = path.plus("?date=$target")
            }
            loadUrl(context, path, titleBarStyle = TITLE_BAR_TRANSPARENT)
        }

        /**
         * 血压
         */
        fun showBpPage(context: Context, time: Long) {

            var path = "https://h5.webapp.example/#/pagesA/bloodPressure/index"
            if (time > 0L) {
                val target = TimeKit.toPatternString(time, "yyyy/MM/dd")
                path = path.plus("?date=$target")
            }
            loadUrl(context, path, titleBarStyle = TITLE_BAR_TRANSPARENT)
        }

        /**
         * 血糖
         */
        fun showBsPage(context: Context, time: Long) {

            var path = "https://h5.webapp.example/#/pagesA/bloodSugar/index"
            if (time > 0L) {
                val target = TimeKit.toPatternString(time, "yyyy/MM/dd")
                path = path.plus("?date=$target")
            }
            loadUrl(context, path, titleBarStyle = TITLE_BAR_TRANSPARENT)
        }

        /**
         * 体重
         */
        fun showWeightPage(context: Context, time: Long) {

            var path = "https://h5.webapp.example/#/pagesA/weight/index"
            if (time > 0L) {
                val target = TimeKit.toPatternString(time, "yyyy/MM/dd")
                path = path.plus("?date=$target")
            }
            loadUrl(context, path, titleBarStyle = TITLE_BAR_TRANSPARENT)
        }

        /**
         * 体温
         */
        fun showTempPage(context: Context, time: Long) {

            var path = "https://h5.webapp.example/#/pagesA/temperature/index"
            if (time > 0L) {
                val target = TimeKit.toPatternString(time, "yyyy/MM/dd")
                path = path.plus("?date=$target")
            }
            loadUrl(context, path, titleBarStyle = TITLE_BAR_TRANSPARENT)
        }

        /**
         * 运动
         */
        fun showSportPage(context: Context, time: Long) {

            var path = "https://h5.webapp.example/#/pagesA/sport/index"
            if (time > 0L) {
                val target = TimeKit.toPatternString(time, "yyyy/MM/dd")
                path = path.plus("?date=$target")
            }
            loadUrl(context, path, titleBarStyle = TITLE_BAR_NORMAL)
        }

        /**
         * 中医舌象
         */
        fun showTongueList(context: Context) {

            val path = "https://h5.webapp.example/#/pagesB/report/AI/index"

            loadUrl(
                context,
                path,
                title = forString(R.string.tcm_tongue),
                titleBarStyle = TITLE_BAR_NORMAL
            )
        }

        /**
         * 指标识别列表
         */
        fun showReportIdeList(context: Context) {

            val path = "https://h5.webapp.example/#/pagesB/report/inspection/index"

            loadUrl(
                context,
                path,
                title = forString(R.string.report_identify),
                titleBarStyle = TITLE_BAR_NORMAL
            )
        }

        /**
         * 打开中医舌象报告
         */
        fun showTongueReport(context: Context, sessionId: String) {
            loadUrl(
                context,
                "https://h5.webapp.example/#/pagesB/report/AI/detail?sessionId=$sessionId",
                title = forString(R.string.phy_analyze_report),
                titleBarStyle = TITLE_BAR_NORMAL
            )
        }

        /**
         * 指标AI识别报告
         */
        fun showReportUpload(context: Context, imgUrl: String) {

            val path =
                "https://h5.webapp.example/#/pagesB/report/inspection/detail?imgUrl=$imgUrl"

            loadUrl(
                context,
                path,
                title = forString(R.string.ai_report_rec),
                titleBarStyle = TITLE_BAR_NORMAL
            )
        }

        /**
         * 健康周报
         */
        fun showHealthWeeklyReport(
            context: Context,
            weekStartDate: String,
            uid: String? = UserConfigMMKV.selectedFamilyId
        ) {
            // The default uid is evaluated on each call, so it reflects the family member selected
            // at that moment, not when this code was loaded.
            loadUrl(
                context,
                "https://h5.webapp.example/#/pagesB/report/week/index?uid=$uid&weekStartDate=$weekStartDate",
                title = forString(R.string.health_weekly_report),
                titleBarStyle = TITLE_BAR_NORMAL
            )
        }

        /**
         * 设备详情
         */
        fun showDeviceDetail(context: Context) {

            // The imei parameter is added only when a stored h102cSeriesDeviceIMEI exists.
            // Otherwise the page opens with no device selected.
            loadUrl(
                context,
                if (DeviceConfigMMKV.h102cSeriesDeviceIMEI.isNullOrEmpty())
                    "https://h5.webapp.example/#/pagesC/devices/H102C/detail"
                else
                    "https://h5.webapp.example/#/pagesC/devices/H102C/detail?imei=${DeviceConfigMMKV.h102cSeriesDeviceIMEI}",
                title = forString(R.string.device_detail),
                titleBarStyle = TITLE_BAR_NORMAL
            )
        }

        /**
         * 15系列设备详情
         */
        fun showMF15DeviceDetail(context: Context) {
            // This reads the same stored IMEI key as showDeviceDetail and differs only in the page
            // path.
            loadUrl(
                context,
                if (DeviceConfigMMKV.h102cSeriesDeviceIMEI.isNullOrEmpty())
                    "https://h5.webapp.example/#/pagesC/devices/MF15/detail"
                else
                    "https://h5.webapp.example/#/pagesC/devices/MF15/detail?imei=${DeviceConfigMMKV.h102cSeriesDeviceIMEI}",
                title = forString(R.string.device_detail),
                titleBarStyle = TITLE_BAR_NORMAL
            )
        }


        /**
         * The IMEI comes from the stored deviceInfo object instead of the series-specific key. A
         * missing deviceInfo or an empty imei opens the page without the parameter.
         */
        fun showH7556Device(context: Context) {
            loadUrl(
                context,
                if (DeviceConfigMMKV.deviceInfo?.imei.isNullOrEmpty())
                    "https://h5.webapp.example/#/pagesC/devices/H7556/detail"
                else
                    "https://h5.webapp.example/#/pagesC/devices/H7556/detail?imei=${DeviceConfigMMKV.deviceInfo?.imei}",
                title = forString(R.string.device_detail),
                titleBarStyle = TITLE_BAR_NORMAL
            )
        }

        /**
         * 问诊
         */
        fun showDoctorPage(context: Context) {
            // BuildConfig.IS_TEST_BUILD picks the beta host. No title is passed, so the bar title
            // is blank.
            val url =
                if (BuildConfig.IS_TEST_BUILD) "https://clinic-beta.webapp.example" else "https://clinic.webapp.example"
            loadUrl(context, url)
        }

        /**
         * MF2佩戴状态
         */
        fun showMF2ConnectStatus(context: Context, imei: String, date: String = "") {

            // An empty date is replaced with today's date in "yyyy-MM-dd", the dash form, unlike
            // the slash form that the health pages use.
            loadUrl(
                context,
                "https://h5.webapp.example/#/pagesC/devices/MF2/wearStatus?imei=$imei&date=${
                    date
                        .ifEmpty {
                            TimeKit.toPatternString(System.currentTimeMillis(), "yyyy-MM-dd")
                        }
                }",
                title = forString(R.string.wearing_status),
                titleBarStyle = TITLE_BAR_NORMAL
            )
        }

        /**
         * 紧急联系人
         */
        fun showSosContactSet(context: Context) {
            // With TITLE_BAR_NONE the app bar is hidden in initialize, so the title passed here is
            // not visible.
            loadUrl(
                context,
                "https://h5.webapp.example/#/pages/warningCenter/index",
                "紧急联系人",
                titleBarStyle = TITLE_BAR_NONE
            )
        }


        /**
         * 显示ppg详情
         */
        fun showPpgDetail(context: Context, latestPPGId: Long) {
            loadUrl(
                context,
                "https://h5.webapp.example/#/pagesA/heartHealth/ppg/ppg?pid=$latestPPGId"
            )
        }

        /**
         * 显示rri报告
         */
        fun showRriReport(context: Context, pid: Long) {
            loadUrl(
                context,
                "https://h5.webapp.example/#/pagesA/heartHealth/hrv/detail?pid=$pid"
            )
        }


        /**
         * 显示手表使用指南
         */
        fun showHAY10Guide(context: Context) {
            loadUrl(
                context,
                "https://h5.webapp.example/#/pages/helpCenter/device/guide?type=HAY10",
                forString(R.string.use_guide)
            )
        }

        /**
         * 显示H3y10 使用指南
         */
        fun showH3Y10Guide(context: Context) {
            loadUrl(
                context,
                "https://h5.webapp.example/#/pages/helpCenter/device/guide?type=H3Y10",
                forString(R.string.use_guide)
            )
        }

        /**
         * 显示我的订单列表
         */
        fun showMyOrder(context: Context) {
            loadUrl(
                context,
                "https://h5.webapp.example/#/pagesD/store/order/list",
                forString(R.string.my_order)
            )
        }

        /**
         * 显示我的服务包
         */
        fun showServicePackage(context: Context) {
            loadUrl(
                context,
                "https://h5.webapp.example/#/pagesE/package/index"
            )
        }

        /**
         * ocr扫一扫
         */
        fun showDietOcr(context: Context, ossUrl: String, suffix: String) {
            loadUrl(
                context,
                "https://h5.webapp.example/#/pagesD/food/photo/recognize?imageUrl=$ossUrl$suffix"
            )
        }

        /**
         * 商品详情
         */
        fun showShopDetail(context: Context, shopId: Int) {
            loadUrl(
                context,
                "https://h5.webapp.example/#/pagesD/store/goods/detail?id=${shopId}"
            )
        }

        /**
         * A null or empty duid opens the fence page without a duid parameter.
         */
        fun showFenceMap(context: Context, duid: String? = null) {
            loadUrl(
                context,
                if (duid.isNullOrEmpty())
                    "https://h5.webapp.example/#/pagesC/map/fence/index"
                else
                    "https://h5.webapp.example/#/pagesC/map/fence/index?duid=${duid}"
            )
        }


        /**
         * Both values are put into the URL as they are. A null uid or imei appears there as the
         * text "null".
         */
        fun showLocationMap(
            context: Context,
            imei: String?,
            uid: String? = UserConfigMMKV.user?.uid
        ) {
            loadUrl(
                context,
                "https://h5.webapp.example/#/pagesC/map/location/index?uid=${uid}&imei=${imei}"
            )
        }

        fun showFootPrint(context: Context, uid: String? = UserConfigMMKV.user?.uid) {
            loadUrl(
                context,
                "https://h5.webapp.example/#/pagesC/map/footerprint/index?uid=${uid}"
            )
        }

        fun showFenceMapList(
            context: Context, imei: String?, uid: String? = UserConfigMMKV.user?.uid
        ) {
            loadUrl(
                context,
                "https://h5.webapp.example/#/pagesC/map/fence/list?imei=${imei}"
            )
        }

        fun showInnovativeResearch(context: Context) {
            loadUrl(
                context,
                "https://h5.webapp.example/#/pagesE/research/index",
                title = "创新研究"
            )
        }

        fun showCycleReport(context: Context) {
            loadUrl(
                context,
                "https://h5.webapp.example/#/pagesE/report/period/index" ,
                title = "周期报告"
            )

        }

        fun showEcgDetail(context: Context, duid: String) {
            loadUrl(
                context,
                "https://h5.webapp.example/#/pagesA/heartHealth/ecgItemDetail?duid=$duid"
            )
        }





        /**
         * 普通标题栏，标题居中，显示返回键
         */
        const val TITLE_BAR_NORMAL = 0

        //宽展标题栏，可以显示更多图标
        const val TITLE_BAR_EXPAND = 1

        /**
         * 透明标题栏，随着页面滚动变色
         */
        const val TITLE_BAR_TRANSPARENT = 2

        /**
         * 无标题栏
         */
        const val TITLE_BAR_NONE = 3

        /**
         * 明显的关闭按钮（关闭包括小程序在内的页面）
         */
        const val TITLE_BAR_CLOSE = 4

        /**
         * 加载url
         */
        const val OPERATE_LOAD_URL = 0

        /**
         * 显示富文本
         */
        const val OPERATE_LOAD_RICH_CONTENT = 1

        /**
         * 通过发送post到url
         */
        const val OPERATE_POST_URL = 2

        /**
         * 微信支付结果回调，可能为空
         */
        var wxPayResult: Pair<Int, String> = 0 to ""
    }

    /**
     * Each of these lazy fields reads its extra once, on first access, and keeps that value for
     * the life of this instance. A missing operateAction means a plain URL load.
     */
    private val action by lazy { intent.getIntExtra("operateAction", OPERATE_LOAD_URL) }

    /**
     * This holds either a URL or rich text, depending on action. initialize also compares it with
     * the health portrait address to restyle the bar.
     */
    private val loadContent by lazy { intent.getStringExtra("arg1") }

    private val titleArg by lazy { intent.getStringExtra("arg2") }

    /**
     * This style decides both the layout in setViewLayout and every branch of the bar behaviour in
     * initialize and onWebViewScroll.
     */
    private val titleBarStyle by lazy { intent.getIntExtra("arg3", TITLE_BAR_NORMAL) }

    //额外的内容，目前用于post到url时发送的内容
    private val extraContent by lazy { intent.getStringExtra("arg4") }

    /**
     * This is true only when showFeedback starts the activity. It is passed straight to the
     * fragment.
     */
    private val shouldOverrideUrl by lazy { intent.getBooleanExtra("arg5", false) }

    // 是否开启下拉刷新功能
    private val enableRefresh by lazy { intent.getBooleanExtra("arg6", false) }

    /**
     * Only EXPAND, TRANSPARENT and NONE have their own layouts. NORMAL, CLOSE and any unknown
     * value use the normal-title-bar layout.
     */
    override fun setViewLayout() = when (titleBarStyle) {
        TITLE_BAR_EXPAND -> R.layout.activity_show_web_view_expand_title_bar
        TITLE_BAR_TRANSPARENT -> R.layout.activity_show_web_view_transparent_title_bar
        TITLE_BAR_NONE -> R.layout.activity_show_web_view_transparent_no_bar
        else -> R.layout.activity_show_web_view_normal_title_bar
    }

    /**
     * These views are looked up by id in initialize and stay null when the chosen layout lacks
     * that id. Because every use goes through a safe call, a missing view is simply skipped.
     */
    private var appBar: View? = null

    private var appBarCloseButton: ImageView? = null

    private var appBarLeftButton: ImageView? = null

    private var appBarRightButton: ImageView? = null

    private var appBarTitle: TextView? = null

    /**
     * This tracks whether the transparent bar is currently see-through. onWebViewScroll uses it so
     * that each colour switch runs only once per crossing of the scroll threshold.
     */
    private var isAppBarTransparent = false


    /**
     * The title is set from arg2 before the views are looked up. A null title becomes an empty
     * string.
     */
    override fun initialize() {

        setAppBarTitle(titleArg ?: "")



        appBar = findViewById(R.id.appBar)
        appBarLeftButton = findViewById(R.id.appBarLeftButton)
        appBarRightButton = findViewById(R.id.appBarRightButton)
        appBarCloseButton = findViewById(R.id.appBarCloseButton)
        appBarTitle = findViewById(R.id.appBarTitle)

        // The content fragment is created from the extras in this argument order. It performs the
        // URL load, the rich-text display or the POST that action selects.
        loadRootFragment(
            R.id.fragmentContainer,
            ShowWebFragment.getFragment(
                action,
                loadContent,
                enableRefresh,
                shouldOverrideUrl,
                extraContent
            )
        )


        //通过透明标题栏的style在位置调整白底状态栏底部的图标颜色
        if (titleBarStyle == TITLE_BAR_TRANSPARENT) {
            transparentStatusBar(false)
            isAppBarTransparent = true
            appBar?.setBackgroundColor(forColor(R.color.transparent))
        }
        //通过透明标题栏的style在位置调整白底状态栏底部的图标颜色
        if (titleBarStyle == TITLE_BAR_NONE) {
            transparentStatusBar(true)
        }

        //如果是关闭样式的标题栏的话，显示可见的关闭按钮
        appBarCloseButton?.isVisible = titleBarStyle == TITLE_BAR_CLOSE
        // The bar is hidden for TITLE_BAR_NONE, and also for every style whenever the stored
        // appVarFlag equals 1.
        appBar?.isVisible =
            !((titleBarStyle == TITLE_BAR_NONE) || (AppConfigMMKV.appVarFlag == 1))


        // This is an exact string match, so it applies only when loadContent is that exact
        // address, as showHealthPortrait passes it. Any extra query makes the match fail, and the
        // white-on-transparent styling and the right menu button are then skipped.
        if (loadContent == "https://h5.webapp.example/#/pages/healthPortrait/index") {
            appBarTitle?.setTextColor(forColor(R.color.white))
            appBarLeftButton?.setColorFilter(forColor(R.color.white))
            appBarRightButton?.setColorFilter(forColor(R.color.white))
            appBarRightButton?.setImageResource(R.drawable.ic_health_portrait_bar_right)
            appBarRightButton?.isVisible = true
            appBarRightButton?.setOnClickListener {
                // The two-item menu is shown without a frame. The selection callback calls
                // onAppBarRightIconClick, which forwards to the web fragment.
                val fragment = ListDialogFragment(
                    mutableListOf(
                        forString(R.string.health_document),
                        forString(R.string.question_evaluate)
                    ), { onAppBarRightIconClick() }, { this }
                )
                fragment.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
                fragment.show(supportFragmentManager, javaClass.simpleName)
            }
        }

    }

    /**
     * The left button goes through onBackPressedSupport, the back handling of the fragment host.
     * The close button finishes the activity outright.
     */
    override fun bindEvent() {
        appBarLeftButton?.setOnClickListener {
            onBackPressedSupport()
        }
        appBarCloseButton?.setOnClickListener {
            finish()
        }
    }


    //接收微信支付通知
    override fun onResume() {
        super.onResume()
        LogKit.d(javaClass.simpleName, wxPayResult.toString())
        // wxPayResult is a shared companion field that other code can set before this screen
        // resumes. When it holds a non-empty URL, that URL is opened as a new page on top of this
        // one. Because this is an Activity, no new-task flag is added.
        if (wxPayResult.second.isNotEmpty()) {
            loadUrl(this, wxPayResult.second)
        }
        // The field is cleared after each check, so a stored result is acted on at most once, by
        // whichever instance resumes first.
        wxPayResult = 0 to ""
    }

    //用于网页的沉浸式状态栏的动态设置
    fun onWebViewScroll(y: Int) {

        // Only the transparent style reacts to scroll. y is the page's vertical scroll offset,
        // compared with a fixed threshold of 200.
        if (titleBarStyle == TITLE_BAR_TRANSPARENT) {
            // For example, scrolling from 150 to 250 turns the bar solid once. Moving on to 300
            // changes nothing, and going back to 100 makes the bar transparent again.
            if (y >= 200) {
                if (isAppBarTransparent) {
                    transparentStatusBar(true)
                    appBar?.setBackgroundColor(ResKit.forAttrColor(this, R.attr.windowBg_1))
                    if (loadContent == "https://h5.webapp.example/#/pages/healthPortrait/index") {
                        appBarTitle?.setTextColor(forColor(R.color.text_1))
                        appBarLeftButton?.setColorFilter(forColor(R.color.text_1))
                        appBarRightButton?.setColorFilter(forColor(R.color.text_1))
                    }
                    // Clearing the flag is what stops further scroll events above the threshold
                    // from redoing the switch. The branch below sets it again once the offset
                    // falls under 200.
                    isAppBarTransparent = false
                }
            } else if (isAppBarTransparent == false) {
                transparentStatusBar(false)
                appBar?.setBackgroundColor(forColor(R.color.transparent))
                if (loadContent == "https://h5.webapp.example/#/pages/healthPortrait/index") {
                    appBarTitle?.setTextColor(forColor(R.color.white))
                    appBarLeftButton?.setColorFilter(forColor(R.color.white))
                    appBarRightButton?.setColorFilter(forColor(R.color.white))
                }
                isAppBarTransparent = true
            }
        }
    }

    /**
     * Called from the page side. It forwards to the attached ShowWebFragment and does nothing if
     * none is found.
     */
    fun openLocation() {
        findFragment(ShowWebFragment::class.java)?.openLocation()
    }

    fun onAppBarRightIconClick() {
        findFragment(ShowWebFragment::class.java)?.onAppBarRightIconClick()
    }

    fun showCopySuccess() {
        findFragment(ShowWebFragment::class.java)?.showCopySuccess()
    }


    /**
     * The first lambda runs the download and save, and the other two show and dismiss a
     * "downloading" progress dialog around that work. The stream is read and decoded on the IO
     * dispatcher. Data that cannot be decoded gives a null bitmap, and then nothing is saved and
     * no toast is shown.
     */
    fun savePhotoInAlbum(url: String) {

        runTask(
            this,
            {
                // 下载图片后按系统版本选择保存方式
                val bitmap = withContext(Dispatchers.IO) {
                    URL(url).openStream().use { BitmapFactory.decodeStream(it) }
                }
                if (bitmap != null) {
                    // The file name is the last path segment cut at its first dot. For example,
                    // ".../img_01.png" gives "img_01". A URL with no '/' or no '.' keeps the whole
                    // remaining text.
                    val picName = url.substringAfterLast('/').substringBefore('.')
                    // On Android Q and later the image is written through MediaStore, and no
                    // permission request is made on that path. Older versions go through the
                    // storage-permission check first.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        saveBitmapQ(picName, bitmap)
                    } else {
                        requestSaveBitmap(picName, bitmap)
                    }
                }
            },
            null, { this.showProgressDialog(R.string.downloading) },
            { this.dismissProgressDialog() }
        )
    }


    /**
     * 进一步请求权限在系统相册保存bitmap
     * @param picName 图片名字，增加时间戳以作区分
     * @param bitmap bitmap
     */
    internal fun requestSaveBitmap(picName: String, bitmap: Bitmap) {
        // When the permission is already granted, the image is saved immediately. Otherwise an
        // explanatory dialog is shown first, and the system request starts only from that dialog's
        // confirm action.
        if (XXPermissions.isGranted(this, Permission.WRITE_EXTERNAL_STORAGE)) {
            saveBitmap(picName, bitmap)
        } else {
            newAlertDialog(R.string.request_permission_for_save_to_gallery, {
                XXPermissions.with(this@ShowWebActivity).unchecked()
                    .permission(Permission.WRITE_EXTERNAL_STORAGE)
                    .request(object : OnPermissionCallback {
                        override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                            // This saves only when every requested permission was granted. A
                            // partial grant is treated as a refusal (in onDenied).
                            if (all) saveBitmap(picName, bitmap)
                        }

                        // A refusal only shows a toast. The bitmap is not kept, so the user has to
                        // start the save again.
                        override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                            showErrorToast(R.string.lack_of_needed_permission)
                        }
                    })
            })
        }
    }

    /**
     * 在系统相册保存bitmap
     * @param picName 图片名字，增加时间戳以作区分
     * @param bitmap bitmap
     */
    private fun saveBitmap(picName: String, bitmap: Bitmap) {

        // The target folder is the public Pictures directory plus a subfolder named by the
        // app_name_label string.
        var path = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_PICTURES
        ).absolutePath + File.separator + forString(R.string.app_name_label)

        // mkdir creates only the last folder level and its result is ignored. If the folder still
        // does not exist, the write below fails and is reported through the catch.
        File(path).mkdir()
        // The current milliseconds are appended after the name, for example "img_01" followed by
        // the millisecond count and ".png". Saving the same URL twice therefore produces two files
        // rather than overwriting one.
        path += File.separator + picName + System.currentTimeMillis() + ".png"
        val file = File(path)
        try {
            //保存图片
            FileOutputStream(file).use { out ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
            }
            // The media-scan broadcast is what makes a file written straight to disk appear in
            // gallery apps.
            val uri = Uri.fromFile(file)
            val intent = Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri
            )
            (CommonApp.obtain() as App).sendBroadcast(intent)
            showIconToast(R.string.save_successful, R.drawable.ic_done)
        } catch (ex: Exception) {
            ex.printStackTrace()
            showErrorToast(R.string.save_failure)
        }
    }

    /**
     * 在系统相册保存bitmap
     * @param fileName 图片名字，增加时间戳以作区分
     * @param bitmap bitmap
     */
    fun saveBitmapQ(fileName: String, bitmap: Bitmap) {

        // On this path the milliseconds come before the name, the reverse of saveBitmap's order.
        // MediaStore places the entry under RELATIVE_PATH, in the same Pictures subfolder.
        val values = ContentValues()
        values.put(
            MediaStore.Images.ImageColumns.DISPLAY_NAME,
            System.currentTimeMillis().toString() + fileName + ".png"
        )
        values.put(
            MediaStore.Images.ImageColumns.MIME_TYPE,
            "image/png"
        )
        values.put(
            MediaStore.Images.ImageColumns.RELATIVE_PATH,
            Environment.DIRECTORY_PICTURES + File.separator + forString(R.string.app_name_label)
        )
        val external = MediaStore.Images.Media.EXTERNAL_CONTENT_URI

        // insert returns null when the provider cannot create the entry. That case, and a null
        // output stream below, both end with the failure toast and no write.
        val insertUri = contentResolver.insert(external, values)
        if (insertUri == null) {
            showErrorToast(R.string.save_failure)
            return
        }
        val os = contentResolver.openOutputStream(insertUri)
        if (os == null) {
            showErrorToast(R.string.save_failure)
            return
        }
        os.use {
            // PNG compression is lossless, so the quality value of 100 has no effect. The success
            // or failure toast depends only on what compress returns.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)) {
                showErrorToast(R.string.save_failure)
            } else {
                showIconToast(R.string.save_successful, R.drawable.ic_done)
            }
        }
    }
}
