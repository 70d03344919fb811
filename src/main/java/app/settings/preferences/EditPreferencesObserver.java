/*
 * Reacts to each ResultState posted for the edit preferences screen. Loading hides the form
 * container and shows the loading view. Error and NetworkError hand an ErrorModel to the
 * fragment's showError, and Success pops the edit screen off the navigation back stack. The
 * observer keeps only the fragment and reads its viewDataBinding again at each use. The Loading
 * branch therefore throws UninitializedPropertyAccessException if the binding has not been
 * assigned yet.
 */
package app.settings.preferences;

import android.view.View;

import kotlin.Unit;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.model.ErrorModel;
import br.com.jalvenex.databinding.FragmentEditPreferencesBinding;
import br.com.jalvenex.settings.preferences.EditPreferencesFragment;
import br.com.quarerio.android.R;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

public final class EditPreferencesObserver implements Observer {
    public final EditPreferencesFragment fragment;

    public EditPreferencesObserver(EditPreferencesFragment editPreferencesFragment) {
        this.fragment = editPreferencesFragment;
    }

    @Override
    public final void onChanged(Object it) {
        EditPreferencesFragment editPreferencesFragment = this.fragment;
        // Unchecked cast, so a value that is not a ResultState fails with ClassCastException. A
        // null value or an unknown subtype matches no branch below and is ignored.
        ResultState resultState = (ResultState) it;
        Intrinsics.checkNotNullParameter(editPreferencesFragment, "this$0");
        if (resultState instanceof ResultState.Loading) {
            FragmentEditPreferencesBinding fragmentEditPreferencesBinding = editPreferencesFragment.viewDataBinding;
            if (fragmentEditPreferencesBinding == null) {
                // The Kotlin helper always throws UninitializedPropertyAccessException, so the
                // following throw null is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
                throw null;
            } else {
                fragmentEditPreferencesBinding.container.setVisibility(View.GONE);
                FragmentEditPreferencesBinding fragmentEditPreferencesBinding2 = editPreferencesFragment.viewDataBinding;
                if (fragmentEditPreferencesBinding2 != null) {
                    fragmentEditPreferencesBinding2.loadingView.setVisibility(View.VISIBLE);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
                    throw null;
                }
            }
        } else if (resultState instanceof ResultState.Error) {
            ErrorModel error = ((ResultState.Error) resultState).error;
            // An Error that carries no ErrorModel falls back to the generic title with no message.
            // The third argument is a lambda that only returns Unit.
            if (error == null) {
                editPreferencesFragment.showError(new ErrorModel(editPreferencesFragment.getString(R.string.generic_error_title), null, () -> Unit.INSTANCE, null, null));
            } else {
                editPreferencesFragment.showError(error);
            }
        } else if (resultState instanceof ResultState.NetworkError) {
            // Network failures always show the fixed network title and dialog message, whatever
            // detail the state carries, and the last two arguments stay null.
            editPreferencesFragment.showError(new ErrorModel(editPreferencesFragment.getString(R.string.network_error_title), editPreferencesFragment.getString(R.string.network_error_dialog_message), () -> Unit.INSTANCE, null, null));
        } else if (resultState instanceof ResultState.Success) {
            Intrinsics.checkParameterIsNotNull(editPreferencesFragment, "$this$findNavController");
            NavController navController = NavHostFragment.findNavController(editPreferencesFragment);
            Intrinsics.checkExpressionValueIsNotNull(navController, "NavHostFragment.findNavController(this)");
            // navigateUp returns to the previous destination, which closes the edit screen once a
            // Success arrives.
            navController.navigateUp();
        }
    }
}
