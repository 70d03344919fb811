package sdk.data.provider;

import android.content.Context;
import android.net.Uri;

import com.briridor.virtuososdk.utility.CommonUtil;

/**
 * URIs of the engine's work scheduling provider, "<package>.VirtuosoWorkManager": a write to
 * one of them queues the matching background work.
 */
public final class ProviderUris {

    private ProviderUris() {
    }

    public static String workAuthority(Context context) {
        return context.getApplicationContext().getPackageName() + ".VirtuosoWorkManager";
    }

    public static Uri workUri(Context context, String path) {
        return Uri.parse("content://" + workAuthority(context) + "/" + path);
    }

    public static Uri getSyncLockUri(Context context) {
        return workUri(context, "sync_lock");
    }

    public static Uri getBackplaneSyncUri(Context context) {
        return workUri(context, "backplane_sync");
    }

    public static Uri getEndPermissionUri(Context context) {
        return workUri(context, "end_permission");
    }

    public static Uri getDownloadRemovedUri(Context context) {
        return workUri(context, "downloads_removed");
    }

    public static Uri getExpiryUri(Context context) {
        return workUri(context, "expiry");
    }

    public static String authority(Context context) {
        return CommonUtil.getClientPackageName(context);
    }
}
