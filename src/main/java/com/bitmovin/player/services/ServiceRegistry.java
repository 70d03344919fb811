package com.bitmovin.player.services;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

/**
 * Registry to retrieve instances of {@link Service2}.
 * This implementation is a proxy for the globalScope registry, that adds another local namespace. Requested instances are
 * first resolved from the local namespace and in case of failure, redirected to the global namespace.
 *
 */
public class ServiceRegistry {
  private final ServiceRegistry2 registry;
  private final ServiceScope namespace;

  public ServiceRegistry(ServiceRegistry2 registry, ServiceScope namespace) {
    this.registry = registry;
    this.namespace = namespace;
  }

  /**
   * Registers an instance of {@link Service2}.
   *
   * @param service instance
   */
  public void register(Service2 service) {
    // Registration and removal act only on this namespace and never touch GLOBAL.
    registry.registerService(namespace, service);
  }

  /**
   * Removes all registered {@link Service2} registered under specified type from namespace.
   *
   * @param type class of service
   */
  public <T extends Service2> void remove(KClass<T> type) {
    registry.removeService(namespace, type);
  }

  /**
   * Returns an instance of {@link Service2} that was registered under specified type.
   *
   * @param type class of service
   * @return instance or null
   */
  public synchronized <T extends Service2> T get(KClass<T> type) {
    Service2 instance = registry.getService(namespace, type);
    // Falls back only on null, so a local registration shadows a global one of the same type. A
    // GLOBAL registry does a single lookup.
    if (instance == null && namespace != ServiceScope.GLOBAL) {
      instance = registry.getService(ServiceScope.GLOBAL, type);
    }
    // The cast is unchecked, so a service stored under a type it does not implement fails only
    // where the caller uses the result.
    return (T) instance;
  }

  /**
   * Removes all registered {@link Service2} registered under specified type from namespace.
   *
   * @param type class of service
   */
  public <T extends Service2> void remove(Class<T> type) {
    remove(JvmClassMappingKt.getKotlinClass(type));
  }

  /**
   * Returns an instance of {@link Service2} that was registered under specified type.
   *
   * @param type class of service
   * @return instance or null
   */
  public synchronized <T extends Service2> T get(Class<T> type) {
    // The Class overloads convert to KClass, so both forms read and remove the same entries.
    return get(JvmClassMappingKt.getKotlinClass(type));
  }

}
