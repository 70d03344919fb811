/*
 * Takes the PIN entered on the parental control edit screen and asks the parental control view
 * model to validate it. The new PIN value is wrapped with the fixed string Settings in a
 * PinValidation.
 */
package app.settings.parentalcontrol;

import br.com.jalvenex.data.model.Pin;
import br.com.jalvenex.data.model.PinValidation;
import br.com.jalvenex.settings.parentalcontrol.EditParentalControlFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PinValidationRequestAction extends Lambda implements Function1 {
    public final EditParentalControlFragment fragment;

    public PinValidationRequestAction(EditParentalControlFragment editParentalControlFragment) {
        super(1);
        this.fragment = editParentalControlFragment;
    }

    @Override
    public Object invoke(Object obj) {
        Pin it = (Pin) obj;
        Intrinsics.checkNotNullParameter(it, "viewState");
        EditParentalControlFragment editParentalControlFragment = this.fragment;
        // Only the new PIN is read from the Pin object; nothing else on it is used here.
        editParentalControlFragment.getParentalControlViewModel().validatePin(new PinValidation(it.getNewPin(), "Settings"));
        return Unit.INSTANCE;
    }
}
