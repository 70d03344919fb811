/*
 * Parental-lock edit screen built on JalvenexDefaultFragment with a ParentalLockEditViewModel. Its
 * only addition is an analytics screen view. That view is logged under the CONTROLE_DOS_PAIS
 * screen name each time the view is created, after the base onViewCreated has run.
 */
package br.jalvenex.play.account.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import br.com.quarerio.android.R;
import br.jalvenex.play.account.viewmodels.ParentalLockEditViewModel;
import br.jalvenex.play.analytics.AnalyticsParamBuilder;
import br.jalvenex.play.analytics.AnalyticsService;
import br.jalvenex.play.analytics.enums.AnalyticsScreenClass;
import br.jalvenex.play.analytics.enums.AnalyticsScreenName;
import br.jalvenex.play.databinding.FragmentParentalLockEditBinding;
import br.jalvenex.play.ui.common.JalvenexDefaultFragment;

import javax.inject.Inject;

public class ParentalLockEditFragment extends JalvenexDefaultFragment<ParentalLockEditViewModel, FragmentParentalLockEditBinding> {

    /**
     * Must be set by injection before onViewCreated, since setupAnalytics calls it without a null
     * check.
     */
    @Inject
    AnalyticsService analyticsService;

    public static ParentalLockEditFragment newInstance() {
        return new ParentalLockEditFragment();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, so returning to this fragment from the back stack logs the
        // screen again.
        setupAnalytics();
    }

    private void setupAnalytics() {
        // getActivity() is used unchecked, so this must only run while attached, as it does from
        // onViewCreated.
        AnalyticsParamBuilder builder = new AnalyticsParamBuilder(getActivity().getApplicationContext())
                .setScreenView(getActivity(), AnalyticsScreenName.CONTROLE_DOS_PAIS.getType(), AnalyticsScreenClass.ACCOUNT);
        analyticsService.logScreenView(builder);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_parental_lock_edit;
    }
}
