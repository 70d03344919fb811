/*
 * Implements ConfigRepository by forwarding every getter unchanged to the injected
 * RemoteConfigSource, with no caching or transformation. Nulls from the source, produced when a
 * Remote Config value cannot be parsed, pass straight through to callers. Koin creates one
 * instance through RemoteRepositoryFactory.
 */
package app.repository;

import br.com.jalvenex.data.model.CommunicationMigration;
import br.com.jalvenex.data.model.DownloadCinelist;
import br.com.jalvenex.data.model.HomeScreen;
import br.com.jalvenex.data.model.LoginScreen;
import br.com.jalvenex.data.model.RedirectNewApp;

import kotlin.jvm.internal.Intrinsics;

public final class ConfigRepositoryImpl implements ConfigRepository {
    /**
     * Set once in the constructor; because the repository is a single, it keeps the data source it
     * was built with for its whole lifetime.
     */
    public final RemoteConfigSource remoteSource;

    public ConfigRepositoryImpl(RemoteConfigSource remoteConfigSource) {
        Intrinsics.checkNotNullParameter(remoteConfigSource, "remoteDataSource");
        this.remoteSource = remoteConfigSource;
    }

    @Override
    public CommunicationMigration getCommunicationMigration() {
        return this.remoteSource.getCommunicationMigration();
    }

    @Override
    public DownloadCinelist getDownloadCinelist() {
        return this.remoteSource.getDownloadCinelist();
    }

    @Override
    public RedirectNewApp getRedirectNewApp() {
        return this.remoteSource.getRedirectNewApp();
    }

    @Override
    public LoginScreen getLoginScreen() {
        return this.remoteSource.getLoginScreen();
    }

    @Override
    public HomeScreen getHomeScreen() {
        return this.remoteSource.getHomeScreen();
    }
}
