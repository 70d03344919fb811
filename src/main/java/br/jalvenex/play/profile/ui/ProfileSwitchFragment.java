/*
 * Dialog fragment that shows the profile-switch view model through data binding. It injects its
 * dependencies in onCreate, which runs before the framework calls onCreateView, where the view
 * model is bound. In onStart it runs the view model's init and listens for its messages, showing
 * errors from either source.
 */
package br.jalvenex.play.profile.ui;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import axis.android.sdk.rx.common.CommonSubscribers;

import br.com.quarerio.android.R;
import br.jalvenex.play.databinding.FragmentProfileSwitchBinding;
import br.jalvenex.play.profile.viewmodels.ProfileSwitchViewModel;
import br.jalvenex.play.ui.common.JalvenexDialogFragment;

import dagger.android.support.AndroidSupportInjection;

public class ProfileSwitchFragment extends JalvenexDialogFragment<ProfileSwitchViewModel> {

    public static ProfileSwitchFragment newInstance() {
        return new ProfileSwitchFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection follows super; viewModel is used later in onCreateView and onStart.
        AndroidSupportInjection.inject(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Both subscriptions go into the inherited subscriptions. An init error shows its message,
        // and each message from getMessages is shown as an error.
        subscriptions.add(viewModel.init()
                .subscribe(CommonSubscribers.listenToError(e -> showError(e.getMessage()))));
        subscriptions.add(viewModel.getMessages().subscribe(this::showError));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container, since the fragment system attaches the
        // returned root itself.
        FragmentProfileSwitchBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile_switch, container, false);
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }

}
