/*
 * Applies account-loading results to the profile selection screen. Loading shows the content.
 * Errors and network failures go to showError with its second flag false. A loaded account
 * replaces the adapter's profile list and shows or hides the add-profile button against the
 * account's profile limit. It then reveals the root layout and hides the loading view. Every read
 * of viewDataBinding is checked, and a null binding throws the uninitialized-property exception
 * instead of continuing.
 */
package app.profile;

import android.view.View;

import kotlin.Unit;

import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.model.Account;
import br.com.jalvenex.data.model.ErrorModel;
import br.com.jalvenex.data.model.Profile;
import br.com.jalvenex.databinding.FragmentSelectProfileBinding;
import br.com.jalvenex.profile.SelectProfileFragment;
import br.com.quarerio.android.R;

import com.google.android.material.button.MaterialButton;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Objects;

import androidx.lifecycle.Observer;

public final class SelectProfileListObserver implements Observer {
    public final SelectProfileFragment fragment;

    public SelectProfileListObserver(SelectProfileFragment selectProfileFragment) {
        this.fragment = selectProfileFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        SelectProfileFragment selectProfileFragment = this.fragment;
        ResultState resultState = (ResultState) obj;
        int initMarker = SelectProfileFragment.initMarker;
        Intrinsics.checkNotNullParameter(selectProfileFragment, "this$0");
        if (resultState instanceof ResultState.Loading) {
            selectProfileFragment.showContent();
        } else if (resultState instanceof ResultState.Error) {
            ErrorModel errorModel = ((ResultState.Error) resultState).error;
            // An error state without a model gets a generic one with only the title string, a
            // callback that does nothing, and no message or icon.
            if (errorModel == null) {
                errorModel = new ErrorModel(selectProfileFragment.getString(R.string.generic_error_title), null, () -> Unit.INSTANCE, null, null);
            }
            // Passes false, whereas SelectProfileResultObserver passes true for the same kinds of
            // error.
            selectProfileFragment.showError(errorModel, false);
        } else if (resultState instanceof ResultState.NetworkError) {
            // The network-error model matches the one in PolicyDetailObserver: title and message
            // strings, a callback that does nothing, and the network-error icon.
            selectProfileFragment.showError(new ErrorModel(selectProfileFragment.getString(R.string.network_error_title), selectProfileFragment.getString(R.string.network_error_message), () -> Unit.INSTANCE, null, Integer.valueOf(R.drawable.ic_network_error)), false);
        } else if (resultState instanceof ResultState.Success) {
            Account account = (Account) ((ResultState.Success) resultState).data;
            ProfileAdapter profileAdapter = selectProfileFragment.getAdapter();
            List<Profile> profiles = account.getProfiles();
            // The list is cleared and refilled in place because getProfiles returns the adapter's
            // lazily created list and the adapter has no setter. notifyDataSetChanged then rebinds
            // every row. An empty account list leaves the adapter empty.
            Objects.requireNonNull(profileAdapter);
            Intrinsics.checkNotNullParameter(profiles, "profiles");
            profileAdapter.getProfiles().clear();
            profileAdapter.getProfiles().addAll(profiles);
            profileAdapter.notifyDataSetChanged();
            // The add button is only offered while the account has room for more profiles
            if (account.getMaxProfilesPerAccount() > account.getProfiles().size()) {
                FragmentSelectProfileBinding fragmentSelectProfileBinding = selectProfileFragment.viewDataBinding;
                if (fragmentSelectProfileBinding != null) {
                    // For example, a limit of 5 with 3 profiles
                    // shows the button, while 5 of 5 takes the branch that hides it.
                    fragmentSelectProfileBinding.primaryButton.setVisibility(View.VISIBLE);
                    FragmentSelectProfileBinding fragmentSelectProfileBinding2 = selectProfileFragment.viewDataBinding;
                    if (fragmentSelectProfileBinding2 != null) {
                        MaterialButton materialButton = fragmentSelectProfileBinding2.primaryButton;
                        Intrinsics.checkNotNullExpressionValue(materialButton, "viewDataBinding.addProfile");
                        // A CreateProfileClickAction is set on each successful load that shows the
                        // button, capturing the current fragment.
                        app.ui.ViewUtils.setClickListener(materialButton, new CreateProfileClickAction(selectProfileFragment));
                    } else {
                        // A null binding is treated as an unassigned lateinit property. The Kotlin
                        // runtime throws UninitializedPropertyAccessException here, so the throw
                        // null after it is never reached.
                        Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
                    throw null;
                }
            } else {
                FragmentSelectProfileBinding fragmentSelectProfileBinding3 = selectProfileFragment.viewDataBinding;
                if (fragmentSelectProfileBinding3 != null) {
                    // Hidden with GONE, so the button takes no space.
                    fragmentSelectProfileBinding3.primaryButton.setVisibility(View.GONE);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
                    throw null;
                }
            }
            // Content is revealed after the button decision, whichever branch ran: rootLayout
            // becomes visible, loadingView is gone, and the binding's showLoading flag is false.
            FragmentSelectProfileBinding fragmentSelectProfileBinding4 = selectProfileFragment.viewDataBinding;
            if (fragmentSelectProfileBinding4 != null) {
                fragmentSelectProfileBinding4.rootLayout.setVisibility(View.VISIBLE);
                FragmentSelectProfileBinding fragmentSelectProfileBinding5 = selectProfileFragment.viewDataBinding;
                if (fragmentSelectProfileBinding5 != null) {
                    fragmentSelectProfileBinding5.loadingView.setVisibility(View.GONE);
                    FragmentSelectProfileBinding fragmentSelectProfileBinding6 = selectProfileFragment.viewDataBinding;
                    if (fragmentSelectProfileBinding6 != null) {
                        fragmentSelectProfileBinding6.setShowLoading(Boolean.FALSE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
                throw null;
            }
        }
    }
}
