package app.service;

import com.briridor.virtuososdk.internal.interfaces.IEngVAdManager;

import android.content.Context;

import javax.inject.Provider;

/**
 * Factory class which will create the ad manager which is used to manage advert related activities
 */

public final class EngineAdManagerFactory implements Provider<IEngVAdManager> {
    public final Provider<Context> contextProvider;
    public final Provider<String> authorityProvider;

    public EngineAdManagerFactory(Provider<Context> provider, Provider<String> accountProvider) {
        this.contextProvider = provider;
        this.authorityProvider = accountProvider;
    }

    /**
     * Each get() builds a new EngineAdManager, and each one creates its own impression sender.
     */
    @Override
    public EngineAdManager get() {
        return new EngineAdManager(contextProvider.get(), authorityProvider.get());
    }
}
