/*
 * Copies an entry list's display text and images into bindable fields, and clears them again on
 * reset.
 */
package br.jalvenex.play.ui.recyclerview.viewmodel;

import android.databinding.ObservableField;
import android.support.annotation.Nullable;

import axis.android.sdk.service.model.ItemList;
import axis.android.sdk.service.model.PageEntry;

import java.util.Map;

/**
 * Page Entry List Meta Data
 */
public class ViewModelPageEntryListMetaData {
    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableField<String> tagLine = new ObservableField<>();
    public final ObservableField<String> description = new ObservableField<>();
    public final ObservableField<Map<String, String>> images = new ObservableField<>();

    /**
     * A null entry or an entry without a list leaves every field as it was. The title field is not
     * set here; only reset touches it.
     */
    void invalidate(@Nullable PageEntry pageEntry) {
       final ItemList list = pageEntry != null ? pageEntry.getList() : null;
        if (list != null) {
            images.set(list.getImages());
            tagLine.set(list.getTagline());
            description.set(list.getDescription());
        }
    }

    void reset() {
        title.set(null);
        tagLine.set(null);
        description.set(null);
        images.set(null);
    }
}
