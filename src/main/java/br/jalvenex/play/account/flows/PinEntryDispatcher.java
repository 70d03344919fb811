package br.jalvenex.play.account.flows;

import rx.Observable;

/**
 * A view model whose request carries the PIN typed in the PIN dialog. The dialog asks it whether a
 * PIN is needed at all and listens to requestAgain: RETRY when the server refused the PIN, SUCCESS
 * when the request went through.
 */
public interface PinEntryDispatcher {

    enum PinResult {
        RETRY,
        SUCCESS
    }

    boolean hasPinEnabled();

    Observable<PinResult> requestAgain();
}
