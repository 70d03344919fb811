/*
 * Hosts the main screen: a toolbar, a navigation drawer built from the view model's Navigation, an
 * optional payment alert bar above the content, and a cast button. Drawer clicks, toolbar menu
 * actions and deep-link extras become path strings that navigateTo hands to navigationPaths, the
 * ordered list of path rules built in setNavigation. Sign-in, sign-out and profile prompts from
 * the view model refresh the drawer header, stop any cast session and rebuild the drawer. The view
 * model survives configuration changes through the non-configuration instance, and onPopulate uses
 * it to decide how the drawer fragment is reset. On create, the installed version is compared with
 * a forced minimum and the update screen is launched when it is older.
 */
package br.jalvenex.play.home.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.MediaRouteButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import axis.android.sdk.app.ui.widget.drawer.CustomSubDrawerItem;
import axis.android.sdk.client.page.PageRoute;
import axis.android.sdk.client.rx.AppTransformers;
import axis.android.sdk.client.util.StringUtils;
import axis.android.sdk.objects.Objects;
import axis.android.sdk.objects.Optional;
import axis.android.sdk.objects.conditional.PatternMatchAction;
import axis.android.sdk.rx.common.CommonSubscribers;
import axis.android.sdk.service.model.AccountAlert;
import axis.android.sdk.service.model.Navigation;
import axis.android.sdk.service.model.Subscription;
import axis.android.sdk.system.services.log.AxisLogger;

import br.com.quarerio.android.R;
import br.jalvenex.play.analytics.AnalyticsParamBuilder;
import br.jalvenex.play.analytics.AnalyticsService;
import br.jalvenex.play.analytics.enums.AnalyticsEventName;
import br.jalvenex.play.analytics.enums.AnalyticsScreenClass;
import br.jalvenex.play.analytics.enums.AnalyticsScreenName;
import br.jalvenex.play.analytics.enums.AnalyticsScreenView;
import br.jalvenex.play.authentication.flow.v2.AuthenticationState;
import br.jalvenex.play.authentication.ui.AuthenticationActivity;
import br.jalvenex.play.help.ZendeskManager;
import br.jalvenex.play.help.chat.ZendeskChat;
import br.jalvenex.play.home.viewmodels.HomeViewModel;
import br.jalvenex.play.navigation.NavigationPathStore;
import br.jalvenex.play.navigation.weburl.WebUrlNavigator;
import br.jalvenex.play.profile.ui.ProfileSwitchActivity;
import br.jalvenex.play.ui.common.BaseActivity;
import br.jalvenex.play.ui.common.ForcedAppUpdateActivity;
import br.jalvenex.play.ui.common.JalvenexDefaultFragment;
import br.jalvenex.play.ui.dialogs.ErrorDialog;
import br.jalvenex.play.ui.widget.drawer.JalvenexMaterialDrawer;
import br.jalvenex.play.watched.ui.WatchedHistoryActivity;

import co.pelberix.chromecast.ChromecastHelper;

import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.listeners.ClickEventHook;
import com.mikepenz.materialdrawer.Drawer;

import javax.inject.Inject;

/**
 * Depends on BaseActivity for the lifecycle hooks initialise and onPopulate, for the shared
 * subscriptions container, for siteMap and for navigateActivity, which is called for deep links
 * and for paths no earlier rule handles.
 */
public class HomeActivity extends BaseActivity {

    @Inject
    HomeViewModel viewModel;

    @Inject
    ZendeskManager zendeskManager;

    @Inject
    ZendeskChat zendeskChat;

    @Inject
    ChromecastHelper chromecastHelper;

    @Inject
    AnalyticsService analyticsService;

    private LinearLayout topbar;
    private LinearLayout alert;
    private FrameLayout content;
    private TextView alertInfo;
    private JalvenexMaterialDrawer materialDrawer;
    private Drawer drawer;
    private Toolbar toolbar;
    /**
     * Stays null until setNavigation runs in onCreate. navigateTo dereferences it, so no path can
     * be routed before that point.
     */
    private PatternMatchAction<String> navigationPaths;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected PageRoute getPageRoute() {
        return siteMap.getPageRoute("/");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The Firebase start-up trace records the time before super.onCreate, so the base class
        // set-up is counted in the measurement. onStart and onResume follow the same pattern.
        AppStartTrace.setLauncherActivityOnCreateTime("br.jalvenex.play.home.ui.HomeActivity");
        super.onCreate(savedInstanceState);
        // Both calls come before the view model is initialised. This way the sign-in streams
        // already have subscribers, and navigationPaths exists before checkDeeplinkAction or any
        // later drawer click can need it.
        registerForAuthenticationEvents();
        setNavigation();
        // Initialise the view model unless it was already initialised before a recreation.
        boolean isNotInitialised = savedInstanceState == null || !viewModel.hasInitialised();
        // The view model is initialised on a fresh start. After a recreation it is initialised
        // again only if it reports that it has not been. Errors from init are swallowed by the
        // subscriber.
        if (isNotInitialised) {
            subscriptions.add(viewModel.init().subscribe(CommonSubscribers.doNothingOnError()));
        }
        checkUpdate();
        checkDeeplinkAction();
    }

