/*
 * Reacts to each ResultState from a captured CaldeTecFragment's request by updating the screen and
 * logging analytics, acting as a one-argument Kotlin function. switchIndex picks the variant; 0
 * and 1 run the same flow and differ only in the success event label and the string resource used
 * for the network error message. Success logs an event, asks the view model to reload and then
 * clears the service session. Loading shows the empty state, and both error kinds open a dialog
 * through CaldeTecFragment.showErrorDialog.
 */
package unnamed;

import app.cast.CastAnalyticsTracker;
import android.os.Bundle;

import app.analytics.EventTracker;
import app.session2.SessionManager2;

import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.model.ErrorModel;
import br.com.jalvenex.caldetec.CaldeTecFragment;
import br.com.quarerio.android.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CaldeTecStateHandler extends Lambda implements Function1 {
    /**
     * Held as Object and cast to CaldeTecFragment on every use, so a wrong type passed to the
     * constructor fails with ClassCastException only when invoke runs.
     */
    public final Object fragment;
    /**
     * Only 0 and 1 are handled; any other value reaches throw null, which raises
     * NullPointerException.
     */
    public final int switchIndex;

    public CaldeTecStateHandler(int i, Object obj) {
        super(1);
        this.switchIndex = i;
        this.fragment = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.switchIndex) {
            case 0:
                // The argument is cast without a check, so a non-ResultState value throws
                // ClassCastException, and a state matching none of the four branches does nothing
                // before Unit is returned.
                ResultState resultState = (ResultState) obj;
                if (resultState instanceof ResultState.Success) {
                    CastAnalyticsTracker tracker = ((CaldeTecFragment) this.fragment).getAnalytics().firebase;
                    Bundle bundle = new Bundle();
                    // Screen class and screen name go through truncate with a limit of 100, while
                    // the tracker's cast state is copied unchanged into the chromecast key.
                    bundle.putString("screenClass", tracker.truncate(tracker.screenClass, 100));
                    bundle.putString("screenName", tracker.truncate(tracker.screenName, 100));
                    bundle.putString("event_category", "historico");
                    bundle.putString("event_action", "clicou");
                    bundle.putString("event_label", "remover");
                    bundle.putString("chromecast", tracker.castState);
                    // Logging comes before the reload and session clear, so the event is recorded
                    // even if either of those later calls throws.
                    tracker.analytics.logEvent("watched", bundle);
                    ((CaldeTecFragment) this.fragment).getViewModel().loadCaldeTec();
                    ((CaldeTecFragment) this.fragment).getService().clearSession();
                } else if (resultState instanceof ResultState.Loading) {
                    ((CaldeTecFragment) this.fragment).showEmptyState();
                } else if (resultState instanceof ResultState.Error) {
                    CaldeTecFragment caldeTecFragment = (CaldeTecFragment) this.fragment;
                    ErrorModel errorModel = ((ResultState.Error) resultState).error;
                    // A null error in the state is replaced by an ErrorModel holding only the
                    // generic error title, so showErrorDialog gets a non-null model on this path.
                    if (errorModel == null) {
                        String string = caldeTecFragment.getString(R.string.generic_error_title);
                        errorModel = new ErrorModel(string);
                    }
                    CaldeTecFragment.showErrorDialog(caldeTecFragment, errorModel);
                } else if (resultState instanceof ResultState.NetworkError) {
                    CaldeTecFragment caldeTecFragment2 = (CaldeTecFragment) this.fragment;
                    String string2 = caldeTecFragment2.getString(R.string.network_error_title);
                    // Builds a two-string ErrorModel from the network error title and the dialog
                    // message resource; case 1 uses network_error_message instead.
                    CaldeTecFragment.showErrorDialog(caldeTecFragment2, new ErrorModel(string2, ((CaldeTecFragment) this.fragment).getString(R.string.network_error_dialog_message)));
                }
                // Every handled state ends here with Unit, as a Unit-returning Kotlin function
                // requires.
                return Unit.INSTANCE;
            case 1:
                ResultState resultState2 = (ResultState) obj;
                if (resultState2 instanceof ResultState.Success) {
                    CastAnalyticsTracker tracker2 = ((CaldeTecFragment) this.fragment).getAnalytics().firebase;
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("screenClass", tracker2.truncate(tracker2.screenClass, 100));
                    bundle2.putString("screenName", tracker2.truncate(tracker2.screenName, 100));
                    bundle2.putString("event_category", "historico");
                    bundle2.putString("event_action", "clicou");
                    // On the success path this label is the only difference from case 0.
                    bundle2.putString("event_label", "excluir tudo");
                    bundle2.putString("chromecast", tracker2.castState);
                    tracker2.analytics.logEvent("watched", bundle2);
                    ((CaldeTecFragment) this.fragment).getViewModel().loadCaldeTec();
                    ((CaldeTecFragment) this.fragment).getService().clearSession();
                } else if (resultState2 instanceof ResultState.Loading) {
                    ((CaldeTecFragment) this.fragment).showEmptyState();
                } else if (resultState2 instanceof ResultState.Error) {
                    CaldeTecFragment caldeTecFragment3 = (CaldeTecFragment) this.fragment;
                    ErrorModel errorModel2 = ((ResultState.Error) resultState2).error;
                    if (errorModel2 == null) {
                        String string3 = caldeTecFragment3.getString(R.string.generic_error_title);
                        errorModel2 = new ErrorModel(string3);
                    }
                    CaldeTecFragment.showErrorDialog(caldeTecFragment3, errorModel2);
                } else if (resultState2 instanceof ResultState.NetworkError) {
                    CaldeTecFragment caldeTecFragment4 = (CaldeTecFragment) this.fragment;
                    String string4 = caldeTecFragment4.getString(R.string.network_error_title);
                    // Uses network_error_message, where case 0 uses network_error_dialog_message.
                    CaldeTecFragment.showErrorDialog(caldeTecFragment4, new ErrorModel(string4, ((CaldeTecFragment) this.fragment).getString(R.string.network_error_message)));
                }
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }
}
