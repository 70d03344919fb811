/*
 * Performs a profile deletion as the action handed to security validation by
 * ProfileDeleteConfirmCallback. It marks the profile info view model's delete result as loading,
 * then launches a DeleteProfileCoroutine in the view model's scope with the captured profile id
 * and the string this function receives.
 */
package app.settings.profileinfo;

import app.state.ValueHolder;
import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.settings.profileinfo.ProfileInfoFragment;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ProfileDeleteRunner extends Lambda implements Function1 {
    public final ProfileInfoFragment fragment;
    public final String profileId;

    public Object invoke(Object obj) {
        invoke((String) obj);
        return Unit.INSTANCE;
    }

    public ProfileDeleteRunner(ProfileInfoFragment profileInfoFragment, String profileId) {
        super(1);
        this.fragment = profileInfoFragment;
        this.profileId = profileId;
    }

    public final void invoke(String str) {
        ProfileInfoViewModel viewModel = this.fragment.getProfilesViewModel();
        String profileId = this.profileId;
        Objects.requireNonNull(viewModel);
        Intrinsics.checkNotNullParameter(profileId, "profileId");
        // Loading is posted before the coroutine starts, so observers of deleteResultData see a
        // loading state first; postValue lets this run from any thread. Launching in
        // viewModelScope ties the coroutine to the view model's lifetime.
        viewModel.deleteResultData.postValue(new ValueHolder<>(ResultState.Loading.INSTANCE));
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new DeleteProfileCoroutine(viewModel, profileId, str).run(continuation));
    }
}
