package app.backplane.settings;

import android.content.Context;

import com.briridor.virtuososdk.internal.interfaces.IInternalBackplaneSettings;

import java.net.URL;

/**
 * The readable names of IInternalBackplaneSettings, answered by the store's own members that
 * BackplaneSettings implements. Each name reads or writes the backplane column the sync and
 * registration requests give it:
 * ead - sync interval, eap - last sync, mdd - cache expiry, moff - time offset (timeout), used mdd
 * (connect timeout), mpd - cache size, mda - account download limit (read timeout), mad - asset
 * download limit (poll interval), mca - copy limit (write timeout), license key (auth token),
 * license signature (region), registration status (retry count), requirePermisionOnQueued
 * (logging flag), the public and private application keys, nickname, user and external device.
 */
public abstract class BackplaneSettingsBase extends ProviderSettings implements IInternalBackplaneSettings {

    public BackplaneSettingsBase(Context context, String key) {
        super(context, key);
    }

    @Override
    public IInternalBackplaneSettings setSyncEnabled(boolean enabled) {
        return a0(enabled);
    }

    @Override
    public IInternalBackplaneSettings setSyncInterval(long interval) {
        return q0(interval);
    }

    @Override
    public synchronized IInternalBackplaneSettings setDeviceId(String deviceId) {
        pendingValues.put("backplaneDevice", deviceId);
        return this;
    }

    @Override
    public IInternalBackplaneSettings setDeviceModel(String deviceModel) {
        return setBackplaneExternalDevice(deviceModel);
    }

    @Override
    public IInternalBackplaneSettings setRegion(String region) {
        return o0(region);
    }

    @Override
    public IInternalBackplaneSettings setDeviceName(String deviceName) {
        return setBackplaneNickname(deviceName);
    }

    @Override
    public IInternalBackplaneSettings setAuthToken(String authToken) {
        return W(authToken);
    }

    @Override
    public IInternalBackplaneSettings setSyncToken(String syncToken) {
        return setRegistrationId(syncToken);
    }

    @Override
    public IInternalBackplaneSettings setBaseUrl(URL backplaneHost) {
        return setBackplaneUrl(backplaneHost);
    }

    @Override
    public IInternalBackplaneSettings setApiKey(String apiKey) {
        return v(apiKey);
    }

    @Override
    public IInternalBackplaneSettings setUserAgent(String userAgent) {
        return setBackplaneUser(userAgent);
    }

    @Override
    public IInternalBackplaneSettings setMaxConnections(int maxConnections) {
        return setAppVersion(maxConnections);
    }

    @Override
    public IInternalBackplaneSettings setTimeoutMillis(long timeoutSeconds) {
        return A0(timeoutSeconds);
    }

    @Override
    public IInternalBackplaneSettings setReadTimeout(long readTimeoutSeconds) {
        return l(readTimeoutSeconds);
    }

    @Override
    public IInternalBackplaneSettings setConnectTimeout(long connectTimeoutSeconds) {
        return q(connectTimeoutSeconds);
    }

    @Override
    public IInternalBackplaneSettings setWriteTimeout(long writeTimeoutSeconds) {
        return n(writeTimeoutSeconds);
    }

    @Override
    public IInternalBackplaneSettings setPollInterval(long pollIntervalSeconds) {
        return C0(pollIntervalSeconds);
    }

    @Override
    public IInternalBackplaneSettings setCacheSize(long maxCacheSizeBytes) {
        return k(maxCacheSizeBytes);
    }

    @Override
    public IInternalBackplaneSettings setLastSync(long lastSyncTimeMilliseconds) {
        return X(lastSyncTimeMilliseconds);
    }

    @Override
    public IInternalBackplaneSettings setCacheExpiry(long cacheExpiry) {
        return r(cacheExpiry);
    }

    @Override
    public IInternalBackplaneSettings setRetryCount(int retryCount) {
        return j0(retryCount);
    }

    @Override
    public IInternalBackplaneSettings setLoggingEnabled(boolean loggingEnabled) {
        return p(loggingEnabled);
    }

    /**
     * Registration status 2: the authentication has lapsed until the next sync.
     */
    @Override
    public IInternalBackplaneSettings disableSync() {
        return j0(2);
    }

