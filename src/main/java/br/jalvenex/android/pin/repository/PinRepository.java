/*
 * Coordinates PIN flows across three network sources. Changing a PIN first exchanges the current
 * PIN for a settings-scoped access token and then uses that token to set the new PIN, while both
 * kinds of reset go straight to their sources. Validation reuses the same token request and
 * discards the token.
 */
package br.jalvenex.android.pin.repository;

import br.jalvenex.android.pin.repository.net.PinResetNetSource;
import br.jalvenex.android.pin.repository.net.PinTokenNetSource;
import br.jalvenex.android.pin.repository.net.PinUpdateNetSource;

import rx.Completable;
import rx.Observable;

public class PinRepository {
    private final PinUpdateNetSource pinUpdateNetSource;
    private final PinTokenNetSource pinTokenNetSource;
    private final PinResetNetSource resetNetSource;

    public PinRepository(PinUpdateNetSource pinUpdateNetSource, PinTokenNetSource pinTokenNetSource, PinResetNetSource resetNetSource) {
        this.pinUpdateNetSource = pinUpdateNetSource;
        this.pinTokenNetSource = pinTokenNetSource;
        this.resetNetSource = resetNetSource;
    }

    public Completable setPin(String currentPin, String newPin) {
        // The update needs the token's value, so it runs only after the token request emits; if
        // the token request fails, the update never starts.
        Observable<Boolean> setPinObservable = pinTokenNetSource.getTokenPin(currentPin)
                .flatMap(accessToken -> pinUpdateNetSource.setPin(accessToken.getValue(), newPin).toObservable());
        return Completable.fromObservable(setPinObservable);
    }

    public Completable resetPinFromLink(String token, String newPin) {
        return pinUpdateNetSource.resetPinFromLink(token, newPin);
    }

    public Completable createPin(String pin) {
        // Creation reuses the change flow with an empty current PIN.
        return setPin("", pin);
    }

    public Completable requestReset() {
        return resetNetSource.requestPinReset();
    }

    public Observable<Boolean> validatePin(String pin) {
        return pinTokenNetSource.getTokenPin(pin).map(accessToken -> true);
    }
}
