/*
 * Checked exception holding the server's error text. The network source uses it for 400 and 409
 * registration responses.
 */
package br.jalvenex.android.devices.model;

public class DeviceRegistrationException extends Exception {
    public DeviceRegistrationException(String message) {
        super(message);
    }
}
