/*
 * Takes the Pin state from PIN entry and starts validating its new PIN through the edit view
 * model, wrapped in a PinValidation labelled "Settings"; nothing about the outcome is returned
 * here, so any result must come through the view model.
 */
package app.settings.profileinfo;

import br.com.jalvenex.data.model.Pin;
import br.com.jalvenex.data.model.PinValidation;
import br.com.jalvenex.settings.profileinfo.EditProfileFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PinSubmitAction extends Lambda implements Function1 {
    public final EditProfileFragment fragment;

    public PinSubmitAction(EditProfileFragment editProfileFragment) {
        super(1);
        this.fragment = editProfileFragment;
    }

    public Object invoke(Object obj) {
        invoke((Pin) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(Pin pin) {
        Intrinsics.checkNotNullParameter(pin, "viewState");
        this.fragment.getEditViewModel().validatePin(new PinValidation(pin.getNewPin(), "Settings"));
    }
}
