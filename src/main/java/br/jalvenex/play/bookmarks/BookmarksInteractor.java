/*
 * Checks, adds and toggles bookmarks for the signed-in profile, keeping the cached profile detail
 * in step with the server. Checks read the bookmarked map from the authentication context. Add and
 * toggle first require the signed-in state, then call the bookmark service. On success they hand
 * the result to the state updater, so later checks see the change. The emitted boolean is the
 * item's new bookmarked state.
 */
package br.jalvenex.play.bookmarks;

import android.support.annotation.NonNull;

import axis.android.sdk.client.rx.AppTransformers;

import br.jalvenex.android.bookmark.BookmarkService;
import br.jalvenex.play.authentication.flow.AuthenticationStateUpdater;
import br.jalvenex.play.authentication.flow.v2.AuthenticationFlow;
import br.jalvenex.play.authentication.flow.v2.AuthenticationState;

import java.lang.reflect.InvocationTargetException;

import rx.Observable;

public class BookmarksInteractor {

    private final BookmarkService bookmarkService;
    private final AuthenticationFlow authenticationFlow;
    private final AuthenticationStateUpdater authenticationStateUpdater;

    public BookmarksInteractor(BookmarkService bookmarkService, AuthenticationFlow authenticationFlow,
                               AuthenticationStateUpdater authenticationStateUpdater) {
        this.bookmarkService = bookmarkService;
        this.authenticationFlow = authenticationFlow;
        this.authenticationStateUpdater = authenticationStateUpdater;
    }

    public boolean isItemBookmarked(String itemId) {
        // The short-circuit keeps the profile detail from being read when signed out; an item
        // counts as bookmarked only if its id is a key in the bookmarked map.
        return authenticationFlow.getContext().getCurrentState() == AuthenticationState.SIGNED_IN && authenticationFlow.getContext().getProfileDetail().getBookmarked().containsKey(itemId);
    }

    public Observable<Boolean> toggleBookmark(String itemId) {
        return prepareToggleObservable(itemId).compose(AppTransformers.setSchedulers());
    }

    public Observable<Boolean> addBookmark(String itemId) {
        if (authenticationFlow.getContext().getCurrentState() != AuthenticationState.SIGNED_IN) {
            // Signed-out callers get an InvocationTargetException error, and no service call is
            // made.
            return Observable.error(new InvocationTargetException(null));
        }
        if (!isItemBookmarked(itemId)) {
            return bookmarkService.setBookmark(itemId).compose(AppTransformers.setSchedulers()).doOnNext(bookmark -> authenticationStateUpdater.updateContextAfterAddingBookmark(bookmark)).map(value -> true);
        }
        // An item that is already bookmarked emits true at once without a request, so repeated
        // adds are harmless.
        return Observable.just(true);
    }

    @NonNull
    private Observable<Boolean> prepareToggleObservable(String itemId) {
        if (authenticationFlow.getContext().getCurrentState() != AuthenticationState.SIGNED_IN) {
            return Observable.error(new InvocationTargetException(null));
        }
        if (!isItemBookmarked(itemId)) {
            return bookmarkService.setBookmark(itemId).doOnNext(bookmark -> authenticationStateUpdater.updateContextAfterAddingBookmark(bookmark)).map(value -> true);
        } else {
            // The delete completes without values; the context is updated on completion, then
            // false is emitted because the item is no longer bookmarked.
            return bookmarkService.deleteBookmark(itemId).doOnCompleted(() -> authenticationStateUpdater.updateContextAfterRemovingBookmark(itemId)).andThen(Observable.just(false));
        }
    }

}
