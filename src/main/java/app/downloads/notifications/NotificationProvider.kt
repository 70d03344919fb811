package app.downloads.notifications

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import com.briridor.virtuososdk.client.IAsset
import com.briridor.virtuososdk.client.IForegroundNotificationProvider
import org.koin.core.context.GlobalContext
import org.koin.core.Koin
import org.koin.core.component.KoinComponent

internal class NotificationProvider : IForegroundNotificationProvider, KoinComponent {

    var context: Context? = null
    var notification: Notification? = null
    var channel: NotificationChannel? = null
    /**
     * Resolved from Koin on first use in getForegroundServiceNotification(), not at construction. NONE mode takes no lock, so the
     * first access is not synchronized.
     */
    private val factory: Lazy<NotificationHelper> = lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<NotificationHelper>()
    }

    //Stores the context used to look up the notification manager
    override fun prepareNotificationProvider(context: Context?) {
        this.context = context
    }

    //Keeps the given notification and, on API 26+, looks up its channel unless the same channel is already cached
    override fun setExistingNotificationForReuse(notification: Notification?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val id = notification?.channelId
            // When a notification and channel are already stored for the same channel id, it
            // returns early and keeps the old notification instead of the new one.
            if (this.notification != null && channel != null && this.notification?.channelId == id) {
                return
            }
            val notificationManager = context?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // getNotificationChannel returns null for an unknown id, which leaves channel null so
            // the next call repeats the lookup.
            channel = notificationManager.getNotificationChannel(id)
            this.notification = notification
        } else {
            // Below API 26 there are no channels, so only the notification is kept.
            this.notification = notification
        }
    }

    /**
     * Checks the broadcast intent from the library for the ".EVENT" part that follows the
     * package prefix in its action (".EVENT_DOWNLOAD_COMPLETE" and the other events).
     * @param context:Context Application context
     * @param intent:Intent Intent describing the broadcast from the library service
     * @return false when the context or the intent action is missing
     */
    override fun shouldUpdateForegroundServiceNotificationOnIntent(context: Context?, intent: Intent): Boolean {
        return if(context != null && intent.action != null){
            return !intent.action!!.contains(".EVENT", false)
        }else false
    }

    /**
     * Builds the foreground notification for the given asset and intent and keeps it
     * as the current notification.
     *
     * @param context:Context Application context
     * @param asset: Asset from library associated with download
     * @param intent Intent associated with download event.
     * @return Notification to be used.
     */
    override fun getForegroundServiceNotification(context: Context, asset: IAsset, intent: Intent): Notification {
        val notification = factory.value.buildForegroundNotification(context,intent,asset) ?: this.notification
        this.notification = notification
        // When the helper builds nothing for this action, the current notification is kept and
        // returned.
        return notification!!
    }

    override fun getKoin(): Koin {
        return GlobalContext.get()
    }

}
