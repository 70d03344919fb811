/*
 * Holds the download engine's settings row. Each getter reads the loaded values when isLoaded() is
 * true and otherwise returns a fallback, while the setters only stage entries in pendingValues.
 * saveChanges() runs computeChangedFlags() to build a bit mask of staged fields that differ from
 * the loaded ones. persist() then writes them, resets the cell usage counter in store when the
 * quota start moved, and broadcasts SETTING_CHANGED plus extra actions for a path change or QA DRM
 * refresh. Most accessors are synchronized on this instance, and saveChanges() holds that lock
 * across both the diff and the write.
 */
package app.backplane.settings;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.briridor.virtuososdk.client.ISettings;
import com.briridor.virtuososdk.client.LanguageSettings;
import com.briridor.virtuososdk.client.MimeTypeSettings;
import com.briridor.virtuososdk.drm.DrmRefreshWorker;
import com.briridor.virtuososdk.interfaces.toolkit.VirtuosoContentBox;
import com.briridor.virtuososdk.service.VirtuosoService;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import app.download.api.EngineSettings;
import inject.ServiceComponent;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Settings with per-field fallbacks used until load() succeeds. Changes are staged in
 * pendingValues and written by saveChanges(), which also broadcasts which fields changed.
 */
public final class CacheSettings extends CacheSettingsBase {

  /**
   * Key-value store whose cell_quota_used entry persist() sets to "0" whenever bit 4 (cell quota
   * start changed) is in the mask.
   */
  public final RegistryImpl store;

  public CacheSettings(final Context context, final String packageName, final RegistryImpl store) {
    super(context, packageName);
    this.store = store;
  }

  public static final Uri buildSettingsUri(String authority) {
    return Uri.parse("content://" + authority + "/settings");
  }

  // A destination path may carry a leading "!" marker.
  public static boolean isExternalPath(String destinationPath) {
    // Null or empty input yields false, so callers need no null check.
    return !TextUtils.isEmpty(destinationPath) && destinationPath.startsWith("!");
  }

  /**
   * Removes only one leading marker: "!/data" becomes "/data" and "!!x" becomes "!x". Null, empty
   * and unmarked paths come back unchanged.
   */
  public static String stripExternalMarker(String destinationPath) {
    if (!TextUtils.isEmpty(destinationPath) && destinationPath.startsWith("!")) {
      return destinationPath.substring(1);
    }
    return destinationPath;
  }

  /**
   * Like most getters here, it falls back while nothing is loaded to the same number
   * createDefaults() stages (30000 here), so loaded and unloaded reads agree once the defaults are
   * saved.
   */
  @Override
  public synchronized int getHttpSocketTimeout() {
    return isLoaded() ? values.getAsInteger("httpSocketTimeout") : 30000;
  }

  @Override
  public synchronized int getFastPlayCount() {
    return isLoaded() ? values.getAsInteger("fastplayCount") : 5;
  }

  @Override
  public synchronized boolean isAlwaysRequestPermission() {
    // Unloaded reads as false, and only a stored 1 counts as true, so any other integer also means
    // false.
    return isLoaded() && values.getAsInteger("alwaysRequestPermission") == 1;
  }

  @Override
  public Uri getContentUri(String paramString) { return buildSettingsUri(paramString); }

  /**
   * Reads autoRenewDrmLicense, and once loaded only a stored 1 gives true.
   */
  @Override
  public synchronized boolean E() {
    // Defaults to true when not loaded. isAlwaysRequestPermission() defaults to false.
    return !isLoaded() || values.getAsInteger("autoRenewDrmLicense") == 1;
  }

  @Override
  public String[] getProjection() {
    // Names all 26 keys that createDefaults() stages, plus _id.
    return new String[] {"_id",
      "maxStorage",
      "batteryThreshold",
      "cellQuota",
      "cellQuotaStart",
      "destinationPath",
      "headroom",
      "progressUpdateTime",
      "progressUpdatePercent",
      "progressUpdateSegment",
      "httpHeaders",
      "httpSocketTimeout",
      "httpConnTimeout",
      "throttleDownload",
      "segsMaxDownloadErrors",
      "segErrorHttpCode",
      "alwaysRequestPermission",
      "maxDownloadConnections",
      "audioCodecsToDL",
      "pauseNotifications",
      "autoRenewDrmLicense",
      "langToDL",
      "mimeTypeSettings",
      "qaDRMRefresh",
      "externalLock",
      "fastplayCount",
      "drmFailAsset"
    };
  }

