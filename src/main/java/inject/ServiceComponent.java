/*
 * Builds the engine's dependency graph by hand. The constructor wires each provider to factories
 * that take the providers it depends on, and it wraps most of them in DoubleCheck so that each
 * yields one shared instance, created on the first get(). DeviceInfo supplies the context and
 * device id at the root. The create methods assemble objects directly from the providers, and each
 * call builds its own ContentAssetStore. Several fields alias settingsProvider under other names.
 */
package inject;

import android.content.Context;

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
import app.download.api.playlist.PlaylistManager;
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
 * Provides the download engine's collaborators. settingsProvider yields the trusted clock, a
 * NetworkClock.
 */
public final class ServiceComponent implements Injector {
  public Provider<Context> contextProvider;

  public Provider<String> deviceIdProvider;

  public Provider<SettingsRegistry> settingsRegistryProvider;

  /**
   * Four other fields point at this scoped clock provider. Because they share this object rather
   * than wrapping a factory of their own, all of them return the same clock.
   */
  public Provider<PlaybackCursor> settingsProvider;

  /** The trusted clock (settingsProvider) under the name the ad play refresh reads. */
  public Provider<PlaybackCursor> playbackCursor;
  /** The trusted clock under the name the cached ad breaks read. */
  public Provider<PlaybackCursor> forSettingsRepository;

  public Provider<IInternalBackplaneSettings> backplaneSettingsProvider;

  public Provider<EventSource> eventSourceProvider;

  public Provider<EngineSettings> engineSettingsProvider;

  public Provider<SegmentedFileListener> segmentedFileListenerProvider;

  public Provider<IEngVAdManager> vadProvider;

  public Provider<PlaylistManager> playlistManagerProvider;

  public Provider<PushRegistrationManager> pushProvider;

  public Provider<ConnectivityMonitor> connectivityMonitorProvider;

  public Provider<PowerMonitor> powerMonitorProvider;

  public Provider<SegmentedAssetManager> segmentedAssetManagerProvider;

  public Provider<AssetCallback> assetCallbackProvider;

  public Provider<PlaylistBuilderHelper> playlistBuilderHelperProvider;

  public Provider<AssetParseManager> assetParseManagerProvider;

  public Provider<BackplaneSyncManager> backplaneSyncManagerProvider;

