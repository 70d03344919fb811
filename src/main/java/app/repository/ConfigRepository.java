/*
 * Contract for reading the five models that come from Remote Config. ConfigRepositoryImpl
 * implements it by delegation, so a getter can return null when the underlying value fails to
 * parse.
 */
package app.repository;

import br.com.jalvenex.data.model.CommunicationMigration;
import br.com.jalvenex.data.model.DownloadCinelist;
import br.com.jalvenex.data.model.HomeScreen;
import br.com.jalvenex.data.model.LoginScreen;
import br.com.jalvenex.data.model.RedirectNewApp;

public interface ConfigRepository {
    CommunicationMigration getCommunicationMigration();

    DownloadCinelist getDownloadCinelist();

    HomeScreen getHomeScreen();

    LoginScreen getLoginScreen();

    RedirectNewApp getRedirectNewApp();
}
