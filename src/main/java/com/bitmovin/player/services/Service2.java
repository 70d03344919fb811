package com.bitmovin.player.services;

import kotlin.reflect.KClass;

/**
 * Interface for services that can be registered to {@link ServiceRegistry}.
 *
 */
public interface Service2 {
  boolean isActive();

  KClass<? extends Service2> getType();

  /**
   * In BaseService these flip the flag that isActive reports.
   */
  void activate();

  void stop();
}
