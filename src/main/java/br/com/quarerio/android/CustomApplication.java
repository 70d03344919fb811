/*
 * Process-wide holder for the app. onCreate sets the static sharedInstance and starts the
 * analytics, ActiveAndroid, comScore and push libraries, then starts the list sync if a user is
 * logged. Screens store the splash catalogue through the setters and register the main activity so
 * buildVerticalMenu can fill its drawer. A main-looper Runnable reposts itself to refresh the
 * local watch-later, favourites and history tables from the API. callPlayer feeds player progress
 * back into the history table and the API.
 */
package br.com.quarerio.android;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import br.com.alsavel.vodapiclient.ApiClient;
import br.com.alsavel.vodapiclient.ApiClientUserExperience;
import br.com.alsavel.vodapiclient.entity.Category;
import br.com.alsavel.vodapiclient.entity.UserExperienceSimple;
import br.com.alsavel.vodapiclient.model.CategoriesModelRest;
import br.com.alsavel.vodapiclient.model.DeviceRegistration;
import br.com.alsavel.vodapiclient.model.RespDefaultModelRest;
import br.com.alsavel.vodapiclient.model.TracksModelRest;
import br.com.alsavel.vodapiclient.model.UserExperienceSimpleModelRest;
import br.com.alsavel.vodauth.model.UserModel;
import br.com.alsavel.vodga.GAHelper;
import br.com.alsavel.vodplayerandroid.PlayerClient;
import br.com.alsavel.vodplayerandroid.PlayerDeviceRegistrationListener;
import br.com.alsavel.vodplayerandroid.PlayerEventsListener;
import br.com.quarerio.android.activities.LoginActivity;
import br.com.quarerio.android.activities.MainActivity;
import br.com.quarerio.android.activities.PlayerEventActivity;
import br.com.quarerio.android.listeners.VerticalMenuItemOnClickListener;
import br.com.quarerio.android.vodcomponents.app.Models.GenericVO;
import br.com.quarerio.android.vodcomponents.app.Models.UserWatchFavorite;
import br.com.quarerio.android.vodcomponents.app.Models.UserWatchHistory;
import br.com.quarerio.android.vodcomponents.app.Models.UserWatchLater;
import br.com.quarerio.android.vodcomponents.app.VerticalMenu.VerticalMenu;
import br.com.quarerio.android.vodcomponents.app.preferences.Preferences;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Delete;
import com.comscore.analytics.comScore;
import com.selvoro.player.Player;
import com.urbanairship.Autopilot;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The vod program's Application. It sets up analytics, the local tables, comScore and push, keeps
 * the catalogue fetched at the splash, builds the side menu of the main screen, starts the player
 * and keeps the user's lists (watch later, favourites, history) in step with the API.
 */
public class CustomApplication extends Application {

    /** Minutes between two syncs of the user's lists. */
    private static final long SYNC_PERIOD = 5 * 60 * 1000;

    /**
     * Set in onCreate; sharedInstance() returns null before the Application is created.
     */
    private static CustomApplication sharedInstance;

    private CategoriesModelRest categoriesModelRest;
    private TracksModelRest trackModelRest;
    /**
     * Rebuilt by buildVerticalMenu and dropped together with the main activity.
     */
    private VerticalMenu menu;
    private MainActivity mainActivity;
    /**
     * Bound to the main looper, so syncUserLists starts on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Guards startAllTimers so a second call does not post another copy of the Runnable, which
     * would double the sync rate.
     */
    private boolean timersRunning;

    private final Runnable syncUserLists = new Runnable() {
        @Override
        public void run() {
            // Syncs first and then schedules the next run, so the first pass happens as soon as
            // the Runnable is posted.
            syncUserLists();
            // SYNC_PERIOD is 5 * 60 * 1000 = 300000 ms, so a sync runs every five minutes while
            // the timers run.
            handler.postDelayed(this, SYNC_PERIOD);
        }
    };

    public static CustomApplication sharedInstance() {
        return sharedInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so sharedInstance() works for any code that runs during the rest of onCreate.
        sharedInstance = this;
        GAHelper.init(this, getString(R.string.ga_tracking_id));
        // Must run before the Delete and Select queries that the sync and the player use.
        ActiveAndroid.initialize(this);
        comScore.setAppContext(getApplicationContext());
        comScore.setCustomerC2(getString(R.string.comscore_c2));
        comScore.setPublisherSecret(getString(R.string.comscore_secret));
        Autopilot.automaticTakeOff(this);
        // Only a logged user gets the periodic sync at start-up; a later login must call
        // startAllTimers itself.
        if (Preferences.sharedInstance(this).isUserLogged()) {
            startAllTimers();
        }
    }

