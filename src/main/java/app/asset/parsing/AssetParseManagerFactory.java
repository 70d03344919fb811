/*
 * Builds a new AssetParseManager on each get call from the three injected providers, reading the
 * context, authority and settings at call time; nothing is cached, so a caller that wants one
 * manager must keep the instance.
 */
package app.asset.parsing;

import android.content.Context;

import app.hls.playlist2.PlaylistBuilderHelper;
import javax.inject.Provider;

public final class AssetParseManagerFactory implements Provider {
    public final Provider<Context> contextProvider;
    public final Provider<String> authorityProvider;
    public final Provider<PlaylistBuilderHelper> settingsProvider;

    public AssetParseManagerFactory(Provider<Context> contextProvider, Provider<String> authorityProvider, Provider<PlaylistBuilderHelper> settingsProvider) {
        this.contextProvider = contextProvider;
        this.authorityProvider = authorityProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public Object get() {
        return new AssetParseManager(this.contextProvider.get(), this.authorityProvider.get(), this.settingsProvider.get());
    }
}
