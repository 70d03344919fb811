/*
 * Produces a VideoService from a VideoRepository and an MpxRepository supplied by providers,
 * delegating to the module's providesVideoService. The constructor and create only record the
 * module and providers. No repository is requested until get, which resolves both and passes them
 * through the static proxy, where the module's result is null-checked.
 */
package br.jalvenex.android;

import br.jalvenex.android.video.VideoService;
import br.jalvenex.android.video.repository.MpxRepository;
import br.jalvenex.android.video.repository.VideoRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainServicesModule_ProvidesVideoServiceFactory
    implements Factory<VideoService> {
  private DomainServicesModule module;

  private Provider<VideoRepository> videoRepositoryProvider;

  /**
   * Second dependency of the service; its provider is invoked after videoRepositoryProvider on
   * each get.
   */
  private Provider<MpxRepository> mpxRepositoryProvider;

  public DomainServicesModule_ProvidesVideoServiceFactory(
      DomainServicesModule module,
      Provider<VideoRepository> videoRepositoryProvider,
      Provider<MpxRepository> mpxRepositoryProvider) {
    this.module = module;
    this.videoRepositoryProvider = videoRepositoryProvider;
    this.mpxRepositoryProvider = mpxRepositoryProvider;
  }

  public static DomainServicesModule_ProvidesVideoServiceFactory create(
      DomainServicesModule module,
      Provider<VideoRepository> videoRepositoryProvider,
      Provider<MpxRepository> mpxRepositoryProvider) {
    return new DomainServicesModule_ProvidesVideoServiceFactory(
        module, videoRepositoryProvider, mpxRepositoryProvider);
  }

  @Override
  public VideoService get() {
    // Both providers are called on every get. Unless they cache, repeated calls can hand the
    // module different repository instances.
    return proxyProvidesVideoService(
        module, videoRepositoryProvider.get(), mpxRepositoryProvider.get());
  }

  /**
   * Fails with NullPointerException and the message below when the module returns null.
   */
  public static VideoService proxyProvidesVideoService(
      DomainServicesModule instance,
      VideoRepository videoRepository,
      MpxRepository mpxRepository) {
    return Preconditions.checkNotNull(
        instance.providesVideoService(videoRepository, mpxRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
