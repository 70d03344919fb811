/*
 * Observes two ResultState streams of the user list screen, picked by variant. Both variants show
 * loading, show an error dialog on Error or NetworkError, and on Success refresh the adapter and
 * clear the session through the SessionManager2 obtained from the fragment's tracker. They differ
 * in the fallback error title, and variant 1 also logs a delete_mylist analytics event on Success
 * when the view model's typeList starts with onlyBookmark.
 */
package unnamed;

import android.os.Bundle;

import app.analytics.EventTracker;
import app.cast.CastAnalyticsTracker;
import app.session2.SessionManager2;

import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.model.ErrorModel;
import br.com.jalvenex.userlist.UserListFragment;
import br.com.quarerio.android.R;


import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class UserListStateObserver extends Lambda
    implements Function1 {
    public final int variant;
    public final Object fragment;

    public UserListStateObserver(int variant, Object fragment) {
        super(1);
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.variant) {
        case 0: {
            ResultState state = (ResultState)arg;
            Intrinsics.checkNotNullParameter(state, "viewState");
            if (state instanceof ResultState.Loading) {
                ((UserListFragment)this.fragment).showLoading();
            } else if (state instanceof ResultState.Error) {
                UserListFragment userList = (UserListFragment)this.fragment;
                ErrorModel error = ((ResultState.Error)state).error;
                if (error == null) {
                    // Used only when the state carries no ErrorModel: a title from
                    // player_error_generic_tittle, whereas variant 1 falls back to
                    // generic_error_title.
                    error = new ErrorModel(userList.getString(R.string.player_error_generic_tittle));
                }

                UserListFragment.showErrorDialog(userList, error);
            } else if (state instanceof ResultState.NetworkError) {
                UserListFragment userList = (UserListFragment)this.fragment;
                // Network errors always use string resources for both the title and the message.
                UserListFragment.showErrorDialog(userList, new ErrorModel(userList.getString(R.string.network_error_title), ((UserListFragment)this.fragment).getString(R.string.network_error_dialog_message)));
            } else if (state instanceof ResultState.Success) {
                ((UserListFragment)this.fragment).getAdapter().refresh();
                ((SessionManager2)((UserListFragment)this.fragment).tracker.getValue()).clearSession();
            }

            // Unit is returned for every state, including one that no branch matches.
            return Unit.INSTANCE;
        }
        case 1: {
            ResultState state = (ResultState)arg;
            Intrinsics.checkNotNullParameter(state, "viewState");
            if (state instanceof ResultState.Loading) {
                ((UserListFragment)this.fragment).showLoading();
            } else if (state instanceof ResultState.Error) {
                UserListFragment userList = (UserListFragment)this.fragment;
                ErrorModel error = ((ResultState.Error)state).error;
                if (error == null) {
                    // Fallback title used only when the state carries no ErrorModel.
                    error = new ErrorModel(userList.getString(R.string.generic_error_title));
                }

                UserListFragment.showErrorDialog(userList, error);
            } else if (state instanceof ResultState.NetworkError) {
                UserListFragment userList = (UserListFragment)this.fragment;
                UserListFragment.showErrorDialog(userList, new ErrorModel(userList.getString(R.string.network_error_title), ((UserListFragment)this.fragment).getString(R.string.network_error_dialog_message)));
            } else if (state instanceof ResultState.Success) {
                ((UserListFragment)this.fragment).getAdapter().refresh();
                // A null typeList counts as not bookmark-only, so no event is logged and only the
                // refresh and clearSession happen.
                String typeList = ((UserListFragment)this.fragment).getViewModel().typeList;
                // Only the bookmark list reports the "delete all" event
                if (typeList != null ? StringsKt.startsWith(typeList, "onlyBookmark", false) : false) {
                    CastAnalyticsTracker analyticsTracker = ((EventTracker)((UserListFragment)this.fragment).navigator.getValue()).firebase;
                    // A null tracker fails here with NullPointerException, so no event is logged
                    // and the clearSession call after this block is skipped.
                    Objects.requireNonNull(analyticsTracker);

                    Bundle bundle = new Bundle();
                    // Screen class and screen name are each passed through truncate with a limit
                    // of 100, the same way as elsewhere in analytics.
                    bundle.putString("screenClass", analyticsTracker.truncate(analyticsTracker.screenClass, 100));
                    bundle.putString("screenName", analyticsTracker.truncate(analyticsTracker.screenName, 100));

                    bundle.putString("event_category", "minha lista");
                    bundle.putString("event_action", "clicou");
                    bundle.putString("event_label", "excluir tudo");

                    bundle.putString("chromecast", analyticsTracker.castState);

                    // Logged before clearSession runs.
                    analyticsTracker.analytics.logEvent("delete_mylist", bundle);
                }

                ((SessionManager2)((UserListFragment)this.fragment).tracker.getValue()).clearSession();
            }

            return Unit.INSTANCE;
        }
        default:
            // Any other variant throws NullPointerException.
            throw null;
        }
    }
}
