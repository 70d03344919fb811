/*
 * Draws the home screen from each result state of the page stream. Loading hides the list and
 * shows the loading view, unless a swipe refresh is already showing its spinner. Errors and
 * network errors go to the fragment's error display. Success fills the track list, restores saved
 * scroll positions, may bind the account banner, and turns swipe refresh back on.
 */
package app.home;

import android.view.View;
import kotlin.Unit;
import app.ui.common.UiUtils;

import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.model.AccountStatus;
import br.com.jalvenex.data.model.ErrorModel;
import br.com.jalvenex.data.model.PageContainer;
import br.com.jalvenex.home.HomeFragment;
import br.com.quarerio.android.R;

import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class HomeStateObserver implements Observer {

    public final HomeFragment fragment;

    public HomeStateObserver(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        HomeFragment homeFragment = this.fragment;
        ResultState state = (ResultState) obj;
        Intrinsics.checkNotNullParameter(homeFragment, "this$0");
        if (state instanceof ResultState.Loading) {
            // During a pull-to-refresh the current list stays on screen and the swipe spinner
            // serves as the loading indicator.
            if (!homeFragment.getBinding().swipeRefresh.isRefreshing()) {
                homeFragment.getBinding().customTrackList.setVisibility(View.GONE);
                homeFragment.getBinding().includedLoading.setVisibility(View.VISIBLE);
                homeFragment.getBinding().setVisible(Boolean.FALSE);
            }
        } else if (state instanceof ResultState.Error) {
            ErrorModel errorModel = ((ResultState.Error) state).error;
            // An Error with no model of its own falls back to the generic home error title with no
            // message.
            if (errorModel == null) {
                errorModel = new ErrorModel(homeFragment.getString(R.string.error_title_home), null);
            }
            homeFragment.showError(errorModel);
        } else if (state instanceof ResultState.NetworkError) {
            homeFragment.showError(new ErrorModel(homeFragment.getString(R.string.network_error_title), homeFragment.getString(R.string.network_error_message), () -> Unit.INSTANCE, null, Integer.valueOf(R.drawable.ic_network_error)));
        } else if (state instanceof ResultState.Success) {
            // The Success payload is cast to PageContainer, so this observer must only watch a
            // stream whose successes carry pages.
            PageContainer pageContainer = (PageContainer) ((ResultState.Success) state).data;
            homeFragment.hideLoading();
            homeFragment.getBinding().customTrackList.updatePages(pageContainer);
            // Positions are set after the pages are updated; after a pull refresh they are empty
            // because HomeRefreshAction clears them.
            homeFragment.getBinding().customTrackList.setPositions(homeFragment.getScrollPositions());
            // the account banner is bound unless payments are pending or a flagged cancellation is scheduled
            if (homeFragment.getSessionManager().isSessionActive()
                    && !(homeFragment.getAnalyticsTracker().getStatus() == AccountStatus.PAYMENT_ISSUES
                            || homeFragment.getAnalyticsTracker().isOffline()
                                    && homeFragment.getAnalyticsTracker().getStatus() == AccountStatus.SCHEDULED_CANCELLATION)) {
                // Worked case: with an active session, status SCHEDULED_CANCELLATION and the
                // tracker offline, no banner is bound. With the same status while online the
                // banner is bound, and a tap on it runs HomeAccountStatusAction.
                UiUtils.bindAccountBanner(homeFragment.getBinding().bannerWarnning, homeFragment.getAnalyticsTracker().getStatus(), homeFragment.getAnalyticsTracker().getAccountError(), true, new HomeAccountStatusAction(homeFragment));
            }
            homeFragment.getBinding().customTrackList.setVisibility(View.VISIBLE);
            homeFragment.getBinding().setVisible(Boolean.FALSE);
            // Swipe refresh is enabled once a page has loaded successfully.
            homeFragment.getBinding().swipeRefresh.setEnabled(true);
        }
    }
}
