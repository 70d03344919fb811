/*
 * Exposes a PublishSubject of page events as a plain Observable; subscribers receive only events
 * emitted after they subscribe.
 */
package br.jalvenex.play.player.flow;

import rx.Observable;
import rx.subjects.PublishSubject;

public class PlayerPageNavigator {

    private PublishSubject<PlayerPageEvent> publishSubject = PublishSubject.create();

    public Observable<PlayerPageEvent> getNavigationTarget() {
        return publishSubject;
    }
}
