package app.settings.preferences;

import android.view.View;

import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.model.ProfilePreferences;
import br.com.jalvenex.settings.preferences.EditPreferencesFragment;

import app.reflect.k;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Click handler for saving. It starts the profile update with the current preferences and the
 * audio track the user selected.
 */
public final class SavePreferencesAction extends Lambda implements Function1 {
    public final EditPreferencesFragment fragment;

    public SavePreferencesAction(EditPreferencesFragment editPreferencesFragment) {
        super(1);
        this.fragment = editPreferencesFragment;
    }

    @Override
    public Object invoke(Object o) {
        View view = (View) o;
        k.e(view, "it");
        EditPreferencesFragment editPreferencesFragment = this.fragment;
        int i = EditPreferencesFragment.DEFAULT_INT;
        PreferencesViewModel viewModel = editPreferencesFragment.getViewModel();
        ProfilePreferences profilePreferences = viewModel.preferences.d();
        // Nothing happens if the view model has no preferences yet or no audio is selected. In
        // that case no Loading state is posted, so the screen stays as it is.
        if (profilePreferences != null) {
            PreferencesViewModel preferencesViewModel = this.fragment.getViewModel();
            Objects.requireNonNull(preferencesViewModel);
            k.e(profilePreferences, "profilePreferences");
            String selectedAudio = preferencesViewModel.selectedAudio;
            if (selectedAudio != null) {
                // Loading is posted before the coroutine starts, so observers hide the form before
                // any result can arrive.
                preferencesViewModel.mutableUpdateResult.l(ResultState.Loading.INSTANCE);
                d.a.a.a.v0.m.n1.c.b1(r.r.a.h(preferencesViewModel), null, null, new ChangeProfileCoroutine(preferencesViewModel, selectedAudio, profilePreferences, null), 3, null);
            }
        }
        return Unit.INSTANCE;
    }
}
