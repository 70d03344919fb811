/*
 * Builds a profile screen on JalvenexDefaultFragment using the fragment_profile_mpx layout, and
 * seeds two view model fields during model preparation.
 */
package br.jalvenex.play.authentication.ui;

import br.com.quarerio.android.R;
import br.jalvenex.play.authentication.viewmodels.ProfileDetailsMpxViewModel;
import br.jalvenex.play.databinding.FragmentProfileMpxBinding;
import br.jalvenex.play.ui.common.JalvenexDefaultFragment;

public class ProfileDetailsMpxFragment  extends JalvenexDefaultFragment<ProfileDetailsMpxViewModel, FragmentProfileMpxBinding> {

    public static ProfileDetailsMpxFragment newInstance() {
        return new ProfileDetailsMpxFragment();
    }

    @Override
    protected void prepareModel() {
        super.prepareModel();

        // Runs after the base preparation; both fields are filled from string resources, so the
        // screen opens with these two values already set.
        viewModel.subtitle.set(getString(R.string.profile_preferences_edit_subtitles_on));
        viewModel.audio.set(getString(R.string.profile_preferences_edit_audio_original));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_profile_mpx;
    }
}
