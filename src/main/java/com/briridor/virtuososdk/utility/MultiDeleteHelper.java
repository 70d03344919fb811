package com.briridor.virtuososdk.utility;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Tracks deletes that were asked for as one group (a multi-delete: one id for several assets),
 * so clients hear of the group once, when its last asset is deleted. The groups are kept in the
 * shared preferences "VirtuosoMultiDelete": key = group id, value = the uuids still to delete.
 */
public final class MultiDeleteHelper {

    public static final String PREFS = "VirtuosoMultiDelete";

    public enum Status {
        /** The asset was the last of its group: report the group (deletedId). */
        MULTIDELETE_COMPLETE,
        /** The asset belongs to a group that still has assets to delete: report nothing yet. */
        MULTIDELETE_PENDING,
        /** No group is pending: report the asset. */
        NO_PENDING_MULTIDELETES,
        /** Groups are pending, but not with this asset: report the asset. */
        ASSET_ID_NOT_MULTIDELETE
    }

    public static final class MultiDeleteResult {
        public final Status status;
        public final String deletedId;

        public MultiDeleteResult(Status status, String deletedId) {
            this.status = status;
            this.deletedId = deletedId;
        }
    }

    private MultiDeleteHelper() {
    }

    /** Records a group of assets (by uuid) that are deleted together under deletedId. */
    public static synchronized void registerMultiDelete(Context context, String deletedId, Set<String> uuids) {
        prefs(context).edit().putStringSet(deletedId, new HashSet<>(uuids)).apply();
    }

    /** The asset (uuid) was deleted: takes it off its group and says what to report. */
    public static synchronized MultiDeleteResult checkPendingDelete(Context context, String uuid) {
        SharedPreferences prefs = prefs(context);
        Map<String, ?> all = prefs.getAll();
        if (all.isEmpty()) {
            return new MultiDeleteResult(Status.NO_PENDING_MULTIDELETES, null);
        }
        for (Map.Entry<String, ?> group : all.entrySet()) {
            if (!(group.getValue() instanceof Set)) {
                continue;
            }
            @SuppressWarnings("unchecked")
            Set<String> pending = new HashSet<>((Set<String>) group.getValue());
            if (uuid != null && pending.remove(uuid)) {
                if (pending.isEmpty()) {
                    prefs.edit().remove(group.getKey()).apply();
                    return new MultiDeleteResult(Status.MULTIDELETE_COMPLETE, group.getKey());
                }
                prefs.edit().putStringSet(group.getKey(), pending).apply();
                return new MultiDeleteResult(Status.MULTIDELETE_PENDING, group.getKey());
            }
        }
        return new MultiDeleteResult(Status.ASSET_ID_NOT_MULTIDELETE, null);
    }

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
