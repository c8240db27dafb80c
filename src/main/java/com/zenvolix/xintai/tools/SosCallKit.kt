/*
 * Places emergency calls to SOS contacts, either one number or a timed round that dials each
 * callable contact in turn with a 60-second countdown between them. startRound filters and orders
 * the contacts, then launches runRound on a main-thread scope; each step publishes SosCallState
 * through state and dials through dialPhone. dialPhone prompts for permission and uses ACTION_CALL
 * when a CommonActivity is on top in the foreground; otherwise it wakes the device and uses
 * TelecomManager. The round is shown as a dialog in the foreground or an ongoing notification in
 * the background, and cancelRound clears both the state and that notification.
 */
package com.zenvolix.xintai.tools

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.PowerManager
import android.telecom.TelecomManager
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.support.AppContextHolder
import com.zenvolix.xintai.App
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.dialog.SosCallDialog
import com.zenvolix.xintai.entity.SosContact
import com.hjq.permissions.XXPermissions
import device.DeviceCommandSender
import app.res.DrawableRes
import app.res.StringResIds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@SuppressLint("MissingPermission")
object SosCallKit {
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope; the main dispatcher lets
     * launched code assign mutableState.value directly, which LiveData requires on the main
     * thread.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    /**
     * Null means no round is active; showRoundDialog shows nothing while it is null.
     */
    private val mutableState: MutableLiveData<SosCallState?> = MutableLiveData<SosCallState?>()
    private var roundJob: Job? = null

    @Volatile
    private var lastCallTime: Long = 0L

    @Volatile
    private var callInProgress = false

    val state: LiveData<SosCallState?> = mutableState

    private fun postState(list: List<SosContact>, index: Int, secondsUntilNext: Int) {
        mutableState.value = SosCallState(list, index, secondsUntilNext)
    }

    /**
     * Returns true when a dial was launched or skipped by the cooldown, and false only for a null
     * or empty number; the dial itself runs asynchronously, so true does not mean the call
     * succeeded.
     */
    fun dialSingle(number: String?): Boolean {
        if (isWithinCooldown()) {
            AppLogger.info("SosCallKit", "SOS拨号短时间内已触发，跳过重复拨号", true)
            return true
        } else {
            if (!number.isNullOrEmpty()) {
                scope.launch {
                    dialPhone(number)
                }
                return true
            } else {
                AppLogger.error("SosCallKit", "未发现可用的SOS号码", true)
                return false
            }
        }
    }

    /**
     * Synchronized so two callers cannot both see callInProgress false and start two rounds.
     */
    @Synchronized
    fun startRound(contacts: List<SosContact>): Boolean {
        if (callInProgress) {
            AppLogger.info("SosCallKit", "SOS轮拨正在进行，忽略重复触发", true)
            // A repeat trigger only brings the existing round's dialog back to the front.
            showRoundDialog()
            return true
        } else {
            // Keeps contacts with callEnable == 1 and a non-blank phone, ordered by ascending
            // sortOrder.
            val callableContacts: List<SosContact> = contacts.filter { contact: SosContact ->
                contact.callEnable == 1 && !contact.contactPhone.isNullOrBlank()
            }.sortedBy { contact: SosContact ->
                contact.sortOrder
            }
            if (callableContacts.isEmpty()) {
                AppLogger.error("SosCallKit", "未发现可用的SOS号码", true)
                return false
            }
            // With one number there is nothing to rotate to, so it goes through dialSingle, which
            // applies the cooldown, and false reports that no round started.
            if (callableContacts.size == 1) {
                AppLogger.warn("SosCallKit", "只有一个可用号码，不启用轮拨功能", true)
                dialSingle(callableContacts.first().contactPhone)
                return false
            }
            callInProgress = true
            // Cancels any leftover job before replacing the reference.
            roundJob?.cancel()
            roundJob = scope.launch {
                runRound(callableContacts)
            }
            return true
        }
    }

    /**
     * For three contacts: index 0 posts 60, shows the UI, dials, then counts 60 down to 1 at
     * one-second steps; index 1 does the same; index 2 posts 0, dials and ends the round.
     * Cancelling roundJob stops it at the next delay.
     */
    private suspend fun runRound(list: List<SosContact>) {
        list.forEachIndexed { index, contact ->
            postState(list, index, if (index < list.lastIndex) 60 else 0)
            if (index == 0) {
                showRoundUi()
            }
            dialPhone(contact.contactPhone)
            // cancelRound(false) does not cancel roundJob, since the job calling it is about to
            // return anyway.
            if (index == list.lastIndex) {
                cancelRound(false)
                return
            }
            // Count down to the next contact, updating the state once per second
            var seconds: Int = 60
            while (seconds > 0) {
                postState(list, index, seconds)
                delay(1000)
                seconds--
            }
        }
    }