  @Override
  public synchronized void loadSettings() {
    // Same as reload(), but it returns nothing and holds this instance's lock while load() runs.
    load();
  }

  @Override
  public synchronized MimeTypeSettings getSegmentMimeTypes() {
    // Unloaded state passes null to MimeTypeSettings rather than the empty string that
    // createDefaults() stages.
    String mimeTypes = isLoaded() ? values.getAsString("mimeTypeSettings") : null;
    return new MimeTypeSettings(mimeTypes);
  }

  @Override
  public synchronized void createDefaults() {
    // Uses the same source as getCellQuotaStart() and resetCellQuotaStart().
    pendingValues.put("cellQuotaStart", ((ServiceComponent) CommonUtil.getDiComponent()).playbackCursorProvider.get().getLength());
    // These sizes and limits match the getters' fallbacks. For example, maxStorage 5120 matches
    // getMaxStorage(), and headroom 1024 matches getHeadroom().
    pendingValues.put("maxStorage", 5120L);
    pendingValues.put("batteryThreshold", 50);
    pendingValues.put("cellQuota", 100L);
    pendingValues.put("destinationPath", "/");
    pendingValues.put("headroom", 1024L);
    pendingValues.put("progressUpdateTime", 3000L);
    pendingValues.put("progressUpdatePercent", 1);
    pendingValues.put("progressUpdateSegment", 10);
    // A null value makes getHttpHeaders() return null, the same as when nothing is loaded, because
    // parseHttpHeaders() treats null as empty.
    pendingValues.putNull("httpHeaders");
    pendingValues.put("httpSocketTimeout", 30000);
    pendingValues.put("httpConnTimeout", 60000);
    pendingValues.put("throttleDownload", 1);
    pendingValues.put("segsMaxDownloadErrors", 0);
    pendingValues.put("segErrorHttpCode", 200);
    pendingValues.put("alwaysRequestPermission", 0);
    pendingValues.put("maxDownloadConnections", 0);
    // An empty string makes getAudioCodecsToDownload() return null rather than an empty array.
    pendingValues.put("audioCodecsToDL", "");
    pendingValues.put("autoRenewDrmLicense", 1);
    pendingValues.put("pauseNotifications", 1);
    pendingValues.put("langToDL", "");
    pendingValues.put("mimeTypeSettings", "");
    pendingValues.put("qaDRMRefresh", 0);
    pendingValues.put("fastplayCount", 5);
    pendingValues.put("drmFailAsset", 0);
    // the table's default: downloads are not locked to external storage
    pendingValues.put("externalLock", 0);
  }

  @Override
  public synchronized LanguageSettings getLanguagesToDownload() {
    // A loaded row hands its langToDL string to BackplaneLanguageSettings, and the unloaded case
    // uses a plain LanguageSettings instead.
    LanguageSettings languageSettings = null;
    if (isLoaded()) {
      String stringConfig = values.getAsString("langToDL");
      languageSettings = new BackplaneLanguageSettings(stringConfig);
    } else {
      languageSettings = new LanguageSettings();
    }
    return languageSettings;
  }

