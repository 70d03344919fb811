/*
 * Handles a subtitle change by deriving on or off from whether the new track has a language,
 * storing that as a flag in the view model, logging a subtitle analytics event and then telling
 * the view model that profile preferences changed. The event bundle is built here from the cast
 * analytics tracker's screen fields and cast state plus the getCurrentPosition value, and is sent
 * through that tracker's analytics logger.
 */
package app.player;

import app.extensions.ExtensionsKt;
import android.os.Bundle;

import app.analytics.EventTracker;
import app.analytics.PlaybackTracker;
import app.cast.CastAnalyticsTracker;

import br.com.jalvenex.player.PlayerActivity;

import com.bitmovin.player.api.event.data.SubtitleChangedEvent;
import com.bitmovin.player.api.event.listener.OnSubtitleChangedListener;
import com.bitmovin.player.config.track.SubtitleTrack;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class SubtitleChangedListener implements OnSubtitleChangedListener {
    public final PlayerActivity activity;

    public SubtitleChangedListener(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    @Override // com.bitmovin.player.api.event.listener.OnSubtitleChangedListener
    public final void onSubtitleChanged(SubtitleChangedEvent subtitleChangedEvent) {
        String str;
        PlayerActivity playerActivity = this.activity;
        Intrinsics.checkNotNullParameter(playerActivity, "this$0");
        SubtitleTrack newSubtitleTrack = subtitleChangedEvent.getNewSubtitleTrack();
        // A missing track and a track without a language both count as off; any language counts as
        // on.
        if ((newSubtitleTrack == null ? null : newSubtitleTrack.getLanguage()) == null) {
            str = "off";
        } else {
            str = "on";
        }
        PlayerViewModel viewModel = playerActivity.getViewModel();
        SubtitleTrack newSubtitleTrack2 = subtitleChangedEvent.getNewSubtitleTrack();
        // The same language test is stored as a boolean, true exactly when the label is on.
        viewModel.setLastCastState((newSubtitleTrack2 == null ? null : newSubtitleTrack2.getLanguage()) != null);
        PlaybackTracker playbackAnalytics = playerActivity.getPlaybackAnalytics();
        boolean isOnline = ExtensionsKt.getCurrentPosition(playerActivity);
        Objects.requireNonNull(playbackAnalytics);
        Intrinsics.checkNotNullParameter(str, "subtitleOption");
        EventTracker eventTracker = playbackAnalytics.analytics;
        Objects.requireNonNull(eventTracker);
        Intrinsics.checkNotNullParameter(str, "subtitleOption");
        CastAnalyticsTracker castAnalyticsTracker = eventTracker.firebase;
        Bundle newBundle = new Bundle();
        // Screen class, screen name and label pass through truncate with a limit of 100 before
        // entering the bundle; the chromecast field takes the cast state unchanged.
        newBundle.putString("screenClass", castAnalyticsTracker.truncate(castAnalyticsTracker.screenClass, 100));
        newBundle.putString("screenName", castAnalyticsTracker.truncate(castAnalyticsTracker.screenName, 100));
        newBundle.putString("event_category", "interacoes com video");
        newBundle.putString("event_action", "legenda");
        newBundle.putString("event_label", castAnalyticsTracker.truncate(str, 100));
        newBundle.putString("chromecast", castAnalyticsTracker.castState);
        // The boolean returned by getCurrentPosition selects online or offline for the connection
        // field.
        newBundle.putString("internet_connection", isOnline ? "online" : "offline");
        castAnalyticsTracker.analytics.logEvent("video_subtitles", newBundle);
        PlayerViewModel viewModel2 = playerActivity.getViewModel();
        Objects.requireNonNull(viewModel2);
        // Called last, after the flag is stored and the event is logged.
        viewModel2.onProfilePreferencesChanged();
    }
}
