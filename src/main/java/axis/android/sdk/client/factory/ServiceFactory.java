/*
 * Builds account services from the shared ConfigManager. Each getter wires a new network source,
 * repository and service around the ApiHandler, so every call returns a separate instance and
 * nothing is cached.
 */
package axis.android.sdk.client.factory;

import axis.android.sdk.client.account.bookmark.BookmarkService;
import axis.android.sdk.client.account.bookmark.repository.BookmarkRepository;
import axis.android.sdk.client.account.bookmark.repository.net.BookmarkNetworkSource;
import axis.android.sdk.client.account.userrating.UserRatingService;
import axis.android.sdk.client.account.userrating.repository.UserRatingRepository;
import axis.android.sdk.client.account.userrating.repository.net.UserRatingNetworkSource;
import axis.android.sdk.client.config.ConfigManager;

public class ServiceFactory {

    private final ConfigManager configManager;

    public ServiceFactory(ConfigManager configManager) {
        this.configManager = configManager;
    }

    /**
     * The ApiHandler is fetched from configManager at call time, not when the factory is built.
     */
    public BookmarkService getBookmarkService() {
        return new BookmarkService(
                new BookmarkRepository(new BookmarkNetworkSource(configManager.getApiHandler())));
    }

    public UserRatingService getUserRatingService() {
        return new UserRatingService(
                new UserRatingRepository(new UserRatingNetworkSource(configManager.getApiHandler())));
    }
}
