package com.briridor.virtuososdk.internal.interfaces;

import java.net.URL;

/**
 * Interface to define backplane specific settings
 */
public interface IInternalBackplaneSettings {
    /**
     * Set sync enabled
     *
     * @param enabled Enabled syncing
     */
    public IInternalBackplaneSettings setSyncEnabled(boolean enabled);

    /**
     * Set the sync interval
     *
     * @param interval The interval
     */
    public IInternalBackplaneSettings setSyncInterval(long interval);

    /**
     * Set the device id
     *
     * @param deviceId Set the device id
     */
    public IInternalBackplaneSettings setDeviceId(String deviceId);

    /**
     * Set the device model
     *
     * @param deviceModel Set the device model
     */
    public IInternalBackplaneSettings setDeviceModel(String deviceModel);

    /**
     * Set the region
     *
     * @param region Set the region
     */
    public IInternalBackplaneSettings setRegion(String region);

    /**
     * Set the device name
     *
     * @param deviceName the device name
     */
    public IInternalBackplaneSettings setDeviceName(String deviceName);

    /**
     * Set the auth token
     *
     * @param authToken Set the auth token
     */
    public IInternalBackplaneSettings setAuthToken(String authToken);

    /**
     * Set the sync token
     *
     * @param syncToken Set the sync token
     */
    public IInternalBackplaneSettings setSyncToken(String syncToken);

    /**
     * Set the backplane host
     *
     * @param backplaneHost the host
     */
    public IInternalBackplaneSettings setBaseUrl(URL backplaneHost);

    /**
     * Set the backplane API key
     *
     * @param apiKey the API key
     */
    public IInternalBackplaneSettings setApiKey(String apiKey);

    /**
     * Set the HTTP user agent
     *
     * @param userAgent the user agent
     */
    public IInternalBackplaneSettings setUserAgent(String userAgent);


    /**
     * Set the max number of HTTP connections
     *
     * @param maxConnections the max connections
     */
    public IInternalBackplaneSettings setMaxConnections(int maxConnections);


    /**
     * Set the max read / connect/ write timeout
     *
     * @param timeoutSeconds the timeout
     */
    public IInternalBackplaneSettings setTimeoutMillis(long timeoutSeconds);


    /**
     * Set the max read timeout
     *
     * @param readTimeoutSeconds the read timeout in seconds
     */
    public IInternalBackplaneSettings setReadTimeout(long readTimeoutSeconds);

    /**
     * Set the max connect timeout
     *
     * @param connectTimeoutSeconds the connect timeout in seconds
     */
    public IInternalBackplaneSettings setConnectTimeout(long connectTimeoutSeconds);

    /**
     * Set the max write timeout
     *
     * @param writeTimeoutSeconds the write timeout in seconds
     */
    public IInternalBackplaneSettings setWriteTimeout(long writeTimeoutSeconds);

    /**
     * Set the max polling interval
     *
     * @param pollIntervalSeconds the poll interval
     */
    public IInternalBackplaneSettings setPollInterval(long pollIntervalSeconds);

    /**
     * Set the max cache size
     *
     * @param maxCacheSizeBytes set the max cache size
     */
    public IInternalBackplaneSettings setCacheSize(long maxCacheSizeBytes);

    /**
     * Set the last sync time
     *
     * @param lastSyncTimeMilliseconds last sync time from server
     */
    public IInternalBackplaneSettings setLastSync(long lastSyncTimeMilliseconds);

    /**
     * Set the cache expiry time
     *
     * @param cacheExpiry the cache expiry
     */
    public IInternalBackplaneSettings setCacheExpiry(long cacheExpiry);

    /**
     * Set retry count
     *
     * @param retryCount the maximum number of retry
     */
    public IInternalBackplaneSettings setRetryCount(int retryCount);

    /**
     * Set logging
     */
    public IInternalBackplaneSettings setLoggingEnabled(boolean loggingEnabled);


    /**
     * Set syncing disabled
     */
    public IInternalBackplaneSettings disableSync();

    /**
     * Set syncing enabled
     */
    public IInternalBackplaneSettings enableSync();

    /**
     * Clear the registration
     */
    public IInternalBackplaneSettings clearRegistration();


    /**
     * Checks if device is registered
     */
    public boolean isRegistered();


    /**
     * Returns true if debug is active.
     *
     * @return true if debug is on.
     */
    public boolean isDebugEnabled();
    /**
     * Returns user agent of the device
     */
    public String getUserAgent();

    /**
     * Returns the auth token of the device
     */
    public String getAuthToken();

    /**
     * Returns the backplane url
     */
    public String getBackplaneUrl();

