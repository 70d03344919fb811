/*
 * Holds a cast context and a video analytics helper, both given once to the constructor and kept
 * in final fields; the class declares no other methods.
 */
package br.jalvenex.play.chromecast.events;

import br.jalvenex.play.analytics.VideoAnalyticsHelper;

import com.google.android.gms.cast.framework.CastContext;

public class ChromecastVideoEventTracker {
   private final VideoAnalyticsHelper videoAnalyticsHelper;
   private final CastContext castContext;

   // region Constructor
   public ChromecastVideoEventTracker(CastContext castContext, VideoAnalyticsHelper videoAnalyticsHelper) {
      this.castContext = castContext;
      this.videoAnalyticsHelper = videoAnalyticsHelper;
   }
   // endregion
}
