/*
 * Read-only preferences screen built on the base fragment. It uses the same
 * ProfilePreferencesViewModel type as the edit screen, so only the binding class and layout
 * differ.
 */
package br.jalvenex.play.account.ui;

import br.com.quarerio.android.R;
import br.jalvenex.play.account.viewmodels.ProfilePreferencesViewModel;
import br.jalvenex.play.databinding.FragmentProfilePreferencesReadBinding;
import br.jalvenex.play.ui.common.JalvenexDefaultFragment;

public class ProfilePreferencesReadFragment extends JalvenexDefaultFragment<ProfilePreferencesViewModel, FragmentProfilePreferencesReadBinding> {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_profile_preferences_read;
    }
}
