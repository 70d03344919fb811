/*
 * Hosts the full-screen video player. On creation it takes its injected or retained collaborators,
 * adds a player fragment built from the intent's item and path unless the view model has already
 * started, and subscribes to the fragment's resume-point and error streams. Errors from the view
 * model, the fragment and the page navigator all go through handleError, which maps each one to a
 * ZendeskError and shows an error dialog that receives finish as its callback. Back events,
 * whether from the key or from the page flow, either destroy the player and finish, or switch back
 * to the player fragment. The view model is handed across configuration changes, and subscriptions
 * are released in onDestroy.
 */
package br.jalvenex.play.player.ui;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import axis.android.sdk.client.rx.AppTransformers;
import axis.android.sdk.objects.Objects;
import axis.android.sdk.objects.Optional;
import axis.android.sdk.system.services.log.AxisLogger;

import br.com.quarerio.android.R;
import br.jalvenex.play.chromecast.NewChromeCastHelper;
import br.jalvenex.play.help.ZendeskError;
import br.jalvenex.play.itemdetail.model.VideoPlayerItem;
import br.jalvenex.play.player.bitmovin.BitmovinErrorHelper;
import br.jalvenex.play.player.event.PlayerError;
import br.jalvenex.play.player.exceptions.BitmovinException;
import br.jalvenex.play.player.exceptions.PlayerApiException;
import br.jalvenex.play.player.flow.PlayerPageEvent;
import br.jalvenex.play.player.flow.PlayerPageFlow;
import br.jalvenex.play.player.viewmodels.PlayerViewModel;
import br.jalvenex.play.ui.common.JalvenexLeanbackActivity;
import br.jalvenex.play.ui.dialogs.ErrorDialog;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.perf.metrics.AppStartTrace;

import dagger.android.AndroidInjection;