    /**
     * Reads the minimum required version from the view model. An empty value or "0" means no
     * update is forced.
     */
    private void checkUpdate() {
        final String forcedAppVersion = viewModel.getForcedAppUpdate();
        if (!TextUtils.isEmpty(forcedAppVersion) && !forcedAppVersion.equals("0")) {
            String versionName;
            try {
                // Asks for the installed versionName with no flags. If the package cannot be
                // found, the method logs the error and skips the check.
                versionName = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException error) {
                AxisLogger.instance().d("Get packageInfo versionCode error : " + error.getLocalizedMessage());
                return;
            }

            // Only a strictly older installed version opens ForcedAppUpdateActivity. For example,
            // installed "1.10.0" against required "1.10.4" compares as -1. This activity is not
            // finished.
            if (compareVersionNames(versionName, forcedAppVersion) == -1) {
                startActivity(new Intent(this, ForcedAppUpdateActivity.class));
            }

            return;
        }
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("br.jalvenex.play.home.ui.HomeActivity");
        super.onStart();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that checkDeeplinkAction reads the extras of the new
        // intent rather than the one that first launched the activity.
        setIntent(intent);
        checkDeeplinkAction();
    }

    @Override
    public void initialise() {
        setupToolbar();
        setupAlertBar();
        setupGloboAlert();
    }

    /**
     * Runs only when the intent extras hold a non-empty "page_path" string. The whole extras
     * bundle is passed on with it. A missing bundle or a missing or empty path does nothing.
     */
    private void checkDeeplinkAction() {
        final Bundle extras = getIntent().getExtras();
        Optional.ofNullable(extras)
                .map(it -> it.getString("page_path"))
                .whenNot(TextUtils::isEmpty)
                .executeIfPresent(path -> navigateActivity(path, extras));
    }

    private void setupAlertBar() {
        // The menu listener reads drawer when it is clicked, not when it is set. By then
        // onPopulate must have created the drawer.
        findViewById(R.id.iv_menu).setOnClickListener(v -> drawer.openDrawer());
        findViewById(R.id.iv_search).setOnClickListener(v -> search(null));
        content = findViewById(R.id.content);
        topbar = findViewById(R.id.topbar_layout);
        alert = findViewById(R.id.alert_layout);
        alertInfo = findViewById(R.id.alert_info);
    }

    /**
     * A null alert from the stream is ignored, so the bar keeps its current state.
     */
    private void setGloboAlertInfo(AccountAlert accountAlert) {
        if (accountAlert == null) {
            return;
        }

        // The bar is shown only for the two payment-related statuses. Any other status hides it
        // and removes the content padding.
        if (viewModel.getAccountSubscriptionStatus() == Subscription.StatusEnum.PAYMENTISSUES || viewModel.getAccountSubscriptionStatus() == Subscription.StatusEnum.SUSPENDEDBYPAYMENTISSUES) {
            setupGloboAlertDetail(viewModel.getAccountSubscriptionStatus());
        } else {
            isShowGloboAlert(false);
        }

        // The click listener is set again every time an alert arrives. Each tap opens the payment
        // URL outside the app.
        findViewById(R.id.alert_layout).setOnClickListener(v -> {
            WebUrlNavigator.showExternal(HomeActivity.this, viewModel.getGloboPaymentUrl());

            // Only the PAYMENTISSUES status dismisses the alert by its id and hides the bar. For a
            // suspension the bar stays visible after the tap.
            if (viewModel.getAccountSubscriptionStatus() == Subscription.StatusEnum.PAYMENTISSUES) {
                viewModel.disposeGloboAlert(accountAlert.getId());
                isShowGloboAlert(false);
            }
        });
    }

