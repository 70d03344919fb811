package app.flex.layout;

import android.view.View;
import android.widget.Button;

import app.layout.event.Event2;
import io.formulary.elements.PlaceholderView;
import io.formulary.elements.ValidationRegistry;
import io.formulary.model.ValidationState;
import app.layout.validation.Validators;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Validates a button's text when the button loses focus, but only when bit 2 of flags is set. It
 * resets state.show to true and clears the registry's validationSet. Each failing check is then
 * recorded in validationSet and sets show to false. Synchronous checks in validatorSet run first.
 * Asynchronous checks in validators report through a ValidationListener. Results go up as a
 * null.validated event followed by a validationState event.
 */
public final class ValidationFocusListener implements View.OnFocusChangeListener {
    public final Button button;
    public final int flags;
    public final PlaceholderView state;
    public final ValidationRegistry validator;

    public ValidationFocusListener(Button button, int flags, PlaceholderView state, ValidationRegistry validator) {
        this.button = button;
        this.flags = flags;
        this.state = state;
        this.validator = validator;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus does nothing; only losing it triggers validation.
        if (hasFocus) {
            return;
        }
        // validation runs only when the focus leaves a field that asks for it
        if ((flags & 2) == 2) {
            CharSequence text = button.getText();
            if (text == null) {
                text = "";
            }
            state.show = true;
            validator.validationSet.clear();
            Function1<String, Boolean> notBlank = Validators.NOT_BLANK;
            // Blank text on a required field records only NOT_BLANK and skips every other check,
            // sync and async, so a single failure is reported.
            if (validator.validatorSet.contains(notBlank) && !notBlank.invoke(text.toString())) {
                state.show = false;
                validator.validationSet.add(notBlank);
            } else {
                for (Function1 check : validator.validatorSet) {
                    if (!(Boolean) check.invoke(text.toString())) {
                        state.show = false;
                        validator.validationSet.add(check);
                    }
                }
                for (Function2 check : validator.validators) {
                    final CharSequence currentText = text;
                    // The callback sets show to false, then back to true for empty text on a field
                    // without NOT_BLANK. It sends its own pair of events because the events below
                    // are sent without waiting for it.
                    check.invoke(text.toString(), new ValidationRegistry.ValidationListener() {
                        @Override
                        public void onValidated(boolean valid) {
                            if (!valid) {
                                state.show = false;
                                validator.validationSet.add(check);
                                if (currentText.length() == 0
                                        && !state.validation.validatorSet.contains(Validators.NOT_BLANK)) {
                                    state.show = true;
                                }
                                state.dispatchUp("null.validated",
                                        new Event2<>(Boolean.valueOf(state.show), null, state, 2));
                                state.dispatchUp("validationState",
                                        new Event2<>(new ValidationState("", state.show, state), null, null, 6));
                            }
                        }
                    });
                }
            }
            // Empty text on a field whose validation set lacks NOT_BLANK is shown as valid even if
            // other checks failed. Example: an empty optional field passes.
            if (text.length() == 0 && !state.validation.validatorSet.contains(notBlank)) {
                state.show = true;
            }
            // Text equal to the placeholder counts as blank on a required field and overrides the
            // earlier result.
            if (!state.placeholder.isEmpty() && text.toString().equals(state.placeholder)
                    && validator.validatorSet.contains(notBlank)) {
                state.show = false;
                validator.validationSet.add(notBlank);
            }
            state.dispatchUp("null.validated", new Event2<>(Boolean.valueOf(state.show), null, state, 2));
            state.dispatchUp("validationState", new Event2<>(new ValidationState("", state.show, state), null, null, 6));
        }
    }
}