import javax.inject.Inject;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class PlayerActivity extends JalvenexLeanbackActivity {
    /**
     * Recorded in onCreate before landscape is requested, so it holds the orientation the activity
     * was entered in; it is read only on API 27, when pausing.
     */
    private int currentScreenOrientation;

    private NewPlayerFragment playerFragment;
    /**
     * Fragment now shown in the container; it decides whether back finishes the activity or
     * returns to the player.
     */
    private Fragment currentFragment;

    /**
     * Taken from the intent's item; when true, no resume points are stored.
     */
    private boolean isFreeContent;

    @Inject
    PlayerViewModel playerViewModel;

    @Inject
    PlayerPageFlow playerPageFlow;

    @Inject
    NewChromeCastHelper newChromeCastHelper;

    @Inject
    BitmovinErrorHelper bitmovinErrorHelper;

    /**
     * Holds the view model's error stream and the fragment's resume-point and error streams; all
     * are released together in onDestroy.
     */
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    /**
     * Navigator subscription, kept apart from the composite and cleared separately in onDestroy.
     */
    private Subscription subscription;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("br.jalvenex.play.player.ui.PlayerActivity");
        //Set no title and full screen
        setNoTitleAndFullScreenFlag();

        // The no-title and full-screen flags are set above because a window feature has to be
        // requested before content is set in setupLayout.
        super.onCreate(savedInstanceState);

        saveCurrentOrientation();

        setupLayout();

        // Injection happens inside setupLayout, so playerPageFlow and newChromeCastHelper can only
        // be used from here on; navigation targets go to navigateToPageFlow and errors go to
        // handleError.
        subscription = playerPageFlow.getPlayerPageNavigator().getNavigationTarget()
                .compose(AppTransformers.setSchedulers())
                .compose(AppTransformers.consumeError())
                .subscribe(this::navigateToPageFlow, this::handleError);

        newChromeCastHelper.updateContext(this);

    }


    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("br.jalvenex.play.player.ui.PlayerActivity");
        super.onResume();

        handleResumeOrientation();
    }

    @Override
    protected void onPause() {
        super.onPause();
        handlePauseOrientation();
    }

    @Override
    protected void onDestroy() {
        // Unsubscribes only when something was added; after unsubscribe, the composite
        // unsubscribes anything added to it later.
        if (compositeSubscription != null && compositeSubscription.hasSubscriptions()) {
            compositeSubscription.unsubscribe();
        }

        if (Objects.isNotNull(subscription) && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
        playerViewModel.unLoad();

        super.onDestroy();
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        // The recreated activity gets this same object from getLastCustomNonConfigurationInstance,
        // and prepareViewModel puts it in place of the injected one.
        return playerViewModel;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {
        handleBack();
        // handleBack runs first, finishing when the player is current or switching back to it
        // otherwise; the default back handling runs after it.
        super.onBackPressed();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("br.jalvenex.play.player.ui.PlayerActivity");
        super.onStart();
    }

    private void setupLayout() {
        setContentView(R.layout.activity_player);

        // Landscape is requested after saveCurrentOrientation, so the saved value still describes
        // the starting orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

        prepareViewModel();

        // A retained view model that has already initialised keeps the recovered fragment, so no
        // second player fragment is added.
        if (!playerViewModel.hasInitialised()) {
            initPlayerFragment();
        }

        // Errors reported by the view model are shown through the same handleError dialog as the
        // player's errors.
        compositeSubscription.add(playerViewModel.getThrowable()
                .compose(AppTransformers.setSchedulers())
                .subscribe(this::handleError));
    }

    private void prepareViewModel() {
        // Non-null only when a previous instance returned the view model from
        // onRetainCustomNonConfigurationInstance, in which case it replaces the injected one.
        AndroidInjection.inject(this);
        if (getLastCustomNonConfigurationInstance() != null) {
            playerViewModel = (PlayerViewModel) getLastCustomNonConfigurationInstance();
            // Found by the tag that initPlayerFragment used when it added the fragment.
            playerFragment = (NewPlayerFragment) getSupportFragmentManager().findFragmentByTag("player_fragment");
            currentFragment = getSupportFragmentManager().findFragmentById(R.id.player_container);
            if (Objects.isNotNull(playerFragment)) {
                VideoPlayerItem videoPlayerItem = getIntent().getParcelableExtra("video_player_item");
                isFreeContent = videoPlayerItem.isFreeContent();
                //if the activity is recreated (after a change of screen orientation) it has to handle again the player fragment exceptions
                //and re-save the resume point of the player
                storeResumePoint(playerFragment);
                handlePlayerExceptions(playerFragment);
            }
        }
    }

    private void initPlayerFragment() {
        // Needs the intent extras path and video_player_item; if the item is missing, the call to
        // getId fails.
        String path = getIntent().getStringExtra("path");
        playerViewModel.setPath(path);
        VideoPlayerItem videoPlayerItem = getIntent().getParcelableExtra("video_player_item");
        String videoContentId = videoPlayerItem.getId();
        isFreeContent = videoPlayerItem.isFreeContent();

        // The stored point for this item's id is passed into NewPlayerFragment.newInstance.
        int resumePoint = playerViewModel.getResumePoint(videoContentId);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();

        playerFragment = NewPlayerFragment.newInstance(videoPlayerItem, resumePoint);
        ft.add(R.id.player_container, playerFragment, "player_fragment");

        // commit runs asynchronously, but currentFragment and the subscriptions below use the
        // fragment object straight away.
        ft.commit();
        currentFragment = playerFragment;

        storeResumePoint(playerFragment);
        handlePlayerExceptions(playerFragment);
    }

    private void switchFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // Leaving the player hides it rather than removing it, so it can be shown again later;
        // going back to the player removes whatever else was shown. currentFragment is updated in
        // every case.
        if (currentFragment instanceof NewPlayerFragment && !fragment.isAdded()) {
            fragmentTransaction.hide(currentFragment).add(R.id.player_container, fragment);
        } else if (fragment instanceof NewPlayerFragment) {
            fragmentTransaction.remove(currentFragment).show(fragment);
        }

        // Allowing state loss lets the switch commit even after the activity state has been saved.
        fragmentTransaction.commitAllowingStateLoss();
        currentFragment = fragment;


    }

    /**
     * Observe the player resume point and store it using the PlayerViewModel.
     *
     * @param playerFragment The player fragment to be observed.
     */
    private void storeResumePoint(NewPlayerFragment playerFragment) {
        // Free content never stores resume points. onBackpressureLatest keeps only the newest
        // point when updates come faster than they are stored, and each one is saved under the
        // view model's current video id.
        if (!isFreeContent) {
            compositeSubscription.add(playerFragment.getResumePoint()
                    .compose(AppTransformers.consumeError())
                    .onBackpressureLatest()
                    .subscribe(resumePoint -> playerViewModel.storeResumePoint(playerViewModel.getVideoId(), resumePoint), this::handleError));
        }
    }


    /**
     * Handle exceptions thrown by the player.
     * Log them on Crashlytics and show them as errors.
     *
     * @param playerFragment The player fragment to be observed.
     */
    private void handlePlayerExceptions(NewPlayerFragment playerFragment) {
        compositeSubscription.add(playerFragment.getError()
                .doOnNext(throwable -> {
                    try {
                        // The throwable's text is wrapped in a new Exception for Crashlytics; a
                        // failure while logging is caught and written to the log, so the error
                        // still goes on to handleError.
                        Crashlytics.logException(new Exception(throwable.toString()));
                    } catch (Exception ex) {
                        AxisLogger.instance().e(ex.getMessage());
                    }
                })
                .compose(AppTransformers.setSchedulers())
                .subscribe(this::handleError));
    }

    private void handleError(Throwable throwable) {
        ZendeskError zendeskError;
        AxisLogger.instance().e(throwable.getMessage());
        // Bitmovin errors turn their code into a message through the helper; when the helper gives
        // an empty message, the generic server error string is used instead.
        if (throwable instanceof BitmovinException) {
            int errorCode = ((BitmovinException) throwable).getErrorCode();
            String errorMessage = bitmovinErrorHelper.getErrorMessage(this, errorCode);
            if (TextUtils.isEmpty(errorMessage)) {
                zendeskError = new ZendeskError(playerViewModel.getPath(), new Exception(getString(R.string.player_server_error)));
            } else {
                zendeskError = new ZendeskError(playerViewModel.getPath(), new Exception(errorMessage));
            }
        } else {
            // Other errors are matched by message text. A null message gives the generic server
            // error, the geo-blocking and concurrency messages from PlayerError get their own
            // strings, and anything else is shown as it is. For example, a message equal to the
            // geo-blocking entry's message becomes a PlayerApiException with
            // player_error_geoblocking.
            if (!Optional.ofNullable(throwable.getMessage()).isPresent()) {
                zendeskError = new ZendeskError(playerViewModel.getPath(), new Exception(getString(R.string.player_server_error)));
            } else if (PlayerError.GEO_LOCATION_BLOCKED_ERROR.getErrorMessage().equals(throwable.getMessage())) {
                zendeskError = new ZendeskError(playerViewModel.getPath(), new PlayerApiException(getString(R.string.player_error_geoblocking)));
            } else if (PlayerError.CONCURRENCY_LIMIT_VIOLATION_ERROR.getErrorMessage().equals(throwable.getMessage())) {
                zendeskError = new ZendeskError(playerViewModel.getPath(), new PlayerApiException(getString(R.string.player_concurrency_error)));
            } else {
                zendeskError = new ZendeskError(playerViewModel.getPath(), new Exception(throwable.getMessage()));
            }
        }
        // The dialog gets the player path through ZendeskError and gets finish as its callback.
        ErrorDialog.showError(this::getString, this::getSupportFragmentManager, zendeskError, this::finish);
    }


    private void setNoTitleAndFullScreenFlag() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Navigate to the target page using the page flow.
     *
     * @param target The target page.
     */
    private void navigateToPageFlow(@NonNull PlayerPageEvent target) {
        // Only ON_BACK is acted on; any other target is ignored.
        if (PlayerPageEvent.ON_BACK.equals(target)) {
            handleBack();
        }
    }

    private void handleBack() {
        // When the player is current, it is destroyed and the activity finishes; otherwise the
        // other fragment gives way to the player through switchFragment.
        if (currentFragment instanceof NewPlayerFragment) {
            ((NewPlayerFragment) currentFragment).destroy();
            finish();
        } else {
            switchFragment(playerFragment);
        }
    }

    private void saveCurrentOrientation() {
        currentScreenOrientation = getResources().getConfiguration().orientation;
    }

    /**
     * On API 27, requests landscape orientation again when the player resumes.
     */
    private void handleResumeOrientation() {
        // Only API level 27 takes this path; other versions keep the request made in setupLayout.
        if (Build.VERSION_CODES.O_MR1 == Build.VERSION.SDK_INT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }

    /**
     * On API 27, requests portrait orientation if the activity was started in portrait mode.
     */
    private void handlePauseOrientation() {
        // On API 27, pausing asks for portrait again only if the activity started in portrait; it
        // pairs with the landscape request made on resume.
        if (Build.VERSION_CODES.O_MR1 == Build.VERSION.SDK_INT &&
                currentScreenOrientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }


}
