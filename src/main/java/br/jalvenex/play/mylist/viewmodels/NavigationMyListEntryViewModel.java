/*
 * View model for one row of the navigation my-list. It holds the row's title, images and user
 * data, and the path a click navigates to. setPayload and recycle both go through
 * updateObservables; recycle passes null so that every field is cleared. Binding to and unbinding
 * from the RecyclerView switches userVisibleHint on and off.
 */
package br.jalvenex.play.mylist.viewmodels;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.support.annotation.Nullable;

import axis.android.sdk.client.ui.Navigator;
import axis.android.sdk.service.model.ItemSummary;
import axis.recyclerview.viewholder.ViewHolderViewModel;

import br.jalvenex.play.ui.recyclerview.viewmodel.ViewModelBlockEntryUserData;

import java.util.Map;

public class NavigationMyListEntryViewModel implements ViewHolderViewModel<ItemSummary> {
    public final ObservableBoolean userVisibleHint = new ObservableBoolean();
    public final ObservableField<String> title = new ObservableField<>();
    public final ViewModelBlockEntryUserData userData = new ViewModelBlockEntryUserData();
    public final ObservableField<Map<String, String>> images = new ObservableField<>();
    private final Navigator navigator;

    @Nullable
    private String navigateTo;

    public NavigationMyListEntryViewModel(Navigator navigator) {
        this.navigator = navigator;
    }

    public void onClick() {
        // navigateTo is null before a payload is set and after recycle, and it is passed to the
        // navigator as it is.
        navigator.navigateTo(navigateTo);
    }

    public void setPayload(@Nullable ItemSummary payload, int position) {
        updateObservables(payload, position);
    }

    @Override
    public void bindToRecyclerView(int position) {
        userVisibleHint.set(true);
    }

    @Override
    public void unbindToRecyclerView() {
        userVisibleHint.set(false);
    }

    @Override
    public void recycle() {
        // Passing null clears the title, images and path, and calls userData.update with a null
        // payload at position 0.
        updateObservables(null, 0);
    }

    private void updateObservables(@Nullable ItemSummary payload, int position) {
        images.set(payload != null ? payload.getImages() : null);
        title.set(payload != null ? payload.getTitle() : null);
        navigateTo = payload != null ? payload.getPath() : null;
        // The third argument to userData.update is always 0 here; only the payload and position
        // vary.
        userData.update(payload, position, 0);
    }
}