  /**
   * Assignment order matters: each factory receives provider fields that must already be assigned,
   * so moving a line above a dependency it reads would pass null into that factory. Nothing is
   * instantiated here.
   */
  public ServiceComponent(
      DeviceInfo serviceModule, ServiceModule backplaneModule) {
    // scoped bindings are wrapped so that each value is created only once
    this.deviceIdProvider = DoubleCheck.provider(new DeviceIdProvider(serviceModule));
    // Both root providers read the same DeviceInfo, so the device id cache lives in that one
    // module.
    this.contextProvider = DoubleCheck.provider(new ContextProvider(serviceModule));
    this.settingsRegistryProvider =
        DoubleCheck.provider(
            new RegistryFactory(
                contextProvider, deviceIdProvider));
    // The clock needs only the context and the registry, so it comes after the registry and before
    // every factory that takes settingsProvider.
    this.settingsProvider =
        DoubleCheck.provider(
            new RangeHeaderFactory(contextProvider, settingsRegistryProvider));
    this.playbackCursor = this.settingsProvider;
    this.forSettingsRepository = this.settingsProvider;
    // The event source, push manager and sync manager below all take these settings.
    this.backplaneSettingsProvider =
        DoubleCheck.provider(
            new BackplaneSettingsFactory(
                contextProvider, deviceIdProvider, settingsProvider));
    this.eventSourceProvider =
        DoubleCheck.provider(
            new EventStoreFactory(
                contextProvider, deviceIdProvider, backplaneSettingsProvider, settingsRegistryProvider));
    // The raw Provider cast passes the registry provider without a generic type check.
    this.engineSettingsProvider =
        DoubleCheck.provider(
            new CacheSettingsFactory(
                contextProvider, deviceIdProvider, (Provider) settingsRegistryProvider));
    this.segmentedFileListenerProvider =
        DoubleCheck.provider(
            new RemoteObserverBridgeFactory(
            		contextProvider));
    this.vadProvider =
        DoubleCheck.provider(
            new EngineAdManagerFactory(
                contextProvider, deviceIdProvider));
    // This provider is scoped, so every ContentAssetStore built later shares this one playlist
    // manager.
    this.playlistManagerProvider =
            DoubleCheck.provider(
                new PlaylistFactory(
                        contextProvider, deviceIdProvider, segmentedFileListenerProvider, settingsProvider));
    this.pushProvider =
        DoubleCheck.provider(
            new PushRegistrationManagerFactory(contextProvider, backplaneSettingsProvider));
    this.connectivityMonitorProvider =
        DoubleCheck.provider(
            new ConnectivityMonitorFactory(contextProvider));
    this.powerMonitorProvider =
        DoubleCheck.provider(
            new ContextFactory(contextProvider));
    // not scoped: every get() creates a new ContentAssetStore
    this.segmentedAssetManagerProvider =
            new ServiceFactory(
                contextProvider,
                deviceIdProvider,
                engineSettingsProvider,
                backplaneSettingsProvider,
                settingsRegistryProvider,
                eventSourceProvider,
                segmentedFileListenerProvider,
                vadProvider,
                    playlistManagerProvider,
                settingsProvider);
    // This provider is scoped, so TaskFactory and any other consumer share one AdParserDispatcher.
    this.assetCallbackProvider =
        DoubleCheck.provider(
            new AdParserDispatcherFactory(contextProvider));
    // TaskFactory gets the unscoped segmentedAssetManagerProvider, so each of its get() calls yields a new
    // ContentAssetStore.
    this.playlistBuilderHelperProvider =
        DoubleCheck.provider(
            new TaskFactory(
                contextProvider,
                deviceIdProvider,
                engineSettingsProvider,
                segmentedAssetManagerProvider,
                assetCallbackProvider,
                eventSourceProvider));
    // This assignment comes after playlistBuilderHelperProvider because AssetParseManagerFactory
    // takes that provider.
    this.assetParseManagerProvider =
        DoubleCheck.provider(
            new AssetParseManagerFactory(contextProvider, deviceIdProvider,
                playlistBuilderHelperProvider));
    // The sync manager is the last factory, and it reuses the shared settings, registry, event
    // source and clock.
    this.backplaneSyncManagerProvider =
        DoubleCheck.provider(
            new BackplaneSyncManagerFactory(
                contextProvider,
                deviceIdProvider,
                backplaneSettingsProvider,
                settingsRegistryProvider,
                eventSourceProvider,
                settingsProvider));
    // These two aliases are assigned last, and no factory above takes them, so their late
    // assignment affects nothing built here.
    this.clockProvider = settingsProvider;
    this.playbackCursorProvider = settingsProvider;
  }

  /**
   * This builds a new ContentAssetStore on every call and never goes through segmentedAssetManagerProvider.
   * The other dependencies are the shared scoped instances.
   */
  public final ContentAssetStore createAssetStore() {
    // Each get() returns the shared instance and builds it on first use, so the first call here
    // can trigger construction of most of the graph.
    return new ContentAssetStore(
        contextProvider.get(),
        deviceIdProvider.get(),
        engineSettingsProvider.get(),
        backplaneSettingsProvider.get(),
        settingsRegistryProvider.get(),
        eventSourceProvider.get(),
        segmentedFileListenerProvider.get(),
        vadProvider.get(),
            playlistManagerProvider.get(),
            settingsProvider.get());
  }

  /**
   * The proxy gets its own ContentAssetStore from createAssetStore, not one shared with other
   * callers.
   */
  public final Object createProxyServer() {
    // Java evaluates arguments left to right, so createAssetStore, along with any first-use
    // construction it triggers, runs before the remaining gets.
    return new LocalProxyServer(
        createAssetStore(),
        contextProvider.get(),
        settingsProvider.get(),
        engineSettingsProvider.get(),
        settingsRegistryProvider.get(),
        eventSourceProvider.get(),
        vadProvider.get(),
            playlistManagerProvider.get());
  }

  /**
   * Builds a ClockMonitor from the shared context, registry and engine settings, together with an
   * asset store of its own.
   */
  public final ClockMonitor createClockMonitor() {
    String deviceId = deviceIdProvider.get();
    // Like createProxyServer, this builds another separate ContentAssetStore.
    return new ClockMonitor(
        contextProvider.get(),
        settingsRegistryProvider.get(),
        engineSettingsProvider.get(),
        createAssetStore());
  }

  // the clock under the names the workers and settings use for it
  public Provider<PlaybackCursor> clockProvider;
  public Provider<PlaybackCursor> playbackCursorProvider;

  /**
   * The engine's view of the shared trusted clock.
   */
  public final DataStore createDataStore() {
    // Each call wraps the shared clock in a new DataStore. BackplaneContext calls this once and
    // stores the result under two names.
    return new DataStore(settingsProvider.get());
  }
}
