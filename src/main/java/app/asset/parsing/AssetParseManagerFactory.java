package app.asset.parsing;

import android.content.Context;

import app.hls.playlist2.PlaylistBuilderHelper;

/**
 * Every get call builds a new AssetParseManager, each with its own threads, client list and
 * permission registrations.
 */
public final class AssetParseManagerFactory implements v.a.a {
    public final v.a.a<Context> contextProvider;
    public final v.a.a<String> authorityProvider;
    public final v.a.a<PlaylistBuilderHelper> settingsProvider;

    public AssetParseManagerFactory(v.a.a<Context> contextProvider, v.a.a<String> authorityProvider, v.a.a<PlaylistBuilderHelper> settingsProvider) {
        this.contextProvider = contextProvider;
        this.authorityProvider = authorityProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public Object get() {
        return new AssetParseManager(this.contextProvider.get(), this.authorityProvider.get(), this.settingsProvider.get());
    }
}
