package com.zenvolix.xintai.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonApp

/**
 * The app's notification channels ("high" for pushes that pop up, "default" for the rest) and the
 * notifications shown on them.
 */
object NotificationHelper {
    private const val CHANNEL_HIGH = "high"
    private const val CHANNEL_DEFAULT = "default"

    private val app: Context get() = CommonApp.obtain<CommonApp>()

    fun initAppNotificationChannel() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val name = app.getString(R.string.message_notification)
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.createNotificationChannel(NotificationChannel(CHANNEL_HIGH, name, NotificationManager.IMPORTANCE_HIGH))
        manager.createNotificationChannel(NotificationChannel(CHANNEL_DEFAULT, name, NotificationManager.IMPORTANCE_DEFAULT))
    }

    fun isNotificationEnable(): Boolean = NotificationManagerCompat.from(app).areNotificationsEnabled()

    fun openNotificationSetting() {
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).putExtra(Settings.EXTRA_APP_PACKAGE, app.packageName)
        } else {
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, android.net.Uri.fromParts("package", app.packageName, null))
        }
        app.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    fun cancelAll() = NotificationManagerCompat.from(app).cancelAll()

    // Each push type keeps one notification: a newer push of the same type replaces it.
    fun showNotification(context: Context, title: String, content: String, pushType: Int, intent: PendingIntent, channel: String) {
        if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) return
        val notification = NotificationCompat.Builder(context, if (channel == CHANNEL_HIGH) CHANNEL_HIGH else CHANNEL_DEFAULT)
            .setSmallIcon(R.mipmap.ic_notification_center)
            .setContentTitle(title)
            .setContentText(content)
            .setStyle(NotificationCompat.BigTextStyle().bigText(content))
            .setPriority(if (channel == CHANNEL_HIGH) NotificationCompat.PRIORITY_HIGH else NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(intent)
            .setAutoCancel(true)
            .build()
        @Suppress("MissingPermission")
        NotificationManagerCompat.from(context).notify(pushType, notification)
    }
}
