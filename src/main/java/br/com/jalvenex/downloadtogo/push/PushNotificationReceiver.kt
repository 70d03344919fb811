/*
 * Turns download events broadcast by the download SDK into user notifications and forwards every
 * event to the foreground service. onReceive reduces the intent action to a suffix. It shows an
 * error notification for selected stop reasons, or a finished notification on completion. It then
 * always rebroadcasts the original intent to ServicePush. The notification helper is resolved from
 * Koin on first use through ReceiverServiceLookup.
 */
package br.com.jalvenex.downloadtogo.push

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.navigation.NavDeepLinkBuilder
import app.download.ui.JsonConfigKt.createJson
import br.com.jalvenex.data.downloadtogo.MovieDownloadMetadata
import br.com.quarerio.android.R
import com.briridor.virtuososdk.interfaces.toolkit.VirtuosoSegmentedFile
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import org.koin.core.component.KoinComponent

class PushNotificationReceiver : BroadcastReceiver(), KoinComponent {

    /**
     * NONE skips synchronisation; the helper is created on first access inside onReceive.
     */
    private val lazyService = lazy(LazyThreadSafetyMode.NONE, ReceiverServiceLookup(this))

    override fun onReceive(context: Context, intent: Intent?) {
        val file = intent?.extras?.getParcelable<VirtuosoSegmentedFile>("notification_file")
        val event = lazyService
            .value
            .stripPackagePrefix(context, intent?.action)

        if (event == ".NOTIFICATION_DOWNLOAD_STOPPED") {
            val reason = intent?.extras?.getInt("notification_download_stop_reason")
            // Stop reasons that are shown to the user as a failed download
            val hasError = when (reason) {
                // A missing reason leaves reason null, which matches no listed value and counts as
                // no error.
                8, 14, 5, 9, 26, 10, 25 -> true
                else -> false
            }
            if (hasError && file != null) {
                showNotification(context, file, context.getString(R.string.download_error))
            }
        } else if (event == ".NOTIFICATION_DOWNLOAD_COMPLETE" && file != null) {
            showNotification(context, file, context.getString(R.string.download_finished))
        }

        // Runs for every event, including ones that show nothing. The received intent is wrapped
        // as an extra, and the broadcast is addressed explicitly to ServicePush.
        Intent("virtuoso.intent.action.SERVICE_NOTIFICATION_UPDATE").run {
            component = ComponentName(context, ServicePush::class.java)
            putExtra("com.briridor.virtuoso.ForegroundNotificationReason", intent)
        }.also { context.sendBroadcast(it) }
    }

    private fun showNotification(
        context: Context,
        file: VirtuosoSegmentedFile,
        contentText: String
    ) {
        val assetId = file.assetId
        // The file's metadata string is parsed as JSON into MovieDownloadMetadata, and only its
        // title is used.
        val metadata = createJson(Json.Default).decodeFromString<MovieDownloadMetadata>(file.metadata)
        val images = file.getAncillaryFiles(context)

        val notificationHelper = lazyService.value
        val notification = notificationHelper.buildNotification(
            context,
            metadata.title,
            contentText,
            NavDeepLinkBuilder(context)
                .setGraph(R.navigation.mobile_navigation)
                .setDestination(R.id.myDownloadsFragment)
                .createPendingIntent(),
            -1,
            notificationHelper.loadArtwork(images)
        )
        NotificationManagerCompat.from(context).run {
            // Notification channels exist from API 26, so the channel is created before posting
            // only on those versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationHelper.createChannel(context, this)
            }
            // The asset id must parse as an Int. Because it is used as the notification id, a
            // later notification for the same asset replaces the earlier one.
            notify(assetId.toInt(), notification)
        }
    }
}
