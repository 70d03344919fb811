/*
 * Drives the player screen from the view model's load result. Loading shows the loading view.
 * Success hides it, sets adaptive bitrate limits from the view model's video data, loads and plays
 * the new source unless the same title is already playing, and enters fullscreen. An error is
 * logged, and the player layout is replaced by the error view with a message chosen by exception
 * type. The activity owns the views and the player, several of which may be null; a missing
 * loading view or root layout throws the uninitialized-property error instead.
 */
package app.player;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;

import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.model.ErrorModel;
import br.com.jalvenex.data.model.VideoData;
import br.com.jalvenex.player.PlayerActivity;
import br.com.jalvenex.player.exceptions.ConcurrencyLimitViolationException;
import br.com.jalvenex.player.exceptions.GeolocationBlockedException;
import br.com.quarerio.android.R;

import com.bitmovin.player.BitmovinPlayer;
import com.bitmovin.player.BitmovinPlayerView;
import com.bitmovin.player.config.AdaptationConfiguration;
import com.bitmovin.player.config.PlayerConfiguration;
import com.bitmovin.player.config.media.SourceConfiguration;
import com.bitmovin.player.config.media.SourceItem;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;
import timber.log.Timber;

public final class PlayerResultStateObserver implements Observer<ResultState> {
    public final PlayerActivity activity;

    public PlayerResultStateObserver(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(ResultState resultState) {
        PlayerActivity playerActivity = this.activity;
        Intrinsics.checkNotNullParameter(playerActivity, "this$0");
        if (resultState instanceof ResultState.Loading) {
            View view = playerActivity.loadingView;
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            } else {
                // loadingView must be set before any state arrives; each branch throws when it is
                // missing rather than skipping.
                Intrinsics.throwUninitializedPropertyAccessException("includedLoading");
                throw null;
            }
        } else if (resultState instanceof ResultState.Success) {
            // A success must carry a SourceConfiguration; any other payload fails this cast.
            SourceConfiguration sourceConfiguration = (SourceConfiguration) ((ResultState.Success) resultState).data;
            View view2 = playerActivity.loadingView;
            if (view2 != null) {
                view2.setVisibility(View.GONE);
                // Without a player nothing is configured or loaded, but fullscreen is still
                // attempted below.
                BitmovinPlayer localPlayer = playerActivity.player;
                if (localPlayer != null) {
                    PlayerConfiguration config = localPlayer.getConfig();
                    if (config != null) {
                        PlayerViewModel viewModel = playerActivity.getViewModel();
                        Objects.requireNonNull(viewModel);
                        AdaptationConfiguration adaptationConfig = new AdaptationConfiguration();
                        VideoData videoData = viewModel.videoData;
                        if (videoData == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("videoData");
                            throw null;
                        }
                        Number maxBitrate = videoData.getMaxBitrate();
                        // Starts with no cap, so only a real value limits selection; for example a
                        // max bitrate of 2500000 becomes the limit.
                        int maxSelectableBitrate = Integer.MAX_VALUE;
                        // A missing bitrate or -1 leaves the selectable bitrate unlimited
                        if (maxBitrate != null) {
                            int intValue = maxBitrate.intValue();
                            if (intValue != -1) {
                                maxSelectableBitrate = intValue;
                            }
                        }
                        adaptationConfig.setMaxSelectableVideoBitrate(maxSelectableBitrate);
                        VideoData videoData2 = viewModel.videoData;
                        if (videoData2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("videoData");
                            throw null;
                        }
                        Integer startBitrate = videoData2.getStartBitrate();
                        // A missing start bitrate is passed to the player as -1.
                        adaptationConfig.setStartupBitrate(startBitrate != null ? startBitrate.intValue() : -1);
                        // The adaptation settings go onto the config before the load call below.
                        config.setAdaptationConfiguration(adaptationConfig);
                    }
                    PlayerViewModel viewModel2 = playerActivity.getViewModel();
                    SourceItem firstSourceItem = sourceConfiguration.getFirstSourceItem();
                    // The first source item's title, or null when there is none, is checked
                    // against what the view model is casting.
                    boolean isCastingSameTitle = viewModel2.isCastingSameTitle(firstSourceItem == null ? null : firstSourceItem.getTitle());
                    boolean isPlaying = localPlayer.isPlaying();
                    // Reloads unless both hold: a player already playing the same cast title keeps
                    // its playback, while a paused player or a different title loads and plays the
                    // new source.
                    if (!isPlaying || !isCastingSameTitle) {
                        localPlayer.load(sourceConfiguration);
                        localPlayer.play();
                    }
                }
                BitmovinPlayerView bitmovinPlayerView = playerActivity.playerView;
                if (bitmovinPlayerView != null) {
                    // Fullscreen is entered after any load, and even when the player is null, as
                    // long as the player view exists.
                    bitmovinPlayerView.enterFullscreen();
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("includedLoading");
                throw null;
            }
        } else if (resultState instanceof ResultState.Error) {
            Throwable th = ((ResultState.Error) resultState).exception;
            ErrorModel errorModel = ((ResultState.Error) resultState).error;
            // Logged under the activity's simple class name, wrapping the cause with the error
            // model's message or null.
            Timber.tag(PlayerActivity.class.getSimpleName()).e(new Error(errorModel == null ? null : errorModel.getMessage(), th));
            // Marks the terms as accepted on the session tracker for every error, before any view
            // changes.
            playerActivity.getSessionTracker().setTermsAccepted(true);
            View view3 = playerActivity.loadingView;
            if (view3 != null) {
                view3.setVisibility(View.GONE);
                RelativeLayout relativeLayout = playerActivity.playerRootLayout;
                if (relativeLayout != null) {
                    relativeLayout.setVisibility(View.GONE);
                    ViewDataBinding errorBinding = playerActivity.errorBinding;
                    // A null error binding leaves the error view hidden, but the message still
                    // goes to showError.
                    View view4 = errorBinding == null ? null : errorBinding.getRoot();
                    if (view4 != null) {
                        view4.setVisibility(View.VISIBLE);
                    }
                    // Checks run in this order: geolocation block, concurrency limit, unsupported
                    // DRM, then anything else; each known type gets fixed title and message
                    // strings and an action that only returns Unit, ignoring any error model in
                    // the state.
                    if (th instanceof GeolocationBlockedException) {
                        playerActivity.showError(new ErrorModel(playerActivity.getString(R.string.player_error_generic_tittle), playerActivity.getString(R.string.player_error_message_geolocation_blocked), () -> kotlin.Unit.INSTANCE, null, null));
                    } else if (th instanceof ConcurrencyLimitViolationException) {
                        playerActivity.showError(new ErrorModel(playerActivity.getString(R.string.player_error_title_concurrency_limit_violation), playerActivity.getString(R.string.player_error_message_concurrency_limit_violation), () -> kotlin.Unit.INSTANCE, null, null));
                    } else if (th instanceof UnsupportedDrmException) {
                        playerActivity.showError(new ErrorModel(playerActivity.getString(R.string.player_error_generic_tittle), playerActivity.getString(R.string.player_error_message_device_dont_support_drm), () -> kotlin.Unit.INSTANCE, null, null));
                    } else {
                        // For other failures the state's own error model is used; only when it is
                        // null do the generic title and message apply.
                        if (errorModel == null) {
                            errorModel = new ErrorModel(playerActivity.getString(R.string.player_error_generic_tittle), playerActivity.getString(R.string.player_error_generic_message), () -> kotlin.Unit.INSTANCE, null, null);
                        }
                        playerActivity.showError(errorModel);
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("playerRootLayout");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("includedLoading");
                throw null;
            }
        }
    }
}
