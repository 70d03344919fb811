/*
 * Save click handler for the edit preferences screen. It reads the current ProfilePreferences from
 * the view model and, when an audio option is selected, posts Loading to mutableUpdateResult. It
 * then launches ChangeProfileCoroutine in the view model's scope. If either the preferences or
 * selectedAudio is null, the click does nothing.
 */
package app.settings.preferences;

import android.view.View;

import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.model.ProfilePreferences;
import br.com.jalvenex.settings.preferences.EditPreferencesFragment;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class SavePreferencesAction extends Lambda implements Function1 {
    public final EditPreferencesFragment fragment;

    public SavePreferencesAction(EditPreferencesFragment editPreferencesFragment) {
        super(1);
        this.fragment = editPreferencesFragment;
    }

    @Override
    public Object invoke(Object o) {
        View view = (View) o;
        Intrinsics.checkNotNullParameter(view, "it");
        EditPreferencesFragment editPreferencesFragment = this.fragment;
        PreferencesViewModel viewModel = editPreferencesFragment.getViewModel();
        // The preferences are read once. A null value ends the click with no state change and no
        // coroutine.
        ProfilePreferences profilePreferences = viewModel.preferences.getValue();
        if (profilePreferences != null) {
            PreferencesViewModel preferencesViewModel = this.fragment.getViewModel();
            Objects.requireNonNull(preferencesViewModel);
            Intrinsics.checkNotNullParameter(profilePreferences, "profilePreferences");
            String selectedAudio = preferencesViewModel.selectedAudio;
            // With no audio selection the save is skipped entirely, so no Loading is posted and no
            // request starts.
            if (selectedAudio != null) {
                // Loading is posted before the launch, so observers of the update result see it
                // first. postValue delivers it on the main thread.
                preferencesViewModel.mutableUpdateResult.postValue(ResultState.Loading.INSTANCE);
                // viewModelScope cancels the coroutine when the view model is cleared. The
                // coroutine gets selectedAudio and profilePreferences as read above.
                BuildersKt.launch(ViewModelKt.getViewModelScope(preferencesViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new ChangeProfileCoroutine(preferencesViewModel, selectedAudio, profilePreferences).run(continuation));
            }
        }
        return Unit.INSTANCE;
    }
}
