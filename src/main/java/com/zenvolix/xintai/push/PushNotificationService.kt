/*
 * Listens for notifications posted on the phone and forwards their title and text to the bound
 * device through one of four series-specific BLE services. onNotificationPosted reads the title
 * and text from the notification extras and returns early unless DeviceConfigMMKV reports a ready
 * connected device. It then hands off to exactly one sender, checking the bound series in the
 * order G, S, A, YAK. Each sender skips while WorkerController's live sync state is
 * SYNC_STATE_UPLOADING or when both strings are empty, maps the posting package name to an app
 * category, and calls its BLE service only if that category's switch is on. The companion object
 * holds the package-name constants the senders match against, plus helpers that check whether this
 * listener is enabled and open the system screen that enables it.
 */
package com.zenvolix.xintai.push

import android.app.Activity
import android.app.Notification
import android.content.ComponentName
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import android.text.TextUtils
import com.zenvolix.xintai.App
import com.zenvolix.xintai.common.CommonApp
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.module.connect.aSeries.ASeriesBleService
import com.zenvolix.xintai.module.connect.gSeries.GSeriesBleService
import com.zenvolix.xintai.module.connect.sSeries.SSeriesBleService
import com.zenvolix.xintai.module.connect.sSeries.SSeriesMessageNotificationFragment
import com.zenvolix.xintai.module.connect.yakSeries.YakSeriesBleService
import com.zenvolix.xintai.worker.WorkerController
import com.jstudio.jkit.LogKit
import com.evmero.protocol.model.enums.EFunctionStatus
import com.evmero.protocol.model.enums.ESocailMsg
import com.evmero.protocol.model.settings.ContentSmsSetting
import com.evmero.protocol.model.settings.ContentSocailSetting

/**
 * The system binds a NotificationListenerService only after the user grants notification access,
 * which isNotificationListenerEnabled checks and openNotificationListenSettings lets the user
 * grant. Once bound, it receives a callback for notifications posted by any app, and this class
 * acts on each of them.
 */
class PushNotificationService : NotificationListenerService() {

    /**
     * Called by the system for each posted or updated notification. It extracts the title and
     * text, checks device readiness, and dispatches by bound series. Nothing is returned, and
     * every drop path is silent apart from the senders' debug logs.
     */
    override fun onNotificationPosted(sbn: StatusBarNotification?) {
        super.onNotificationPosted(sbn)

        // A null StatusBarNotification or null extras ends handling here, before any logging or
        // device check.
        val notification = sbn?.notification ?: return
        val extras = notification.extras ?: return
        // The "" default turns a missing title or text into an empty string, so the senders can
        // drop a notification only when both are empty.
        val title = extras.getString(Notification.EXTRA_TITLE, "")
        val content = extras.getString(Notification.EXTRA_TEXT, "")
        // Logging happens before the readiness check, so notifications are logged even when no
        // device is ready to receive them.
        LogKit.w(javaClass.simpleName, "notification title: $title, content: $content")

        // Readiness is checked once here, ahead of the series checks, so no sender runs while the
        // connected device is not ready.
        if (!DeviceConfigMMKV.isConnectedDeviceReady()) {
            return
        }

        // 按绑定的设备系列推送通知
        if (DeviceConfigMMKV.isGSeriesModelBound()) {
            // The series checks form an else-if chain. If more than one series is reported bound,
            // G takes precedence over S, S over A, and A over YAK. If none is bound, the
            // notification is dropped. sbn is known to be non-null here because of the earlier
            // return.
            val packageName = sbn.packageName
            sendNotificationToGDevice(packageName, title, content)
        } else if (DeviceConfigMMKV.isSSeriesModelBound()) {
            val packageName = sbn.packageName
            sendNotificationToSDevice(packageName, title, content)
        } else if (DeviceConfigMMKV.isASeriesModelBound()) {
            val packageName = sbn.packageName
            sendNotificationToADevice(packageName, title, content)
        } else if (DeviceConfigMMKV.isYAKSeriesModelBound()) {
            val packageName = sbn.packageName
            sendNotificationToYAKDevice(packageName, title, content)
        }
    }

