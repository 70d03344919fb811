/*
 * Turns a spinner selection into events sent up from the field model: first a validationState
 * event, then a change event carrying the selected item. A field counts as required when its
 * validators include NOT_BLANK. A hint row at position 0 on a required field reports invalid and
 * stops before any change event. On an optional field the hint row is sent as a null item.
 * Selections are ignored while the field is not visible in its hierarchy or while the adapter's
 * selectable flag is true.
 */
package app.flex.layout;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import app.dropdown.DropDownAdapter;
import app.layout.event.Event2;
import io.formulary.elements.FilterableNode;
import io.formulary.model.ListItem;
import io.formulary.model.ValidationState;
import io.formulary.model.ValueChange;
import app.layout.validation.Validators;

import java.util.Objects;

import kotlin.jvm.functions.Function1;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final DropDownAdapter adapter;
    public final FilterableNode fieldModel;
    public final Spinner spinner;

    public SpinnerSelectionListener(DropDownAdapter adapter, FilterableNode fieldModel, Spinner spinner) {
        this.adapter = adapter;
        this.fieldModel = fieldModel;
        this.spinner = spinner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Returns with no events at all when either condition holds.
        if (!fieldModel.isVisibleInHierarchy() || adapter.selectable) {
            return;
        }
        ListItem item = adapter.getItem(position);

        View activeView = fieldModel.viewRef.get();
        Function1<String, Boolean> notBlank = Validators.NOT_BLANK;
        // Example: required field, hint row at position 0 gives validationState with valid=false
        // (only if filterName is set) and then returns, so no change event is sent.
        if (position == 0) {
            ListItem first = Objects.requireNonNull(adapter.getItem(position));
            if (first.hint && fieldModel.validators.contains(notBlank)) {
                if (fieldModel.filterName != null) {
                    fieldModel.dispatchUp("validationState", new Event2<>(
                            new ValidationState(Objects.requireNonNull(fieldModel.filterName), false, null, 4),
                            activeView, null, 4));
                }
                return;
            }
        }

        // An optional field is always valid, and selecting its hint row sends a null value.
        // The validation state is only reported when filterName is set.
        if (!fieldModel.validators.contains(notBlank)) {
            // the hint entry at position 0 carries no value
            if (position == 0) {
                ListItem first = Objects.requireNonNull(adapter.getItem(position));
                if (first.hint) {
                    item = null;
                }
            }
            if (fieldModel.filterName != null) {
                fieldModel.dispatchUp("validationState", new Event2<>(
                        new ValidationState(Objects.requireNonNull(fieldModel.filterName), true, null, 4),
                        activeView, null, 4));
            }
        }
        // A required field only gets here with a real row or a non-hint row at position 0, so it
        // is always reported valid.
        if (fieldModel.validators.contains(notBlank)) {
            String name = fieldModel.filterName;
            if (name != null) {
                fieldModel.dispatchUp("validationState", new Event2<>(
                        new ValidationState(name, true, null, 4),
                        activeView, null, 4));
            }
        }

        // With a filterName the item is wrapped in a ValueChange keyed by that name. Without one,
        // the raw item goes up together with the spinner and the field model.
        String filterName = fieldModel.filterName;
        if (filterName != null) {
            fieldModel.dispatchUp("change", new Event2<>(new ValueChange(filterName, item), activeView, null, 4));
        } else {
            fieldModel.dispatchUp("change", new Event2<>(item, spinner, fieldModel));
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {}
}