    /**
     * Launched on the scope so cancelRound runs on the main thread whatever thread the caller is
     * on.
     */
    fun onUserCancel() {
        scope.launch {
            AppLogger.info("SosCallKit", "用户取消SOS轮拨", true)
            cancelRound(true)
        }
    }

    private fun showRoundUi() {
        if (AppLifecycleTracker.instance.isInForeground()) {
            showRoundDialog()
        } else {
            showCancelNotification()
        }
    }

    /**
     * The default activity is looked up on each call, so callers may pass none.
     */
    fun showRoundDialog(
        commonActivity: CommonActivity? = AppLifecycleTracker.instance.getTopActivity() as? CommonActivity
    ) {
        if (!AppLifecycleTracker.instance.isInForeground()) {
            return
        }
        if (callInProgress && mutableState.value != null) {
            if (commonActivity == null) {
                return
            }
            // A fragment transaction after the state is saved would throw, so the dialog is
            // skipped then; the tag check prevents showing a second copy.
            if (!commonActivity.supportFragmentManager.isStateSaved) {
                if (commonActivity.supportFragmentManager.findFragmentByTag("SosCallDialogFragment") !is SosCallDialog) {
                    val sosCallDialog: SosCallDialog =
                        SosCallDialog::class.java.getDeclaredConstructor()
                            .newInstance() as SosCallDialog
                    sosCallDialog.setArguments(null)
                    sosCallDialog.show(
                        commonActivity.supportFragmentManager,
                        "SosCallDialogFragment"
                    )
                }
            }
        }
    }

