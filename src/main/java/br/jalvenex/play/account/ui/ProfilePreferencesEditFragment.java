/*
 * Edit screen for profile preferences. It builds on the shared base fragment and logs an analytics
 * screen view each time its view is created.
 */
package br.jalvenex.play.account.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import br.com.quarerio.android.R;
import br.jalvenex.play.account.viewmodels.ProfilePreferencesViewModel;
import br.jalvenex.play.analytics.AnalyticsParamBuilder;
import br.jalvenex.play.analytics.AnalyticsService;
import br.jalvenex.play.analytics.enums.AnalyticsScreenClass;
import br.jalvenex.play.analytics.enums.AnalyticsScreenName;
import br.jalvenex.play.databinding.FragmentProfilePreferencesEditBinding;
import br.jalvenex.play.ui.common.JalvenexDefaultFragment;

import javax.inject.Inject;

/**
 * Use the {@link ProfilePreferencesEditFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ProfilePreferencesEditFragment extends JalvenexDefaultFragment<ProfilePreferencesViewModel, FragmentProfilePreferencesEditBinding> {

    /**
     * Filled by ProfilePreferencesEditFragment_MembersInjector and must be set before
     * onViewCreated runs setupAnalytics.
     */
    @Inject
    AnalyticsService analyticsService;

    public static ProfilePreferencesEditFragment newInstance() {
        return new ProfilePreferencesEditFragment();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewCreated runs every time the view is recreated, so coming back from the back stack
        // logs a second screen view.
        setupAnalytics();
    }

    private void setupAnalytics() {
        // Both the builder context and the screen view come from getActivity(), so this needs the
        // fragment attached to an activity.
        final AnalyticsParamBuilder paramBuilder = new AnalyticsParamBuilder(getActivity().getApplicationContext()).setScreenView(getActivity(), AnalyticsScreenName.EDITAR_PREFERENCIAS.getType(), AnalyticsScreenClass.ACCOUNT);
        analyticsService.logScreenView(paramBuilder);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_profile_preferences_edit;
    }
}
