/*
 * Handles taps on the PIN settings popup menu and dispatches by item id. Forgot-PIN asks the
 * ForgotPinViewModel from the fragment's callbacks to send a reset email. Create and edit both
 * navigate to the same PIN form destination; edit adds a form_pin_action argument of EDIT, while
 * create passes no arguments. Any other id returns false, so the tap is not consumed.
 */
package app.pin;

import android.view.MenuItem;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.account.di.ForgotPinViewModel;

import br.com.jalvenex.settings.pin.PinFormAction;
import br.com.jalvenex.settings.pin.PinInfoFragment;
import br.com.quarerio.android.R;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.os.BundleKt;

public final class PinInfoMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final PinInfoFragment fragment;

    public PinInfoMenuListener(PinInfoFragment pinInfoFragment) {
        this.fragment = pinInfoFragment;
    }

    @Override // androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int i = menuItem.getItemId();
        if (i == R.id.action_settings_forgot_pin) {
            ((ForgotPinViewModel) this.fragment.getCallbacks().getValue()).sendResetEmail();
            return true;
        } else if (i == R.id.action_settings_pin_create) {
            PinInfoFragment pinInfoFragment = this.fragment;
            Intrinsics.checkParameterIsNotNull(pinInfoFragment, "$this$findNavController");
            NavController navController = NavHostFragment.findNavController(pinInfoFragment);
            Intrinsics.checkExpressionValueIsNotNull(navController, "NavHostFragment.findNavController(this)");
            // No bundle is passed, so the form gets no form_pin_action argument in the create
            // case.
            navController.navigate(R.id.action_settingsFragment_to_pinCreateOrEditFragment, null, null);
            return true;
        } else if (i != R.id.action_settings_pin_edit) {
            // Returning false tells PopupMenu that the item was not handled here.
            return false;
        } else {
            PinInfoFragment pinInfoFragment2 = this.fragment;
            Intrinsics.checkParameterIsNotNull(pinInfoFragment2, "$this$findNavController");
            NavController navController2 = NavHostFragment.findNavController(pinInfoFragment2);
            Intrinsics.checkExpressionValueIsNotNull(navController2, "NavHostFragment.findNavController(this)");
            PinFormAction pinFormAction = PinFormAction.EDIT;
            // The key "form_pin_action" must match the key the form reads its mode from.
            Pair[] pairs = {new Pair<>("form_pin_action", pinFormAction)};
            navController2.navigate(R.id.action_settingsFragment_to_pinCreateOrEditFragment, BundleKt.bundleOf(pairs), null);
            return true;
        }
    }
}
