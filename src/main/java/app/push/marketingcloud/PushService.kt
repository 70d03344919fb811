package app.push.marketingcloud

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.di2.DeepLinkIntentBuilder
import br.com.quarerio.android.R
import com.google.firebase.messaging.RemoteMessage

/**
 * The marketing-cloud push channel: the contact the pushes are addressed to, the device's push
 * token, and the messages the marketing cloud sends (their data carries _sid = SFMC: a title and
 * an alert text), shown as notifications that open the main screen with the message's data.
 */
class PushService(private val context: Context) {

    private val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    /** The contact key the marketing cloud addresses this device by ("0": nobody signed in). */
    val contactKey: String?
        get() = preferences.getString(CONTACT_KEY, null)

    val pushToken: String?
        get() = preferences.getString(PUSH_TOKEN, null)

    fun setContactKey(contactKey: String) {
        preferences.edit().putString(CONTACT_KEY, contactKey).apply()
    }

    fun setPushToken(token: String) {
        preferences.edit().putString(PUSH_TOKEN, token).apply()
    }

    fun isMarketingCloudPush(remoteMessage: RemoteMessage): Boolean =
        remoteMessage.data[SOURCE_KEY] == SOURCE_MARKETING_CLOUD

    fun handleRemoteMessage(remoteMessage: RemoteMessage) {
        val data = remoteMessage.data
        val alert = data[ALERT_KEY] ?: return
        val channelId = context.getString(R.string.default_notification_channel_id)
        val intent = DeepLinkIntentBuilder.buildDeepLinkIntent(context, data)
        val notificationId = System.currentTimeMillis().toInt()
        val pendingIntent = PendingIntent.getActivity(
            context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notificationManager = NotificationManagerCompat.from(context)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel(channelId, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        val notification = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_stat_logo)
            .setContentTitle(data[TITLE_KEY] ?: context.getString(R.string.app_name))
            .setContentText(alert)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()
        notificationManager.notify(notificationId, notification)
    }

    companion object {
        private const val PREFERENCES = "MARKETING_CLOUD_PREFERENCES"
        private const val CONTACT_KEY = "CONTACT_KEY"
        private const val PUSH_TOKEN = "PUSH_TOKEN"
        private const val SOURCE_KEY = "_sid"
        private const val SOURCE_MARKETING_CLOUD = "SFMC"
        private const val TITLE_KEY = "title"
        private const val ALERT_KEY = "alert"
    }
}
