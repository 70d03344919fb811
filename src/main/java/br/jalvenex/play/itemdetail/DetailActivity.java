/*
 * Shows a title's detail page and turns "/watch" navigation into a player launch. initialise sets
 * up the view model, reusing the one retained across a configuration change, then runs any
 * deep-link action from the intent and subscribes to error messages and to watch results. A watch
 * request maps the passed VideoDetails into the cached `video` and asks the view model for a
 * stream URL. That URL comes back through getWatchVideoResult, which either opens the player or
 * asks for a PIN; an entered PIN requests a guarded URL that returns on the same stream. The
 * fields video, videoId, isFreeContent and watchPath carry state from the request to the later
 * launch.
 */
package br.jalvenex.play.itemdetail;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewStub;
import android.widget.Toast;

import axis.android.sdk.app.templates.pageentry.viewholder.model.VideoDetails;
import axis.android.sdk.client.page.PageRoute;
import axis.android.sdk.client.page.SitemapPath;
import axis.android.sdk.client.rx.AppTransformers;
import axis.android.sdk.client.ui.ActionsMediator;
import axis.android.sdk.objects.Objects;
import axis.android.sdk.system.services.log.AxisLogger;
import axis.android.sdk.system.services.preferences.PreferenceRepository;

import br.com.quarerio.android.R;
import br.jalvenex.play.account.flows.PinFlow;
import br.jalvenex.play.authentication.flow.v2.AuthenticationState;
import br.jalvenex.play.chromecast.ChromecastPlaybackManager;
import br.jalvenex.play.chromecast.NewChromeCastHelper;
import br.jalvenex.play.chromecast.channels.interactors.VideoChannelServiceInteractor;
import br.jalvenex.play.databinding.ActivityItemDetailBinding;
import br.jalvenex.play.home.ui.HomeActivity;
import br.jalvenex.play.itemdetail.model.VideoMapper;
import br.jalvenex.play.itemdetail.model.VideoPlayerItem;
import br.jalvenex.play.itemdetail.viewmodels.ItemDetailViewModel;
import br.jalvenex.play.itemdetail.viewmodels.model.WatchVideoResult;
import br.jalvenex.play.navigation.app.AppNavigation;
import br.jalvenex.play.navigation.app.AppNavigationResolver;
import br.jalvenex.play.navigation.app.AppNavigationStore;
import br.jalvenex.play.navigation.app.AppNavigationTarget;
import br.jalvenex.play.ui.common.BaseActivity;
import br.jalvenex.play.ui.dialogs.ErrorDialog;
import br.jalvenex.play.ui.dialogs.TransparentDialog;
import br.jalvenex.play.ui.dialogs.handlers.DeviceRegistrationHelper;

import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.elvadex.datalayerlib.models.Video;

import dagger.android.AndroidInjection;

import javax.inject.Inject;

public class DetailActivity extends BaseActivity {

    @Inject
    ItemDetailViewModel itemDetailViewModel;
    @Inject
    ChromecastPlaybackManager chromecastPlaybackManager;
    @Inject
    PreferenceRepository preferenceRepository;
    @Inject
    VideoChannelServiceInteractor channelServiceInteractor;
    @Inject
    NewChromeCastHelper newChromeCastHelper;

    /**
     * Video being prepared for playback, built by preparePlayerActivityBundle and given its URL
     * and token by setUpVideo; while it is null or has an empty URL, a watch request starts a
     * fresh URL request.
     */
    private Video video;
    private String videoId;
    private boolean isFreeContent;
    /**
     * Path of the watch request that started the current preparation, reused as the navigation
     * target and as the "path" extra when the player opens.
     */
    private String watchPath;
    /**
     * Picks trailer over full title when a deep link builds its watch details, and lets a trailer
     * deep link skip the sign-in check.
     */
    private boolean isTrailer = false;

    @Override
    protected PageRoute getPageRoute() {
        return getIntent().getParcelableExtra("page_route");
    }

