/*
 * Produces a VideoRepository from a VideoNetSource and a PinTokenNetSource, each supplied through
 * a provider, by calling the module's providesVideoRepository. Fields only capture the module and
 * the two providers. Get fetches both sources at call time, in argument order, then the static
 * proxy invokes the module and rejects a null return.
 */
package br.jalvenex.android;

import br.jalvenex.android.pin.repository.net.PinTokenNetSource;
import br.jalvenex.android.video.repository.VideoRepository;
import br.jalvenex.android.video.repository.net.VideoNetSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainServicesModule_ProvidesVideoRepositoryFactory
    implements Factory<VideoRepository> {
  private DomainServicesModule module;

  private Provider<VideoNetSource> videoNetSourceProvider;

  /**
   * Resolved on each get after videoNetSourceProvider, because the arguments to
   * proxyProvidesVideoRepository are evaluated left to right.
   */
  private Provider<PinTokenNetSource> pinTokenNetSourceProvider;

  public DomainServicesModule_ProvidesVideoRepositoryFactory(
      DomainServicesModule module,
      Provider<VideoNetSource> videoNetSourceProvider,
      Provider<PinTokenNetSource> pinTokenNetSourceProvider) {
    this.module = module;
    this.videoNetSourceProvider = videoNetSourceProvider;
    this.pinTokenNetSourceProvider = pinTokenNetSourceProvider;
  }

  public static DomainServicesModule_ProvidesVideoRepositoryFactory create(
      DomainServicesModule module,
      Provider<VideoNetSource> videoNetSourceProvider,
      Provider<PinTokenNetSource> pinTokenNetSourceProvider) {
    return new DomainServicesModule_ProvidesVideoRepositoryFactory(
        module, videoNetSourceProvider, pinTokenNetSourceProvider);
  }

  @Override
  public VideoRepository get() {
    // Both sources are requested afresh on each call; any reuse of instances comes from the
    // providers' own scoping.
    return proxyProvidesVideoRepository(
        module, videoNetSourceProvider.get(), pinTokenNetSourceProvider.get());
  }

  /**
   * Calls the module with the two sources in this order. It throws NullPointerException with the
   * message below if the module returns null, so callers never receive a null repository.
   */
  public static VideoRepository proxyProvidesVideoRepository(
      DomainServicesModule instance,
      VideoNetSource videoNetSource,
      PinTokenNetSource pinTokenNetSource) {
    return Preconditions.checkNotNull(
        instance.providesVideoRepository(videoNetSource, pinTokenNetSource),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
