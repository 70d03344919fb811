/*
 * Exposes item-detail fetching by passing the request straight to the network source, so callers
 * get that source's stream unchanged, with no caching or remapping added here.
 */
package br.jalvenex.android.content.repository;

import axis.android.sdk.client.content.itementry.ItemParams;
import axis.android.sdk.service.model.ItemDetail;

import br.jalvenex.android.content.repository.net.ItemActionsNetSource;

import rx.Observable;

public class ItemActionsRepository {
    private final ItemActionsNetSource itemActionsNetSource;

    public ItemActionsRepository(ItemActionsNetSource itemActionsNetSource) {
        this.itemActionsNetSource = itemActionsNetSource;
    }

    public Observable<ItemDetail> getItem(ItemParams itemParams, String includes) {
        return itemActionsNetSource.getItem(itemParams, includes);
    }
}
