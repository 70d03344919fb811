/*
 * Handles a tap on the clear-all button. It builds a confirmation dialog whose message is
 * formatted with the title of the view model's current entries, then shows it with a
 * ConfirmDeleteAllAction as the confirm callback. Deletion therefore starts only after the user
 * agrees. The deleteAllUrl is passed through unchanged from the observer that bound the button to
 * the confirm action.
 */
package app.injection;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import br.com.jalvenex.components.dialog.DialogCustom;
import br.com.jalvenex.data.model.Entries;
import br.com.jalvenex.userlist.UserListFragment;
import br.com.quarerio.android.R;

import app.ui.common.UiUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DeleteAllClickAction
extends Lambda
implements Function1 {
    public final UserListFragment fragment;
    public final String deleteAllUrl;

    @Override
    public Object invoke(Object o) {
        Intrinsics.checkNotNullParameter((View) o, "it");
        UserListFragment fragment = this.fragment;
        String deleteAllUrl = this.deleteAllUrl;
        int n = UserListFragment.REQUEST_NONE;
        Object[] args = new Object[1];
        Entries entries = fragment.getViewModel().entries;
        // When the view model has no entries yet, the format argument is null instead of a title.
        args[0] = entries == null ? null : entries.getTitle();
        String message = fragment.getString(R.string.clear_all_user_list_message, args);
        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.clear_all_user_list_message, viewModel.entries?.title)");
        String title = fragment.getString(R.string.clear);
        String cancel = fragment.getString(R.string.cancel);
        // The confirm button uses the same string resource as the dialog title.
        String confirm = fragment.getString(R.string.clear);
        DialogCustom dialogCustom = new DialogCustom(title, message, confirm, cancel);
        FragmentActivity fragmentActivity = fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(fragmentActivity, "requireActivity()");
        UiUtils.showCustomDialog(fragmentActivity, dialogCustom, false, new ConfirmDeleteAllAction(fragment, deleteAllUrl), null);
        return Unit.INSTANCE;
    }

    public DeleteAllClickAction(UserListFragment userListFragment, String deleteAllUrl) {
        super(1);
        this.fragment = userListFragment;
        this.deleteAllUrl = deleteAllUrl;
    }
}
