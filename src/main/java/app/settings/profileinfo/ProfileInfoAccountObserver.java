/*
 * Refreshes the profile list screen from an account load. On Success it replaces the adapter's
 * profiles with the account's and notifies the adapter. It then stores the PIN flag and profile
 * limit on the fragment and calls updateProfileCount. Every state, including Loading and failures,
 * ends with executePendingBindings.
 */
package app.settings.profileinfo;

import androidx.databinding.ViewDataBinding;

import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.model.Account;
import br.com.jalvenex.data.model.Profile;
import br.com.jalvenex.settings.profileinfo.ProfileInfoFragment;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Objects;

import androidx.lifecycle.Observer;

public final class ProfileInfoAccountObserver implements Observer {
    public final ProfileInfoFragment fragment;

    public ProfileInfoAccountObserver(ProfileInfoFragment profileInfoFragment) {
        this.fragment = profileInfoFragment;
    }

    @Override
    public final void onChanged(Object it) {
        ProfileInfoFragment profileInfoFragment = this.fragment;
        ResultState resultState = (ResultState) it;
        Intrinsics.checkNotNullParameter(profileInfoFragment, "this$0");
        if (resultState instanceof ResultState.Success) {
            // Success data is cast to Account. Other states skip straight to the binding refresh
            // below.
            Account account = (Account) ((ResultState.Success) resultState).data;
            ProfileListAdapter profileAdapter = profileInfoFragment.getProfileAdapter();
            List<Profile> profiles = account.getProfiles();
            Objects.requireNonNull(profileAdapter);
            Intrinsics.checkNotNullParameter(profiles, "profiles");
            // The contents are replaced in place through the list getProfiles returns.
            // notifyDataSetChanged then redraws every row because no per-item change is reported.
            profileAdapter.getProfiles().clear();
            profileAdapter.getProfiles().addAll(profiles);
            profileAdapter.notifyDataSetChanged();
            // hasPin and profileLimit are assigned before updateProfileCount, which runs last and
            // can read them.
            profileInfoFragment.hasPin = account.isPinEnabled();
            profileInfoFragment.profileLimit = account.getMaxProfilesPerAccount();
            profileInfoFragment.updateProfileCount();
        }
        // Runs for every state so pending binding changes are applied immediately. An unset
        // binding throws here even when the state was not Success.
        ViewDataBinding viewDataBinding = profileInfoFragment.viewDataBinding;
        if (viewDataBinding != null) {
            viewDataBinding.executePendingBindings();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
            throw null;
        }
    }
}
