/*
 * Answers the ISettings and EngineSettings members by delegating each to one inherited
 * ProviderSettings accessor; the class itself holds no fields. Several interface names share a
 * column: four path getters, three retry getters, three progress-time getters, three codec getters
 * and two connection-count getters each return the same value, so changing that column changes
 * every alias. A few answers are derived rather than passed through: the Wi-Fi and cell flags come
 * from the cell quota limit, isEnabled and hasDownloadLimits from the external lock, and the user
 * agent from the HTTP headers bundle.
 */
package app.backplane.settings;

import android.content.Context;
import android.os.Bundle;

import app.download.api.EngineSettings;

import com.briridor.virtuososdk.client.ISettings;
import com.briridor.virtuososdk.client.LanguageSettings;
import com.briridor.virtuososdk.client.MimeTypeSettings;

/**
 * The readable names of ISettings and EngineSettings, answered by the store's own members that
 * CacheSettings implements. Each name reads the settings column it stands for: destination path
 * (storage, settings and download paths; the "!" marker makes it absolute), audio codecs to
 * download, cell quota, maximum download connections, HTTP timeouts, progress update time, the
 * HTTP code served for a failed segment, headroom, battery threshold and the DRM flags.
 */
public abstract class CacheSettingsBase extends ProviderSettings implements EngineSettings {

    public CacheSettingsBase(Context context, String key) {
        super(context, key);
    }

    @Override
    public int getMaxParallel() {
        // Same source as getMaxConcurrentDownloads.
        return getMaxDownloadConnections();
    }

    @Override
    public int getConnectionTimeout() {
        return getHttpConnectionTimeout();
    }

    /**
     * Downloads wait for Wi-Fi while no cell quota is left.
     */
    @Override
    public boolean isWifiOnly() {
        // Only a limit of exactly 0 means Wi-Fi only. isCellularAllowed tests the same value with
        // !=, so the two answers always disagree.
        return getCellQuotaLimit() == 0;
    }

    @Override
    public boolean isCellularAllowed() {
        return getCellQuotaLimit() != 0;
    }

    @Override
    public boolean isBackgroundEnabled() {
        // Returns the pause-notifications flag as it is.
        return isPauseNotifications();
    }

    @Override
    public String[] getExcludedExtensions() {
        // The excluded extensions are the audio codec list, the same value getCodecs and
        // getAudioCodecs return.
        return getAudioCodecsToDownload();
    }

    @Override
    public int getMaxRetriesCount() {
        return getMaxSegmentDownloadErrors();
    }

    @Override
    public long getTimeout() {
        return getHttpSocketTimeout();
    }

    @Override
    public long getMinStorage() {
        return getHeadroom();
    }

    @Override
    public int getPriority() {
        // The priority is the stored throttle value.
        return getThrottleDownload();
    }

    @Override
    public int getRetryLimit() {
        return getMaxSegmentDownloadErrors();
    }

    @Override
    public long getExpiryDuration() {
        // Progress update time, also returned by getRefreshInterval and getSizeRefreshInterval.
        return getProgressUpdateTime();
    }

    @Override
    public boolean isDebugEnabled() {
        // The QA DRM refresh flag serves as the debug flag.
        return isQaDrmRefresh();
    }

    @Override
    public boolean isAutoDelete() {
        // The DRM-fail-asset flag.
        return isDrmFailAsset();
    }

    @Override
    public int getBufferSize() {
        // The fast play count serves as the buffer size.
        return getFastPlayCount();
    }

    @Override
    public long getRefreshInterval() {
        return getProgressUpdateTime();
    }

    @Override
    public String getUserAgent() {
        Bundle headers = getHttpHeaders();
        // Returns null when there is no headers bundle. Otherwise Bundle.getString gives null if
        // the "User-Agent" key, matched case-sensitively, is absent.
        return headers != null ? headers.getString("User-Agent") : null;
    }

    @Override
    public int getLogLevel() {
        // Returns the progress update percent.
        return getProgressUpdatePercent();
    }

    @Override
    public ISettings copy() {
        return reload();
    }

    @Override
    public ISettings withDefaults() {
        // The only reset here is the cell quota start, which getLastUpdate reads.
        return resetCellQuotaStart();
    }

    @Override
    public LanguageSettings getLanguageSettings() {
        return getLanguagesToDownload();
    }

    @Override
    public ISettings withRatio(float ratio) {
        // The ratio goes to the battery threshold, which getLimit reads back as an int.
        return setBatteryThreshold(ratio);
    }

    @Override
    public ISettings withStorageLimit(long limit) {
        // The limit is passed to setCellQuota.
        return setCellQuota(limit);
    }

    @Override
    public long getLastUpdate() {
        return getCellQuotaStart();
    }

    @Override
    public Bundle getSettingsExtras() {
        return getHttpHeaders();
    }

    @Override
    public MimeTypeSettings getMimeTypeSettings() {
        return getSegmentMimeTypes();
    }

    @Override
    public String[] getCodecs() {
        return getAudioCodecsToDownload();
    }

    @Override
    public String[] getAudioCodecs() {
        return getAudioCodecsToDownload();
    }

    @Override
    public String getSettingsPath() {
        return getDestinationPath();
    }

    @Override
    public String getStoragePath() {
        return getDestinationPath();
    }

    @Override
    public String getDownloadDirectory() {
        return getDestinationPath();
    }

    @Override
    public String getSubPath() {
        return getDestinationPath();
    }

    @Override
    public boolean getDownloadSubdirectory() {
        // Whether the destination path is external; usesBasePathOnly and isWifiOnly2 return the
        // same flag.
        return isDestinationPathExternal();
    }

    @Override
    public boolean usesBasePathOnly() {
        return isDestinationPathExternal();
    }

    @Override
    public long getCellQuota() {
        return getCellQuotaLimit();
    }

    /**
     * The app limits downloads itself while it holds the external lock.
     */
    @Override
    public boolean hasDownloadLimits() {
        return isExternalLock();
    }

    /**
     * Every download asks the backplane for permission.
     */
    @Override
    public boolean isSubscriptionRequired() {
        return isAlwaysRequestPermission();
    }

    @Override
    public int getMaxConcurrentDownloads() {
        return getMaxDownloadConnections();
    }

    @Override
    public long getSizeRefreshInterval() {
        return getProgressUpdateTime();
    }

    @Override
    public boolean isDrmLicenseCheckEnabled() {
        return E();
    }

    @Override
    public int getFallbackStatus() {
        // The HTTP code served for a failed segment.
        return getSegmentErrorHttpCode();
    }

    // EngineSettings

    @Override
    public boolean isEnabled() {
        // The inverse of isExternalLock. hasDownloadLimits returns the lock as it is, so exactly
        // one of the two is true.
        return !isExternalLock();
    }

    @Override
    public boolean isWifiOnly2() {
        return isDestinationPathExternal();
    }

    @Override
    public int getMaxRetries() {
        return getMaxSegmentDownloadErrors();
    }

    @Override
    public ISettings getParentSettings() {
        // These settings act as their own parent.
        return this;
    }

    @Override
    public int getLimit() {
        return getBatteryThreshold();
    }
}