    private fun showCancelNotification() {
        val app: App = AppContextHolder.get() as App
        if (!DeviceCommandSender.isNotificationEnabled()) {
            AppLogger.error("SosCallKit", "通知权限未开启，无法展示SOS轮拨取消通知", true)
            return
        }
        // The content tap and the action button send this same broadcast.
        val intent: Intent =
            Intent(app, SosCallCancelReceiver::class.java).setAction("com.zenvolix.xintai.action.CANCEL_SOS_CALL")
        // The same number serves as the request code here and the notification id below, and
        // cancelRound cancels the notification by that id.
        val broadcast: PendingIntent = PendingIntent.getBroadcast(
            app,
            20260701,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // Ongoing and not auto-cancelled, so the notification stays until cancelRound removes it;
        // any failure to post is logged rather than thrown.
        try {
            NotificationManagerCompat.from(app).notify(
                20260701, NotificationCompat.Builder(app, "high")
                    .setSmallIcon(DrawableRes.ic_app_logo)
                    .setContentTitle(ResourceUtils.getString(StringResIds.sos_call_notification_title))
                    .setContentText(ResourceUtils.getString(StringResIds.sos_call_notification_content))
                    .setContentIntent(broadcast)
                    .addAction(
                        DrawableRes.ic_app_logo,
                        ResourceUtils.getString(StringResIds.sos_call_cancel),
                        broadcast
                    )
                    .setOngoing(true)
                    .setAutoCancel(false)
                    .build()
            )
        } catch (error: Throwable) {
            AppLogger.error("SosCallKit", "展示SOS轮拨通知失败:" + error.message, true)
        }
    }

    /**
     * Returns early only when no round is running and no state is left; otherwise it resets
     * everything, so a repeated cancel is harmless.
     */
    private fun cancelRound(cancelDialog: Boolean) {
        if (!callInProgress) {
            if (mutableState.value == null) {
                return
            }
        }
        callInProgress = false
        // True for a user cancel, which stops the countdown mid-round.
        if (cancelDialog) {
            roundJob?.cancel()
        }
        roundJob = null
        mutableState.value = null
        DeviceCommandSender.cancelNotification(AppContextHolder.getContext(), 20260701)
    }

    /**
     * Example: lastCallTime 100000 and now 110000 gives 10000, inside the 15000 ms window, so the
     * dial is skipped. A negative gap, from a clock set back, never counts as cooldown.
     */
    @Synchronized
    private fun isWithinCooldown(): Boolean {
        val elapsed: Long = System.currentTimeMillis() - lastCallTime
        return 0 <= elapsed && elapsed < 15000
    }

    /**
     * The result reports whether a call was placed; both paths return false on missing permission
     * or a failed placement.
     */
    private suspend fun dialPhone(phone: String?): Boolean {
        var dialed: Boolean = false
        AppLogger.info("SosCallKit", "phone=" + phone + "，准备拨打电话", true)
        if (phone.isNullOrBlank()) {
            return false
        }
        val uri: Uri = Uri.fromParts("tel", phone, null as String?)
        val isForeground: Boolean = AppLifecycleTracker.instance.isInForeground()
        AppLogger.info(
            "SosCallKit",
            "phone=" + phone + "，isAppForeground=" + isForeground,
            true
        )
        // The foreground path needs a CommonActivity to ask for permission; a foreground app whose
        // top activity is not one falls through to the background path.
        if (isForeground) {
            val currentActivity: Activity? = AppLifecycleTracker.instance.getTopActivity()
            if (currentActivity is CommonActivity) {
                // Suspends until the user answers, so the round's countdown starts only after this
                // dial attempt.
                val request: Boolean = PermissionRequester.requestPermissionCoroutine(
                    currentActivity,
                    ResourceUtils.getString(StringResIds.request_call_permission),
                    listOf(Manifest.permission.CALL_PHONE)
                )
                if (request && placeCallWithIntent(currentActivity, uri)) {
                    dialed = true
                } else {
                    dialed = false
                }
                AppLogger.info(
                    "SosCallKit",
                    "phone=" + phone + "，前台触发，权限结果=" + request + "，拨打结果=" + dialed,
                    true
                )
                return dialed
            }
        }
        AppLogger.info(
            "SosCallKit",
            "phone=" + phone + "，APP在后台，尝试TelecomManager唤起拨号",
            true
        )
        val app: Context = AppContextHolder.get() as App
        // In the background permission is only checked, never requested, since no activity can
        // show the prompt.
        if (!hasCallPermission(app)) {
            AppLogger.error(
                "SosCallKit",
                "phone=" + phone + "，缺少CALL_PHONE权限，无法拨打SOS电话",
                true
            )
            return false
        }
        // The wake lock is acquired with a 30000 ms timeout, so it releases itself without an
        // explicit release.
        wakeScreen(app)
        return placeCallWithTelecom(app, uri)
    }

    fun hasCallPermission(context: Context): Boolean {
        return XXPermissions.isGranted(context, Manifest.permission.CALL_PHONE)
    }

    private fun wakeScreen(context: Context) {
        try {
            (context.getSystemService("power") as PowerManager).newWakeLock(
                1,
                "xtyz:SosCall"
            ).acquire(30000)
        } catch (error: Throwable) {
            AppLogger.error("SosCallKit", "SOS拨号唤醒CPU失败:" + error.message, true)
        }
    }

    /**
     * Returns false when the TelecomManager service is unavailable or placeCall throws.
     */
    private fun placeCallWithTelecom(context: Context, uri: Uri): Boolean {
        val systemService: TelecomManager = context.getSystemService(TelecomManager::class.java)
            ?: return false
        try {
            systemService.placeCall(uri, null)
            AppLogger.info("SosCallKit", "TelecomManager.placeCall已触发SOS拨号", true)
            lastCallTime = System.currentTimeMillis()
            return true
        } catch (error: Throwable) {
            AppLogger.error(
                "SosCallKit",
                "TelecomManager.placeCall触发SOS拨号失败:" + error.message,
                true
            )
            return false
        }
    }

    private fun placeCallWithIntent(context: Context, uri: Uri): Boolean {
        return try {
            // NEW_TASK lets the intent start even when the context is not an activity.
            context.startActivity(
                Intent("android.intent.action.CALL", uri).addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK
                )
            )
            AppLogger.info("SosCallKit", "ACTION_CALL已触发SOS拨号", true)
            lastCallTime = System.currentTimeMillis()
            true
        } catch (error: Throwable) {
            AppLogger.error("SosCallKit", "ACTION_CALL触发SOS拨号失败:" + error.message, true)
            false
        }
    }

    /**
     * secondsUntilNext is 0 on the last contact, where no next call follows.
     */
    data class SosCallState(
        val contacts: List<SosContact>,
        val currentIndex: Int,
        val secondsUntilNext: Int
    )
}
