package br.jalvenex.play.di.jalvenex;

import axis.android.sdk.client.config.ConfigModel;

import br.jalvenex.play.configuration.ConfigurationInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideConfigModelFactory implements Factory<ConfigModel> {
  private final ActivityModule module;
  private final Provider<ConfigurationInteractor> configurationInteractorProvider;
  public ActivityModule_ProvideConfigModelFactory(ActivityModule module,
      Provider<ConfigurationInteractor> configurationInteractorProvider) {
    this.module = module;
    this.configurationInteractorProvider = configurationInteractorProvider;
  }

  @Override
  public ConfigModel get() {
    // The interactor is resolved only when a ConfigModel is requested, not when this factory is
    // constructed.
    return proxyProvideConfigModel(module, configurationInteractorProvider.get());
  }

  public static ActivityModule_ProvideConfigModelFactory create(ActivityModule module,
      Provider<ConfigurationInteractor> configurationInteractorProvider) {
    return new ActivityModule_ProvideConfigModelFactory(module, configurationInteractorProvider);
  }

  public static ConfigModel proxyProvideConfigModel(ActivityModule instance,
      ConfigurationInteractor configurationInteractor) {
    // A null model from the interactor becomes a NullPointerException with this message instead of
    // reaching the caller.
    return Preconditions.checkNotNull(instance.provideConfigModel(configurationInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
