/*
 * Logs each player error as a "video_error" analytics event. The error message is the event label,
 * sent with the same screen, cast-state and connection fields as the other player events.
 */
package app.player;

import app.extensions.ExtensionsKt;
import android.os.Bundle;

import app.analytics.EventTracker;
import app.analytics.PlaybackTracker;
import app.cast.CastAnalyticsTracker;

import br.com.jalvenex.player.PlayerActivity;

import com.bitmovin.player.api.event.data.ErrorEvent;
import com.bitmovin.player.api.event.listener.OnErrorListener;

public final class ErrorListener implements OnErrorListener {
    public final PlayerActivity activity;

    public ErrorListener(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    @Override
    public final void onError(ErrorEvent it) {
        PlayerActivity activity = this.activity;
        PlaybackTracker playbackAnalytics = activity.getPlaybackAnalytics();
        // truncate cuts the message to 100 characters before it becomes the label.
        String message = it.getMessage();
        // The boolean from ExtensionsKt.getCurrentPosition selects "online" or "offline" for the
        // internet_connection field.
        boolean isOnline = ExtensionsKt.getCurrentPosition(activity);
        EventTracker eventTracker = playbackAnalytics.analytics;
        CastAnalyticsTracker castAnalyticsTracker = eventTracker.firebase;
        Bundle bundle = new Bundle();
        bundle.putString("screenClass", castAnalyticsTracker.truncate(castAnalyticsTracker.screenClass, 100));
        bundle.putString("screenName", castAnalyticsTracker.truncate(castAnalyticsTracker.screenName, 100));
        bundle.putString("event_category", "interacoes com video");
        bundle.putString("event_action", "erro");
        bundle.putString("event_label", castAnalyticsTracker.truncate(message, 100));
        bundle.putString("chromecast", castAnalyticsTracker.castState);
        bundle.putString("internet_connection", isOnline ? "online" : "offline");
        // Nothing else reacts to the error here, and the playtime timer is left as it is.
        castAnalyticsTracker.analytics.logEvent("video_error", bundle);
    }
}
