/*
 * Account-details edit screen built on JalvenexDefaultFragment with an AccountEditDetailsViewModel
 * and its binding class. Its only addition to the base behaviour is an analytics screen view. That
 * view is logged after the base class finishes onViewCreated, and again on every later view
 * creation.
 */
package br.jalvenex.play.account.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import br.com.quarerio.android.R;
import br.jalvenex.play.account.viewmodels.AccountEditDetailsViewModel;
import br.jalvenex.play.analytics.AnalyticsParamBuilder;
import br.jalvenex.play.analytics.AnalyticsService;
import br.jalvenex.play.analytics.enums.AnalyticsScreenClass;
import br.jalvenex.play.analytics.enums.AnalyticsScreenName;
import br.jalvenex.play.databinding.FragmentAccountEditDetailsBinding;
import br.jalvenex.play.ui.common.JalvenexDefaultFragment;

import javax.inject.Inject;

public class AccountEditDetailsFragment extends JalvenexDefaultFragment<AccountEditDetailsViewModel, FragmentAccountEditDetailsBinding> {

    /**
     * Set by AccountEditDetailsFragment_MembersInjector.injectAnalyticsService; it must be
     * non-null by the time onViewCreated calls setupAnalytics.
     */
    @Inject
    AnalyticsService analyticsService;

    public static AccountEditDetailsFragment newInstance() {
        return new AccountEditDetailsFragment();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // onViewCreated runs each time the fragment's view is built, so a view rebuilt after
        // coming back from the back stack logs another screen view.
        setupAnalytics();
    }

    private void setupAnalytics() {
        // getActivity() is dereferenced without a check, so this must only run while the fragment
        // is attached, as it is when called from onViewCreated.
        AnalyticsParamBuilder builder = new AnalyticsParamBuilder(getActivity().getApplicationContext())
                .setScreenView(getActivity(), AnalyticsScreenName.EDITAR_INFORMACORES.getType(), AnalyticsScreenClass.ACCOUNT);
        analyticsService.logScreenView(builder);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_account_edit_details;
    }
}
