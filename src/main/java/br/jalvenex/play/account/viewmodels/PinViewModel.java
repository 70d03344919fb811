/*
 * Base PIN form holding the PIN and its repeat. The setters notify the binding after each change.
 * Validation needs both fields non-empty, equal and exactly 4 characters long. Subclasses add
 * their own checks to these overrides.
 */
package br.jalvenex.play.account.viewmodels;

import android.databinding.ObservableField;

import axis.android.sdk.client.util.StringUtils;

import br.jalvenex.play.ui.databinding.JalvenexEditableViewModel;

import rx.Observable;

public class PinViewModel extends JalvenexEditableViewModel {
    protected ObservableField<String> pinValue = new ObservableField<>("");
    protected ObservableField<String> pinValueRepeated = new ObservableField<>("");

    @Override
    public Observable init() {
        return Observable.empty();
    }

    public String getPinValue() {
        return pinValue.get();
    }

    public void setPinValue(String pinValue) {
        this.pinValue.set(pinValue);
        // notifyChange lets bound views and checks that depend on the PIN refresh.
        notifyChange();
    }

    public String getPinValueRepeated() {
        return pinValueRepeated.get();
    }

    public void setPinValueRepeated(String pinValueRepeated) {
        this.pinValueRepeated.set(pinValueRepeated);
        notifyChange();
    }

    @Override
    protected boolean hasEmptyValues() {
        return StringUtils.isNull(pinValue.get()) || StringUtils.isNull(pinValueRepeated.get());
    }

    @Override
    protected boolean hasErrorFields() {
        // The empty check comes first so the comparisons below run only on filled values. For
        // example, "1234" with "1234" passes, "1234" with "1243" fails on equality, and "12345"
        // twice fails on length.
        return hasEmptyValues() ||
                !(pinValue.get().contentEquals(pinValueRepeated.get())) ||
                (pinValue.get().length() != 4);
    }
}