  // Flag bits as set by computeChangedFlags: 4 cell quota start, 0x20 destination path, 0x20000000 QA DRM refresh.
  public final synchronized void persist(Context context, int changes) {
    // A zero mask means computeChangedFlags() found no difference, so nothing is written or
    // broadcast. A mask holding bit 0x80000000 is negative but still nonzero, so it is saved too.
    if (changes == 0) return;
    try {
      // Writes the staged values first, so the counter reset and the broadcasts run only if this
      // call returns normally.
      persist(context);
      // Example: a mask of 0x24 has bit 4 set, so cell_quota_used drops to "0", and bit 0x20 also
      // sends the destination path action below.
      if (4 == (changes & 4)) {
        store.put("cell_quota_used", "0");
      }

      // One Bundle carries the package key and the full mask to every action, so receivers can
      // test individual bits.
      final Bundle extras = new Bundle();
      extras.putString("com.briridor.virtuososdk.client.pckg", key);
      extras.putInt("flags", changes);
      // Prefixing the action with key scopes it to this package.
      final String action = key + ".virtuoso.intent.action.SETTING_CHANGED";
      CommonUtil.ReceiverBroadcaster.sendBroadcastToReceivers(
                action, extras, null, null,
                VirtuosoService.ServiceMessageReceiver.class,
                VirtuosoContentBox.ClientMessageReceiver.class);

      if (0x20 == (changes & 0x20)) {
        String actionStr = key + ".virtuoso.intent.action.DESTINATION_PATH_CHANGED";
        CommonUtil.ReceiverBroadcaster.sendBroadcastToReceivers(
            actionStr, extras, null, null,
            VirtuosoService.ServiceMessageReceiver.class,
            VirtuosoContentBox.ClientMessageReceiver.class);
      }

      // Bit 0x20000000 is set by computeChangedFlags() only when the staged qaDRMRefresh differs
      // from the loaded one.
      if (0x20000000 == (changes & 0x20000000)) {
          DrmRefreshWorker.l(CommonUtil.appContext);
      }
    } catch (Exception exception) {
      // Any failure, including one in the write or a broadcast, is logged and rethrown unchecked,
      // so callers of saveChanges() and getHeadroom() see it.
      CnCLogger.Log.e(CacheSettings.class.getName(), "persist exception: ", exception);
      throw new RuntimeException("persist exception: ", exception);
    }
  }

  /**
   * Expects {"headers":[{name:value,...},...]}. For example, {"headers":[{"X-A":"1"},{"X-B":""}]}
   * yields a Bundle with only X-A, because empty values are skipped. A later duplicate name
   * overwrites an earlier one. Empty input gives null; bad JSON or a missing headers array also
   * gives null, after logging.
   */
  public final Bundle parseHttpHeaders(final String value) {
    Bundle parsedBundle = null;
    if (!TextUtils.isEmpty(value)) {
      try {
        JSONObject json = new JSONObject(value);
        JSONArray headers = json.getJSONArray("headers");
        Bundle headerBundle = new Bundle();
        for (int i = 0; i < headers.length(); ++i) {
          JSONObject item = headers.getJSONObject(i);
          Iterator<String> keys = item.keys();
          while (keys.hasNext()) {
            String key = keys.next();
            String v = item.optString(key);
            if (!TextUtils.isEmpty(v)) {
              headerBundle.putString(key, v);
            }
          }
        }
        parsedBundle = headerBundle;
      } catch (JSONException exception) {
        CnCLogger.Log.e(CacheSettings.class.getName(), "Invalid JSON header object", exception);
      }
    }
    return parsedBundle;
  }

