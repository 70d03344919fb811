/*
 * Holds the intent action set on the authorization completion intent.
 */
package com.selvoro.globovendassdk.openidconnect;

public class Constants {
    public static final String APPLINK_ACTION = "com.google.codelabs.appauth.HANDLE_AUTHORIZATION_RESPONSE";
}
