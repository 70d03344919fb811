/*
 * Holds the preference strings for a picker and forwards the chosen one to a callback, remembering
 * it as the current selection.
 */
package br.jalvenex.play.ui.dialogs.viewmodels;

import axis.android.sdk.objects.functional.Action1;

import java.util.List;

public class PreferencePickerViewModel {
    private final List<String> preferenceStringList;
    private final Action1<String> onSelected;
    private String currentSelectedPreference;

    public PreferencePickerViewModel(List<String> preferenceStringList, Action1<String> onSelected, String currentPreference) {
        this.preferenceStringList = preferenceStringList;
        this.onSelected = onSelected;
        this.currentSelectedPreference = currentPreference;
    }

    public List<String> getPreferenceStringList() {
        return preferenceStringList;
    }

    /**
     * Records the item before calling the callback, so the stored selection is already updated
     * when the callback runs.
     */
    public void onPreferenceSelected(String item) {
        currentSelectedPreference = item;
        onSelected.call(item);
    }
}
