/*
 * Wraps an authorization settings source for later use.
 */
package y.auth;

import vendor.oauth.auth.client.ClientConfig;
import vendor.oauth.auth.client.DefaultClientConfig;
import vendor.oauth.auth.config.AuthConfigSource;
import vendor.oauth.auth.config.DefaultAuthConfig;

/**
 * Authorization configuration; only the settings source is retained.
 */
public class AuthConfig {

    /**
     * Shared default built from the library's default client and settings singletons, with no
     * reporter.
     */
    public static final AuthConfig DEFAULT_CONFIG =
            new AuthConfig(DefaultClientConfig.INSTANCE, DefaultAuthConfig.INSTANCE, null);

    public final AuthConfigSource settings;

    public AuthConfig(ClientConfig client, AuthConfigSource settings,
                      AuthReporter reporter) {
        this.settings = settings;
    }
}
