/*
 * Profile-preferences screen for GloboProfilePreferencesViewModel. It supplies only its layout and
 * a newInstance factory with no arguments; everything else is inherited from
 * JalvenexDefaultFragment.
 */
package br.jalvenex.play.account.ui;

import br.com.quarerio.android.R;
import br.jalvenex.play.account.viewmodels.GloboProfilePreferencesViewModel;
import br.jalvenex.play.databinding.FragmentGloboProfilePreferencesBinding;
import br.jalvenex.play.ui.common.JalvenexDefaultFragment;

public class GloboProfilePreferencesFragment extends JalvenexDefaultFragment<GloboProfilePreferencesViewModel, FragmentGloboProfilePreferencesBinding> {

    public static GloboProfilePreferencesFragment newInstance() {
        return new GloboProfilePreferencesFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_globo_profile_preferences;
    }
}
