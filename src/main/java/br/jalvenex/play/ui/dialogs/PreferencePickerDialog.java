package br.jalvenex.play.ui.dialogs;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import axis.android.sdk.objects.functional.Action1;

import br.com.quarerio.android.R;
import br.jalvenex.play.ui.dialogs.recycleadapters.PreferenceAdapter;
import br.jalvenex.play.ui.dialogs.viewmodels.PreferencePickerViewModel;

import java.util.List;

/**
 * Creates a dialog that prompts to pick one of a list of preferences.
 */
public class PreferencePickerDialog extends AlertDialog {

    /**
     * Construct a preference picker dialog
     *
     * @param context   context
     * @param options   list of options
     * @param action    action to call with the selected preference
     * @param preference current selected preference
     */
    public PreferencePickerDialog(@NonNull Context context, List<String> options,
                                 Action1<String> action, String preference) {
        super(context);
        final View dialogView = LayoutInflater
                .from(context)
                .inflate(R.layout.dialog_preference_picker, null);
        setView(dialogView);
        setUpList(options, action, dialogView, preference);
    }

    private void setUpList(List<String> values, Action1<String> selectedPreference, View dialogView, String currentPreference) {
        RecyclerView recyclerView = dialogView.findViewById(R.id.list_preference);
        final GridLayoutManager gridLayoutManager =
                new GridLayoutManager(recyclerView.getContext(), 1);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(new PreferenceAdapter(new PreferencePickerViewModel(values,
                (c) -> {
                    // The caller is notified first, then the dialog closes.
                    selectedPreference.call(c);
                    dismiss();
                }, currentPreference)));
    }

}