    public void setCategoriesModelRest(CategoriesModelRest categoriesModelRest) {
        this.categoriesModelRest = categoriesModelRest;
    }

    public CategoriesModelRest getCategoriesModelRest() {
        return categoriesModelRest;
    }

    public void setTrackModelRest(TracksModelRest trackModelRest) {
        this.trackModelRest = trackModelRest;
    }

    public TracksModelRest getTrackModelRest() {
        return trackModelRest;
    }

    public VerticalMenu getMenu() {
        return menu;
    }

    /** The main screen whose drawer holds the side menu. */
    public void setMainActivity(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
        // Dropping the menu with the activity keeps it from holding the destroyed activity's
        // drawer and toolbar.
        if (mainActivity == null) {
            menu = null;
        }
    }

    /**
     * Builds the side menu of the main screen: the sections, the genres fetched at the splash,
     * and either the user's name (to the profile) or ENTRAR (to the login).
     */
    public void buildVerticalMenu(boolean logged) {
        // Without a registered main activity there is no drawer, so nothing is built.
        if (mainActivity == null) {
            return;
        }
        // A missing catalogue or result list gives an empty genre submenu rather than a null.
        ArrayList<Category> categories = categoriesModelRest == null || categoriesModelRest.getResults() == null
                ? new ArrayList<Category>() : categoriesModelRest.getResults();
        // genres holds the category titles in the same order as categories, which the click
        // listener receives as well.
        ArrayList<String> genres = new ArrayList<>();
        for (Category category : categories) {
            genres.add(category.getTitle());
        }
        menu = new VerticalMenu(mainActivity, (DrawerLayout) mainActivity.findViewById(R.id.drawer_layout),
                (Toolbar) mainActivity.findViewById(R.id.toolbar), R.string.navigation_drawer_open,
                R.string.navigation_drawer_close, getResources().getDrawable(R.drawable.ic_jalvenex_actionbar),
                new VerticalMenuItemOnClickListener(mainActivity, categories));
        UserModel user = Preferences.sharedInstance(this).getActiveUser();
        // The name is shown only when logged is true and the stored user has a profile; for
        // example, logged true with no profile still gives ENTRAR.
        if (logged && user != null && user.getUser() != null && user.getUser().getProfile() != null) {
            menu.addItem(user.getUser().getProfile().getNome());
        } else {
            menu.addItem("ENTRAR");
        }
        // These seven items follow the first one in this order, with GÊNEROS carrying the genre
        // titles as sub-items.
        menu.addItem("INÍCIO")
                .addItem("FILMES LIBERADOS")
                .addItem("LANÇAMENTOS")
                .addItem("ESPECIAIS")
                .addItemWithSubItem("GÊNEROS", genres)
                .addItem("CONHEÇA")
                .addItem("ENCONTROU ALGUM ERRO?");
        // build is called once, after every item has been added.
        menu.build();
    }

    public void startAllTimers() {
        // For example, two startAllTimers calls post the Runnable once; after stopAllTimers the
        // flag is false again, so the next start posts it anew.
        if (!timersRunning) {
            timersRunning = true;
            handler.post(syncUserLists);
        }
    }

    public void stopAllTimers() {
        timersRunning = false;
        // Removes the queued Runnable, which ends the cycle since only a run reposts it.
        handler.removeCallbacks(syncUserLists);
    }

    /** Empties the local copies of the user's lists and the API cache. */
    public void cleanCacheUserData() {
        // The timers are not stopped here: a sync running after this refills the three list tables
        // while a user is stored.
        new Delete().from(UserWatchLater.class).execute();
        new Delete().from(UserWatchFavorite.class).execute();
        new Delete().from(UserWatchHistory.class).execute();
        new Delete().from(br.com.alsavel.vodapiclient.model.Cache.class).execute();
    }

