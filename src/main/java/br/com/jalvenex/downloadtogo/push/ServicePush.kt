/*
 * Starts the download SDK's service with NotificationProvider as its notification provider class,
 * and builds its foreground notification through a NotificationHelper that is resolved lazily from
 * Koin.
 */
package br.com.jalvenex.downloadtogo.push

import android.app.Notification
import android.content.Context
import android.content.Intent
import app.downloads.notifications.NotificationProvider
import com.briridor.virtuososdk.service.VirtuosoServiceStarter
import org.koin.core.component.KoinComponent

class ServicePush : VirtuosoServiceStarter(), KoinComponent {

    override fun getNotificationProviderClass(): Class<*> = NotificationProvider::class.java

    private var lastNotification: Notification? = null

    private val lazyService = lazy(LazyThreadSafetyMode.NONE, ServicePushServiceLookup(this))

    // Falls back to the last built notification when no new one is produced
    override fun createNotification(context: Context, intent: Intent?): Notification {
        // Passes null as the third argument; a null result leaves lastNotification as it was.
        lazyService
            .value
            .buildForegroundNotification(context, intent, null)
            ?.also { lastNotification = it }
        return lastNotification!!
    }
}
