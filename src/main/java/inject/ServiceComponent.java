package inject;

import android.content.Context;

import app.backplane.settings.BackplaneEventStore;
import app.backplane.settings.BackplaneSettings;
import app.backplane.settings.BackplaneSettingsFactory;
import app.backplane.settings.CacheSettings;
import app.backplane.settings.CacheSettingsFactory;
import app.backplane.settings.EventStoreFactory;
import app.backplane.settings.RegistryFactory;
import app.backplane.settings.RegistryImpl;
import app.backplane.sync.AdParserDispatcher;
import app.backplane.sync.AdParserDispatcherFactory;
import app.backplane.sync.BackplaneSyncManager;
import app.backplane.sync.BackplaneSyncManagerFactory;
import app.backplane.sync.PushRegistrationManager;
import app.backplane.sync.PushRegistrationManagerFactory;
import app.backplane.sync.RemoteObserverBridge;
import app.backplane.sync.RemoteObserverBridgeFactory;
import app.asset.parsing.AssetParseManager;
import app.asset.parsing.AssetParseManagerFactory;
import app.clock.ClockMonitor;
import app.clock.NetworkClock;
import app.clock.RangeHeaderFactory;
import app.hls.playlist2.ManifestDownloadHandler;
import app.hls.playlist2.TaskFactory;
import app.monitor.ConnectivityMonitor;
import app.monitor.ConnectivityMonitorFactory;
import app.monitor.ContextFactory;
import app.monitor.PowerMonitor;
import app.playlist.PlaylistCache;
import app.playlist.PlaylistFactory;
import app.service.ContentAssetStore;
import app.service.ServiceFactory;
import app.service.EngineAdManager;
import app.service.EngineAdManagerFactory;
import stream.proxy.LocalProxyServer;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

import app.download.api.EngineSettings;
import app.download.api.EventSource;
import app.download.api.AssetCallback;
import app.download.api.SegmentedAssetManager;
import app.download.api.PlaybackCursor;
import app.download.api.SegmentedFileListener;
import app.download.api.SettingsRegistry;
import app.hls.playlist2.PlaylistBuilderHelper;
import com.briridor.virtuososdk.internal.interfaces.IInternalBackplaneSettings;
import com.briridor.virtuososdk.internal.interfaces.IEngVAdManager;
import app.clock.DataStore;

/**
 * The type argument, not the field name, tells what each provider yields. For example,
 * settingsProvider yields a NetworkClock and downloadProvider yields a BackplaneEventStore.
 */
public final class ServiceComponent implements Injector {
  public Provider<Context> contextProvider;

  public Provider<String> deviceIdProvider;

  public Provider<SettingsRegistry> appInfoProvider;

  public Provider<PlaybackCursor> settingsProvider;

  public Provider<IInternalBackplaneSettings> syncProvider;

  public Provider<EventSource> downloadProvider;

  public Provider<EngineSettings> licenseProvider;

  public Provider<SegmentedFileListener> deviceProvider;

  public Provider<IEngVAdManager> vadProvider;

  public Provider<PlaylistCache> cacheProvider;

  public Provider<PushRegistrationManager> pushProvider;

  public Provider<ConnectivityMonitor> backplaneProvider;

  public Provider<PowerMonitor> subscriptionProvider;

  public Provider<SegmentedAssetManager> eventStoreProvider;

  public Provider<AssetCallback> requestProvider;

  public Provider<PlaylistBuilderHelper> syncerProvider;

  public Provider<AssetParseManager> downloaderProvider;

  public Provider<BackplaneSyncManager> registrationProvider;

