/*
 * Gives a service a ServiceRegistry and typed getters that look up shared services through it.
 * Each getter asks the registry on every call. It therefore returns whatever is registered at that
 * moment, or null when nothing is registered under that class in the local or the GLOBAL scope.
 */
package com.bitmovin.player.services;

import com.bitmovin.player.services.config.ConfigService;
import com.bitmovin.player.services.deficiency.DeficiencyService;
import com.bitmovin.player.services.event.EventDispatcher;
import com.bitmovin.player.services.eventbus.PlayerEventBus;
import com.bitmovin.player.services.playback.PlaybackService;
import com.bitmovin.player.services.time.TimeService;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

/**
 * Base class for services that resolve other services through a {@link ServiceRegistry}.
 *
 */
public abstract class LocatedService extends BaseService {
  /**
   * Every getter below resolves through this registry, which checks its own scope before falling
   * back to GLOBAL.
   */
  private final ServiceRegistry serviceLocator;

  public LocatedService(KClass<? extends Service2> type, ServiceRegistry serviceLocator) {
    super(type);
    this.serviceLocator = serviceLocator;
  }

  /**
   * Converts the Java class to its KClass, so both constructors store the type in the same form.
   */
  public LocatedService(Class<? extends Service2> type, ServiceRegistry serviceLocator) {
    this(JvmClassMappingKt.getKotlinClass(type), serviceLocator);
  }

  public final ServiceRegistry getServiceLocator() {
    return serviceLocator;
  }

  public final TimeService getTimeService() {
    return serviceLocator.get(TimeService.class);
  }

  public final ConfigService getConfigService() {
    return serviceLocator.get(ConfigService.class);
  }

  public final DeficiencyService getDeficiencyService() {
    return serviceLocator.get(DeficiencyService.class);
  }

  public final PlaybackService getPlaybackService() {
    return serviceLocator.get(PlaybackService.class);
  }

  /**
   * Resolves the instance registered under PlayerEventBus, despite the getter's name.
   */
  public final PlayerEventBus getAudioService() {
    return serviceLocator.get(PlayerEventBus.class);
  }

  public final EventDispatcher getEventEmitter() {
    return serviceLocator.get(EventDispatcher.class);
  }

}
