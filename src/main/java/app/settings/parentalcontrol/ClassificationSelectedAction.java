/*
 * Reacts to a classification picked from the rating list on the parental control edit screen: it
 * stores the choice on the fragment through setClassification, then closes the rating field's
 * dropdown.
 */
package app.settings.parentalcontrol;

import br.com.jalvenex.data.model.ClassificationCode;
import br.com.jalvenex.settings.parentalcontrol.EditParentalControlFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ClassificationSelectedAction extends Lambda implements Function1 {
    public final EditParentalControlFragment fragment;

    public ClassificationSelectedAction(EditParentalControlFragment editParentalControlFragment) {
        super(1);
        this.fragment = editParentalControlFragment;
    }

    @Override
    public Object invoke(Object obj) {
        ClassificationCode it = (ClassificationCode) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        EditParentalControlFragment editParentalControlFragment = this.fragment;
        editParentalControlFragment.setClassification(it);
        // The dropdown is closed only after the choice is stored, so it never stays open over the
        // form once a pick is made.
        this.fragment.viewDataBinding.ratingAutoComplete.dismissDropDown();
        return Unit.INSTANCE;
    }
}
