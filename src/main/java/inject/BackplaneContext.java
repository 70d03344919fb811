/*
 * Collects the engine's collaborators from the global ServiceComponent in a single constructor
 * call and exposes them as public fields, with each object also stored under several alias names.
 * The scoped providers give every BackplaneContext the same instances. settingsHolder and
 * dataStore, however, are built fresh for each context by createAssetStore and createDataStore.
 * prepareManager connects the shared playlist manager to this context's asset store.
 */
package inject;

import android.content.Context;

import app.download.api.DownloadObserver;
import app.download.api.EngineSettings;
import app.download.api.EventSource;
import app.download.api.PlaybackCursor;
import app.download.api.SegmentedAssetManager;
import app.download.api.SegmentedFileListener;
import app.download.api.SettingsRegistry;
import app.download.api.playlist.PlaylistManager;
import app.push.registration.PushRegistrar;
import app.monitor.ConnectivityObserver;
import app.clock.DataStore;

import com.briridor.virtuososdk.internal.interfaces.IEngVAdManager;
import com.briridor.virtuososdk.internal.interfaces.IInternalBackplaneSettings;
import com.briridor.virtuososdk.utility.CommonUtil;

/**
 * Pulls its dependencies from the global component. Field names do not follow their sources, for
 * example registrationProvider is set from engineSettingsProvider.
 */
public class BackplaneContext {

  public Context context;
  public String deviceId;
  public PlaybackCursor settingsDelegate;
  public EngineSettings registrationProvider;
  public IInternalBackplaneSettings backplaneSettings;
  public SettingsRegistry settingsRegistry;
  public EventSource eventStore;
  public SegmentedAssetManager settingsHolder;
  public PushRegistrar pushRegistrar;
  public IEngVAdManager vadManager;
  public ConnectivityObserver connectivityObserver;
  public DownloadObserver downloadObserver;
  public PlaylistManager playlistManager;
  public SegmentedFileListener segmentedFileListener;
  // the same collaborators under the names the engine's classes read them by
  public String packageName;
  public String authority;
  public Context applicationContext;
  public IInternalBackplaneSettings backplane;
  public IInternalBackplaneSettings backplaneSettingsSingleton;
  public PlaybackCursor clock;
  public EngineSettings config;
  public EngineSettings engineSettings;
  public EngineSettings osProvider;
  public EventSource eventSource;
  public SegmentedAssetManager settingsProvider;
  public SegmentedAssetManager assetManager;
  public SegmentedAssetManager fileEvents;
  public IEngVAdManager adManager;
  public DownloadObserver networkObserver;
  public DataStore dataStore;
  public DataStore timeSource;

  public BackplaneContext() {

    // The cast throws ClassCastException unless the global component is a ServiceComponent. The
    // first get() on each scoped provider builds its instance.
    ServiceComponent component = (ServiceComponent) CommonUtil.getDiComponent();
    this.deviceId = component.deviceIdProvider.get();
    this.context = component.contextProvider.get();
    this.settingsDelegate = component.settingsProvider.get();
    this.registrationProvider = component.engineSettingsProvider.get();
    this.backplaneSettings = component.backplaneSettingsProvider.get();
    this.settingsRegistry = component.settingsRegistryProvider.get();
    this.eventStore = component.eventSourceProvider.get();
    // This is a new ContentAssetStore for each BackplaneContext, not one held by any other caller.
    this.settingsHolder = component.createAssetStore();
    this.pushRegistrar = component.pushProvider.get();
    this.vadManager = component.vadProvider.get();
    this.connectivityObserver = component.connectivityMonitorProvider.get();
    this.downloadObserver = component.backplaneSyncManagerProvider.get();
    this.playlistManager = component.playlistManagerProvider.get();
    this.segmentedFileListener = component.segmentedFileListenerProvider.get();
    // Both aliases hold the device id, which DeviceIdProvider fills from
    // CommonUtil.getClientPackageName.
    this.packageName = this.authority = this.deviceId;
    this.applicationContext = this.context;
    // The aliases are plain copies made once, so reassigning one field later does not update the
    // others.
    this.backplane = this.backplaneSettingsSingleton = this.backplaneSettings;
    this.clock = this.settingsDelegate;
    this.config = this.engineSettings = this.osProvider = this.registrationProvider;
    this.eventSource = this.eventStore;
    this.settingsProvider = this.assetManager = this.fileEvents = this.settingsHolder;
    this.adManager = this.vadManager;
    this.networkObserver = this.downloadObserver;
    // One DataStore is created and stored under both names, and it wraps the same scoped clock as
    // settingsDelegate.
    this.dataStore = this.timeSource = component.createDataStore();
  }

  /**
   * The playlist manager is a single scoped instance, so each call rebinds it to this context's
   * store and the most recent caller's store wins.
   */
  public PlaylistManager prepareManager() {
    playlistManager.setAssetManager(settingsHolder);
    return playlistManager;
  }

}
