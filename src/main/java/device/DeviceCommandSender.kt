package device

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import app.support.AppContextHolder

/** The notification calls the SOS round makes: whether the app may post, and removing one it posted. */
object DeviceCommandSender {

    fun isNotificationEnabled(context: Context = AppContextHolder.getContext()): Boolean =
        NotificationManagerCompat.from(context).areNotificationsEnabled()

    fun cancelNotification(context: Context, id: Int) {
        NotificationManagerCompat.from(context).cancel(id)
    }
}
