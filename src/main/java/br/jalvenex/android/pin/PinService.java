/*
 * Facade over PinRepository for changing, creating, resetting and validating the PIN. Each call
 * delegates directly, and only validatePin adapts the result, turning the repository's Observable
 * into a Single.
 */
package br.jalvenex.android.pin;

import br.jalvenex.android.pin.repository.PinRepository;

import rx.Completable;
import rx.Single;

public class PinService {
    private final PinRepository pinRepository;

    public PinService(PinRepository pinRepository) {
        this.pinRepository = pinRepository;
    }

    public Completable changePin(String currentPin, String newPin) {
        return pinRepository.setPin(currentPin, newPin);
    }

    public Completable resetPinFromLink(String token, String newPin) {
        return pinRepository.resetPinFromLink(token, newPin);
    }

    public Completable createPin(String pin) {
        return pinRepository.createPin(pin);
    }

    public Completable resetPin() {
        return pinRepository.requestReset();
    }

    /**
     * The repository only maps success to true, so a rejected PIN reaches subscribers as an error,
     * never as false; toSingle also errors if the stream completes empty.
     */
    public Single<Boolean> validatePin(String pin) {
        return pinRepository
                .validatePin(pin)
                .toSingle();
    }
}
