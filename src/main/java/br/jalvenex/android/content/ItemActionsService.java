/*
 * Service entry point for loading item details from the repository. The one-argument overload
 * passes a null account id, so both overloads end in the repository's getItem call.
 */
package br.jalvenex.android.content;

import axis.android.sdk.client.content.itementry.ItemParams;
import axis.android.sdk.service.model.ItemDetail;

import br.jalvenex.android.content.repository.ItemActionsRepository;

import rx.Observable;

public class ItemActionsService {
    private final ItemActionsRepository itemActionsRepository;


    public ItemActionsService(ItemActionsRepository itemActionsRepository) {
        this.itemActionsRepository = itemActionsRepository;
    }

    public Observable<ItemDetail> getItem(ItemParams itemParams) {
        return getItem(itemParams, null);
    }

    public Observable<ItemDetail> getItem(ItemParams itemParams, String accountId) {
        return itemActionsRepository.getItem(itemParams, accountId);
    }
}