    /** Reads the user's three lists from the API into the local tables. */
    private void syncUserLists() {
        // With no stored user there is no token, so this pass does nothing; the Runnable still
        // reposts.
        UserModel user = Preferences.sharedInstance(this).getActiveUser();
        if (user == null) {
            return;
        }
        ApiClientUserExperience api = userExperience();
        // Locale.US keeps the yyyy-MM-dd digits ASCII whatever the device locale is; one date
        // serves the whole pass.
        final String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        // The three requests are independent, so one list can update while another fails and keeps
        // its old rows.
        api.getWatchLaterSimple(1, 100, user.getAccess_token(), new SyncCallback() {
            @Override
            void store(List<UserExperienceSimple> items) {
                // Watch later is replaced as a whole: deleting first and then saving every
                // returned id drops ids that the response no longer holds.
                new Delete().from(UserWatchLater.class).execute();
                for (UserExperienceSimple item : items) {
                    new UserWatchLater(item.getId(), today).save();
                }
            }
        });
        api.getWatchFavoriteSimple(1, 100, user.getAccess_token(), new SyncCallback() {
            @Override
            void store(List<UserExperienceSimple> items) {
                // Same full replacement as watch later.
                new Delete().from(UserWatchFavorite.class).execute();
                for (UserExperienceSimple item : items) {
                    new UserWatchFavorite(item.getId(), today).save();
                }
            }
        });
        api.getWatchHistorySimple(1, 100, user.getAccess_token(), new SyncCallback() {
            @Override
            void store(List<UserExperienceSimple> items) {
                // History is only added to: rows already present keep their local progress, and
                // rows missing from the response are never deleted.
                for (UserExperienceSimple item : items) {
                    UserWatchHistory row = new com.activeandroid.query.Select().from(UserWatchHistory.class)
                            .where("idGloboVideos = ?", item.getId()).executeSingle();
                    if (row == null) {
                        // New rows start with percentage 0, the server's watched seconds and an
                        // empty title.
                        new UserWatchHistory(item.getId(), 0, item.getWatched_seconds(), today, "").save();
                    }
                }
            }
        });
    }

    /**
     * Base for the three sync callbacks: subclasses only say how to store the list, and this class
     * wraps that in one ActiveAndroid transaction.
     */
    private abstract static class SyncCallback implements ApiClientUserExperience.ApiCallback<UserExperienceSimpleModelRest> {
        abstract void store(List<UserExperienceSimple> items);

        @Override
        public void onResponse(UserExperienceSimpleModelRest result) {
            // A null result or null data leaves the table as it was; for example, watch later
            // keeps its old rows.
            if (result != null && result.getData() != null) {
                ActiveAndroid.beginTransaction();
                try {
                    // If store throws, endTransaction runs without setTransactionSuccessful, so
                    // the delete is rolled back along with any partial inserts.
                    store(result.getData());
                    ActiveAndroid.setTransactionSuccessful();
                } finally {
                    ActiveAndroid.endTransaction();
                }
            }
        }

        /**
         * Failures are ignored: the local tables keep the last synced rows until the next pass.
         */
        @Override
        public void onFailure(Throwable t) {
        }
    }

    /**
     * Builds a new client on every call from string resources; api_cache_time must parse as an
     * int, or a NumberFormatException is thrown.
     */
    private ApiClientUserExperience userExperience() {
        return new ApiClientUserExperience(getString(R.string.api_user_experience_base_url), getString(R.string.api_produto),
                getString(R.string.api_auth_token), Integer.parseInt(getString(R.string.api_cache_time)));
    }

    /**
     * Same construction as userExperience, but against api_url; used for the device check.
     */
    private ApiClient apiClient() {
        return new ApiClient(getString(R.string.api_url), getString(R.string.api_produto),
                getString(R.string.api_auth_token), Integer.parseInt(getString(R.string.api_cache_time)));
    }

    /**
     * Results that screens hand on: the login's user (request 666) is saved, which broadcasts the
     * new user state.
     */
    public void activityForResult(AppCompatActivity activity, int requestCode, int resultCode, Intent data) {
        // Only a result with this request code and an activeUser extra is handled; other results
        // are ignored.
        if (requestCode == PlayerEventActivity.REQUEST_CODE && data != null && data.hasExtra("activeUser")) {
            UserModel user = (UserModel) data.getSerializableExtra("activeUser");
            if (user != null) {
                // Saving makes this user the one that syncUserLists and callPlayer read next.
                Preferences.sharedInstance(this).saveActiveUser(user);
                // A missing provider becomes an empty string for the analytics dimension.
                GAHelper.setDimensions(user.getAutorizador() == null ? "" : user.getAutorizador().getNome(),
                        user.getUser().getUeid(), 0, false, false, user.getUser().getProfile().getPeid());
            }
        }
    }

