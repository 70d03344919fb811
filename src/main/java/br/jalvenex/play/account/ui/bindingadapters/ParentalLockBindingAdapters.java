/*
 * Data-binding adapters for the parental lock edit screen. They fill the age spinner from the view
 * model and write the chosen age back to minimumAge. The save button either opens PIN creation or
 * checks the existing PIN before onUpdateCommand runs. toggle flips the view model's isEnabled
 * flag.
 */
package br.jalvenex.play.account.ui.bindingadapters;

import android.databinding.BindingAdapter;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import axis.android.sdk.objects.functional.Action;

import br.jalvenex.play.account.flows.PinFlow;
import br.jalvenex.play.account.ui.PinCreateDialogFragment;
import br.jalvenex.play.account.viewmodels.ParentalLockEditViewModel;

import com.annimon.stream.Stream;

public final class ParentalLockBindingAdapters {

    private ParentalLockBindingAdapters() {
        // shouldn't be instantiated
    }

    @BindingAdapter("spinnerValuesSource")
    public static void loadSpinnerValues(Spinner spinner, ParentalLockEditViewModel viewModel) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(spinner.getContext(), android.R.layout.simple_spinner_item, viewModel
                .getAges());
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        // Preselects only when a minimum age is already set. Every position whose text matches,
        // ignoring case, is selected, and the last match wins. For example, with ages
        // ["L","10","12"] and minimumAge "12", position 2 is selected; with no match the spinner
        // keeps its default first item.
        if (viewModel.minimumAge.get() != null) {
            Stream.range(0, spinner.getAdapter().getCount())
                    .forEach(value -> {
                if (spinner.getItemAtPosition(value).toString().equalsIgnoreCase(viewModel.minimumAge.get())) {
                    spinner.setSelection(value);
                }
            });
        }
    }

    @BindingAdapter("updateAgeSelected")
    public static void updateAge(Spinner spinner, ParentalLockEditViewModel viewModel) {
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the item's text, not its position, so minimumAge holds the same string
                // shown in the list.
                viewModel.minimumAge.set(spinner.getSelectedItem().toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // no implemantion
            }
        });
    }

    @BindingAdapter("onRequestPinCommand")
    public static void requestPin(View view, ParentalLockEditViewModel viewModel) {
        view.setOnClickListener(v -> {
            // Without a PIN, the create dialog runs and passes the new PIN to onUpdateCommand.
            // With a PIN, PinFlow checks it, and the button stays disabled until the re-enable
            // callback runs.
            if (!viewModel.hasPinEnabled()) {
                PinCreateDialogFragment.newInstance(viewModel::onUpdateCommand)
                        .show(((AppCompatActivity) view.getContext())
                                .getSupportFragmentManager(), "pin.set");
            } else {
                v.setEnabled(false);
                PinFlow.create()
                        .onRequestPin(view
                                .getContext(), viewModel::onUpdateCommand, () -> v.setEnabled(true), viewModel);
            }
        });
    }

    /**
     * Returns a reusable action; each run inverts isEnabled's current value.
     */
    public static Action toggle(ParentalLockEditViewModel viewModel) {
        return () -> viewModel.isEnabled.set(!viewModel.isEnabled.get());
    }
}