    /**
     * Returning the view model here is what lets prepareViewModel pick it up after a configuration
     * change instead of injecting a new one.
     */
    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        return itemDetailViewModel;
    }

    @Override
    public void initialise() {
        // prepareViewModel must run first: it sets itemDetailViewModel and the content view, which
        // every later step and the toolbar lookup rely on.
        prepareViewModel();
        checkDeeplinkAction();
        subscriptions.add(itemDetailViewModel.getMessages().subscribe(this::showErrorDialog));
        monitorWatchVideoResult();
        setupToolbar();
        newChromeCastHelper.updateContext(this);
    }

    /**
     * Acts only when both the action and the film id are non-empty; "play_filme" and
     * "play_trailer" start playback, "add_filme" adds to My List, and any other action is ignored.
     */
    private void checkDeeplinkAction() {
        Bundle extras = getIntent().getExtras();
        String action = extras.getString("action");
        String filmId = extras.getString("deeplink_filme_id");
        // Removing the action means a later call with this intent finds no action and returns
        // without repeating it.
        getIntent().removeExtra("action");

        if (TextUtils.isEmpty(action) || TextUtils.isEmpty(filmId))
            return;

        if ("play_filme".equals(action)) {
            isTrailer = false;
            deeplinkPlayAction(filmId);
        } else if ("play_trailer".equals(action)) {
            isTrailer = true;
            deeplinkPlayAction(filmId);
        } else if ("add_filme".equals(action)) {
            deeplinkAddMyListAction(filmId);
        }
    }

    /**
     * Signed-in users, or anyone when a trailer is requested, load the details and go straight to
     * the watch path; others are sent to sign in, and the details load only once isLoginSuccess
     * emits true, since false emissions are filtered out.
     */
    private void deeplinkPlayAction(String filmId) {
        if (itemDetailViewModel.getCurrentState() == AuthenticationState.SIGNED_IN || isTrailer) {
            subscriptions.add(itemDetailViewModel.getItemDetails(filmId)
                    .subscribe(itemDetail -> executeActionFromDeeplink(filmId),
                            (err) -> showErrorDialog(err.getMessage())));
        } else {
            startLoginFromDeeplink();
            subscriptions.add(itemDetailViewModel.isLoginSuccess()
                    .filter(loginSuccess -> loginSuccess)
                    .flatMap(loginSuccess -> itemDetailViewModel.getItemDetails(filmId))
                    .subscribe(itemDetail -> executeActionFromDeeplink(filmId),
                            (err) -> showErrorDialog(err.getMessage())));
        }
    }

    /**
     * Same sign-in gating as playback but with no trailer exemption; the addMyList result feeds
     * the toast and errors are only logged.
     */
    private void deeplinkAddMyListAction(String filmId) {
        if (itemDetailViewModel.getCurrentState() == AuthenticationState.SIGNED_IN) {
            subscriptions.add(itemDetailViewModel.getItemDetails(filmId)
                    .flatMap(itemDetailViewModel::addMyList)
                    .subscribe(this::showAddMyListMessage,
                            this::handleAddMyListError));
        } else {
            startLoginFromDeeplink();
            subscriptions.add(itemDetailViewModel.isLoginSuccess()
                    .filter(loginSuccess -> loginSuccess)
                    .flatMap(loginSuccess -> itemDetailViewModel.getItemDetails(filmId))
                    .flatMap(itemDetailViewModel::addMyList)
                    .subscribe(this::showAddMyListMessage,
                            this::handleAddMyListError));
        }
    }

    private void showAddMyListMessage(Boolean status) {
        // Only a non-null true shows the toast; null or false shows nothing.
        if (Objects.isNotNull(status) && status) {
            String msg = getString(R.string.deeplink_add_list_successful, itemDetailViewModel.getTitle());
            Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
        }
    }

    private void handleAddMyListError(Throwable err) {
        AxisLogger.instance().e(err.getMessage());
    }


    private void startLoginFromDeeplink() {
        AppNavigation appNavigation = new AppNavigation(new AppNavigationStore(),
                new AppNavigationResolver(this));
        appNavigation.navigate(AppNavigationTarget.SIGN_IN);
    }

    /**
     * Routing through navigateTo puts the deep link through the same payment, login and PIN checks
     * as a normal play request.
     */
    private void executeActionFromDeeplink(String filmId) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("video_details", itemDetailViewModel.getVideoDetails(filmId, isTrailer));
        navigateTo("/watch", bundle);
    }

    private void showErrorDialog(String errorMessage) {
        ErrorDialog.showError(this::getString, this::getSupportFragmentManager, errorMessage);
    }

    private void prepareViewModel() {
        // Non-null only after a configuration change, when it holds the model from
        // onRetainCustomNonConfigurationInstance; that model is re-initialised rather than
        // injected anew.
        if (getLastCustomNonConfigurationInstance() == null) {
            AndroidInjection.inject(this);
        } else {
            itemDetailViewModel = (ItemDetailViewModel) getLastCustomNonConfigurationInstance();
            itemDetailViewModel.reInit();
        }
        ActivityItemDetailBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_item_detail);
        binding.setViewModel(itemDetailViewModel);
        // Runs after setContentView because the stub it inflates lives in that layout.
        addMiniController();
    }

    private void addMiniController() {
        ViewStub castMiniController = (ViewStub) findViewById(R.id.cast_mini_controller);
        castMiniController.inflate();
    }

    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    @LayoutRes
    protected int getLayoutId() {
        return R.layout.activity_item_detail;
    }

    @Override
    public void navigateTo(@NonNull String toPath) {
        navigateTo(toPath, null);
    }

    @Override
    public void navigateTo(@NonNull String toPath, @Nullable Bundle data) {
        // Any path starting with "/watch" goes to playback handling; everything else becomes
        // fragment or activity navigation.
        if (toPath.startsWith("/watch")) {
            handleWatchPaths(toPath, data);
        } else {
            handleNonWatchPaths(toPath, data);
        }
    }

    /**
     * Once past the login check there are three cases: no prepared video, no URL, or a different
     * title prepares the video and requests a URL; the same title with a URL and a PIN requirement
     * opens the PIN dialog; otherwise the player opens with the cached URL. For example, a second
     * play tap on the same title after its URL has arrived opens the player without a new request.
     */
    private void handleWatchPaths(@NonNull String toPath, @Nullable Bundle data) {
        VideoDetails videoDetails = data.getParcelable("video_details");
        if (Objects.isNull(videoDetails))
            return;

        // The payment dialog does not return early, so the checks below still run after it is
        // shown.
        if (itemDetailViewModel.hasSuspendedByPaymentIssue() && !videoDetails.isFreeContent()) {
            TransparentDialog.newInstance(R.string.playback_issuse_alert_title,
                    R.string.playback_suspension_by_payment_issuse_alert_info,
                    R.string.playback_suspension_by_payment_issuse_alert_button,
                    itemDetailViewModel.getGloboPaymentLink())
                    .show(getSupportFragmentManager(), "globo_playback_error");
        }

        if (itemDetailViewModel.canNotWatch() && !videoDetails.isFreeContent()) {
            ErrorDialog.showError(this::getString, this::getSupportFragmentManager,
                    getString(R.string.dlg_user_not_logged_in_message));
        } else {
            if (Objects.isNull(video)
                    || TextUtils.isEmpty(video.getUrl()) || isNewTitleRequest(data)) {
                watchPath = toPath;
                preparePlayerActivityBundle(data);
            } else if (itemDetailViewModel.isRequirePin()) {
                displayPinDialog();
            } else {
                navigatePlayerActivity();
            }
        }
    }

    private void handleNonWatchPaths(@NonNull String toPath, @Nullable Bundle data) {
        if (isFragmentNavigatablePath(toPath)) {
            // Fragment-navigable paths are opened without the data bundle.
            navigateFragment(toPath, null);
        } else {
            navigateActivity(toPath, data);
        }
    }

    private boolean isFragmentNavigatablePath(@NonNull String path) {
        // Movie and search prefixes match directly; genre and sub-genre paths are checked against
        // the patterns the view model supplies.
        return path.startsWith("/movie")
                || path.startsWith("/search")
                || SitemapPath.isGenrePath(path, itemDetailViewModel.getPathGenre())
                || SitemapPath.isSubGenrePath(path, itemDetailViewModel.getPathSubGenre());
    }

    @Override
    public ActionsMediator getMediator() {
        return itemDetailViewModel.getMediator();
    }

    private boolean isNewTitleRequest(Bundle bundle) {
        VideoDetails videoDetails = bundle.getParcelable("video_details");
        // Case-insensitive, so ids differing only in letter case count as the same title.
        return !videoId.equalsIgnoreCase(videoDetails.getId());
    }

    /**
     * An empty result is ignored; a result needing a PIN opens the PIN dialog, and the guarded URL
     * that the PIN requests arrives back through this same subscription.
     */
    private void monitorWatchVideoResult() {
        subscriptions.add(itemDetailViewModel.getWatchVideoResult()
                .compose(AppTransformers.setSchedulers())
                .subscribe(watchVideoResult -> {
                            if (watchVideoResult.isPresent()) {
                                if (!watchVideoResult.get().doesRequirePin()) {
                                    navigatePlayerActivity(watchVideoResult.get());
                                } else {
                                    displayPinDialog();
                                }
                            }
                        }, err -> ErrorDialog.showError(DetailActivity.this::getString,
                                DetailActivity.this::getSupportFragmentManager,
                                err.getMessage())
                )
        );
    }

    /**
     * The fields are set before the URL request because the result arrives later in
     * monitorWatchVideoResult, where navigatePlayerActivity reads them.
     */
    private void preparePlayerActivityBundle(Bundle bundle) {
        VideoDetails videoDetails = bundle.getParcelable("video_details");
        if (Objects.isNull(videoDetails))
            return;

        String ageRating = videoDetails.getAgeRating();
        videoId = videoDetails.getId();
        isFreeContent = videoDetails.isFreeContent();

        // Free content ignores user preferences, using "Default" audio and no subtitles.
        video = VideoMapper.mapTo(videoDetails,
                isFreeContent ? "Default" : itemDetailViewModel.getAudioPreference(),
                isFreeContent ? false : itemDetailViewModel.getSubtitlePreference());

        checkDeviceRegistration(ageRating);

        if (videoDetails.isFreeContent()) {
            itemDetailViewModel.requestFreeVideoUrlService(videoId, ageRating);
        } else {
            // A paid title the current profile's age rating rules out requests no URL and sends
            // the user home.
            if (itemDetailViewModel.isKidCouldWatch(ageRating))
                itemDetailViewModel.requestVideoUrlService(videoId, ageRating);
            else
                backToHome();
        }
    }

    private void backToHome() {
        Intent intent = new Intent(this, HomeActivity.class);
        // NEW_TASK with CLEAR_TASK makes HomeActivity the root of a fresh task, dropping this
        // activity and anything beneath it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    private void checkDeviceRegistration(String ageRating) {
        new DeviceRegistrationHelper(this,
                itemDetailViewModel).checkDeviceRegistration(videoId, ageRating);
    }

    private void displayPinDialog() {
        PinFlow.create().onRequestPin(this, this::playGuardedVideo, itemDetailViewModel);
    }

    /**
     * Called by PinFlow with the entered PIN, for the video prepared last.
     */
    private void playGuardedVideo(String pin) {
        itemDetailViewModel.requestGuardedVideoUrlService(videoId, pin);
    }

    private void navigatePlayerActivity(WatchVideoResult watchVideoResult) {
        setUpVideo(watchVideoResult);
        navigatePlayerActivity();
    }

    private void setUpVideo(WatchVideoResult watchVideoResult) {
        // A null result leaves the video's URL and token unchanged.
        if (watchVideoResult != null) {
            video.setUrl(watchVideoResult.getVideoUrl());
            video.setToken(watchVideoResult.getMpxToken());
        }
    }

    private void navigatePlayerActivity() {
        // A null URL shows an error dialog instead of opening the player.
        if (video.getUrl() != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("video_player_item", new VideoPlayerItem(video, videoId, isFreeContent));
            bundle.putString("path", watchPath);
            navigateToWithResult(watchPath, bundle);
        } else {
            ErrorDialog.showError(DetailActivity.this::getString, DetailActivity.this::getSupportFragmentManager, getString(R.string.item_details_video_url_error));
        }
    }

    private void unload() {
        // Unsubscribes only when there are live subscriptions, and the view model is unloaded only
        // in that case.
        if (subscriptions != null && subscriptions.hasSubscriptions()) {
            subscriptions.unsubscribe();
            itemDetailViewModel.unLoad();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);

        // Binds the cast button to the menu item so casting can start from this screen.
        CastButtonFactory.setUpMediaRouteButton(getApplicationContext(),
                menu,
                R.id.media_route_menu_item);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_search:
                // No return follows search(null), so this selection also reaches
                // super.onOptionsItemSelected.
                search(null);
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onDestroy() {
        unload();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Each lifecycle hook records its time for the Firebase Performance app start trace under
        // this class name before calling super.
        AppStartTrace.setLauncherActivityOnCreateTime("br.jalvenex.play.itemdetail.DetailActivity");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("br.jalvenex.play.itemdetail.DetailActivity");
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("br.jalvenex.play.itemdetail.DetailActivity");
        super.onStart();
    }
}
