/*
 * Exposes the device-type String from DomainServicesModule.provideDeviceType as a Factory: get()
 * and the static proxy call the module with no inputs and reject a null result.
 */
package br.jalvenex.android;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DomainServicesModule_ProvideDeviceTypeFactory
    implements Factory<String> {
  private final DomainServicesModule module;

  public DomainServicesModule_ProvideDeviceTypeFactory(DomainServicesModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return proxyProvideDeviceType(module);
  }

  public static DomainServicesModule_ProvideDeviceTypeFactory create(
      DomainServicesModule module) {
    return new DomainServicesModule_ProvideDeviceTypeFactory(module);
  }

  public static String proxyProvideDeviceType(DomainServicesModule instance) {
    // Throws NullPointerException with the message below if the module returns null.
    return Preconditions.checkNotNull(
        instance.provideDeviceType(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
