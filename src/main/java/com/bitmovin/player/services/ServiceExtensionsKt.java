/*
 * Static lookup helpers that take a ServiceRegistry and fetch one service by its class, so code
 * that is not a LocatedService can reach the same services. Each helper is a single registry get
 * call. That call checks the registry's own scope first, falls back to the GLOBAL scope, and
 * yields null when neither holds an instance. Nothing is cached, so every call reflects the
 * registrations current at that moment.
 */
package com.bitmovin.player.services;

import com.bitmovin.player.services.ads.AdvertisingService;
import com.bitmovin.player.services.audio.AudioService;
import com.bitmovin.player.services.buffer.BufferService;
import com.bitmovin.player.services.caption.CaptionService;
import com.bitmovin.player.services.config.ConfigService;
import com.bitmovin.player.services.deficiency.DeficiencyService;
import com.bitmovin.player.services.event.EventDispatcher;
import com.bitmovin.player.services.playback.PlaybackService;
import com.bitmovin.player.quality.audio.AudioQualityControl;
import com.bitmovin.player.services.quality.video.VideoQualityService;
import com.bitmovin.player.services.thumbnail.ThumbnailService;
import com.bitmovin.player.services.time.TimeService;
import com.bitmovin.player.services.vr.VrService;

public final class ServiceExtensionsKt {
  public static final AdvertisingService getAdvertisingService(ServiceRegistry serviceRegistry) {
    return serviceRegistry.get(AdvertisingService.class);
  }

  public static final DeficiencyService getDeficiencyService(ServiceRegistry serviceRegistry) {
    return serviceRegistry.get(DeficiencyService.class);
  }

  public static final PlaybackService getPlaybackService(ServiceRegistry serviceRegistry) {
    return serviceRegistry.get(PlaybackService.class);
  }

  public static final ConfigService getConfigService(ServiceRegistry serviceRegistry) {
    return serviceRegistry.get(ConfigService.class);
  }

  public static final VideoQualityService getVideoQualityService(ServiceRegistry serviceRegistry) {
    return serviceRegistry.get(VideoQualityService.class);
  }

  /**
   * Keyed by AudioQualityControl, so it returns whatever instance was registered under that class.
   */
  public static final AudioQualityControl getAudioQualityService(ServiceRegistry serviceRegistry) {
    return serviceRegistry.get(AudioQualityControl.class);
  }

  public static final BufferService getBufferService(ServiceRegistry serviceRegistry) {
    return serviceRegistry.get(BufferService.class);
  }

  /**
   * Returns the AudioService registration, which is a different lookup from the PlayerEventBus
   * returned by LocatedService.getAudioService.
   */
  public static final AudioService getAudioService(ServiceRegistry serviceRegistry) {
    return serviceRegistry.get(AudioService.class);
  }

  public static final TimeService getTimeService(ServiceRegistry serviceRegistry) {
    return serviceRegistry.get(TimeService.class);
  }

  /**
   * Same single registry lookup as the helpers above; the receiver parameter has a different name
   * but plays the same role.
   */
  public static final CaptionService getCaptionService(ServiceRegistry $this$captionService) {
    return $this$captionService.get(CaptionService.class);
  }

  public static final ThumbnailService getThumbnailService(ServiceRegistry $this$thumbnailService) {
    return $this$thumbnailService.get(ThumbnailService.class);
  }

  public static final EventDispatcher getEventEmitter(ServiceRegistry $this$eventEmitter) {
    return $this$eventEmitter.get(EventDispatcher.class);
  }

  public static final VrService getVrService(ServiceRegistry $this$vrService) {
    return $this$vrService.get(VrService.class);
  }

}
