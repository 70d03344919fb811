/*
 * Builds a new ContentAssetStore on each get call from ten injected providers. The constructor
 * only stores the providers. Every call to get resolves each provider again and passes the results
 * to the store in constructor order.
 */
package app.service;

import android.content.Context;

import com.briridor.virtuososdk.internal.interfaces.IEngVAdManager;
import com.briridor.virtuososdk.internal.interfaces.IInternalBackplaneSettings;

import javax.inject.Provider;

import app.download.api.EngineSettings;
import app.download.api.EventSource;
import app.download.api.PlaybackCursor;
import app.download.api.SegmentedFileListener;
import app.download.api.SettingsRegistry;
import app.download.api.SegmentedAssetManager;
import app.download.api.playlist.PlaylistManager;

/**
 * get returns the concrete ContentAssetStore in place of the declared SegmentedAssetManager, so
 * ContentAssetStore must implement that type.
 */
public final class ServiceFactory implements Provider<SegmentedAssetManager> {
    public final Provider<Context> contextProvider;
    public final Provider<String> authorityProvider;
    /**
     * The provider's type, not its name, decides what it supplies: this one yields EngineSettings,
     * and systemCacheProvider yields an EventSource.
     */
    public final Provider<EngineSettings> engineConfigProvider;
    public final Provider<IInternalBackplaneSettings> backplaneSettingsProvider;
    public final Provider<SettingsRegistry> backplaneSessionProvider;
    public final Provider<EventSource> systemCacheProvider;
    public final Provider<SegmentedFileListener> filePreparationProvider;
    public final Provider<IEngVAdManager> adManagerProvider;
    /**
     * pvtrackerProvider supplies a PlaylistManager, and psclientProvider supplies a
     * PlaybackCursor.
     */
    public final Provider<PlaylistManager> pvtrackerProvider;
    public final Provider<PlaybackCursor> psclientProvider;

    public ServiceFactory(Provider<Context> contextProvider, Provider<String> authorityProvider,
                          Provider<EngineSettings> engineConfigProvider, Provider<IInternalBackplaneSettings> backplaneSettingsProvider,
                          Provider<SettingsRegistry> backplaneSessionProvider, Provider<EventSource> systemCacheProvider, Provider<SegmentedFileListener> filePreparationProvider,
                          Provider<IEngVAdManager> adManagerProvider, Provider<PlaylistManager> pvtrackerProvider, Provider<PlaybackCursor> psclientProvider){
        // Providers are stored without null checks, so a null provider fails only when get runs.
        this.contextProvider = contextProvider;
        this.authorityProvider = authorityProvider;
        this.engineConfigProvider = engineConfigProvider;
        this.backplaneSettingsProvider = backplaneSettingsProvider;
        this.backplaneSessionProvider = backplaneSessionProvider;
        this.systemCacheProvider = systemCacheProvider;
        this.filePreparationProvider = filePreparationProvider;
        this.adManagerProvider = adManagerProvider;
        this.pvtrackerProvider = pvtrackerProvider;
        this.psclientProvider = psclientProvider;
    }

    @Override
    public ContentAssetStore get() {
        // Providers are resolved left to right and their results are passed straight to the
        // store's constructor; if any provider throws, the store is not built.
        return new ContentAssetStore(contextProvider.get(), authorityProvider.get(), engineConfigProvider.get(), backplaneSettingsProvider.get(), backplaneSessionProvider.get(),
                systemCacheProvider.get(), filePreparationProvider.get(), adManagerProvider.get(), pvtrackerProvider.get(), psclientProvider.get());
    }
}