    /**
     * Returns the base server url
     */
    public URL getBaseUrl();

    /**
     * Returns the api key
     */
    public String getApiKey();

    /**
     * Returns maximum connections allowed
     */
    public int getMaxConnections();

    /**
     * Returns the cache expiry time
     */
    public long getCacheExpiry();

    /**
     * Returns the cache size in disk
     */
    public long getCacheSize();

    /**
     * Returns retry delay
     */
    public long getRetryDelay();

    /**
     * Returns the HTTP read timeout
     */
    public long getReadTimeout();

    /**
     * Returns the HTTP connect timeout
     */
    public long getConnectTimeout();

    /**
     * Returns regions
     */
    public String getRegion();

    /**
     * Returns device model
     */
    public String getDeviceModel();

    /**
     * Returns device id
     */
    public String getDeviceId();

    /**
     * set backplane enabled
     */
    public IInternalBackplaneSettings enableBackplane();

    /**
     * set backplane disabled
     */
    public IInternalBackplaneSettings disableBackplane();

    /**
     * Returns device sync token
     */
    public String getSyncToken();

    /**
     * Check if backplane is enabled
     */
    public boolean isBackplaneEnabled();

    /**
     * Check if backplane sync is enabled
     */
    public boolean isSyncEnabled();

    /**
     * Is backplane connection secure
     */
    public boolean isSecure();


    /**
     * Flush settings
     */
    public void flushSettings();

    /**
     * Returns retry count.
     */
    public int getRetryCount();

    /**
     * Returns the sync interval.
     */
    long getSyncInterval();

    /**
     * Get the device name.
     */
    public String getDeviceName();

    /**
     * Save changes.
     */
    void save();

    /**
     * Gets last sync time.
     */
    long getLastSyncTime();

    /**
     * Reset the settings.
     */
    IInternalBackplaneSettings reset();


    // The members below are the settings store's own names (BackplaneSettings), called by the
    // engine's tasks, and the readable names of the license, key and limit values.

    IInternalBackplaneSettings A0(long time);
    IInternalBackplaneSettings setRegistrationId(String regId);
    IInternalBackplaneSettings C0(long time);
    IInternalBackplaneSettings H();
    IInternalBackplaneSettings setAppVersion(int version);
    IInternalBackplaneSettings Q();
    IInternalBackplaneSettings T();
    IInternalBackplaneSettings setBackplaneExternalDevice(String external);
    IInternalBackplaneSettings W(String license);
    IInternalBackplaneSettings X(long time);
    IInternalBackplaneSettings reload();
    IInternalBackplaneSettings a0(boolean enabled);
    IInternalBackplaneSettings b();
    IInternalBackplaneSettings setBackplaneUrl(URL url);
    IInternalBackplaneSettings setBackplaneNickname(String name);
    IInternalBackplaneSettings setBackplaneUser(String user);
    IInternalBackplaneSettings j0(int value);
    IInternalBackplaneSettings k(long mpd);
    IInternalBackplaneSettings l(long time);
    IInternalBackplaneSettings n(long time);
    IInternalBackplaneSettings o0(String signature);
    IInternalBackplaneSettings p(boolean require);
    IInternalBackplaneSettings q(long used);
    IInternalBackplaneSettings q0(long time);
    IInternalBackplaneSettings r(long time);
    IInternalBackplaneSettings v(String publicKey);
    IInternalBackplaneSettings v0(String privateKey);
    String getRegistrationId();
    String getBackplaneNickname();
    String M();
    String e0();
    String getBackplaneUser();
    String getBackplaneExternalDevice();
    String j();
    String t0();
    URL getStoredBackplaneUrl();
    boolean I();
    boolean N();
    boolean c();
    boolean k0();
    boolean w0();
    int i0();
    int n0();
    long L();
    long R();
    long Z();
    long f0();
    long x();
    long y();
    long y0();
    void f();
    void x0();

    String getLicenseKey();
    String getLicenseSignature();
    String getDeviceSecret();
    String getPrivateKey();
    String getPublicKey();
    String getUserId();
    String getNickname();
    String getExternalDeviceId();
    IInternalBackplaneSettings setNickname(String nickname);
    IInternalBackplaneSettings setDownloadEnabled(boolean enabled);
    boolean isDownloadLimitDisabled();
    long getAccountDownloadLimit();
    long getAssetDownloadLimit();
    long getCopyLimit();


    /** Whether the engine talks to the backplane (the manifest can switch it off). */
    default boolean isEnabled() {
        return !com.briridor.virtuososdk.utility.CommonUtil.isBackplaneDisabled();
    }
}
