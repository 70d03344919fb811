/*
 * The Remote Config reads that ConfigRepositoryImpl depends on. RemoteConfigDataSource implements
 * it and returns null for each model whose JSON is missing or malformed.
 */
package app.repository;

import br.com.jalvenex.data.model.CommunicationMigration;
import br.com.jalvenex.data.model.DownloadCinelist;
import br.com.jalvenex.data.model.HomeScreen;
import br.com.jalvenex.data.model.LoginScreen;
import br.com.jalvenex.data.model.RedirectNewApp;

public interface RemoteConfigSource {
    CommunicationMigration getCommunicationMigration();

    DownloadCinelist getDownloadCinelist();

    HomeScreen getHomeScreen();

    LoginScreen getLoginScreen();

    RedirectNewApp getRedirectNewApp();
}
