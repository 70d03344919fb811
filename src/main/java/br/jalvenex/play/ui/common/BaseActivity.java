/*
 * Base activity for the app's screens: it injects its dependencies, loads the remote configuration
 * and hands its navigation calls to a BaseNavigator built from the site map and a
 * JalvenexPageFactory. Loading the configuration first builds the navigator and the network error
 * dialog helper. It then subscribes to the configuration view model's loaded, error and
 * online-state streams, and only then asks for the load. A loaded configuration triggers
 * onPopulate, which passes the current page route to the navigator. Going offline shows a network
 * error dialog, and reconnecting hides it and reloads the configuration; network detection runs
 * between onStart and onStop.
 */
package br.jalvenex.play.ui.common;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;

import axis.android.sdk.client.page.PageRoute;
import axis.android.sdk.client.page.SiteMapLookup;
import axis.android.sdk.client.ui.ActionsMediator;
import axis.android.sdk.client.ui.AxisMainActivity;
import axis.android.sdk.client.ui.PageFactory;
import axis.android.sdk.objects.Optional;
import axis.android.sdk.system.services.log.AxisLogger;
import axis.android.sdk.ui.common.DeviceConfig;

import br.com.quarerio.android.R;
import br.jalvenex.play.JalvenexApplication;
import br.jalvenex.play.analytics.AnalyticsService;
import br.jalvenex.play.analytics.enums.AnalyticsEventName;
import br.jalvenex.play.chromecast.events.OnCastStateChangeEventMessenger;
import br.jalvenex.play.di.jalvenex.v2.AppComponent;
import br.jalvenex.play.ui.NavigatorWithResult;
import br.jalvenex.play.ui.common.viewmodels.BaseConfigurationViewModel;
import br.jalvenex.play.ui.common.viewmodels.BaseNavigator;
import br.jalvenex.play.ui.dialogs.ErrorDialog;
import br.jalvenex.play.ui.dialogs.handlers.NetworkErrorDialogHelper;

import dagger.android.AndroidInjection;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;

public abstract class BaseActivity extends AxisMainActivity implements NavigatorWithResult {

    @Inject
    protected AnalyticsService analyticsService;
    @Inject
    protected SiteMapLookup siteMap;
    @Inject
    BaseConfigurationViewModel baseConfigurationViewModel;
    @Inject
    OnCastStateChangeEventMessenger castStateChangeEventMessenger;
    /**
     * Created in helpersInitialisation, and every navigation method below dereferences it, so
     * loadConfiguration or startNetworkDetection must run before any navigation call.
     */
    private BaseNavigator baseNavigator;
    /**
     * Also created in helpersInitialisation; hasNetwork uses it to show or hide the offline
     * dialog.
     */
    private NetworkErrorDialogHelper networkErrorDialogHelper;
    /**
     * One factory instance, returned to the SDK by getPageFactory and also handed to the
     * navigator, so both resolve routes with the same factory.
     */
    private JalvenexPageFactory pageFactory = new JalvenexPageFactory();

    @Override
    protected PageFactory getPageFactory() {
        return pageFactory;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so the injected fields are already set when any
        // superclass lifecycle code runs.
        inject();
        super.onCreate(savedInstanceState);
        setRequestedOrientation(getScreenOrientation());
    }

    /**
     * Shows cast state messages as error dialogs. debounce keeps only the last message of a burst,
     * so three messages 200 ms apart give one dialog a second after the third. The dialog is
     * skipped while the activity is finishing or destroyed, so nothing is shown on a window that
     * is going away.
     */
    private void displayChromecastErrors() {
        subscriptions.add(
                castStateChangeEventMessenger.onMessageReceived()
                        .debounce(1, TimeUnit.SECONDS)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(message -> {
                            if (!isDestroyed() && !isFinishing()) {
                                ErrorDialog.showError(this, message);
                            }
                        },
                                Throwable::printStackTrace));
    }

    @Override
    public void initialise() {
        displayChromecastErrors();
    }

    /**
     * Order matters: the navigator and dialog helper must exist before the subscriptions can call
     * onPopulate or hasNetwork, and the subscriptions are set up before the load is requested.
     */
    @Override
    protected void loadConfiguration() {
        AxisLogger.instance().d("Base.load.config", "loadConfiguration: ");
        helpersInitialisation();
        viewModelSubscriptions();
        baseConfigurationViewModel.loadConfiguration();
    }

    private void helpersInitialisation() {
        baseNavigator = new BaseNavigator(this, siteMap, getPageFactory());
        baseNavigator.setContainerViewId(getContainerViewId());

        networkErrorDialogHelper = new NetworkErrorDialogHelper(this);
    }

