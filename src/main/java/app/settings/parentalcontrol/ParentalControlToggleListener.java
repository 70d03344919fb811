/*
 * Keeps the parental control edit form in step with the activate toggle. The checked state is
 * copied to the edit view model, the rating field and its layout are enabled or disabled to match,
 * and the classification is reset.
 */
package app.settings.parentalcontrol;

import android.widget.CompoundButton;

import br.com.jalvenex.data.model.ClassificationCode;
import br.com.jalvenex.settings.parentalcontrol.EditParentalControlFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ParentalControlToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final EditParentalControlFragment fragment;

    public ParentalControlToggleListener(EditParentalControlFragment editParentalControlFragment) {
        this.fragment = editParentalControlFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        EditParentalControlFragment editParentalControlFragment = this.fragment;
        Intrinsics.checkNotNullParameter(editParentalControlFragment, "this$0");
        editParentalControlFragment.getEditViewModel().parentalControlEnabled = isChecked;
        editParentalControlFragment.viewDataBinding.ratingAutoComplete.setEnabled(isChecked);
        editParentalControlFragment.viewDataBinding.ratingLayout.setEnabled(isChecked);
        // Turning the toggle on always starts from CI_LI and discards any earlier choice; turning
        // it off clears the classification to null.
        if (isChecked) {
            editParentalControlFragment.setClassification(ClassificationCode.CI_LI);
        } else {
            editParentalControlFragment.setClassification((ClassificationCode) null);
        }
    }
}
