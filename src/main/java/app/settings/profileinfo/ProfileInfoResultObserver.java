/*
 * Observer for the result of removing a profile in ProfileInfoFragment. An error state becomes an
 * error dialog. Success updates the profile list, the count, the account info and the menu. The
 * fragment must have set profileIdToDelete before a success arrives. Its viewDataBinding must be
 * initialised for every state, because pending bindings are flushed after each branch.
 */
package app.settings.profileinfo;

import androidx.databinding.ViewDataBinding;

import app.menu.data.MenuView;

import br.com.jalvenex.account.AccountViewModel;
import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.model.ErrorModel;
import br.com.jalvenex.settings.profileinfo.ProfileInfoFragment;
import br.com.quarerio.android.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;

public final class ProfileInfoResultObserver extends Lambda implements Function1 {

    public final ProfileInfoFragment fragment;

    @Override
    public Object invoke(Object obj) {
        ResultState resultState = (ResultState) obj;
        Intrinsics.checkNotNullParameter(resultState, "deleted");
        if (resultState instanceof ResultState.Error) {
            ProfileInfoFragment profileInfoFragment = this.fragment;
            ErrorModel error = ((ResultState.Error) resultState).error;
            // An error state without its own model falls back to a generic title with no message
            // and a no-op action.
            if (error == null) {
                error = new ErrorModel(profileInfoFragment.getString(R.string.generic_error_title), null, () -> Unit.INSTANCE, null, null);
            }
            profileInfoFragment.showError(error);
        } else if (resultState instanceof ResultState.NetworkError) {
            ProfileInfoFragment profileInfoFragment2 = this.fragment;
            // Network failures get fixed network title and dialog message strings from the
            // fragment.
            profileInfoFragment2.showError(new ErrorModel(profileInfoFragment2.getString(R.string.network_error_title), this.fragment.getString(R.string.network_error_dialog_message), () -> Unit.INSTANCE, null, null));
        } else if (resultState instanceof ResultState.Success) {
            ProfileInfoFragment profileInfoFragment3 = this.fragment;
            ProfileListAdapter adapter = profileInfoFragment3.getProfileAdapter();
            String profileId = profileInfoFragment3.profileIdToDelete;
            // The id is a lateinit property, so a success arriving before it is set throws
            // UninitializedPropertyAccessException.
            if (profileId == null) {
                Intrinsics.throwUninitializedPropertyAccessException("profileIdToDelete");
                throw null;
            }
            // drop the deleted profile from the adapter's list
            CollectionsKt.removeAll(adapter.getProfiles(), new ProfileIdMatcher(profileId));
            // The list was changed in place, so the whole adapter is refreshed before the count,
            // account info and menu are updated.
            adapter.notifyDataSetChanged();
            profileInfoFragment3.updateProfileCount();
            profileInfoFragment3.getAccountViewModel().updateAccountInfo();
            profileInfoFragment3.getMenuView().show();
        }
        // This runs for every state, including any no branch handles, so the bound views reflect
        // the changes right away.
        ViewDataBinding viewDataBinding = this.fragment.viewDataBinding;
        if (viewDataBinding != null) {
            viewDataBinding.executePendingBindings();
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
        throw null;
    }

    public ProfileInfoResultObserver(ProfileInfoFragment profileInfoFragment) {
        super(1);
        this.fragment = profileInfoFragment;
    }
}
