/*
 * Callback interface with three no-argument methods: not registered, registered and error.
 */
package br.com.alsavel.vodplayerandroid;

public interface PlayerDeviceRegistrationListener {

	public void notRegistered();
	public void isRegistered();
	public void error();
}