  // Each bit marks one setting whose pending value differs from the stored one.
  public final synchronized int computeChangedFlags() {
    // Compares each staged key against the loaded value or its getter and ORs in one bit per
    // changed setting. Example: a staged maxStorage of 4096 against a stored 5120 adds 1, while a
    // staged headroom equal to the stored one adds nothing. For httpHeaders, langToDL,
    // mimeTypeSettings, qaDRMRefresh, externalLock and drmFailAsset, an unchanged staged entry is
    // also dropped from pendingValues.
    int flags = 0;
    if (pendingValues.containsKey("cellQuotaStart")) {
      if (pendingValues.getAsLong("cellQuotaStart") != getCellQuotaStart()) {
        // Plain assignment works here because flags is still 0 at this point.
        flags = 4;
      }
    } else {
      pendingValues.remove("cellQuotaStart");
    }

    if (pendingValues.containsKey("maxStorage")) {
      if (pendingValues.getAsLong("maxStorage") != getMaxStorage()) {
        flags |= 1;
      }
    } else {
      pendingValues.remove("maxStorage");
    }

    if (pendingValues.containsKey("cellQuota")) {
      if (pendingValues.getAsLong("cellQuota") != getCellQuotaLimit()) {
        flags |= 8;
      }
    } else {
      pendingValues.remove("cellQuota");
    }

    if (pendingValues.containsKey("destinationPath")) {
      if (!TextUtils.equals(pendingValues.getAsString("destinationPath"), values.getAsString("destinationPath"))) {
        flags |= 0x20;
      }
    } else {
      pendingValues.remove("destinationPath");
    }

    if (pendingValues.containsKey("headroom")) {
      // Compares against the stored headroom or the 1024 fallback, not getHeadroom(), because that
      // getter can stage and save by itself.
      if (pendingValues.getAsLong("headroom") != (isLoaded() ? values.getAsLong("headroom") : 1024L)) {
        flags |= 2;
      }
    } else {
      pendingValues.remove("headroom");
    }

    if (pendingValues.containsKey("progressUpdateTime")) {
      if (pendingValues.getAsLong("progressUpdateTime") != getProgressUpdateTime()) {
        flags |= 0x200;
      }
    } else {
      pendingValues.remove("progressUpdateTime");
    }

    if (pendingValues.containsKey("progressUpdatePercent")) {
      if (pendingValues.getAsInteger("progressUpdatePercent") != getProgressUpdatePercent()) {
        flags |= 0x100;
      }
    } else {
      pendingValues.remove("progressUpdatePercent");
    }

    if (pendingValues.containsKey("httpHeaders")) {
      String pendingHttpHeaders = pendingValues.getAsString("httpHeaders");
      String currentHttpHeaders = values.getAsString("httpHeaders");
      // Null-aware comparison: null against a string counts as a change, but two nulls do not.
      if ((pendingHttpHeaders == null && currentHttpHeaders != null) ||
          (pendingHttpHeaders != null && currentHttpHeaders == null) ||
          (pendingHttpHeaders != null && currentHttpHeaders != null && !pendingHttpHeaders.equals(currentHttpHeaders))) {
        flags |= 0x400;
      } else {
        pendingValues.remove("httpHeaders");
      }
    }

    if (pendingValues.containsKey("httpSocketTimeout")) {
      if (pendingValues.getAsLong("httpSocketTimeout") != getHttpSocketTimeout()) {
        flags |= 0x800;
      }
    } else {
      pendingValues.remove("httpSocketTimeout");
    }

    if (pendingValues.containsKey("httpConnTimeout")) {
      if (pendingValues.getAsLong("httpConnTimeout") != getHttpConnectionTimeout()) {
        flags |= 0x2000;
      }
    } else {
      pendingValues.remove("httpConnTimeout");
    }

    if (pendingValues.containsKey("batteryThreshold")) {
      if (pendingValues.getAsInteger("batteryThreshold") != values.getAsInteger("batteryThreshold")) {
        flags |= 0x10;
      }
    } else {
      pendingValues.remove("batteryThreshold");
    }

    if (pendingValues.containsKey("throttleDownload")) {
      if (pendingValues.getAsInteger("throttleDownload") != values.getAsInteger("throttleDownload")) {
        flags |= 0x1000;
      }
    } else {
      pendingValues.remove("throttleDownload");
    }

    if (pendingValues.containsKey("segsMaxDownloadErrors")) {
      if (pendingValues.getAsInteger("segsMaxDownloadErrors") != values.getAsInteger("segsMaxDownloadErrors")) {
        flags |= 0x8000;
      }
    } else {
      pendingValues.remove("segsMaxDownloadErrors");
    }

    if (pendingValues.containsKey("segErrorHttpCode")) {
      if (!pendingValues.getAsInteger("segErrorHttpCode").equals(values.getAsInteger("segErrorHttpCode"))) {
        flags |= 0x40000;
      }
    } else {
      pendingValues.remove("segErrorHttpCode");
    }

    if (pendingValues.containsKey("alwaysRequestPermission")) {
      if (pendingValues.getAsInteger("alwaysRequestPermission") != values.getAsInteger("alwaysRequestPermission")) {
        flags |= 0x80000;
      }
    } else {
      pendingValues.remove("alwaysRequestPermission");
    }

    if (pendingValues.containsKey("maxDownloadConnections")) {
      if (pendingValues.getAsInteger("maxDownloadConnections") != values.getAsInteger("maxDownloadConnections")) {
        flags |= 0x200000;
      }
    } else {
      pendingValues.remove("maxDownloadConnections");
    }

    if (pendingValues.containsKey("audioCodecsToDL")) {
      if (!pendingValues.getAsString("audioCodecsToDL").equals(values.getAsString("audioCodecsToDL"))) {
        flags |= 0x400000;
      }
    } else {
      pendingValues.remove("audioCodecsToDL");
    }

    if (pendingValues.containsKey("pauseNotifications")) {
      if (!pendingValues.getAsInteger("pauseNotifications").equals(values.getAsInteger("pauseNotifications"))) {
        flags |= 0x800000;
      }
    } else {
      pendingValues.remove("pauseNotifications");
    }

    if (pendingValues.containsKey("autoRenewDrmLicense")) {
      if (pendingValues.getAsInteger("autoRenewDrmLicense") != values.getAsInteger("autoRenewDrmLicense")) {
        flags |= 0x2000000;
      }
    } else {
      pendingValues.remove("autoRenewDrmLicense");
    }

    if (pendingValues.containsKey("langToDL")) {
      if (!pendingValues.getAsString("langToDL").equals(values.getAsString("langToDL"))) {
        flags |= 0x4000000;
      } else {
        pendingValues.remove("langToDL");
      }
    }

    if (pendingValues.containsKey("mimeTypeSettings")) {
      if (!pendingValues.getAsString("mimeTypeSettings").equals(values.getAsString("mimeTypeSettings"))) {
        flags |= 0x8000000;
      } else {
        pendingValues.remove("mimeTypeSettings");
      }
    }

    if (pendingValues.containsKey("qaDRMRefresh")) {
      // Compared as strings, so the stored integer is matched by its text form.
      if (!pendingValues.getAsString("qaDRMRefresh").equals(values.getAsString("qaDRMRefresh"))) {
        flags |= 0x20000000;
      } else {
        pendingValues.remove("qaDRMRefresh");
      }
    }

    if (pendingValues.containsKey("fastplayCount")) {
      if (pendingValues.getAsInteger("fastplayCount") != values.getAsInteger("fastplayCount")) {
        flags |= 0x10000000;
      }
    }

    if (pendingValues.containsKey("externalLock")) {
      if (!pendingValues.getAsInteger("externalLock").equals(values.getAsInteger("externalLock"))) {
        flags |= 0x40000000;
      } else {
        pendingValues.remove("externalLock");
      }
    }

    if (pendingValues.containsKey("drmFailAsset")) {
      if (!pendingValues.getAsInteger("drmFailAsset").equals(values.getAsInteger("drmFailAsset"))) {
        // This is the sign bit, so any mask containing it is negative.
        flags |= 0x80000000;
      } else {
        pendingValues.remove("drmFailAsset");
      }
    }
    return flags;
  }

