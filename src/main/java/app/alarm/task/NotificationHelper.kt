/*
 * Sets up the alarm's notification channel and prepares notifications for it. createChannel
 * registers a high-importance channel with lights and vibration on Android O and later, and
 * buildNotification returns a builder tied to that channel id, with the message as both short and
 * expanded text. On those versions the channel must exist before posting, so createChannel comes
 * first.
 */
package app.alarm.task

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

import androidx.core.app.NotificationCompat

import william.miranda.gpsalarm.R

class NotificationHelper(val context: Context) {
    private val notificationManager: NotificationManager by lazy {
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    fun createChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel("GPSAlarmNotificationChannel", "Brutus GPS Alarm Notifications", NotificationManager.IMPORTANCE_HIGH)
            notificationChannel.enableLights(true)
            notificationChannel.enableVibration(true)
            notificationManager.createNotificationChannel(notificationChannel)
        }
    }

    /**
     * Returns the builder unbuilt, so the caller can add more settings before building and posting
     * it.
     */
    fun buildNotification(title: String, messageToShow: String): NotificationCompat.Builder {
        val builder = NotificationCompat.Builder(context, "GPSAlarmNotificationChannel")
        builder.setContentText(messageToShow)
        builder.setContentTitle(title)
        builder.setTicker(messageToShow)
        val bigTextStyle = NotificationCompat.BigTextStyle()
        bigTextStyle.bigText(messageToShow)
        builder.setStyle(bigTextStyle)
        builder.setSmallIcon(R.drawable.ic_bus)
        // Pre-26 devices use the priority in place of channel importance.
        builder.setPriority(NotificationCompat.PRIORITY_MAX)
        // Sound, vibration and lights defaults (1 | 2 | 4) plus bit 16
        builder.setDefaults(23)
        return builder
    }
}