    /**
     * The text and background colour are chosen by the same test. Any status other than
     * PAYMENTISSUES gets the suspension text and colour.
     */
    private void setupGloboAlertDetail(Subscription.StatusEnum alertStatus) {
        alertInfo.setText(alertStatus == Subscription.StatusEnum.PAYMENTISSUES ?
                R.string.home_alert_payment_issues_des :
                R.string.account_alert_suspension_by_payment_issues_des);

        alert.setBackgroundColor(alertStatus == Subscription.StatusEnum.PAYMENTISSUES ?
                getResources().getColor(R.color.home_payment_issues_background) :
                getResources().getColor(R.color.suspension_by_payment_issues_background));

        isShowGloboAlert(true);
    }

    /**
     * Showing the bar also adds top padding to the content, sized by the
     * home_alert_content_margin_top dimension, so the content is not drawn under the bar. Hiding
     * it resets all padding to zero.
     */
    private void isShowGloboAlert(Boolean show) {
        if (show) {
            topbar.setVisibility(View.VISIBLE);
            content.setPadding(0, getResources().getDimensionPixelSize(R.dimen.home_alert_content_margin_top), 0, 0);
        } else {
            content.setPadding(0, 0, 0, 0);
            topbar.setVisibility(View.GONE);
        }
    }

    private void setupGloboAlert() {
        // Alerts are fetched only when the feature flag is on and the user is signed in. Errors
        // are consumed by the transformer, so a failed fetch leaves the bar unchanged. Each call
        // adds a new subscription, and this method also runs on every sign-in.
        if (viewModel.getD2CFeatureEnable() && viewModel.getAuthenticationContext().getCurrentState() == AuthenticationState.SIGNED_IN) {
            subscriptions.add(viewModel.getGloboAlerts().compose(AppTransformers.consumeError())
                    .subscribe(this::setGloboAlertInfo));
        }
    }

    private void setupToolbar() {
        toolbar = findViewById(R.id.toolbar);
        // The toolbar becomes the support action bar with its title hidden. This is why
        // onCreateOptionsMenu can inflate into it and set its navigation icon.
        setSupportActionBar(toolbar);
        ActionBar gas = getSupportActionBar();
        if (gas != null) {
            gas.setDisplayShowTitleEnabled(false);
        }
    }