  @Override
  public synchronized int getSegmentErrorHttpCode() {
    // Falls back to 200, the same code that createDefaults() stages.
    return isLoaded() ? values.getAsInteger("segErrorHttpCode") : 200;
  }

  @Override
  public synchronized int getMaxDownloadConnections() {
    return isLoaded() ? values.getAsInteger("maxDownloadConnections") : 0;
  }

  /**
   * When not loaded, reads the same source that resetCellQuotaStart() and createDefaults use.
   */
  @Override
  public synchronized long getCellQuotaStart() {
    // Once loaded, it returns the stored start, so a later resetCellQuotaStart() is only visible
    // here after saveChanges() and a reload.
    return isLoaded()
      ? values.getAsLong("cellQuotaStart")
      : ((ServiceComponent) CommonUtil.getDiComponent()).playbackCursorProvider.get().getLength();
  }


  @Override
  public synchronized int getProgressUpdatePercent() {
    return isLoaded() ? values.getAsInteger("progressUpdatePercent") : 1;
  }

  @Override
  public synchronized long getMaxStorage() {
    return isLoaded() ? values.getAsLong("maxStorage") : 5120L;
  }

  @Override
  public synchronized int getBatteryThreshold() {
    // The value is a percentage, as produced by setBatteryThreshold(): a ratio of 0.5 is stored as
    // 50.
    return isLoaded() ? values.getAsInteger("batteryThreshold") : 50;
  }

  @Override
  public synchronized boolean isDestinationPathExternal() {
    // Reports whether the stored path carries the "!" marker. getDestinationPath() returns it with the marker
    // stripped.
    return !isLoaded() ? false : isExternalPath(values.getAsString("destinationPath"));
  }

  @Override
  public synchronized boolean isPauseNotifications() {
    // Unloaded reads as true here, unlike isExternalLock() and isQaDrmRefresh(), which read as
    // false.
    return !isLoaded() || values.getAsInteger("pauseNotifications") == 1;
  }

  @Override
  public synchronized int getMaxSegmentDownloadErrors() {
    return isLoaded() ? values.getAsInteger("segsMaxDownloadErrors") : 0;
  }

