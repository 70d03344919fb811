/*
 * Null-safe string checks on data-binding ObservableFields.
 */
package br.jalvenex.play.ui.databinding;

import android.databinding.ObservableField;

import axis.android.sdk.objects.Objects;

public final class ObservableFields {

    private ObservableFields() {
    }

    /**
     * True only when the field exists and holds a non-empty string. A null field, a null value and
     * "" all give false.
     */
    public static boolean hasValue(ObservableField<String> v) {
        return Objects.isNotNull(v) && Objects.isNotNull(v.get()) && !v.get().isEmpty();
    }

}
