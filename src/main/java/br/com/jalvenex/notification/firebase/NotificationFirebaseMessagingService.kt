/*
 * Receives Firebase Cloud Messaging messages and either hands them on or shows them as system
 * notifications. Marketing Cloud pushes go to the injected PushService. Messages whose data
 * carries the "af-uinstall-tracking" key are ignored. Any other message with a notification
 * payload becomes a local notification that opens a deep-link intent built from the message data.
 * On a token refresh, the token goes to AppsFlyer uninstall tracking, and an instance-id request
 * is started with TokenSuccessListener.
 */
package br.com.jalvenex.notification.firebase

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import br.com.quarerio.android.R

import com.appsflyer.AppsFlyerLib
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import app.di2.DeepLinkIntentBuilder
import app.push.firebase.TokenSuccessListener
import app.push.marketingcloud.PushService

import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import org.koin.core.component.inject

class NotificationFirebaseMessagingService : FirebaseMessagingService(), KoinComponent {

    /**
     * Resolves injections from the app-wide Koin context, so Koin must be started before the
     * service first reads pushService.
     */
    override fun getKoin(): Koin = GlobalContext.get()

    /**
     * Lazily resolved on first access, which happens in onMessageReceived.
     */
    val pushService: PushService by inject()

    /**
     * Chamado sempre que uma mensagem de notificação é recebida
     *
     * @param remoteMessage Objeto remoto que representa a mensagem recebida
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        // The Marketing Cloud check runs first, so those messages never reach the local
        // notification code below.
        if (pushService.isMarketingCloudPush(remoteMessage)) {
            pushService.handleRemoteMessage(remoteMessage)
        } else if (!remoteMessage.data.containsKey("af-uinstall-tracking")) {
            // Data-only messages have a null notification and show nothing.
            remoteMessage.notification?.let { notification ->

                val data = remoteMessage.data
                val intent = DeepLinkIntentBuilder.buildDeepLinkIntent(this, data)
                // Each notification's id is its request code, so every notification keeps its own
                // PendingIntent and extras.
                val notificationId = System.currentTimeMillis().toInt()
                // FLAG_UPDATE_CURRENT only swaps extras when a PendingIntent with the same request
                // code already exists. FLAG_IMMUTABLE stops the receiver from filling in the
                // intent.
                val pendingIntent =
                    PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

                // Uses the channel named in the payload, or the default channel resource when the
                // payload names none.
                val channelId =
                    notification.channelId ?: getString(R.string.default_notification_channel_id)

                // The priority set here only matters before Android O. From O on, the channel
                // importance set below governs.
                val notificationBuilder = NotificationCompat.Builder(this, channelId)
                    .setSmallIcon(R.drawable.ic_stat_logo)
                    .setColorized(true)
                    .setColor((ContextCompat.getColor(this, R.color.colorAccent)))
                    .setContentTitle(notification.title)
                    .setContentText(notification.body)
                    .setStyle(NotificationCompat.BigTextStyle().bigText(notification.body))
                    .setPriority(notification.notificationPriority ?: NotificationCompat.PRIORITY_DEFAULT)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)

                val notificationManager = NotificationManagerCompat.from(this)
                // Channels exist only from API 26. Creating a channel whose id already exists
                // leaves the user's settings in place, and it is named with the app name whatever
                // channelId is.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val channel = NotificationChannel(
                        channelId,
                        getString(R.string.app_name),
                        NotificationManager.IMPORTANCE_DEFAULT
                    )

                    notificationManager.createNotificationChannel(channel)
                }

                notificationManager.notify(notificationId, notificationBuilder.build())
            }
        }
    }

    /**
     * Método chamado quando um novo token é gerado para o dispositivo
     *
     * @param newToken Token de identificação FCM do aplicativo
     */
    override fun onNewToken(newToken: String) {
        super.onNewToken(newToken)

        // AppsFlyer uses the FCM token for uninstall tracking, so it has to get every new token.
        AppsFlyerLib.getInstance().updateServerUninstallToken(applicationContext, newToken)

        FirebaseInstanceId.getInstance().instanceId.addOnSuccessListener(
            TokenSuccessListener(this)
        )
    }

    companion object {
        const val ZERO = 0
    }
}
