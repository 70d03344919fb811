/*
 * Form view model that enables continuing only when subclasses report no empty values and no error
 * fields.
 */
package axis.android.sdk.ui.viewmodels;

import android.databinding.ObservableBoolean;

import axis.android.sdk.objects.Optional;
import axis.android.sdk.objects.functional.Action;

public abstract class AxisEditableViewModel extends AxisBaseViewModel {

    public ObservableBoolean isContinueEnabled = new ObservableBoolean(false);

    protected void validateFormInput() {
        // Both checks are evaluated on every call.
        boolean noErrorsPresent = !hasErrorFields();
        boolean noEmptyValuesPresent = !hasEmptyValues();

        if (noErrorsPresent && noEmptyValuesPresent) {
            isContinueEnabled.set(true);
        } else {
            isContinueEnabled.set(false);
        }
    }

    protected abstract boolean hasEmptyValues();

    protected abstract boolean hasErrorFields();

    /**
     * Judges by isContinueEnabled as set by the last validateFormInput call, so validate after any
     * input change before calling this.
     */
    protected void whenInputIsValid(Action action) {
        Optional.of(isContinueEnabled)
                .when(ObservableBoolean::get)
                .executeIfPresent(observableBoolean -> action.call());

    }
}