    /* Example: version codes to compare
     *  1 1 0 <
     * 1 3 0 <
     * 1 10 0 <
     * 1 10 4 <
     * 2 0 0 <
     * 2 10 0
     **/
    private int compareVersionNames(String version1, String version2) {
        // Parts are split on literal dots and compared as integers, so "1.3" is older than "1.10"
        // even though a text comparison would say otherwise. Every compared part must parse as an
        // integer, or Integer.valueOf throws NumberFormatException.
        String[] oldVer = version1.split("\\.");
        String[] newVer = version2.split("\\.");

        int minVersionLength = Math.min(oldVer.length, newVer.length);

        int result = 0;

        // Walks only the parts both versions share and stops at the first difference. For example,
        // "2.0.0" against "1.10.4" stops at index 0 with result 1.
        for (int i = 0; i < minVersionLength; i++) {
            // The first numbers are more important than the last numbers
            int oldPart = Integer.valueOf(oldVer[i]);
            int newPart = Integer.valueOf(newVer[i]);

            if (oldPart < newPart) {
                result = -1;
                break;
            } else if (oldPart > newPart) {
                result = 1;
                break;
            }
        }

        // When the shared parts are all equal, the version with more parts counts as newer. So
        // "1.10" against "1.10.4" returns -1, and "1.10.0" against "1.10" returns 1, even though
        // the extra part is zero.
        if (result == 0 &&
                oldVer.length != newVer.length) {
            // the version that is longer is newer version
            // for example  1.0.1 is newer than 1.0
            result = oldVer.length > newVer.length ? 1 : -1;
        }

        return result;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        // The navigation icon is set here, after the action bar exists. createDrawer later
        // attaches the listener that opens the drawer.
        toolbar.setNavigationIcon(axis.android.sdk.app.R.drawable.ic_menu_white_24dp);

        // CastButtonFactory wires the media route item to the cast framework. The local content
        // variable shadows the content field and holds the route button used as the overlay
        // anchor.
        MenuItem castMenu = CastButtonFactory.setUpMediaRouteButton(getApplicationContext(), menu, R.id.media_route_menu_item);
        MediaRouteButton content = (MediaRouteButton) menu.findItem(R.id.media_route_menu_item).getActionView();

        // The introduction overlay is requested only when the cast item is visible. Errors from it
        // are shown in an error dialog.
        if (castMenu != null && castMenu.isVisible()) {
            chromecastHelper.displayIntroductionOverlay(this, content)
                    .subscribe(CommonSubscribers.listenToError(error ->
                            ErrorDialog.showError(this::getString, this::getSupportFragmentManager, error.getMessage())));
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Search is started here, but the event still goes on to the superclass, so the base
        // activity also sees the item.
        if (item.getItemId() == R.id.action_search) {
            search(null);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first. Only when the drawer is closed or not yet built does
        // the default back handling run.
        if (drawer != null && drawer.isDrawerOpen()) {
            drawer.closeDrawer();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        // Returning the view model keeps the same instance across a configuration change.
        // onPopulate picks it up in place of the injected one.
        return viewModel;
    }

    @Override
    public void onPopulate() {
        super.onPopulate();
        final Object lastInstance = getLastCustomNonConfigurationInstance();
        // A retained instance means a recreation, such as a rotation. The drawer is then rebuilt
        // with the restore flag, so the my-list fragment is unloaded instead of removed.
        if (Objects.isNotNull(lastInstance)) {
            viewModel = (HomeViewModel) lastInstance;
            initNavigationDrawer(true);
        } else {
            initNavigationDrawer();
        }

        showAppBar();
    }

    private void showAppBar() {
        View appBar = findViewById(R.id.app_bar);
        if (appBar != null) {
            appBar.setVisibility(View.VISIBLE);
        }
    }

    private void initNavigationDrawer() {
        initNavigationDrawer(false);
    }

    /**
     * Requires the view model to already hold a Navigation. If it does not, the method throws
     * IllegalStateException. It is also called from refreshConfig after sign-in, sign-out or
     * profile change, and each call builds a new drawer.
     */
    private void initNavigationDrawer(boolean isRestoringFromOrientationChange) {
        final Navigation navigation = viewModel.getNavigation();
        if (navigation == null) {
            throw new IllegalStateException("Navigation not loaded or being loaded");
        }

        removeNavigationMyListFragment(isRestoringFromOrientationChange);
        createDrawer(navigation);
    }

    private void removeNavigationMyListFragment(boolean isRestoringFromOrientationChange) {
        final Optional<JalvenexDefaultFragment> fragment = Optional.ofNullable(getSupportFragmentManager()
                .findFragmentById(R.id.navigation_mylist_fragment)).select(JalvenexDefaultFragment.class);

        // The fragment is reset only when it exists and is a JalvenexDefaultFragment. On a restore
        // it is asked to unload itself. Otherwise it is removed with an immediate transaction.
        if (fragment.isPresent()) {
            if (isRestoringFromOrientationChange) {
                fragment.get().unload();
            } else {
                removeNavigationFragmentSafely(fragment);
            }
        }
    }

    /**
     * Removes the fragment allowing state loss; an IllegalStateException is only logged.
     */
    private void removeNavigationFragmentSafely(Optional<JalvenexDefaultFragment> fragment) {
        try {
            // commitNowAllowingStateLoss runs the removal at once, before createDrawer builds a
            // new drawer.
            getSupportFragmentManager().beginTransaction().remove(fragment.get()).commitNowAllowingStateLoss();
        } catch (IllegalStateException ex) {
            AxisLogger.instance().d("Navigation Drawer", "NavigationMyList.Fragment " + ex.getLocalizedMessage());
        }
    }

    private void createDrawer(Navigation navigation) {
        final JalvenexMaterialDrawer localMaterialDrawer = this.materialDrawer = new JalvenexMaterialDrawer(
                navigation, this, true, R.layout.drawer_account_header);
        // Any drawer item click passes the item's tag to handleDrawerItemClickEvent. Its boolean
        // result tells the drawer whether the click was consumed.
        drawer = localMaterialDrawer.create(this, Gravity.START, (v, id, drawerItem) ->
                handleDrawerItemClickEvent(drawerItem.getTag()));
        drawer.getDrawerLayout().setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

        ((FastAdapter) drawer.getAdapter()).withItemEvent(new ClickEventHook<CustomSubDrawerItem>() {
            @Nullable
            @Override
            public View onBind(@NonNull RecyclerView.ViewHolder viewHolder) {
                if (viewHolder instanceof CustomSubDrawerItem.GridViewHolder) {
                    return ((CustomSubDrawerItem.GridViewHolder) viewHolder).txtCol1;
                }
                return null;
            }

            @Override
            public void onClick(View v, int position, FastAdapter<CustomSubDrawerItem> fastAdapter, CustomSubDrawerItem item) {
                handleDrawerItemClickEvent(v.getTag());
            }
        });

        ((FastAdapter) drawer.getAdapter()).withItemEvent(new ClickEventHook<CustomSubDrawerItem>() {
            @Nullable
            @Override
            public View onBind(@NonNull RecyclerView.ViewHolder viewHolder) {
                if (viewHolder instanceof CustomSubDrawerItem.GridViewHolder) {
                    return ((CustomSubDrawerItem.GridViewHolder) viewHolder).txtCol2;
                }
                return null;
            }

            @Override
            public void onClick(View v, int position, FastAdapter<CustomSubDrawerItem> fastAdapter, CustomSubDrawerItem item) {
                handleDrawerItemClickEvent(v.getTag());
            }
        });

        // The header starts with the current sign-in state, name and avatar. Later auth events
        // update it through materialDrawer.
        localMaterialDrawer.setSignInState(this, viewModel.isAuthenticated(),
                viewModel.getUserName(), viewModel.getAvatarImageUrl());

        // Set up sign in button action
        final Button btnSignIn = (Button) drawer.getHeader().findViewById(R.id.btn_sign_in);
        // The sign-in button is optional in the header layout, but the switch-profile button below
        // is used without a null check. drawer_account_header must contain btn_switch_profile.
        if (btnSignIn != null) {
            btnSignIn.setOnClickListener(v -> {
                drawer.closeDrawer();
                startActivity(new Intent(this, AuthenticationActivity.class));
            });
        }

        // Set up switch profile button action
        final Button btnSwitchProfiles = (Button) drawer.getHeader().findViewById(R.id.btn_switch_profile);
        btnSwitchProfiles.setOnClickListener(v -> {
            drawer.closeDrawer();
            startActivity(new Intent(this, ProfileSwitchActivity.class));
            this.analyticsService.logInteraction(AnalyticsEventName.SWITCH_PROFILE);
        });
        // Set up drawer toggle action
        toolbar.setNavigationOnClickListener(v -> drawer.openDrawer());
    }

    @Override
    public void navigateTo(String path) {
        // The current path is stored globally before matching, so it is updated even when no rule
        // acts on it.
        NavigationPathStore.getInstance().setCurrentPath(path);
        navigationPaths.match(path);
    }

    private void setNavigation() {
        // Rules are registered in this order, from exact paths to generic fallbacks. The "/" rule
        // only returns a string, so the root path causes no navigation here.
        this.navigationPaths = PatternMatchAction.create();
        this.navigationPaths.addPattern(path -> path.equals("/"), String::toString);
        this.navigationPaths.addPattern(
                path -> path.equals("/zendesk-help") || this.zendeskManager.isZendeskFaqUrl(path),
                path -> this.zendeskManager.withNavigator(this).openHelpDesk());
        this.navigationPaths.addPattern(
                path -> path.equals("/zendesk-chat"),
                path -> this.zendeskChat.withNavigator(this).initiate());
        this.navigationPaths.addPattern(
                path -> path.equals("/zendesk-contact") || this.zendeskManager.isZendeskReportIssueUrl(path),
                path -> this.zendeskManager.withNavigator(this).reportIssue());
        this.navigationPaths.addPattern(
                path -> path.equals("/about"),
                path -> WebUrlNavigator.showExternal(this,  (this.viewModel.getWebsiteUrl() +  path)));
        // These two rules match when the path appears anywhere inside the configured URL. The full
        // configured URL is opened, not the path itself.
        this.navigationPaths.addPattern(
                path -> this.viewModel.getHowToSubscribeUrl().contains(path),
                path -> WebUrlNavigator.showExternal(this,  (this.viewModel.getHowToSubscribeUrl())));
        this.navigationPaths.addPattern(
                path -> this.viewModel.getTermsAndConditionsUrl().contains(path),
                path -> WebUrlNavigator.showExternal(this, this.viewModel.getTermsAndConditionsUrl()));
        this.navigationPaths.addPattern(
                path -> path.equals("/sign-out"),
                path -> this.viewModel.requestSignOut());
        this.navigationPaths.addPattern(
                path -> path.endsWith("/account/profiles/watched"),
                path -> startActivity(new Intent(this, WatchedHistoryActivity.class)));
        this.navigationPaths.addPattern(
                path-> path.endsWith("/account/devices"),
                path -> navigateActivity(path, null));
        this.navigationPaths.addPattern(
                this.viewModel::isGloboUserUrl,
                path -> WebUrlNavigator.showExternal(this, path));
        this.navigationPaths.addPattern(
                this.viewModel::isFooterUrl,
                path -> WebUrlNavigator.showExternal(this, path));
        // Any valid absolute URL that no earlier rule claimed opens through WebUrlNavigator.show
        // instead of showExternal. Every other non-null path falls through to navigateActivity
        // with no extras.
        this.navigationPaths.addPattern(URLUtil::isValidUrl,
                path -> WebUrlNavigator.show(this, path));
        this.navigationPaths.addPattern(path -> !StringUtils.isNull(path),
                path -> navigateActivity(path, null));
    }

    /**
     * A null tag returns false and leaves the drawer open. Otherwise the path is routed and the
     * drawer closed. The LANCAMENTOS tag also logs a screen view before navigating.
     */
    private boolean handleDrawerItemClickEvent(Object tagObject) {
        if (tagObject != null) {
            if (tagObject.toString().equals(AnalyticsScreenView.LANCAMENTOS.getType())) {
                setupDrawerAnalytics();
            }
            navigateTo(tagObject.toString());
            drawer.closeDrawer();
            return true;
        }
        return false;
    }

    private void setupDrawerAnalytics() {
        AnalyticsParamBuilder analyticsParamBuilder = new AnalyticsParamBuilder(this)
                .setScreenView(this,
                        AnalyticsScreenName.LANCAMENTOS.getType(),
                        AnalyticsScreenClass.SPECIALS);
        analyticsService.logScreenView(analyticsParamBuilder);
    }

    private void registerForAuthenticationEvents() {
        // All three streams show an error dialog on failure. Each subscription is kept in
        // subscriptions, which the base class manages.
        subscriptions.add(viewModel
                .onSignedIn()
                .subscribe(authState -> HomeActivity.this.onSignedIn(), throwable -> ErrorDialog.showError(this, throwable.getMessage())));
        subscriptions.add(viewModel
                .onSignOut()
                .subscribe(authState -> HomeActivity.this.onSignedOut(), throwable -> ErrorDialog.showError(this, throwable.getMessage())));
        subscriptions.add(viewModel
                .onSignedInPromptProfile()
                .subscribe(authState -> HomeActivity.this.onSwitchedProfile(), throwable -> ErrorDialog.showError(this, throwable.getMessage())));
    }

    private void onSignedIn() {
        // Sign-in runs the same refresh as a profile switch, then checks again for account alerts,
        // since they are fetched only while signed in.
        onSwitchedProfile();
        setupGloboAlert();
    }

    private void onSwitchedProfile() {
        String username = viewModel.getUserName();
        String imageUrl = viewModel.getAvatarImageUrl();
        // materialDrawer is set in createDrawer. These handlers therefore expect onPopulate to
        // have built the drawer before any auth event arrives.
        materialDrawer.setSignInState(this, true, username, imageUrl);
        refreshConfig();
    }

    private void onSignedOut() {
        materialDrawer.setSignInState(this, false, null, null);
        refreshConfig();
        // Sign-out also hides the alert bar, because alerts only apply to a signed-in account.
        isShowGloboAlert(false);
    }

    private void refreshConfig() {
        // Any playing cast session is stopped before the drawer is rebuilt for the new account
        // state.
        stopCastSession();
        initNavigationDrawer();

    }

    private void stopCastSession() {
        SessionManager sessionManager = CastContext.getSharedInstance(this).getSessionManager();
        // Only an existing current session is touched. Its remote media client is told to stop
        // playback.
        if (sessionManager != null && sessionManager.getCurrentCastSession() != null) {
            sessionManager.getCurrentCastSession().getRemoteMediaClient().stop();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The home screen view is logged only when the activity comes back from being stopped, not
        // on its first start.
        setupScreenAnalytics();
    }

    private void setupScreenAnalytics() {
        AnalyticsParamBuilder analyticsParamBuilder = new AnalyticsParamBuilder(this)
                .setScreenView(this,
                        AnalyticsScreenName.HOME.getType(),
                        AnalyticsScreenClass.HOME);
        analyticsService.logScreenView(analyticsParamBuilder);
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("br.jalvenex.play.home.ui.HomeActivity");
        super.onResume();
    }
}
