/*
 * Exposes the watch progress and a resume-point flag for the cell layout, read from the item's
 * Progress custom field. Cells at positions beyond the limit show no progress.
 */
package br.jalvenex.play.ui.recyclerview.viewmodel;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.support.annotation.Nullable;

import axis.android.sdk.client.util.CustomFieldsUtils;
import axis.android.sdk.service.model.ItemSummary;

public class ViewModelBlockEntryUserData {

    public final ObservableInt playbackProgress = new ObservableInt();
    public final ObservableBoolean hasResumePoint = new ObservableBoolean();

    void reset() {
        playbackProgress.set(0);
        hasResumePoint.set(false);
    }

    public void update(@Nullable ItemSummary itemSummary, int position, int limit) {
        // Example: with a limit of 5, positions 0 to 4 read Progress and position 5 gets 0; with a
        // limit of 0, every position reads it.
        final int progressValue = isWithinLimit(position, limit) && itemSummary != null ?
                CustomFieldsUtils.getCustomFieldIntegerValue(itemSummary
                        .getCustomFields(), "Progress") : 0;

        playbackProgress.set(progressValue);
        // A resume point exists only when the progress is positive, so a zero or negative value
        // shows none.
        hasResumePoint.set(progressValue > 0);
    }

    // A limit of zero means every item is within the limit.
    private boolean isWithinLimit(int indexOfItem, int limit) {
        // A negative limit admits no non-negative index, so no cell shows progress.
        return limit == 0 || indexOfItem < limit;
    }
}
