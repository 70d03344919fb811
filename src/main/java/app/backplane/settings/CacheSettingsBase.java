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
        return P();
    }

    @Override
    public int getConnectionTimeout() {
        return t();
    }

    /**
     * Downloads wait for Wi-Fi while no cell quota is left.
     */
    @Override
    public boolean isWifiOnly() {
        return e() == 0;
    }

    @Override
    public boolean isCellularAllowed() {
        return e() != 0;
    }

    @Override
    public boolean isBackgroundEnabled() {
        return m();
    }

    @Override
    public String[] getExcludedExtensions() {
        return o();
    }

    @Override
    public int getMaxRetriesCount() {
        return m0();
    }

    @Override
    public long getTimeout() {
        return A();
    }

    @Override
    public long getMinStorage() {
        return z0();
    }

    @Override
    public int getPriority() {
        return s();
    }

    @Override
    public int getRetryLimit() {
        return m0();
    }

    @Override
    public long getExpiryDuration() {
        return u0();
    }

    @Override
    public boolean isDebugEnabled() {
        return w();
    }

    @Override
    public boolean isAutoDelete() {
        return b0();
    }

    @Override
    public int getBufferSize() {
        return C();
    }

    @Override
    public long getRefreshInterval() {
        return u0();
    }

    @Override
    public String getUserAgent() {
        Bundle headers = s0();
        return headers != null ? headers.getString("User-Agent") : null;
    }

    @Override
    public int getLogLevel() {
        return V();
    }

    @Override
    public ISettings copy() {
        return a();
    }

    @Override
    public ISettings withDefaults() {
        return z();
    }

    @Override
    public LanguageSettings getLanguageSettings() {
        return K();
    }

    @Override
    public ISettings withRatio(float ratio) {
        return c0(ratio);
    }

    @Override
    public ISettings withStorageLimit(long limit) {
        return g(limit);
    }

    @Override
    public long getLastUpdate() {
        return S();
    }

    @Override
    public Bundle getSettingsExtras() {
        return s0();
    }

    @Override
    public MimeTypeSettings getMimeTypeSettings() {
        return G();
    }

    @Override
    public String[] getCodecs() {
        return o();
    }

    @Override
    public String[] getAudioCodecs() {
        return o();
    }

    @Override
    public String getSettingsPath() {
        return u();
    }

    @Override
    public String getStoragePath() {
        return u();
    }

    @Override
    public String getDownloadDirectory() {
        return u();
    }

    @Override
    public String getSubPath() {
        return u();
    }

    @Override
    public boolean getDownloadSubdirectory() {
        return l0();
    }

    @Override
    public boolean usesBasePathOnly() {
        return l0();
    }

    @Override
    public long getCellQuota() {
        return e();
    }

    /**
     * The app limits downloads itself while it holds the external lock.
     */
    @Override
    public boolean hasDownloadLimits() {
        return r0();
    }

    /**
     * Every download asks the backplane for permission.
     */
    @Override
    public boolean isSubscriptionRequired() {
        return D();
    }

    @Override
    public int getMaxConcurrentDownloads() {
        return P();
    }

    @Override
    public long getSizeRefreshInterval() {
        return u0();
    }

    @Override
    public boolean isDrmLicenseCheckEnabled() {
        return E();
    }

    @Override
    public int getFallbackStatus() {
        return O();
    }

    // EngineSettings

    @Override
    public boolean isEnabled() {
        return !r0();
    }

    @Override
    public boolean isWifiOnly2() {
        return l0();
    }

    @Override
    public int getMaxRetries() {
        return m0();
    }

    @Override
    public ISettings getParentSettings() {
        return this;
    }

    @Override
    public int getLimit() {
        return h0();
    }
}
