package app.pin2;

/**
 * Receives the token from a successful pin validation, just before the dialog is dismissed.
 */
public interface PinValidatedCallback {
    void onPinValidated(String token);
}
