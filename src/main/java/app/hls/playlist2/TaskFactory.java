/*
 * Injection provider that builds a new ManifestDownloadHandler on each get(), taking one value
 * from each of the six stored providers in constructor order.
 */
package app.hls.playlist2;

import android.content.Context;

import app.download.api.AssetCallback;
import app.download.api.EngineSettings;
import app.download.api.EventSource;
import app.download.api.SegmentedAssetManager;

import javax.inject.Provider;

public final class TaskFactory implements Provider<PlaylistBuilderHelper> {
  public final Provider<Context> contextProvider;

  public final Provider<String> stringProvider;

  public final Provider<EngineSettings> dataProvider;

  public final Provider<SegmentedAssetManager> cacheProvider;

  public final Provider<AssetCallback> adProvider;

  public final Provider<EventSource> downloadProvider;

  public TaskFactory(
      Provider<Context> contextProvider,
      Provider<String> stringProvider,
      Provider<EngineSettings> dataProvider,
      Provider<SegmentedAssetManager> cacheProvider,
      Provider<AssetCallback> adProvider,
      Provider<EventSource> downloadProvider) {
    this.contextProvider = contextProvider;
    this.stringProvider = stringProvider;
    this.dataProvider = dataProvider;
    this.cacheProvider = cacheProvider;
    this.adProvider = adProvider;
    this.downloadProvider = downloadProvider;
  }

  @Override
  public ManifestDownloadHandler get() {
    // ManifestDownloadHandler satisfies Provider<PlaylistBuilderHelper> through a covariant
    // return. Each provider's get() runs once per handler, so the providers' own scoping decides
    // whether handlers share instances.
    return new ManifestDownloadHandler(
    		contextProvider.get(), 
    		stringProvider.get(), 
    		dataProvider.get(), 
    		cacheProvider.get(), 
    		adProvider.get(), 
    		downloadProvider.get());
  }

}
