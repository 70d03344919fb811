/*
 * Password-change screen for MpxChangePasswordViewModel. Once the view exists, it subscribes to
 * the view model's password-changed success stream. On each emission it shows a short success
 * toast and closes the whole host activity, not just this fragment. The subscription is kept in
 * the base class's subscriptions collection.
 */
package br.jalvenex.play.account.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Toast;

import br.com.quarerio.android.R;
import br.jalvenex.play.account.viewmodels.MpxChangePasswordViewModel;
import br.jalvenex.play.databinding.FragmentMpxChangePasswordBinding;
import br.jalvenex.play.ui.common.JalvenexDefaultFragment;

public class MpxChangePasswordFragment extends JalvenexDefaultFragment<MpxChangePasswordViewModel, FragmentMpxChangePasswordBinding> {

    public static MpxChangePasswordFragment newInstance() {
        return new MpxChangePasswordFragment();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Stored in the inherited subscriptions collection rather than in a field. The emitted
        // value is ignored; only the arrival of an event matters.
        subscriptions.add(viewModel.getOnPasswordChangedSuccess()
                .subscribe(success -> {
                    Toast.makeText(getActivity(), getActivity().getString(R.string.sign_in_mpx_change_password_success), Toast.LENGTH_SHORT).show();
                    // requireActivity throws IllegalStateException if the fragment is no longer
                    // attached when the event arrives.
                    requireActivity().finish();
                }));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mpx_change_password;
    }
}
