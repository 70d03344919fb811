/*
 * Holds the observable images, title, coming-soon flag and hide-title flag that the cell layout
 * binds to, all recomputed from one ItemSummary on each update. For the first cell of a hero
 * block, images come from the list itself through the provider. A null item yields null images and
 * title and false flags.
 */
package br.jalvenex.play.ui.recyclerview.viewmodel;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import axis.android.sdk.app.util.OfferUtil;
import axis.android.sdk.client.recyclerview.adapter.ItemListDataProvider;
import axis.android.sdk.objects.Optional;
import axis.android.sdk.service.model.ItemSummary;

import br.jalvenex.play.ui.PageEntryType;

import java.util.Map;

public class ViewModelBlockEntryMetaData {
    public final ObservableField<Map<String, String>> images = new ObservableField<>();
    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableBoolean isComingSoon = new ObservableBoolean();
    public final ObservableBoolean isHideTitle = new ObservableBoolean();

    void reset() {
        images.set(null);
        title.set(null);
        isComingSoon.set(false);
    }

    void update(@Nullable Integer position, @NonNull ItemListDataProvider dataProvider,
                @Nullable ItemSummary itemSummary, @NonNull PageEntryType type) {
        // Only POSTER_HERO_BLOCK uses list images, and only at position 0; every other case uses
        // the item's own images.
        if (type == PageEntryType.POSTER_HERO_BLOCK) {
            images.set(position != null && position == 0 ?
                    dataProvider.getListImages() : getPayloadImages(itemSummary));
        } else {
            images.set(getPayloadImages(itemSummary));
        }

        title.set(itemSummary != null ? itemSummary.getTitle() : null);
        // The item is marked as coming soon when OfferUtil reports a coming-soon offer for it.
        isComingSoon.set(itemSummary != null && OfferUtil.getComingSoon(itemSummary).isPresent());
        // The title is hidden only when the custom fields form a Map and its hide_title value
        // reads as true, in any case. A missing key becomes the string "null", which gives false.
        isHideTitle.set(Optional.ofNullable(itemSummary)
                .map(ItemSummary::getCustomFields)
                .when(customFields-> customFields instanceof Map)
                .map(customFields-> (Map<String,String>) customFields)
                .map(customFields-> String.valueOf(customFields.get("hide_title")))
                .map(Boolean::valueOf)
                .orElse(false ));
    }

    private Map<String, String> getPayloadImages(@Nullable ItemSummary itemSummary) {
        return itemSummary == null ? null : itemSummary.getImages();
    }
}