    @Override
    public IInternalBackplaneSettings enableSync() {
        return Q();
    }

    @Override
    public IInternalBackplaneSettings clearRegistration() {
        return j0(0);
    }

    /**
     * Whether the backplane is switched off for this app, in which case nothing syncs.
     */
    @Override
    public boolean isRegistered() {
        return N();
    }

    @Override
    public boolean isDebugEnabled() {
        return w0();
    }

    @Override
    public String getUserAgent() {
        return getBackplaneUser();
    }

    @Override
    public String getAuthToken() {
        return e0();
    }

    @Override
    public String getBackplaneUrl() {
        URL url = getStoredBackplaneUrl();
        return url == null ? null : url.toString();
    }

    @Override
    public URL getBaseUrl() {
        return getStoredBackplaneUrl();
    }

    @Override
    public String getApiKey() {
        return j();
    }

    @Override
    public synchronized int getMaxConnections() {
        Integer version = isLoaded() ? values.getAsInteger("propertyAppVersion") : null;
        return version == null ? -1 : version;
    }

    @Override
    public synchronized long getCacheExpiry() {
        Long mdd = isLoaded() ? values.getAsLong("backplaneMdd") : null;
        return mdd == null ? -1 : mdd;
    }

    @Override
    public long getCacheSize() {
        return L();
    }

    @Override
    public long getRetryDelay() {
        return R();
    }

    @Override
    public long getReadTimeout() {
        return Z();
    }

    @Override
    public synchronized long getConnectTimeout() {
        Long used = isLoaded() ? values.getAsLong("backplaneUsedMdd") : null;
        return used == null ? -1 : used;
    }

    @Override
    public String getRegion() {
        return t0();
    }

    @Override
    public String getDeviceModel() {
        return getBackplaneExternalDevice();
    }

    @Override
    public IInternalBackplaneSettings enableBackplane() {
        return reload();
    }

    /**
     * Saves the pending values and tells the engine which changed.
     */
    @Override
    public IInternalBackplaneSettings disableBackplane() {
        return b();
    }

    @Override
    public String getSyncToken() {
        return getRegistrationId();
    }

    @Override
    public boolean isBackplaneEnabled() {
        return !N();
    }

    @Override
    public boolean isSyncEnabled() {
        return c();
    }

    @Override
    public boolean isSecure() {
        return k0();
    }

    /**
     * Drops the stored license and every other backplane value: the defaults are written back.
     */
    @Override
    public void flushSettings() {
        reset();
        b();
    }

    @Override
    public int getRetryCount() {
        return i0();
    }

    @Override
    public long getSyncInterval() {
        return f0();
    }

    @Override
    public String getDeviceName() {
        return getBackplaneNickname();
    }

    @Override
    public void save() {
        b();
    }

    @Override
    public long getLastSyncTime() {
        return y();
    }

    @Override
    public String getLicenseKey() {
        return e0();
    }

    @Override
    public String getLicenseSignature() {
        return t0();
    }

    /**
     * The secret the license signature is keyed with: the private application key.
     */
    @Override
    public String getDeviceSecret() {
        return M();
    }

    @Override
    public String getPrivateKey() {
        return M();
    }

    @Override
    public String getPublicKey() {
        return j();
    }

    @Override
    public String getUserId() {
        return getBackplaneUser();
    }

    @Override
    public String getNickname() {
        return getBackplaneNickname();
    }

    @Override
    public String getExternalDeviceId() {
        return getBackplaneExternalDevice();
    }

    @Override
    public IInternalBackplaneSettings setNickname(String nickname) {
        return setBackplaneNickname(nickname);
    }

    @Override
    public IInternalBackplaneSettings setDownloadEnabled(boolean enabled) {
        return a0(enabled);
    }

    /**
     * The backplane's download limits do not apply while the backplane is switched off.
     */
    @Override
    public boolean isDownloadLimitDisabled() {
        return N();
    }

    @Override
    public long getAccountDownloadLimit() {
        return Z();
    }

    @Override
    public long getAssetDownloadLimit() {
        return R();
    }

    @Override
    public long getCopyLimit() {
        return y0();
    }
}