  public ServiceComponent(
      DeviceInfo serviceModule, ServiceModule backplaneModule) {
    // scoped bindings are wrapped so that each value is created only once
    this.deviceIdProvider = DoubleCheck.provider(new DeviceIdProvider(serviceModule));
    this.contextProvider = DoubleCheck.provider(new ContextProvider(serviceModule));
    // Each factory receives the provider fields as they are at the moment of construction.
    // Assignments must therefore stay in dependency order, because moving one below its users
    // would hand them null.
    this.appInfoProvider =
        DoubleCheck.provider(
            new RegistryFactory(
                contextProvider, deviceIdProvider));
    this.settingsProvider =
        DoubleCheck.provider(
            new RangeHeaderFactory(contextProvider, appInfoProvider));
    this.syncProvider =
        DoubleCheck.provider(
            new BackplaneSettingsFactory(
                contextProvider, deviceIdProvider, settingsProvider));
    this.downloadProvider =
        DoubleCheck.provider(
            new EventStoreFactory(
                contextProvider, deviceIdProvider, syncProvider, appInfoProvider));
    this.licenseProvider =
        DoubleCheck.provider(
            new CacheSettingsFactory(
                contextProvider, deviceIdProvider, (Provider) appInfoProvider));
    this.deviceProvider =
        DoubleCheck.provider(
            new RemoteObserverBridgeFactory(
            		contextProvider));
    this.vadProvider =
        DoubleCheck.provider(
            new EngineAdManagerFactory(
                contextProvider, deviceIdProvider));
    this.cacheProvider =
            DoubleCheck.provider(
                new PlaylistFactory(
                        contextProvider, deviceIdProvider, deviceProvider, settingsProvider));
    this.pushProvider =
        DoubleCheck.provider(
            new PushRegistrationManagerFactory(contextProvider, syncProvider));
    this.backplaneProvider =
        DoubleCheck.provider(
            new ConnectivityMonitorFactory(contextProvider));
    this.subscriptionProvider =
        DoubleCheck.provider(
            new ContextFactory(contextProvider));
    // not scoped: every get() creates a new ContentAssetStore
    this.eventStoreProvider =
            new ServiceFactory(
                contextProvider,
                deviceIdProvider,
                licenseProvider,
                syncProvider,
                appInfoProvider,
                downloadProvider,
                deviceProvider,
                vadProvider,
                    cacheProvider,
                settingsProvider);
    this.requestProvider =
        DoubleCheck.provider(
            new AdParserDispatcherFactory(contextProvider));
    // TaskFactory gets the unscoped eventStoreProvider, so each of its get() calls yields a new
    // ContentAssetStore.
    this.syncerProvider =
        DoubleCheck.provider(
            new TaskFactory(
                contextProvider,
                deviceIdProvider,
                licenseProvider,
                eventStoreProvider,
                requestProvider,
                downloadProvider));
    this.downloaderProvider =
        DoubleCheck.provider(
            new AssetParseManagerFactory(contextProvider, deviceIdProvider,
                syncerProvider));
    this.registrationProvider =
        DoubleCheck.provider(
            new BackplaneSyncManagerFactory(
                contextProvider,
                deviceIdProvider,
                syncProvider,
                appInfoProvider,
                downloadProvider,
                settingsProvider));
    this.clockProvider = settingsProvider;
    this.playbackCursorProvider = settingsProvider;
  }

  /**
   * This builds a new ContentAssetStore on every call and never goes through eventStoreProvider.
   * The other dependencies are the shared scoped instances.
   */
  public final ContentAssetStore createSettings() {
    return new ContentAssetStore(
        contextProvider.get(),
        deviceIdProvider.get(),
        licenseProvider.get(),
        syncProvider.get(),
        appInfoProvider.get(),
        downloadProvider.get(),
        deviceProvider.get(),
        vadProvider.get(),
            cacheProvider.get(),
            settingsProvider.get());
  }

  /**
   * The proxy gets its own ContentAssetStore from createSettings, not one shared with other
   * callers.
   */
  public final Object createManager() {
    return new LocalProxyServer(
        createSettings(),
        contextProvider.get(),
        settingsProvider.get(),
        licenseProvider.get(),
        appInfoProvider.get(),
        downloadProvider.get(),
        vadProvider.get(),
            cacheProvider.get());
  }

  public final ClockMonitor createClockMonitor() {
    String deviceId = deviceIdProvider.get();
    // Like createManager, this builds another separate ContentAssetStore.
    return new ClockMonitor(
        contextProvider.get(),
        appInfoProvider.get(),
        licenseProvider.get(),
        createSettings());
  }

  // the clock under the names the workers and settings use for it
  public Provider<PlaybackCursor> clockProvider;
  public Provider<PlaybackCursor> playbackCursorProvider;

  /**
   * The engine's view of the shared trusted clock.
   */
  public final DataStore createDownloader() {
    return new DataStore(settingsProvider.get());
  }
}
