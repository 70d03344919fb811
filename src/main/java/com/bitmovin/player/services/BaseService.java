/*
 * Holds the service's registry type and an active flag. activate sets the flag and stop clears it;
 * subclasses may override both, but isActive and getType are final.
 */
package com.bitmovin.player.services;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

/**
 * Base {@link Service2} implementation.
 *
 */
public abstract class BaseService implements Service2 {
  private final KClass<? extends Service2> type;

  /**
   * False until activate is called.
   */
  private boolean active;

  public BaseService(KClass<? extends Service2> type) {
    this.type = type;
    // resolves the Java class of the given type
    JvmClassMappingKt.getJavaClass(type);
  }

  @Override
  public final boolean isActive() {
    return active;
  }

  @Override
  public final KClass<? extends Service2> getType() {
    return type;
  }

  @Override
  public void activate() {
    active = true;
  }

  @Override
  public void stop() {
    active = false;
  }

}
