/*
 * Turns a received push message into a system notification whose tap opens a screen chosen from
 * the push's payload. handleReceivedMsg parses the custom JSON into PushContent and asks
 * buildNotificationIntent for a target keyed on pushType and the int, long and string params. It
 * wraps that target, or the splash screen when none is built, in a PendingIntent and hands it to
 * NotificationHelper. Most targets are ShowWebActivity intents carrying the URL in arg1, a title
 * in arg2 and a title-bar style in arg3; buildHealthCardIntent fills the same extras for the
 * health card pages. The only outside state read is the signed-in user from UserConfigMMKV and the
 * country and language from HttpKit.
 */
package com.zenvolix.xintai.push

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.PushContent
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.h5.ShowWebActivity
import com.zenvolix.xintai.module.launch.SplashScreenActivity
import com.zenvolix.xintai.module.report.HealthReportActivity
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.tools.forString
import com.jstudio.jkit.JsonKit
import com.jstudio.jkit.LogKit
import org.json.JSONObject

class PushReceiver {
    companion object {
        /**
         * Entry point for one received push: title and content become the notification's text as
         * given, and json carries the PushContent fields. A null json is parsed as an empty
         * string. A parse exception or a null parse result ends the call with no notification
         * shown.
         */
        fun handleReceivedMsg(context: Context, title: String, content: String, json: String?) {
            LogKit.d("PushReceiver", "收到的自定义内容：$json")
            val pushContent = try {
                JsonKit.getInstance().fromJson(json ?: "", PushContent::class.java)
            } catch (e: Exception) {
                null
            } ?: return
            // A null result means the push has no target of its own, and the splash screen is used
            // instead below. FLAG_IMMUTABLE exists only from API 23 (M), so older releases get
            // FLAG_UPDATE_CURRENT alone.
            var intent = buildNotificationIntent(context, pushContent)
            // The request code is the push type, as is the notification's id, so FLAG_UPDATE_CURRENT
            // only replaces the target of the notification a newer push of the same type replaces.
            val notificationPendingIntent = PendingIntent.getActivity(
                context,
                pushContent.pushType,
                (intent ?: Intent(context, SplashScreenActivity::class.java)).apply {
                    // If the target activity is already in the task, CLEAR_TOP removes the
                    // activities above it instead of stacking another copy on top.
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                },
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                else
                    PendingIntent.FLAG_UPDATE_CURRENT
            )
            if (pushContent.pushType == 8) intent = null
            NotificationHelper.showNotification(
                context,
                title,
                content,
                pushContent.pushType,
                notificationPendingIntent,
                "high"
            )
        }

        /**
         * 1.1	新闻资讯
         * 1.2	在线客服
         * 1.5	问卷推送
         * 1.9	健康报告推送
         */
        fun buildNotificationIntent(context: Context, pushContent: PushContent): Intent? {
            // Starts as null, so any type or sub-case that matches no branch returns null, which
            // handleReceivedMsg turns into the splash screen. For example, pushType 4 with
            // intParam1 7 matches no card and returns null.
            var intent: Intent? = null
            when (pushContent.pushType) {
                // intParam1 selects where the page comes from. A value of 1 opens stringParam1 as
                // the full URL, and 0 opens the news detail page with stringParam2 as its duid.
                // Any other value, or an empty param, builds nothing.
                1 -> {
                    // 新闻资讯
                    if (pushContent.intParam1 == 1 && !pushContent.stringParam1.isNullOrEmpty()) {
                        intent = Intent(context, ShowWebActivity::class.java)
                        intent.putExtra("arg1", pushContent.stringParam1)
                        intent.putExtra("arg2", forString(R.string.article_detail))
                        intent.putExtra("arg3", ShowWebActivity.TITLE_BAR_NORMAL)
                        // Returning here skips the intParam1 == 0 check, which cannot match once
                        // intParam1 is 1.
                        return intent
                    }
                    if (pushContent.intParam1 == 0 && !pushContent.stringParam2.isNullOrEmpty()) {
                        intent = Intent(context, ShowWebActivity::class.java)
                        intent.putExtra(
                            "arg1",
                            "https://m.health-app.example/#/pages/newsDetail/newsDetail?type=1&duid=${pushContent.stringParam2}"
                        )
                        intent.putExtra("arg2", forString(R.string.article_detail))
                        intent.putExtra("arg3", ShowWebActivity.TITLE_BAR_NORMAL)
                    }
                }
                // The page ShowWebActivity.showOnlineService opens, for the notification's tap to
                // open; signed out, the tap opens the splash screen.
                2 -> {
                    // 在线客服
                    val user = UserConfigMMKV.user
                    // Needs a signed-in user with a token, because the page URL carries uid and
                    // token as query parameters, along with HttpKit's current country and
                    // language.
                    if (user?.token != null) {
                        intent = Intent(context, ShowWebActivity::class.java)
                        intent.putExtra(
                            "arg1",
                            "https://h5.webapp.example/#/pages/intelligent/index?uid=${user.uid}&country=${HttpKit.currentCountry}&deviceFlag=e&lang=${HttpKit.currentLanguage}&appId=YOUR_APP_ID&appSecret=YOUR_APP_SECRET&token=${user.token}"
                        )
                        intent.putExtra("arg2", forString(R.string.service_communication))
                        intent.putExtra("arg3", ShowWebActivity.TITLE_BAR_NORMAL)
                    }
                }
                // Type 3 opens the same news detail page as type 1 with intParam1 0, keyed by
                // stringParam2, and has no direct-URL case.
                3 -> {
                    if (pushContent.intParam1 == 0 && !pushContent.stringParam2.isNullOrEmpty()) {
                        intent = Intent(context, ShowWebActivity::class.java)
                        intent.putExtra(
                            "arg1",
                            "https://m.health-app.example/#/pages/newsDetail/newsDetail?type=1&duid=${pushContent.stringParam2}"
                        )
                        intent.putExtra("arg2", forString(R.string.article_detail))
                        intent.putExtra("arg3", ShowWebActivity.TITLE_BAR_NORMAL)
                    }
                }
                // intParam1 picks the health card page. The values 1 to 6 and 9 each map to one
                // page: 9 alone gets the normal title bar, and the rest get
                // buildHealthCardIntent's transparent default. Any other value leaves intent null.
                4 -> {
                    when (pushContent.intParam1) {
                        1 -> {
                            intent = buildHealthCardIntent(context, "https://m.health-app.example/#/pagesA/heartHealth/index")
                        }
                        2 -> {
                            intent = buildHealthCardIntent(context, "https://m.health-app.example/#/pagesA/sleepHealth/index")
                        }
                        3 -> {
                            intent = buildHealthCardIntent(context, "https://m.health-app.example/#/pagesA/temperature/index")
                        }
                        4 -> {
                            intent = buildHealthCardIntent(context, "https://m.health-app.example/#/pagesA/bloodPressure/index")
                        }
                        5 -> {
                            intent = buildHealthCardIntent(context, "https://m.health-app.example/#/pagesA/spo2/index")
                        }
                        6 -> {
                            intent = buildHealthCardIntent(context, "https://m.health-app.example/#/pagesA/bloodSugar/index")
                        }
                        9 -> {
                            intent = buildHealthCardIntent(context, "https://m.health-app.example/#/pagesA/sport/index", ShowWebActivity.TITLE_BAR_NORMAL)
                        }
                    }
                }
                // Needs a nonzero longParam1, which is used as the questionnaire's pid; 0 builds
                // nothing. The title passed in arg2 is empty.
                5 -> {
                    // 问卷推送
                    if (pushContent.longParam1 != 0L) {
                        intent = Intent(context, ShowWebActivity::class.java)
                        intent.putExtra(
                            "arg1",
                            "https://m.health-app.example/#/pages/questionnaire/questionnaire?pid=${pushContent.longParam1}"
                        )
                        intent.putExtra("arg2", "")
                        intent.putExtra("arg3", ShowWebActivity.TITLE_BAR_NORMAL)
                    }
                }
                8 -> {
                    when (pushContent.intParam1) {
                        1 -> {

                        }
                        2 -> {

                        }
                    }
                }
                // stringParam1 must hold a JSON object. optString yields an empty string for a
                // missing key, so a missing date, uid or duid still builds a URL, with that
                // parameter left empty.
                9 -> {
                    // 健康报告推送
                    if (pushContent.stringParam1 == null) return null
                    val json = JSONObject(pushContent.stringParam1!!)
                    when (pushContent.intParam1) {
                        1 -> {// 普通检测报告
                            val date = json.optString("date")
                            val uid = json.optString("uid")
                            intent = Intent(context, ShowWebActivity::class.java)
                            // operateAction is set for these type 9 web pages, as in
                            // buildHealthCardIntent, but not for types 1, 2, 3 and 5.
                            intent.putExtra("operateAction", ShowWebActivity.OPERATE_LOAD_URL)
                            intent.putExtra("arg1", "https://m.health-app.example/#/pages/healthReport/index?date=$date&uid=$uid")
                            intent.putExtra("arg2", "")
                            intent.putExtra("arg3", ShowWebActivity.TITLE_BAR_NORMAL)
                        }
                        2 -> {// 专业报告
                            val duid = json.optString("duid")
                            // Sub-type 2 opens the native HealthReportActivity rather than a web
                            // page. It passes the duid in arg3 where the web pages put a title-bar
                            // style.
                            intent = Intent(context, HealthReportActivity::class.java)
                            intent.putExtra("operateAction", HealthReportActivity.LOAD_REPORT_DETAIL)
                            intent.putExtra("arg2", "")
                            intent.putExtra("arg3", duid)
                        }
                        3 -> {// 随访计划
                            val duid = json.optString("duid")
                            intent = Intent(context, ShowWebActivity::class.java)
                            intent.putExtra("operateAction", ShowWebActivity.OPERATE_LOAD_URL)
                            intent.putExtra("arg1", "https://m.health-app.example/#/pages/followUp/detail?duid=$duid")
                            intent.putExtra("arg2", "")
                            intent.putExtra("arg3", ShowWebActivity.TITLE_BAR_NORMAL)
                        }
                    }
                }
            }
            return intent
        }

        /**
         * Builds the ShowWebActivity intent shared by the type 4 cards: the load-URL action, the
         * page in arg1, an empty title in arg2, titleBarStyle in arg3 (transparent unless the
         * caller passes another) and false in arg6.
         */
        private fun buildHealthCardIntent(
            context: Context,
            url: String,
            titleBarStyle: Int = ShowWebActivity.TITLE_BAR_TRANSPARENT
        ): Intent {
            val i = Intent(context, ShowWebActivity::class.java)
            i.putExtra(
                "operateAction",
                ShowWebActivity.OPERATE_LOAD_URL
            )
            i.putExtra("arg1", url)
            i.putExtra("arg2", "")
            i.putExtra("arg3", titleBarStyle)
            i.putExtra("arg6", false)
            return i
        }
    }

}
