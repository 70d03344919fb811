/*
 * Re-validates a PlaceholderView after every text edit and reports the result as a validationState
 * event. It resets show to true and clears validationSet. It then records failures: text equal to
 * the placeholder on a required field, blank text under NOT_BLANK, or otherwise each failing check
 * in validatorSet. Only synchronous checks run here.
 */
package app.flex.layout;

import android.text.Editable;
import android.text.TextWatcher;

import app.layout.event.Event2;
import io.formulary.elements.PlaceholderView;
import io.formulary.elements.ValidationRegistry;
import io.formulary.model.ValidationState;
import app.layout.validation.Validators;

import kotlin.jvm.functions.Function1;

public final class ValidationTextWatcher implements TextWatcher {
    public final PlaceholderView state;
    public final ValidationRegistry validator;

    public ValidationTextWatcher(PlaceholderView state, ValidationRegistry validator) {
        this.state = state;
        this.validator = validator;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // A null Editable is treated as empty text.
        String text = s != null ? s.toString() : null;
        if (text == null) {
            text = "";
        }
        state.show = true;
        validator.validationSet.clear();
        Function1<String, Boolean> notBlank = Validators.NOT_BLANK;
        if (!state.placeholder.isEmpty() && text.equals(state.placeholder) && validator.validatorSet.contains(notBlank)) {
            state.show = false;
            validator.validationSet.add(notBlank);
        }

        // Blank required text records NOT_BLANK alone; the other checks run only when it passes.
        if (validator.validatorSet.contains(notBlank) && !notBlank.invoke(text)) {
            state.show = false;
            validator.validationSet.add(notBlank);
        } else {
            for (Function1 check : validator.validatorSet) {
                if (!(Boolean) check.invoke(text)) {
                    state.show = false;
                    validator.validationSet.add(check);
                }
            }
        }

        state.dispatchUp("validationState", new Event2<>(new ValidationState("", state.show, state), null, null, 6));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}
}