    /**
     * Called when the system unbinds this listener. The service asks to be bound again so that
     * forwarding resumes without the user reopening settings.
     */
    override fun onListenerDisconnected() {
        super.onListenerDisconnected()

        // requestRebind exists only from API 24 (N). On older versions the listener stays
        // disconnected until the system binds it again by itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            requestRebind(ComponentName(applicationContext, PushNotificationService::class.java))
        }
    }

    //region 私有方法
    private fun sendNotificationToGDevice(otherAppPkgName: String, title: String, content: String) {
        // The G-series sender. It returns while a data upload is in progress, so device traffic
        // for the upload is not interleaved with notification pushes. After that it needs a
        // non-null social-switch snapshot from GSeriesBleService and sends one
        // ContentSocailSetting or ContentSmsSetting whose ESocailMsg matches the app category.
        if (WorkerController.liveSyncState.value == WorkerController.SYNC_STATE_UPLOADING) {
            LogKit.d(javaClass.simpleName, "读取数据中，不推送消息到设备")
            return
        }
        // The notification is dropped only when both title and text are empty. A notification with
        // just one of them is still forwarded.
        if (title.isEmpty() && content.isEmpty()) {
            LogKit.d(javaClass.simpleName, "内容为空，不推消息")
            return
        }
        LogKit.d(javaClass.simpleName, "其他应用包名：${otherAppPkgName}")

        // If GSeriesBleService has not yet published its social switch state, nothing is sent for
        // this notification.
        val sSocialInfo = GSeriesBleService.liveSocialState.value ?: return
        // Package names are matched by exact string equality. Any package not listed falls into
        // the else branch as ESocailMsg.OTHER, so on this series PACKAGE_EMAIL and the dialer and
        // phone packages are forwarded whenever the "other" switch is open.
        when (otherAppPkgName) {
            // SKYPE
            PACKAGE_SKYPE_RAIDER,
            PACKAGE_SKYPE_POLARIS,
            PACKAGE_SKYPE_OFFICE,
            PACKAGE_SKYPE_ROVER -> {
                // Only EFunctionStatus.SUPPORT_OPEN lets a notification through. Any other status
                // for that app's switch drops it. The same pattern repeats in every branch below,
                // each reading its own field of sSocialInfo.
                if (sSocialInfo.skype != EFunctionStatus.SUPPORT_OPEN) {
                    return
                }
                val contentSocailSetting = ContentSocailSetting(ESocailMsg.SKYPE, title, content)
                GSeriesBleService.sendSocialNotification(contentSocailSetting)
            }

            // QQ
            PACKAGE_QQ_INTERNATIONAL,
            PACKAGE_QQ_LITE,
            PACKAGE_TIM,
            PACKAGE_QQ -> {
                if (sSocialInfo.qq != EFunctionStatus.SUPPORT_OPEN) {
                    return
                }
                val contentSocailSetting = ContentSocailSetting(ESocailMsg.QQ, title, content)
                GSeriesBleService.sendSocialNotification(contentSocailSetting)
            }

            // 短信
            PACKAGE_MESSAGE_LENOVO,
            PACKAGE_MESSAGE_SAMSUNG,
            PACKAGE_MESSAGE_CONTACT,
            PACKAGE_MESSAGE_NUBIA,
            PACKAGE_MESSAGE_MEIZU,
            PACKAGE_MESSAGE_ONEPLUS,
            PACKAGE_MESSAGE_ZTE,
            PACKAGE_MESSAGE,
            PACKAGE_MESSAGE_1,
            PACKAGE_MESSAGE_2 -> {
                // For the SMS package group, the msg switch must be SUPPORT_OPEN. Titles
                // containing the phrase "正在运行" are also filtered out, so a notification with that
                // title from one of these packages never reaches the device.
                if (sSocialInfo.msg != EFunctionStatus.SUPPORT_OPEN) {
                    return
                }
                // 过滤掉 正在运行
                if (title.contains("正在运行")) {
                    return
                }
                // This is the only branch that builds a ContentSmsSetting instead of a
                // ContentSocailSetting. It still passes the same title and text with
                // ESocailMsg.SMS.
                val contentSmsSetting = ContentSmsSetting(ESocailMsg.SMS, title, content)
                GSeriesBleService.sendSocialNotification(contentSmsSetting)
            }

            // 微信
            PACKAGE_WECHAT_WORK,
            PACKAGE_WECHAT -> {
                if (sSocialInfo.wechat != EFunctionStatus.SUPPORT_OPEN) {
                    return
                }
                val contentSocailSetting = ContentSocailSetting(ESocailMsg.WECHAT, title, content)
                GSeriesBleService.sendSocialNotification(contentSocailSetting)
            }

            // Facebook
            PACKAGE_FACEBOOK_MSG,
            PACKAGE_FACEBOOK_SOCIAL -> {
                if (sSocialInfo.facebook != EFunctionStatus.SUPPORT_OPEN) {
                    return
                }
                val contentSocailSetting =
                    ContentSocailSetting(ESocailMsg.FACEBOOK, title, content)
                GSeriesBleService.sendSocialNotification(contentSocailSetting)
            }

            // whatsapp
            PACKAGE_WHATSAPP -> {
                if (sSocialInfo.whats != EFunctionStatus.SUPPORT_OPEN) {
                    return
                }
                val contentSocailSetting = ContentSocailSetting(ESocailMsg.WHATS, title, content)
                GSeriesBleService.sendSocialNotification(contentSocailSetting)
            }

            // line
            PACKAGE_LINE -> {
                if (sSocialInfo.line != EFunctionStatus.SUPPORT_OPEN) {
                    return
                }
                val contentSocailSetting = ContentSocailSetting(ESocailMsg.LINE, title, content)
                GSeriesBleService.sendSocialNotification(contentSocailSetting)
            }

            // instagram
            PACKAGE_INSTAGRAM -> {
                if (sSocialInfo.instagram != EFunctionStatus.SUPPORT_OPEN) {
                    return
                }
                val contentSocailSetting =
                    ContentSocailSetting(ESocailMsg.INSTAGRAM, title, content)
                GSeriesBleService.sendSocialNotification(contentSocailSetting)
            }

            // gmail
            PACKAGE_GMAIL -> {
                if (sSocialInfo.gmail != EFunctionStatus.SUPPORT_OPEN) {
                    return
                }
                val contentSocailSetting = ContentSocailSetting(ESocailMsg.GMAIL, title, content)
                GSeriesBleService.sendSocialNotification(contentSocailSetting)
            }

            // twitter
            PACKAGE_TWITTER -> {
                if (sSocialInfo.twitter != EFunctionStatus.SUPPORT_OPEN) {
                    return
                }
                val contentSocailSetting = ContentSocailSetting(ESocailMsg.TWITTER, title, content)
                GSeriesBleService.sendSocialNotification(contentSocailSetting)
            }

            // Linkin
            PACKAGE_LINKIN -> {
                if (sSocialInfo.linkin != EFunctionStatus.SUPPORT_OPEN) {
                    return
                }
                val contentSocailSetting = ContentSocailSetting(ESocailMsg.LINKIN, title, content)
                GSeriesBleService.sendSocialNotification(contentSocailSetting)
            }

            // Flickr
            PACKAGE_FLICKR -> {
                if (sSocialInfo.flickr != EFunctionStatus.SUPPORT_OPEN) {
                    return
                }
                val contentSocailSetting = ContentSocailSetting(ESocailMsg.FLICKR, title, content)
                GSeriesBleService.sendSocialNotification(contentSocailSetting)
            }

            // PACKAGE_SINA
            PACKAGE_SINA -> {
                if (sSocialInfo.sina != EFunctionStatus.SUPPORT_OPEN) {
                    return
                }
                val contentSocailSetting = ContentSocailSetting(ESocailMsg.SINA, title, content)
                GSeriesBleService.sendSocialNotification(contentSocailSetting)
            }

            // PACKAGE_SNAPCHAT
            PACKAGE_SNAPCHAT -> {
                if (sSocialInfo.snapchat != EFunctionStatus.SUPPORT_OPEN) {
                    return
                }
                val contentSocailSetting = ContentSocailSetting(ESocailMsg.SNAPCHAT, title, content)
                GSeriesBleService.sendSocialNotification(contentSocailSetting)
            }

            // 其他
            else -> {
                // This branch handles every unlisted package, and forwards it only if the "other"
                // switch is SUPPORT_OPEN.
                if (sSocialInfo.other != EFunctionStatus.SUPPORT_OPEN) {
                    return
                }
                val contentSocailSetting = ContentSocailSetting(ESocailMsg.OTHER, title, content)
                GSeriesBleService.sendSocialNotification(contentSocailSetting)
            }
        }
    }

    private fun sendNotificationToSDevice(otherAppPkgName: String, title: String, content: String) {
        // The S-series sender. It applies the same upload and empty-content guards as the G path,
        // then looks up a per-app byte switch and calls SSeriesBleService.sendNotification with
        // the title, an empty second argument, the text, and a fixed numeric app code.
        val data = WorkerController.liveSyncState.value
        if (data == WorkerController.SYNC_STATE_UPLOADING) {
            LogKit.d(javaClass.simpleName, "读取数据中，不推送消息到设备")
            return
        }
        if (title.isEmpty() && content.isEmpty()) {
            LogKit.d(javaClass.simpleName, "内容为空，不推消息")
            return
        }
        // This when has no else branch, so a package that is not listed sends nothing on this
        // series. For example, a PACKAGE_WHATSAPP notification reads toggleList[Whatsapp]. If that
        // byte is nonzero, it calls sendNotification(title, "", content, 7). If the byte is 0, it
        // returns.
        when (otherAppPkgName) {
            // SKYPE
            PACKAGE_SKYPE_RAIDER,
            PACKAGE_SKYPE_POLARIS,
            PACKAGE_SKYPE_OFFICE,
            PACKAGE_SKYPE_ROVER -> {
                // The switch state is read from SSeriesMessageNotificationFragment.toggleList, and
                // the !! requires that list to be non-null at this point. A byte of 0 means off;
                // any other byte value counts as on.
                if (SSeriesMessageNotificationFragment.toggleList!![SSeriesMessageNotificationFragment.Skype] == 0.toByte()) {
                    return
                }
                SSeriesBleService.sendNotification(
                    title,
                    "",
                    content,
                    11
                )
            }

            // QQ
            PACKAGE_QQ_INTERNATIONAL,
            PACKAGE_QQ_LITE,
            PACKAGE_QQ -> {
                if (SSeriesMessageNotificationFragment.toggleList!![SSeriesMessageNotificationFragment.QQ] == 0.toByte()) {
                    return
                }
                SSeriesBleService.sendNotification(
                    title,
                    "",
                    content,
                    4
                )
            }

            // Tim
            PACKAGE_TIM -> {
                // On this series PACKAGE_TIM has its own toggle and code 9. The G and A paths
                // group it with QQ instead.
                if (SSeriesMessageNotificationFragment.toggleList!![SSeriesMessageNotificationFragment.TIM] == 0.toByte()) {
                    return
                }
                SSeriesBleService.sendNotification(
                    title,
                    "",
                    content,
                    9
                )
            }

            // 短信
            PACKAGE_MESSAGE_LENOVO,
            PACKAGE_MESSAGE_SAMSUNG,
            PACKAGE_MESSAGE_CONTACT,
            PACKAGE_MESSAGE_NUBIA,
            PACKAGE_MESSAGE_MEIZU,
            PACKAGE_MESSAGE_ONEPLUS,
            PACKAGE_MESSAGE_ZTE,
            PACKAGE_MESSAGE,
            PACKAGE_MESSAGE_1,
            PACKAGE_MESSAGE_2 -> {
                // On this series the SMS package group is gated by the Messaging toggle and sent
                // with code 2. Unlike the G path, there is no title filter here.
                if (SSeriesMessageNotificationFragment.toggleList!![SSeriesMessageNotificationFragment.Messaging] == 0.toByte()) {
                    return
                }
                SSeriesBleService.sendNotification(
                    title,
                    "",
                    content,
                    2
                )
            }

            // 微信
            PACKAGE_WECHAT_WORK,
            PACKAGE_WECHAT -> {
                if (SSeriesMessageNotificationFragment.toggleList!![SSeriesMessageNotificationFragment.WeChat] == 0.toByte()) {
                    return
                }
                SSeriesBleService.sendNotification(
                    title,
                    "",
                    content,
                    3
                )
            }

            // Facebook
            PACKAGE_FACEBOOK_MSG,
            PACKAGE_FACEBOOK_SOCIAL -> {
                if (SSeriesMessageNotificationFragment.toggleList!![SSeriesMessageNotificationFragment.Facebook] == 0.toByte()) {
                    return
                }
                SSeriesBleService.sendNotification(
                    title,
                    "",
                    content,
                    5
                )
            }

            // whatsapp
            PACKAGE_WHATSAPP -> {
                if (SSeriesMessageNotificationFragment.toggleList!![SSeriesMessageNotificationFragment.Whatsapp] == 0.toByte()) {
                    return
                }
                SSeriesBleService.sendNotification(
                    title,
                    "",
                    content,
                    7
                )
            }

            // line
            PACKAGE_LINE -> {
                if (SSeriesMessageNotificationFragment.toggleList!![SSeriesMessageNotificationFragment.LINE] == 0.toByte()) {
                    return
                }
                SSeriesBleService.sendNotification(
                    title,
                    "",
                    content,
                    14
                )
            }

            // instagram
            PACKAGE_INSTAGRAM -> {
                if (SSeriesMessageNotificationFragment.toggleList!![SSeriesMessageNotificationFragment.Instagram] == 0.toByte()) {
                    return
                }
                SSeriesBleService.sendNotification(
                    title,
                    "",
                    content,
                    6
                )
            }

            // email
            PACKAGE_EMAIL -> {
                // Only PACKAGE_EMAIL maps to the Mail toggle here. PACKAGE_GMAIL is not listed in
                // this when, so Gmail notifications are not sent on this series.
                if (SSeriesMessageNotificationFragment.toggleList!![SSeriesMessageNotificationFragment.Mail] == 0.toByte()) {
                    return
                }
                SSeriesBleService.sendNotification(
                    title,
                    "",
                    content,
                    1
                )
            }

            // twitter
            PACKAGE_TWITTER -> {
                if (SSeriesMessageNotificationFragment.toggleList!![SSeriesMessageNotificationFragment.Twitter] == 0.toByte()) {
                    return
                }
                SSeriesBleService.sendNotification(
                    title,
                    "",
                    content,
                    12
                )
            }

            // Linkin
            PACKAGE_LINKIN -> {
                if (SSeriesMessageNotificationFragment.toggleList!![SSeriesMessageNotificationFragment.Link] == 0.toByte()) {
                    return
                }
                SSeriesBleService.sendNotification(
                    title,
                    "",
                    content,
                    10
                )
            }

            // Viber
            PACKAGE_VIBER -> {
                if (SSeriesMessageNotificationFragment.toggleList!![SSeriesMessageNotificationFragment.viber] == 0.toByte()) {
                    return
                }
                SSeriesBleService.sendNotification(
                    title,
                    "",
                    content,
                    13
                )
            }

            // PACKAGE_DING_DING
            PACKAGE_DING_DING -> {
                if (SSeriesMessageNotificationFragment.toggleList!![SSeriesMessageNotificationFragment.DingTalk] == 0.toByte()) {
                    return
                }
                SSeriesBleService.sendNotification(
                    title,
                    "",
                    content,
                    8
                )
            }

            // PACKAGE_SNAPCHAT
            PACKAGE_SNAPCHAT -> {
                if (SSeriesMessageNotificationFragment.toggleList!![SSeriesMessageNotificationFragment.snapchat] == 0.toByte()) {
                    return
                }
                SSeriesBleService.sendNotification(
                    title,
                    "",
                    content,
                    15
                )
            }

            // PACKAGE_OUTLOOK
            PACKAGE_OUTLOOK -> {
                if (SSeriesMessageNotificationFragment.toggleList!![SSeriesMessageNotificationFragment.outlook] == 0.toByte()) {
                    return
                }
                SSeriesBleService.sendNotification(
                    title,
                    "",
                    content,
                    16
                )
            }


            // calendar
            PACKAGE_CALENDAR -> {
                if (SSeriesMessageNotificationFragment.toggleList!![SSeriesMessageNotificationFragment.SSeriesCalendar] == 0.toByte()) {
                    return
                }
                // Calendar notifications are sent with code 0, gated by the SSeriesCalendar
                // toggle.
                SSeriesBleService.sendNotification(
                    title,
                    "",
                    content,
                    0
                )
            }

            // messenger
            PACKAGE_MESSENGER -> {
                // Messenger is gated by its toggle and, like the G path's SMS group, drops titles
                // containing "正在运行" before sending with code 17.
                if (SSeriesMessageNotificationFragment.toggleList!![SSeriesMessageNotificationFragment.Messenger] == 0.toByte()) {
                    return
                }
                // 过滤掉 正在运行
                if (title.contains("正在运行")) {
                    return
                }
                SSeriesBleService.sendNotification(
                    title,
                    "",
                    content,
                    17
                )
            }

            // telegram
            PACKAGE_TELEGRAM -> {
                if (SSeriesMessageNotificationFragment.toggleList!![SSeriesMessageNotificationFragment.Telegram] == 0.toByte()) {
                    return
                }
                SSeriesBleService.sendNotification(
                    title,
                    "",
                    content,
                    18
                )
            }

            // netease
            PACKAGE_MAIL_MASTER -> {
                if (SSeriesMessageNotificationFragment.toggleList!![SSeriesMessageNotificationFragment.MailMaster] == 0.toByte()) {
                    return
                }
                // This is the last listed package. Anything else reaching this when falls through
                // without a match and is not sent.
                SSeriesBleService.sendNotification(
                    title,
                    "",
                    content,
                    19
                )
            }
        }
    }

    private fun sendNotificationToADevice(otherAppPkgName: String, title: String, content: String) {
        // The A-series sender. After the shared upload and empty-content guards, it turns the
        // package name into a single index. That index chooses both which entry of
        // DeviceConfigMMKV.aSettings.socialSwitchs gates the send and the value passed to
        // ASeriesBleService.appSengMessageToDevice.
        if (WorkerController.liveSyncState.value == WorkerController.SYNC_STATE_UPLOADING) {
            LogKit.d(javaClass.simpleName, "读取数据中，不推送消息到设备")
            return
        }
        if (title.isEmpty() && content.isEmpty()) {
            LogKit.d(javaClass.simpleName, "内容为空，不推消息")
            return
        }

        // Each package group maps to one index, and unlisted packages map to 3. The dialer and
        // phone packages return from the whole method here, so call-related notifications are
        // never forwarded on this series. Note that PACKAGE_GMAIL and PACKAGE_EMAIL share index 2.
        val appSengIndex = when (otherAppPkgName) {
            // 短信
            PACKAGE_MESSAGE_LENOVO,
            PACKAGE_MESSAGE_SAMSUNG,
            PACKAGE_MESSAGE_CONTACT,
            PACKAGE_MESSAGE_NUBIA,
            PACKAGE_MESSAGE_MEIZU,
            PACKAGE_MESSAGE_ONEPLUS,
            PACKAGE_MESSAGE_ZTE,
            PACKAGE_MESSAGE,
            PACKAGE_MESSAGE_1,
            PACKAGE_MESSAGE_2 -> 1
            // Email
            PACKAGE_GMAIL,
            PACKAGE_EMAIL -> 2
            // 微信
            PACKAGE_WECHAT_WORK,
            PACKAGE_WECHAT -> 5
            // QQ
            PACKAGE_QQ_INTERNATIONAL,
            PACKAGE_TIM,
            PACKAGE_QQ_LITE,
            PACKAGE_QQ -> 4
            // PACKAGE_SINA
            PACKAGE_SINA -> 6
            // twitter
            PACKAGE_TWITTER -> 7
            // Facebook
            PACKAGE_FACEBOOK_MSG,
            PACKAGE_FACEBOOK_SOCIAL -> 8
            // messenger
            PACKAGE_MESSENGER -> 9
            // whatsapp
            PACKAGE_WHATSAPP -> 10
            // Linkin
            PACKAGE_LINKIN -> 11
            // instagram
            PACKAGE_INSTAGRAM -> 12
            // skype
            PACKAGE_SKYPE_RAIDER,
            PACKAGE_SKYPE_POLARIS,
            PACKAGE_SKYPE_OFFICE,
            PACKAGE_SKYPE_ROVER -> 13
            // line
            PACKAGE_LINE -> 14
            // snapchat
            PACKAGE_SNAPCHAT -> 15
            // 过滤 打电话
            PACKAGE_DIALER,
            PACKAGE_PHONE,
            PACKAGE_PHONE_TELECOM,
            -> return
            // 其他
            else -> 3
        }

        // The switch for the chosen index must be exactly 1. For example, a PACKAGE_GMAIL
        // notification gives index 2, so socialSwitchs[2] must equal 1 or nothing is sent. Any
        // index is read directly from socialSwitchs, so the array must have an entry for each
        // index from 1 to 15.
        if (DeviceConfigMMKV.aSettings.socialSwitchs[appSengIndex] != 1) {
            return
        }

        // The same index that was checked against the switches is passed to the device along with
        // the title and text.
        ASeriesBleService.appSengMessageToDevice(appSengIndex, title, content)
    }

    private fun sendNotificationToYAKDevice(otherAppPkgName: String, title: String, content: String) {
        // The YAK-series sender. It applies the same upload and empty-content guards, then needs a
        // non-null switch snapshot from YakSeriesBleService.messageNotifySwitchLiveData. It sends
        // only the title, with a numeric app code, through yakService.sendAppAlertData.
        if (WorkerController.liveSyncState.value == WorkerController.SYNC_STATE_UPLOADING) {
            LogKit.d(javaClass.simpleName, "读取数据中，不推送消息到设备")
            return
        }
        if (title.isEmpty() && content.isEmpty()) {
            LogKit.d(javaClass.simpleName, "内容为空，不推消息")
            return
        }
        // If YakSeriesBleService has not yet published its switch state, nothing is sent.
        val sSocialInfo = YakSeriesBleService.messageNotifySwitchLiveData.value ?: return
        when (otherAppPkgName) {
            // Skype
            PACKAGE_SKYPE_RAIDER,
            PACKAGE_SKYPE_POLARIS,
            PACKAGE_SKYPE_OFFICE,
            PACKAGE_SKYPE_ROVER -> {
                if (!sSocialInfo.isSkypeStatus) {
                    return
                }
                // Only the title is passed. The notification text is not sent on this series.
                // Because the call uses ?., a null yakService skips the send with no log.
                YakSeriesBleService.yakService?.sendAppAlertData(10, title)
            }

            // QQ
            PACKAGE_QQ_INTERNATIONAL,
            PACKAGE_QQ_LITE,
            PACKAGE_QQ -> {
                // PACKAGE_TIM is not listed in this QQ group, so TIM notifications fall to the
                // else branch and are gated by isPhoneStatus.
                if (!sSocialInfo.isQqStatus) {
                    return
                }
                YakSeriesBleService.yakService?.sendAppAlertData(2, title)
            }

            // 微信
            PACKAGE_WECHAT_WORK,
            PACKAGE_WECHAT -> {
                if (!sSocialInfo.isWeChatStatus) {
                    return
                }
                YakSeriesBleService.yakService?.sendAppAlertData(3, title)
            }

            // Facebook
            PACKAGE_FACEBOOK_MSG,
            PACKAGE_FACEBOOK_SOCIAL -> {
                if (!sSocialInfo.isFacebookStatus) {
                    return
                }
                YakSeriesBleService.yakService?.sendAppAlertData(4, title)
            }

            // whatsapp
            PACKAGE_WHATSAPP -> {
                if (!sSocialInfo.isWhatsAppStatus) {
                    return
                }
                YakSeriesBleService.yakService?.sendAppAlertData(6, title)
            }

            // line
            PACKAGE_LINE -> {
                if (!sSocialInfo.isLineStatus) {
                    return
                }
                YakSeriesBleService.yakService?.sendAppAlertData(11, title)
            }

            // instagram
            PACKAGE_INSTAGRAM -> {
                if (!sSocialInfo.isInstagramStatus) {
                    return
                }
                YakSeriesBleService.yakService?.sendAppAlertData(7, title)
            }

            // gmail
            PACKAGE_GMAIL -> {
                if (!sSocialInfo.isGmailStatus) {
                    return
                }
                YakSeriesBleService.yakService?.sendAppAlertData(17, title)
            }

            // PACKAGE_MESSENGER is gated by isSmsStatus and sent with code 1. The SMS package
            // group is not listed in this when, so it falls to the else branch.
            PACKAGE_MESSENGER -> {
                if (!sSocialInfo.isSmsStatus) {
                    return
                }
                YakSeriesBleService.yakService?.sendAppAlertData(1, title)
            }

            // Linkin
            PACKAGE_LINKIN -> {
                if (!sSocialInfo.isLinkedInStatus) {
                    return
                }
                YakSeriesBleService.yakService?.sendAppAlertData(8, title)
            }

            // snapchat
            PACKAGE_SNAPCHAT -> {
                if (!sSocialInfo.isSnapchatStatus) {
                    return
                }
                YakSeriesBleService.yakService?.sendAppAlertData(16, title)
            }

            // 其他
            else -> {
                // This branch covers every unlisted package, including the SMS and phone packages.
                // It is gated by isPhoneStatus and sent with code 0.
                if (!sSocialInfo.isPhoneStatus) {
                    return
                }
                YakSeriesBleService.yakService?.sendAppAlertData(0, title)
            }
        }
    }
    //endregion

    companion object {

        /**
         * These constants are compared with StatusBarNotification.packageName in the senders' when
         * expressions. A notification is therefore classified by exact package name only, and a
         * renamed or variant app package falls to each sender's default handling.
         */
        const val PACKAGE_SKYPE_RAIDER = "com.skype.raider"  //skype raider
        const val PACKAGE_SKYPE_POLARIS = "com.skype.polaris"  //skype
        const val PACKAGE_SKYPE_OFFICE = "com.microsoft.office.lync"  //skype 微软
        const val PACKAGE_SKYPE_ROVER = "com.skype.rover"  //skype microsoft

        const val PACKAGE_WECHAT = "com.tencent.mm"  //微信
        const val PACKAGE_WECHAT_WORK = "com.tencent.wework"  //企业微信
        const val PACKAGE_QQ_INTERNATIONAL = "com.tencent.mobileqqi" //QQ 国际
        const val PACKAGE_QQ_LITE = "com.tencent.qqlite"  //QQ 精简版
        const val PACKAGE_QQ = "com.tencent.mobileqq"  //QQ
        const val PACKAGE_TIM = "com.tencent.tim"     //Tim QQ

        const val PACKAGE_MESSAGE = "com.android.mms"  //系统短信
        const val PACKAGE_MESSAGE_1 = "com.android.messaging"  //短信1
        const val PACKAGE_MESSAGE_2 = "com.android.sms.push"  //短信2
        const val PACKAGE_MESSAGE_LENOVO = "com.lenovo.mms"  //联想短信
        const val PACKAGE_MESSAGE_CONTACT = "com.android.contacts"  //联系人中的短信
        /**
         * This constant has the same value as PACKAGE_MESSAGE, so that package is already matched
         * wherever PACKAGE_MESSAGE is listed.
         */
        const val PACKAGE_MESSAGE_VIVO = "com.android.mms"
        const val PACKAGE_MESSAGE_SAMSUNG = "com.samsung.android.messaging"
        const val PACKAGE_MESSAGE_NUBIA = "com.nubia.messaging"
        const val PACKAGE_MESSAGE_ZTE = "com.zte.mms"
        const val PACKAGE_MESSAGE_MEIZU = "com.android.mzpush"
        const val PACKAGE_MESSAGE_ONEPLUS = "com.oneplus.mms"
        const val PACKAGE_MESSENGER = "messenger.social.chat.apps"

        const val PACKAGE_LINE = "jp.naver.line.android"
        const val PACKAGE_INSTAGRAM = "com.instagram.android"
        const val PACKAGE_LINKIN = "com.linkedin.android"
        const val PACKAGE_FACEBOOK_MSG = "com.facebook.orca"
        const val PACKAGE_FACEBOOK_SOCIAL = "com.facebook.katana"
        const val PACKAGE_GMAIL = "com.google.android.gm"



        const val PACKAGE_TWITTER = "com.twitter.android"
        const val PACKAGE_FLICKR = "com.yahoo.mobile.client.android.flickr"
        const val PACKAGE_SINA = "com.sina.weibo"
        const val PACKAGE_SNAPCHAT = "com.snapchat.android"
        const val PACKAGE_WHATSAPP = "com.whatsapp"
        const val PACKAGE_VIBER = "com.viber.voip"
        const val PACKAGE_DING_DING = "com.alibaba.android.rimet"
        const val PACKAGE_TELEGRAM = "org.telegram.messenger"
        const val PACKAGE_EMAIL = "com.android.email"
        const val PACKAGE_MAIL_MASTER = "com.netease.mail"
        /**
         * Of the three phone-related packages, only the A-series sender lists them, and it uses
         * them to skip sending.
         */
        const val PACKAGE_PHONE_TELECOM = "com.android.server.telecom"
        const val PACKAGE_PHONE = "com.android.phone"
        const val PACKAGE_DIALER = "com.android.dialer"
        const val PACKAGE_CALENDAR = "com.android.calendar"
        const val PACKAGE_OUTLOOK = "com.microsoft.office.outlook"
        const val PACKAGE_CONNECTED2_ME = "com.connected2.ozzy.c2m"

        /**
         * 判断是否开启通知监听
         */
        fun isNotificationListenerEnabled(): Boolean {
            // This reads the secure setting that holds the enabled notification listeners, as a
            // colon-separated list of flattened component names. It uses the application's content
            // resolver, obtained by casting CommonApp.obtain() to App.
            val enabledNotificationListeners =
                Settings.Secure.getString(
                    (CommonApp.obtain() as App).contentResolver,
                    "enabled_notification_listeners"
                )
            // A null or empty setting means no listener is enabled, and the method returns false.
            if (!TextUtils.isEmpty(enabledNotificationListeners)) {
                val array =
                    enabledNotificationListeners.split(":").toTypedArray()
                for (package1 in array) {
                    // The check is a substring match against this class's fully qualified name.
                    // For example, an entry "pkg/com.zenvolix.xintai.push.PushNotificationService"
                    // contains that name and yields true, and the loop stops at the first match.
                    if (package1.contains(PushNotificationService::class.java.name)) {
                        return true
                    }
                }
            }
            return false
        }

        /**
         * Opens the system screen where the user grants notification access, from the given
         * activity. It returns nothing, and the caller should re-check with
         * isNotificationListenerEnabled afterwards.
         */
        fun openNotificationListenSettings(activity: Activity) {
            try {
                val intent: Intent
                // Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS is available from API 22
                // (LOLLIPOP_MR1). Older versions use the same action as a literal string.
                intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)
                } else {
                    Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS")
                }
                activity.startActivity(intent)
            } catch (e: Exception) {
                // Any exception from building or starting the intent, for example when no activity
                // handles the action, is only printed. The caller gets no signal that the screen
                // did not open.
                e.printStackTrace()
            }
        }

    }
}
