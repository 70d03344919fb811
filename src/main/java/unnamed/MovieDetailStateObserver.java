/*
 * Observes two ResultState streams of the movie detail screen, picked by variant. Variant 0
 * handles the check state: success starts DeviceModelObserverJob once the view is resumed, an
 * unregistered device opens the registration dialog, and other errors or network errors show an
 * error. Variant 1 handles the device state: success runs the pending action, while an error logs
 * a device_limit analytics event and shows a dialog offering settings. States matching no branch,
 * such as Loading, are ignored, and Unit is returned.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import br.com.jalvenex.components.dialog.DialogCustom;
import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.model.ErrorModel;
import br.com.jalvenex.data.remote.device.DeviceNotRegisteredException;
import br.com.jalvenex.moviedetail.MovieDetailFragment;
import br.com.quarerio.android.R;

import app.cast.CastAnalyticsTracker;
import app.moviedetail.delayed.DeviceModelObserverJob;
import app.moviedetail.delayed.OpenSettingsAction;
import app.ui.common.UiUtils;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.LifecycleKt;

public final class MovieDetailStateObserver extends Lambda
    implements Function1 {
    public final int variant;
    public final Object fragment;

    public MovieDetailStateObserver(int variant, Object fragment) {
        super(1);
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object arg) {
        Bundle bundle;
        switch (this.variant) {
        case 0: {
            ResultState state = (ResultState)arg;
            Intrinsics.checkNotNullParameter(state, "checkState");
            if (state instanceof ResultState.Success) {
                // The view lifecycle ties the job to the current view: launchWhenResumed suspends
                // it whenever the view drops below RESUMED and cancels it when the view is
                // destroyed.
                Lifecycle lifecycle = ((MovieDetailFragment)this.fragment).getViewLifecycleOwner().getLifecycle();
                Intrinsics.checkNotNullExpressionValue(lifecycle, "viewLifecycleOwner.lifecycle");
                LifecycleKt.getCoroutineScope(lifecycle).launchWhenResumed((scope, continuation) -> new DeviceModelObserverJob((MovieDetailFragment)this.fragment).run(continuation));
            } else if (state instanceof ResultState.Error) {
                ResultState.Error errorState = (ResultState.Error)state;
                // DeviceNotRegisteredException is tested first, so it gets the registration dialog
                // even when the error also carries an ErrorModel.
                if (errorState.exception instanceof DeviceNotRegisteredException) {
                    ((MovieDetailFragment)this.fragment).showRegisterDeviceDialog();
                } else {
                    MovieDetailFragment movieDetail = (MovieDetailFragment)this.fragment;
                    ErrorModel error = errorState.error;
                    // An ErrorModel carried by the state is used as is; only when it is null is a
                    // title-only fallback built from error_title_movie_detail.
                    if (error == null) {
                        error = new ErrorModel(movieDetail.getString(R.string.error_title_movie_detail));
                    }

                    movieDetail.showError(error);
                }
            } else if (state instanceof ResultState.NetworkError) {
                MovieDetailFragment movieDetail = (MovieDetailFragment)this.fragment;
                // Network errors never use a server message; both the title and the body come from
                // string resources.
                movieDetail.showError(new ErrorModel(movieDetail.getString(R.string.network_error_title), ((MovieDetailFragment)this.fragment).getString(R.string.network_error_dialog_message)));
            }

            return Unit.INSTANCE;
        }
        case 1: {
            ResultState state = (ResultState)arg;
            Intrinsics.checkNotNullParameter(state, "deviceState");
            if (state instanceof ResultState.Success) {
                ((MovieDetailFragment)this.fragment).handlePendingAction();
            } else if (state instanceof ResultState.Error) {
                MovieDetailFragment movieDetail = (MovieDetailFragment)this.fragment;
                ErrorModel error = ((ResultState.Error)state).error;

                // Same fallback rule as variant 0: the carried ErrorModel is used when present,
                // otherwise a title from error_title_movie_detail.
                if (error == null) {
                    error = new ErrorModel(movieDetail.getString(R.string.error_title_movie_detail));
                }

                CastAnalyticsTracker cast = movieDetail.getEventTracker().firebase;
                // A null tracker fails here with NullPointerException, before the event is logged
                // and before the dialog is shown.
                Objects.requireNonNull(cast);

                bundle = new Bundle();
                // Screen class and screen name are each passed through truncate with a limit of
                // 100 before being logged.
                bundle.putString("screenClass", cast.truncate(cast.screenClass, 100));
                bundle.putString("screenName", cast.truncate(cast.screenName, 100));

                bundle.putString("event_category", "lightbox");
                bundle.putString("event_action", "limite de dispositivos atingido");
                bundle.putString("event_label", "");

                bundle.putString("chromecast", cast.castState);

                // The event is logged before the dialog is built, so it is recorded even if
                // showing the dialog fails.
                cast.analytics.logEvent("device_limit", bundle);

                // Title and message come from the carried ErrorModel or from the fallback built
                // above.
                String content = error.getTitle();
                String message = error.getMessage();
                String closeLabel = movieDetail.getString(R.string.close);
                String btnAction = movieDetail.getString(R.string.settings);

                DialogCustom dialog = new DialogCustom(content, message, btnAction, closeLabel);
                FragmentActivity activity = movieDetail.requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                // The dialog is shown on the host activity, with an OpenSettingsAction for this
                // fragment handed to showCustomDialog.
                UiUtils.showCustomDialog(activity, dialog, false, new OpenSettingsAction(movieDetail), null);
            } else if (state instanceof ResultState.NetworkError) {
                MovieDetailFragment movieDetail = (MovieDetailFragment)this.fragment;
                // Network errors are handled the same way as in variant 0, with both texts taken
                // from string resources.
                movieDetail.showError(new ErrorModel(movieDetail.getString(R.string.network_error_title), ((MovieDetailFragment)this.fragment).getString(R.string.network_error_dialog_message)));
            }

            return Unit.INSTANCE;
        }
        default:
            // Any other variant throws NullPointerException.
            throw null;
        }
    }
}