    private void viewModelSubscriptions() {

        // throttleFirst passes the first loaded configuration and drops any others for the next 10
        // seconds, so a configuration loaded at 0 s and again at 4 s populates the page once;
        // errors are only logged.
        subscriptions.add(
                baseConfigurationViewModel.onConfigurationLoaded()
                        .throttleFirst(10, TimeUnit.SECONDS)
                        .subscribe(
                                config -> onPopulate(),
                                e -> AxisLogger.instance().e("ConfigurationLoaded.error", e.getMessage())
                        )
        );

        // Configuration load failures emitted on this stream are handed to onPopulateError.
        subscriptions.add(baseConfigurationViewModel.getThrowable().subscribe(this::onPopulateError));

        // Each online-state change goes to hasNetwork; detection errors are only logged.
        subscriptions.add(
                baseConfigurationViewModel.onOnlineStateChange()
                        .subscribe(isConnected -> hasNetwork(isConnected),
                                e -> AxisLogger.instance().e("Network.detection.error", e.getMessage())
                        )
        );
    }

    /**
     * Protected so subclasses can override it; the default uses the dagger-android injector for
     * this activity.
     */
    protected void inject() {
        AndroidInjection.inject(this);
    }

    /**
     * Casts the Application to JalvenexApplication, so the cast throws if the app runs under any
     * other Application class.
     */
    public AppComponent getAppComponent() {
        return ((JalvenexApplication) getApplication()).getAppComponent();
    }

    @Override
    public void navigateTo(String route) {
        baseNavigator.navigateTo(route);
    }

    @Override
    public void navigateTo(String route, @Nullable Bundle args) {
        baseNavigator.navigateTo(route, args);
    }

    /**
     * Not declared on Navigator, so callers need a BaseActivity reference to use it.
     */
    public void navigateToWithResult(String route, @Nullable Bundle args) {
        baseNavigator.navigateToWithResult(route, args);
    }

    @Override
    public void navigateUp() {
        baseNavigator.navigateUp();
    }

    /**
     * The search interaction is logged to analytics after the navigator handles the query,
     * including a null query.
     */
    @Override
    public void search(@Nullable String query) {
        baseNavigator.search(query);
        analyticsService.logInteraction(AnalyticsEventName.TOP_BAR_SEARCH);
    }

    /**
     * Comes from the navigator, so it is only available after helpersInitialisation has run.
     */
    @Override
    public ActionsMediator getMediator() {
        return baseNavigator.getMediator();
    }

    @Override
    protected void navigateActivity(String route, Bundle args) {
        baseNavigator.navigateActivity(route, args);
    }

    @Override
    protected void navigateFragment(String route, @Nullable Bundle args) {
        baseNavigator.navigateFragment(route, args);
    }

    /**
     * Tablets get SCREEN_ORIENTATION_UNSPECIFIED, leaving rotation to the system, and phones are
     * fixed to portrait; subclasses may override this.
     */
    protected int getScreenOrientation() {
        return DeviceConfig.isTablet() ? ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    /**
     * Overrides must call super, because this is where the current page route reaches the
     * navigator.
     */
    @CallSuper
    @Override
    public void onPopulate() {
        PageRoute pageRoute = getPageRoute();
        baseNavigator.populateRoute(pageRoute);
    }

    /**
     * Only requests a configuration load; the result reaches the activity through the
     * subscriptions made in viewModelSubscriptions.
     */
    @Override
    protected void startUp() {
        baseConfigurationViewModel.loadConfiguration();
    }

    /**
     * Network detection starts once the activity is started. The Optional guard covers a view
     * model that was never injected, and in that case it only logs that detection is unavailable.
     */
    @Override
    protected void onStart() {
        super.onStart();
        Optional.ofNullable(baseConfigurationViewModel)
                .executeIfPresent(BaseConfigurationViewModel::startNetworkDetection)
                .executeIfAbsent(() -> AxisLogger.instance().d("Network - detection", "UNAVAILABLE"));
    }

    /**
     * Detection is stopped before super.onStop, the reverse of the order used in onStart.
     */
    @Override
    protected void onStop() {
        Optional.ofNullable(baseConfigurationViewModel)
                .executeIfPresent(BaseConfigurationViewModel::stopNetworkDetection)
                .executeIfAbsent(() -> AxisLogger.instance().d("Network - detection", "UNAVAILABLE"));
        super.onStop();
    }

    /**
     * Builds a fresh navigator and dialog helper and subscribes to the view model streams again,
     * without calling loadConfiguration.
     */
    protected void startNetworkDetection() {
        helpersInitialisation();
        viewModelSubscriptions();
    }

    /**
     * false shows the offline dialog. true hides it and calls networkHasRecovered, which by
     * default reloads the configuration and so, through the throttled subscription, repopulates
     * the page.
     */
    private void hasNetwork(boolean isConnected) {
        AxisLogger.instance().d("Network - detection", "has network " + isConnected);
        if (!isConnected) {
            showNetworkError();
        } else {
            hideNetworkError();
            networkHasRecovered();
        }
    }

    private void hideNetworkError() {
        networkErrorDialogHelper.hideNetworkError();
    }

    private void showNetworkError() {
        networkErrorDialogHelper.showNetworkError();
    }

    //reload everything
    protected void networkHasRecovered() {
        baseConfigurationViewModel.loadConfiguration();
    }

    /**
     * This container id is passed to BaseNavigator in helpersInitialisation.
     */
    @Override
    protected int getContainerViewId() {
        return R.id.content;
    }
}
