/*
 * Reads five JSON-valued Remote Config parameters and turns each into a model object with Moshi.
 * Every getter follows the same steps: build an adapter for the target class, read the parameter
 * string by its key, parse it, and on any exception log at debug level and return null. Values
 * come from whatever the shared FirebaseRemoteConfig has active at the moment of the call, so
 * results can change once a fetch activates. Koin builds it through RemoteConfigFactory and
 * exposes it as RemoteConfigSource.
 */
package app.remoteconfig;

import br.com.jalvenex.data.model.CommunicationMigration;
import br.com.jalvenex.data.model.DownloadCinelist;
import br.com.jalvenex.data.model.HomeScreen;
import br.com.jalvenex.data.model.LoginScreen;
import br.com.jalvenex.data.model.RedirectNewApp;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.di4.ErrorStateMapper;
import app.repository.RemoteConfigSource;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import timber.log.Timber;

public final class RemoteConfigDataSource extends ErrorStateMapper implements RemoteConfigSource {
    /**
     * Shared Moshi instance; each getter asks it for an adapter on every call.
     */
    public final Moshi moshi;
    /**
     * Client whose active or default values are read here; nothing in this class triggers a fetch.
     */
    public final FirebaseRemoteConfig remoteConfig;

    public RemoteConfigDataSource(FirebaseRemoteConfig remoteConfig, Moshi moshi) {
        Intrinsics.checkNotNullParameter(remoteConfig, "remoteConfig");
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.remoteConfig = remoteConfig;
        this.moshi = moshi;
    }

    @Override
    public CommunicationMigration getCommunicationMigration() {
        JsonAdapter adapter = this.moshi.adapter(CommunicationMigration.class);
        CommunicationMigration migration;
        try {
            // Malformed or absent JSON makes fromJson throw, and the catch below handles it. A
            // JSON literal null parses to null without any exception.
            migration = (CommunicationMigration) adapter.fromJson(this.remoteConfig.getString("migration_communication_android"));
        } catch (Exception e) {
            Object[] args = new Object[0];
            Timber.d(e, "Failed to read remoteconfig", args);
            migration = null;
        }
        return migration;
    }

    @Override
    public DownloadCinelist getDownloadCinelist() {
        JsonAdapter adapter = this.moshi.adapter(DownloadCinelist.class);
        DownloadCinelist cinelist;
        try {
            // Same steps as getCommunicationMigration with a different key and model class.
            cinelist = (DownloadCinelist) adapter.fromJson(this.remoteConfig.getString("cinelist_downloadable_screen"));
        } catch (Exception e) {
            Object[] args = new Object[0];
            Timber.d(e, "Failed to read remoteconfig", args);
            cinelist = null;
        }
        return cinelist;
    }

    @Override
    public RedirectNewApp getRedirectNewApp() {
        JsonAdapter adapter = this.moshi.adapter(RedirectNewApp.class);
        RedirectNewApp redirect;
        try {
            redirect = (RedirectNewApp) adapter.fromJson(this.remoteConfig.getString("redirect_new_app_android"));
        } catch (Exception e) {
            Object[] args = new Object[0];
            Timber.d(e, "Failed to read remoteconfig", args);
            redirect = null;
        }
        return redirect;
    }

    @Override
    public LoginScreen getLoginScreen() {
        JsonAdapter adapter = this.moshi.adapter(LoginScreen.class);
        LoginScreen screen;
        try {
            screen = (LoginScreen) adapter.fromJson(this.remoteConfig.getString("labels_login_screen"));
        } catch (Exception e) {
            Object[] args = new Object[0];
            Timber.d(e, "Failed to read remoteconfig", args);
            screen = null;
        }
        return screen;
    }

    @Override
    public HomeScreen getHomeScreen() {
        JsonAdapter adapter = this.moshi.adapter(HomeScreen.class);
        HomeScreen screen;
        try {
            // Same steps again, so a home_screen value that fails to parse also yields null.
            screen = (HomeScreen) adapter.fromJson(this.remoteConfig.getString("home_screen"));
        } catch (Exception e) {
            Object[] args = new Object[0];
            Timber.d(e, "Failed to read remoteconfig", args);
            screen = null;
        }
        return screen;
    }
}