    /**
     * Plays a title. A blocked title needs a logged user: without one the login opens. The
     * player reports progress to the history (local table and API) and asks whether this device
     * is registered for the user.
     */
    public void callPlayer(final AppCompatActivity activity, final GenericVO genericVO, String origin) {
        final UserModel user = Preferences.sharedInstance(this).getActiveUser();
        // A blocked title with no user opens the login and returns before any analytics event or
        // playback.
        if (genericVO.isBlocked() && user == null) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
            return;
        }
        GAHelper.eventGeneric("player", origin, genericVO.getSlug());
        // Without a user, the player gets a null token and an empty provider name.
        String token = user == null ? null : user.getAccess_token();
        String providerName = user == null || user.getAutorizador() == null ? "" : user.getAutorizador().getNome();
        int watched = genericVO.getWatchedSeconds();
        // Local history overrides the title's own watched seconds: for example, 120 on the title
        // and 300 in the row passes 300 to the player.
        UserWatchHistory history = new com.activeandroid.query.Select().from(UserWatchHistory.class)
                .where("idGloboVideos = ?", genericVO.getIdGloboVideos()).executeSingle();
        if (history != null) {
            watched = history.getWatchedSeconds();
        }
        PlayerClient.callPlayer(activity, token, "alsavel", genericVO.getIdGloboVideos(), genericVO.getTitle(), "vod",
                false, true, !genericVO.isBlocked(), providerName, genericVO.getBackgroundImage(),
                genericVO.getAdUnitComplement(), watched, Preferences.sharedInstance(this).hasOriginalAudio(),
                Preferences.sharedInstance(this).hasSubtitle(), new PlayerEventsListener() {
                    @Override
                    public void eventVideoPlay() {
                    }

                    @Override
                    public void eventVideoPause() {
                    }

                    @Override
                    public void eventVideoStop() {
                    }

                    @Override
                    public void eventVideoFinish() {
                    }

                    @Override
                    public void eventCheckDeviceRegister(final PlayerDeviceRegistrationListener listener) {
                        // With no user there is no token to check with, so the listener is told
                        // isRegistered.
                        if (user == null) {
                            listener.isRegistered();
                            return;
                        }
                        // Read once per check and compared with each registered device's udid.
                        final String udid = Player.getDeviceData(CustomApplication.this).udid;
                        apiClient().getDevicesRegistration(user.getAccess_token(), new ApiClient.ApiCallback<List<DeviceRegistration>>() {
                            @Override
                            public void onResponse(List<DeviceRegistration> devices) {
                                // A null list counts as an error, while an empty list ends in
                                // notRegistered.
                                if (devices == null) {
                                    listener.error();
                                    return;
                                }
                                // The first matching udid ends the loop with isRegistered; for
                                // example, three devices with none matching gives notRegistered.
                                for (DeviceRegistration device : devices) {
                                    if (udid.equals(device.getUdid())) {
                                        listener.isRegistered();
                                        return;
                                    }
                                }
                                listener.notRegistered();
                            }

                            @Override
                            public void onFailure(Throwable t) {
                                listener.error();
                            }
                        });
                    }

                    @Override
                    public void eventVideoTime() {
                    }

                    @Override
                    public void eventVideoFirstPlay() {
                    }

                    @Override
                    public void eventPostWatchProgress(Integer watchedSeconds, Integer watchedPercentage) {
                        // Each progress report saves a history row with today's date and the
                        // title, whether or not a user is logged.
                        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
                        new UserWatchHistory(genericVO.getIdGloboVideos(), watchedPercentage, watchedSeconds, today, genericVO.getTitle()).save();
                        if (user != null) {
                            // The outcome of the API call is ignored; the local row saved above
                            // stays either way.
                            userExperience().postWatchHistory(user.getAccess_token(), genericVO.getIdGloboVideos(), watchedSeconds,
                                    new ApiClientUserExperience.ApiCallback<RespDefaultModelRest>() {
                                        @Override
                                        public void onResponse(RespDefaultModelRest o) {
                                        }

                                        @Override
                                        public void onFailure(Throwable t) {
                                        }
                                    });
                        }
                    }
                });
    }
}
