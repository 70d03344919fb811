/*
 * Handles the Save button on the edit screen. It hides the keyboard and copies the recommend
 * checkbox into the profile view model. It then either sends a new profile without a PIN to PIN
 * creation or requests a "Settings" security validation whose follow-up is ProfileNameSaveAction.
 */
package app.settings.profileinfo;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import br.com.jalvenex.databinding.FragmentEditProfileBinding;
import br.com.jalvenex.settings.profileinfo.EditProfileFragment;
import br.com.jalvenex.settings.profileinfo.ProfileMode;
import br.com.quarerio.android.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.navigation.fragment.NavHostFragment;

public final class SaveClickListener extends Lambda implements Function1 {
    public final EditProfileFragment fragment;

    public SaveClickListener(EditProfileFragment editProfileFragment) {
        super(1);
        this.fragment = editProfileFragment;
    }

    public Object invoke(Object obj) {
        invoke((View) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        FragmentActivity requireActivity = this.fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        View requireView = this.fragment.requireView();
        Intrinsics.checkNotNullExpressionValue(requireView, "requireView()");
        // The keyboard is hidden first so it is gone before any navigation or validation screen
        // appears.
        app.ui.ViewUtils.hideKeyboard(requireActivity, requireView);
        ProfileInfoViewModel profileViewModel = this.fragment.getProfileInfoViewModel();
        FragmentEditProfileBinding viewDataBinding = this.fragment.viewDataBinding;
        if (viewDataBinding != null) {
            // Only the last argument carries a value; the other fields are passed as null.
            profileViewModel.updateProfile((String) null, (String) null, (String) null, null, viewDataBinding.recommendCheckBox.isChecked());
            ProfileMode viewMode = this.fragment.viewMode;
            // viewMode must be set before Save is clicked; an unset value throws here.
            if (viewMode == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewMode");
                throw null;
            }
            // A new profile without a PIN must create one first
            if (viewMode == ProfileMode.CREATE && Intrinsics.areEqual(this.fragment.hasPin, Boolean.FALSE)) {
                // hasPin is compared with FALSE, so a null hasPin falls through to security
                // validation, as does every EDIT mode; the return after navigating means no
                // validation is requested in this case.
                NavHostFragment.findNavController(this.fragment).navigate(R.id.global_action_to_createPinFragment, null, null);
                return;
            }
            EditProfileFragment editProfileFragment = this.fragment;
            editProfileFragment.requestSecurityValidation("Settings", new ProfileNameSaveAction(editProfileFragment));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
        throw null;
    }
}
