/*
 * Forwards page requests unchanged to PageNetSource, giving the service layer one point of access
 * for page data; nothing is cached or merged here, so each call is handed straight to the network
 * source.
 */
package br.jalvenex.android.page.repository;

import axis.android.sdk.client.page.PageParams;
import axis.android.sdk.objects.Optional;
import axis.android.sdk.service.model.Page;

import br.jalvenex.android.page.repository.net.PageNetSource;

import rx.Observable;

public class PageRepository {
    private final PageNetSource pageNetSource;

    public PageRepository(PageNetSource pageNetSource) {
        this.pageNetSource = pageNetSource;
    }

    public Observable<Optional<Page>> getPage(PageParams pageParams, String profileId) {
        return pageNetSource.getPage(pageParams, profileId);
    }
}
