package app.hls.playlist2;

import android.content.Context;

import app.download.api.AssetCallback;
import app.download.api.EngineSettings;
import app.download.api.EventSource;
import app.download.api.SegmentedAssetManager;

import javax.inject.Provider;

/**
 * Each call builds the manifest download handler from the providers' current values.
 */
public final class TaskFactory implements Provider {
    public final Provider<Context> contextProvider;
    public final Provider<String> authorityProvider;
    public final Provider<? extends EngineSettings> settingsProvider;
    public final Provider<? extends SegmentedAssetManager> assetStoreProvider;
    public final Provider<? extends AssetCallback> callbackProvider;
    public final Provider<? extends EventSource> eventProvider;

    public TaskFactory(Provider<Context> contextProvider, Provider<String> authorityProvider,
                       Provider<? extends EngineSettings> settingsProvider,
                       Provider<? extends SegmentedAssetManager> assetStoreProvider,
                       Provider<? extends AssetCallback> callbackProvider,
                       Provider<? extends EventSource> eventProvider) {
        this.contextProvider = contextProvider;
        this.authorityProvider = authorityProvider;
        this.settingsProvider = settingsProvider;
        this.assetStoreProvider = assetStoreProvider;
        this.callbackProvider = callbackProvider;
        this.eventProvider = eventProvider;
    }

    @Override
    public Object get() {
        return new ManifestDownloadHandler(contextProvider.get(), authorityProvider.get(), settingsProvider.get(),
                assetStoreProvider.get(), callbackProvider.get(), eventProvider.get());
    }
}