  @Override
  public synchronized String[] getAudioCodecsToDownload() {
    String[] extns = null;
    if (isLoaded()) {
      String str = values.getAsString("audioCodecsToDL");
      if (!TextUtils.isEmpty(str)) {
        // A stored "aac,ac3" gives {"aac","ac3"}. split keeps surrounding spaces, so "aac, ac3"
        // gives " ac3" as its second entry.
        extns = str.split(",");
      }
    }
    return extns;
  }

  @Override
  public synchronized boolean isExternalLock() {
    return isLoaded() && values.getAsInteger("externalLock") == 1;
  }

  @Override
  public synchronized int getThrottleDownload() {
    return isLoaded() ? values.getAsInteger("throttleDownload") : 1;
  }

  @Override
  public synchronized Bundle getHttpHeaders() {
    // Parses on every call, so each caller gets a new Bundle.
    return isLoaded() ? parseHttpHeaders(values.getAsString("httpHeaders")) : null;
  }

  @Override
  public synchronized int getHttpConnectionTimeout() {
    return isLoaded() ? values.getAsInteger("httpConnTimeout") : 60000;
  }

  @Override
  public synchronized String getDestinationPath() {
    // Example: a stored "!/sdcard/dl" is returned as "/sdcard/dl", and only
    // isDestinationPathExternal() still reports the marker.
    return isLoaded() ? stripExternalMarker(values.getAsString("destinationPath")) : "/";
  }

  @Override
  public synchronized long getProgressUpdateTime() {
    return isLoaded() ? values.getAsLong("progressUpdateTime") : 3000L;
  }
  @Override
  public synchronized boolean isQaDrmRefresh() {
    // Only a stored 1 counts as true, and a change to this field triggers the DRM refresh call in
    // persist().
    return isLoaded() && values.getAsInteger("qaDRMRefresh") == 1;
  }

  @Override
  public synchronized ISettings resetCellQuotaStart() {
    // Staged only. The new value is written on the next saveChanges().
    pendingValues.put("cellQuotaStart", ((ServiceComponent) CommonUtil.getDiComponent()).playbackCursorProvider.get().getLength());
    return this;
  }

  @Override
  public synchronized ISettings setBatteryThreshold(final float ratio) {
    // Converts a ratio to a percentage truncated toward zero: 0.755 gives 75, and anything below
    // 0.01, negatives included, gives 0. Values above 1 are not capped, so 1.5 gives 150.
    pendingValues.put(
        "batteryThreshold",
        (int) ((ratio < 0.01) ? 0 : ratio * 100));
    return this;
  }

  @Override
  public synchronized ISettings setCellQuota(final long limit) {
    // Any negative limit is stored as -1, so -42 becomes -1, while zero and positive limits are
    // kept as given.
    pendingValues.put("cellQuota", (limit >= 0) ? limit : -1);
    return this;
  }

  @Override
  public synchronized long getCellQuotaLimit() {
    // Falls back to 100, matching the cellQuota that createDefaults() stages.
    return isLoaded() ? values.getAsLong("cellQuota") : 100;
  }

  @Override
  public ISettings reload() {
    // Returns this so calls can be chained, unlike loadSettings(), and it takes no lock itself.
    load();
    return this;
  }

  @Override
  public ISettings saveChanges() {
    ISettings result;
    final Context context = this.context;
    // The diff and the write share one lock, so a setter on another thread cannot stage a value
    // between them.
    synchronized(this) {
      final int changed = computeChangedFlags();
      persist(context, changed);
      result = this;
    }
    return result;
  }

  // Headroom below 500 is raised to 500 and saved.
  @Override
  public long getHeadroom() {
    synchronized (this) {
      long result = isLoaded() ? values.getAsLong("headroom") : 1024L;
      // Example: a stored 300 stages 500, and the save sets flag 2 and broadcasts before 500 is
      // returned. The unloaded fallback of 1024 never triggers this.
      if (result < 500) {
        synchronized (this) {
          pendingValues.put("headroom", 500L);
        }
        // Java monitors are reentrant, so calling saveChanges() while holding this lock does not deadlock.
        // Note that this getter can write and broadcast.
        saveChanges();
        result = 500;
      }
      return result;
    }
  }

  @Override
  public synchronized boolean isDrmFailAsset() {
    // Only a stored 1 counts as true, and computeChangedFlags() reports changes to this field in
    // the sign bit 0x80000000.
    return isLoaded() && values.getAsInteger("drmFailAsset") == 1;
  }
}
