/*
 * Callback for security validation on the parental control edit screen: it forwards the string
 * that validation returns to the edit view model's editParentalControl.
 */
package app.settings.parentalcontrol;

import br.com.jalvenex.settings.parentalcontrol.EditParentalControlFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ParentalControlPinSubmitAction extends Lambda implements Function1 {
    public final EditParentalControlFragment fragment;

    public ParentalControlPinSubmitAction(EditParentalControlFragment editParentalControlFragment) {
        super(1);
        this.fragment = editParentalControlFragment;
    }

    @Override
    public Object invoke(Object obj) {
        // The string is forwarded without any null check.
        String it = (String) obj;
        EditParentalControlFragment editParentalControlFragment = this.fragment;
        editParentalControlFragment.getEditViewModel().editParentalControl(it);
        return Unit.INSTANCE;
    }
}
