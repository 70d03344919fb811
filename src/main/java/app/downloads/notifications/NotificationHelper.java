/*
 * Builds the notification shown while downloads run in the foreground. buildForegroundNotification
 * strips the configured package prefix from the intent action and goes on only for a few actions.
 * It takes the title from the asset's JSON metadata or a fallback string, loads artwork from the
 * first ancillary file, and turns the progress fraction into a capped percentage with size text.
 * On Android O and later it registers the download channel before buildNotification assembles the
 * result. A null intent counts as a service start, and a null return means the action gets no
 * notification.
 */
package app.downloads.notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import app.download.ui.JsonConfigKt;

import br.com.jalvenex.data.downloadtogo.MovieDownloadMetadata;
import br.com.quarerio.android.R;

import com.briridor.virtuososdk.Common;
import com.briridor.virtuososdk.client.AncillaryFile;
import com.briridor.virtuososdk.client.IAsset;
import com.briridor.virtuososdk.client.ISegmentedAsset;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.util.List;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.navigation.NavDeepLinkBuilder;
import kotlin.text.StringsKt;
import timber.log.Timber;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.SerializersKt;

public final class NotificationHelper {
    /**
     * Strips the package prefix configured in the Briridor meta-data from an intent action.
     *
     * @param context [Context] required so we can pull out the package name
     * @param intent  the intent action to strip
     * @return the intent action without the package prefix, or an empty string if there is none
     */
    public final String stripPackagePrefix(Context context, String intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        String packagePrefix = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Intrinsics.checkNotNullExpressionValue(applicationInfo, "context\n                .packageManager\n                .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)");
            packagePrefix = applicationInfo.metaData.getString("com.briridor.virtuososdk.client.pckg");
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package is only logged, and the prefix then stays null and is treated as
            // empty below.
            Timber.tag(NotificationHelper.class.getSimpleName()).e(new Error(e.getMessage()));
        }
        String action = "";
        if (packagePrefix == null) {
            packagePrefix = action;
        }
        if (intent != null) {
            action = intent;
        }
        // Every occurrence is removed case-sensitively, not only a leading one. For example,
        // prefix "com.x" with action "com.x.NOTIFICATION_DOWNLOAD_START" gives
        // ".NOTIFICATION_DOWNLOAD_START", the dotted form the caller compares against. An empty
        // prefix leaves the action unchanged.
        return StringsKt.replace(action, packagePrefix, "", false);
    }

    public final Notification buildForegroundNotification(Context context, Intent intent, IAsset asset) {
        Intrinsics.checkNotNullParameter(context, "context");
        String title = null;
        // Without an intent, a start intent for the main activity is created, so its action passes
        // the filter below and a notification is still built.
        if (intent == null) {
            Intent startIntent = new Intent().setClassName(context, "br.com.jalvenex.navigation.MainActivity");
            startIntent.setAction("foregroundservice.action.ServiceStart");
            startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent = startIntent;
        }
        String action = stripPackagePrefix(context, intent.getAction());
        // Only the service start, downloads paused, download start and download update actions get
        // a notification. Any other action returns null.
        if (!(Intrinsics.areEqual(action, "foregroundservice.action.ServiceStart") || Intrinsics.areEqual(action, Common.NOTIFICATION_DOWNLOADS_PAUSED) || Intrinsics.areEqual(action, ".NOTIFICATION_DOWNLOAD_START")) && !Intrinsics.areEqual(action, ".NOTIFICATION_DOWNLOAD_UPDATE")) {
            return null;
        }
        if (asset != null) {
            String metadata = asset.getMetadata();
            if (metadata != null) {
                // Metadata is decoded as MovieDownloadMetadata with the app's Json setup, and
                // decoding errors propagate to the caller.
                Json json = JsonConfigKt.createJson(Json.Default);
                String assetMetadata = asset.getMetadata();
                Intrinsics.checkNotNullExpressionValue(assetMetadata, "asset.metadata");
                MovieDownloadMetadata movieDownloadMetadata = (MovieDownloadMetadata) json.decodeFromString(SerializersKt.serializer(json.getSerializersModule(), Reflection.typeOf(MovieDownloadMetadata.class)), assetMetadata);
                title = movieDownloadMetadata.getTitle();
            }
        }
        if (title == null) {
            title = context.getString(R.string.service_download);
            Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.string.service_download)");
        }
        List<? extends AncillaryFile> files = null;
        if (asset instanceof ISegmentedAsset) {
            files = ((ISegmentedAsset) asset).getAncillaryFiles(context);
        }
        Bitmap artwork = loadArtwork(files);
        // A value of -1 marks unknown progress when there is no asset. buildNotification then
        // shows no bar and lets the notification auto-cancel.
        double progress = -1.0d;
        if (asset != null) {
            double downloadProgress = asset.getDownloadProgress() * 100;
            progress = downloadProgress;
            // The shown percentage never exceeds 99. For example, a fraction of 0.998 becomes 99.8
            // and is capped to 99.
            if (downloadProgress > 99.0d) {
                progress = 99.0d;
            }
        }
        // The cast truncates toward zero: 42.7 becomes 42, and -1 stays -1.
        int percent = (int) progress;
        String progressText = "";
        // At zero or unknown progress the text stays empty, so no size line is shown.
        if (percent > 0) {
            StringBuilder sb = new StringBuilder();
            sb.append(percent);
            sb.append("% (");
            sb.append(formatMegabytes(asset == null ? 0.0d : asset.getCurrentSize()));
            sb.append(" / ");
            sb.append(formatMegabytes(asset != null ? asset.getTotalSize() : 0.0d));
            sb.append(')');
            progressText = sb.toString();
        }
        // Tapping the notification deep-links to the My Downloads screen of the main navigation
        // graph.
        NavDeepLinkBuilder navDeepLinkBuilder = new NavDeepLinkBuilder(context);
        navDeepLinkBuilder.setGraph(R.navigation.mobile_navigation);
        navDeepLinkBuilder.setDestination(R.id.myDownloadsFragment);
        PendingIntent contentIntent = navDeepLinkBuilder.createPendingIntent();
        Intrinsics.checkNotNullExpressionValue(contentIntent, "NavDeepLinkBuilder(context)\n                .setGraph(R.navigation.mobile_navigation)\n                .setDestination(R.id.myDownloadsFragment)\n                .createPendingIntent()");
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        // Channels exist only from API 26, and NotificationCompat ignores the channel id on older
        // versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intrinsics.checkNotNullExpressionValue(manager, "manager");
            createChannel(context, manager);
        }
        return buildNotification(context, title, progressText, contentIntent, percent, artwork);
    }

    /**
     * Only the first ancillary file is used. A null or empty list, a null entry or a blank value
     * gives null, and otherwise BitmapFactory decodes the value, returning null itself if it
     * cannot.
     */
    public final Bitmap loadArtwork(List<? extends AncillaryFile> files) {
        if (files != null && (!files.isEmpty())) {
            AncillaryFile ancillaryFile = files.get(0);
            String path = "";
            if (ancillaryFile != null) {
                String filePath = ancillaryFile.b;
                if (filePath != null) {
                    path = filePath;
                }
            }
            if (StringsKt.isBlank(path)) {
                return null;
            }
            return BitmapFactory.decodeFile(path);
        }
        return (Bitmap) null;
    }

    /**
     * Divides by 1024 twice and truncates. For example, 5,767,168 bytes gives "5 MB", and anything
     * under 1,048,576 bytes gives "0 MB".
     */
    public final String formatMegabytes(double bytes) {
        if (bytes == 0.0d) {
            return "0 MB";
        }
        double d = (double) 1024;
        return ((int) ((bytes / d) / d)) + " MB";
    }

    /**
     * The channel id comes from the same download_channel string that createChannel registers, so
     * both must keep using that resource.
     */
    public final Notification buildNotification(Context context, String title, String text, PendingIntent pendingIntent, int progression, Bitmap artwork) {
        String string = context.getString(R.string.download_channel);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.download_channel)");
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, string);
        builder.setSmallIcon(R.drawable.ic_stat_logo);
        builder.setColor(ContextCompat.getColor(context, R.color.colorAccent));
        builder.setContentTitle(title);
        builder.setContentText(text);
        builder.setContentIntent(pendingIntent);
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.bigText(text);
        builder.setStyle(style);
        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        builder.setWhen(System.currentTimeMillis());
        Intrinsics.checkNotNullExpressionValue(builder, "Builder(context, channelId)\n            .setSmallIcon(R.drawable.ic_stat_logo)\n            .setColor(ContextCompat.getColor(context, R.color.colorAccent))\n            .setContentTitle(title)\n            .setContentText(contentText)\n            .setContentIntent(pendingIntent)\n            .setStyle(NotificationCompat.BigTextStyle().bigText(contentText))\n            .setPriority(NotificationCompat.PRIORITY_DEFAULT)\n            .setWhen(System.currentTimeMillis())");
        // Zero or more shows a determinate bar out of 100. A negative value removes the bar and
        // lets a tap dismiss the notification.
        if (progression >= 0) {
            builder.setProgress(100, progression, false);
        } else {
            builder.setProgress(0, 0, false);
            builder.setAutoCancel(true);
        }
        if (artwork != null) {
            builder.setLargeIcon(artwork);
        }
        Notification notification = builder.build();
        Intrinsics.checkNotNullExpressionValue(notification, "builder.build()");
        return notification;
    }

    /**
     * NotificationChannel needs API 26 and is constructed before the inner version check, so this
     * may only run on O or later, as buildForegroundNotification ensures. Low importance makes the
     * channel silent, and it is named after the app.
     */
    public final void createChannel(Context context, NotificationManagerCompat manager) {
        String string = context.getString(R.string.download_channel);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.download_channel)");
        NotificationChannel notificationChannel = new NotificationChannel(string, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(notificationChannel);
        }
    }
}
