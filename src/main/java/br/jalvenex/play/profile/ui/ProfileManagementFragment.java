/*
 * Shows the profile-management screen and logs a screen view once its view exists. The analytics
 * service is field-injected, and setupAnalytics reads it together with the host activity.
 */
package br.jalvenex.play.profile.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import br.com.quarerio.android.R;
import br.jalvenex.play.analytics.AnalyticsParamBuilder;
import br.jalvenex.play.analytics.AnalyticsService;
import br.jalvenex.play.analytics.enums.AnalyticsScreenClass;
import br.jalvenex.play.analytics.enums.AnalyticsScreenName;
import br.jalvenex.play.databinding.FragmentProfileManagementBinding;
import br.jalvenex.play.profile.viewmodels.ProfileManagementViewModel;
import br.jalvenex.play.ui.common.JalvenexDefaultFragment;

import javax.inject.Inject;

public class ProfileManagementFragment extends JalvenexDefaultFragment<ProfileManagementViewModel, FragmentProfileManagementBinding> {
    @Inject
    AnalyticsService analyticsService;

    public static ProfileManagementFragment newInstance() {
        return new ProfileManagementFragment();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super. getActivity() is dereferenced here, so the fragment must still be
        // attached.
        setupAnalytics();
    }

    private void setupAnalytics() {
        // Builds the screen-view event from the application context, the activity, and the
        // management screen's name and class, then hands it to the analytics service.
        AnalyticsParamBuilder analyticsParamBuilder = new AnalyticsParamBuilder(getActivity().getApplicationContext())
                .setScreenView(getActivity(), AnalyticsScreenName.GERENCIAR_PERFIS.getType(), AnalyticsScreenClass.ACCOUNT);
        analyticsService.logScreenView(analyticsParamBuilder);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_profile_management;
    }
}
