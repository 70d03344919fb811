/*
 * Fetches pages by passing each request straight to PageRepository, which forwards it to the
 * network source; both overloads share one path.
 */
package br.jalvenex.android.page;

import axis.android.sdk.client.page.PageParams;
import axis.android.sdk.objects.Optional;
import axis.android.sdk.service.model.Page;

import br.jalvenex.android.page.repository.PageRepository;

import rx.Observable;

public class PageService {
    private final PageRepository pageRepository;

    public PageService(PageRepository pageRepository) {
        this.pageRepository = pageRepository;
    }

    /**
     * Callers without a profile use this overload, which sends a null profile id.
     */
    public Observable<Optional<Page>> getPage(PageParams pageParams) {
        return pageRepository.getPage(pageParams, null);
    }

    public Observable<Optional<Page>> getPage(PageParams pageParams, String profileId) {
        return pageRepository.getPage(pageParams, profileId);
    }
}
