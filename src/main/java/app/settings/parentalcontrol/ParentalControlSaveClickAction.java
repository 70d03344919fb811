/*
 * Handles the save click on the parental control edit screen. It first logs an analytics event
 * whose value depends on whether the activate checkbox is checked. If the fragment records that a
 * PIN exists, it requests security validation with a ParentalControlPinSubmitAction callback;
 * otherwise it navigates to the PIN creation screen.
 */
package app.settings.parentalcontrol;

import android.view.View;

import app.analytics.EventTracker;

import br.com.jalvenex.settings.parentalcontrol.EditParentalControlFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.navigation.fragment.NavHostFragment;

public final class ParentalControlSaveClickAction extends Lambda implements Function1 {
    public final EditParentalControlFragment fragment;

    public ParentalControlSaveClickAction(EditParentalControlFragment editParentalControlFragment) {
        super(1);
        this.fragment = editParentalControlFragment;
    }

    @Override
    public Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        if (this.fragment.viewDataBinding.activateCheckBox.isChecked()) {
            ((EventTracker) this.fragment.getAnalytics()).logParentalControl("ativar");
        } else {
            ((EventTracker) this.fragment.getAnalytics()).logParentalControl("desativar");
        }
        // With a PIN the change needs validation first, otherwise the user is sent to create one.
        if (Intrinsics.areEqual(this.fragment.hasPin, Boolean.TRUE)) {
            EditParentalControlFragment editParentalControlFragment = this.fragment;
            editParentalControlFragment.requestSecurityValidation("Settings", new ParentalControlPinSubmitAction(editParentalControlFragment));
        } else {
            NavHostFragment.findNavController(this.fragment).navigate(br.com.quarerio.android.R.id.global_action_to_createPinFragment, null, null);
        }
        return Unit.INSTANCE;
    }
}
