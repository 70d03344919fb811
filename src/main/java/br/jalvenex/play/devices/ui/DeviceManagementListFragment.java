/*
 * Shows the device management list screen, bound to DeviceManagementListViewModel, and logs a
 * screen view to analytics whenever its view is created. analyticsService is set through field
 * injection by the generated members injector. It must be in place before onViewCreated runs, or
 * the logging call fails.
 */
package br.jalvenex.play.devices.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import br.com.quarerio.android.R;
import br.jalvenex.play.analytics.AnalyticsParamBuilder;
import br.jalvenex.play.analytics.AnalyticsService;
import br.jalvenex.play.analytics.enums.AnalyticsScreenClass;
import br.jalvenex.play.analytics.enums.AnalyticsScreenName;
import br.jalvenex.play.databinding.FragmentDeviceManagementListBinding;
import br.jalvenex.play.devices.viewmodels.DeviceManagementListViewModel;
import br.jalvenex.play.ui.common.JalvenexDefaultFragment;

import javax.inject.Inject;

public class DeviceManagementListFragment extends JalvenexDefaultFragment<DeviceManagementListViewModel, FragmentDeviceManagementListBinding> {

    /**
     * Package-private so DeviceManagementListFragment_MembersInjector can assign it directly.
     */
    @Inject
    AnalyticsService analyticsService;

    public static DeviceManagementListFragment newInstance() {
        return new DeviceManagementListFragment();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The screen view is logged after the base class finishes its view setup. Because
        // onViewCreated runs again when the view is recreated, for example on return from the back
        // stack, it is logged again each time.
        setupAnalytics();
    }

    private void setupAnalytics() {
        AnalyticsParamBuilder analyticsParamBuilder;
        // getActivity() must be non-null here, which holds while the fragment is attached during
        // onViewCreated. The screen is tagged as GERENCIAR_DISPOSITIVOS under the ACCOUNT class.
        analyticsParamBuilder = new AnalyticsParamBuilder(getActivity().getApplicationContext())
                .setScreenView(getActivity(), AnalyticsScreenName.GERENCIAR_DISPOSITIVOS.getType(), AnalyticsScreenClass.ACCOUNT);
        analyticsService.logScreenView(analyticsParamBuilder);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_device_management_list;
    }
}
