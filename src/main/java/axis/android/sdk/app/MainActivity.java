/*
 * Runs the main screen: a navigation drawer plus a home pager whose tabs come from the configured
 * featured routes. startUp either auto-signs in (authorized) and calls onPopulate on success, or
 * goes through forceSignIn, which calls loadAppConfig when the "force_sign_in" flag is false.
 * onPrePopulate covers the content area with an ImmersiveModeFragment. onPopulate builds the
 * drawer, then the pager, then calls onPostPopulate, which removes that fragment and restores the
 * system UI flags saved in onCreate. navBarPageRoutes is shared by the pager setup and the drawer
 * click handling, which switches tabs for nav-bar paths and otherwise navigates to a page
 * fragment.
 */
package axis.android.sdk.app;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import axis.android.sdk.app.home.NavBarPagerAdapter;
import axis.android.sdk.app.ui.ImmersiveModeFragment;
import axis.android.sdk.app.ui.animation.ZoomOutPageTransformer;
import axis.android.sdk.app.ui.widget.drawer.CustomSubDrawerItem;
import axis.android.sdk.app.ui.widget.drawer.MaterialDrawer;
import axis.android.sdk.client.app.AxisApplication;
import axis.android.sdk.client.base.network.ApiResponseObserver;
import axis.android.sdk.client.page.NavBarPageRoute;
import axis.android.sdk.client.page.PageActions;
import axis.android.sdk.client.page.PageRoute;
import axis.android.sdk.client.ui.AxisMainActivity;
import axis.android.sdk.client.ui.PageFactory;
import axis.android.sdk.client.ui.dialogs.ErrorAlertDialog;
import axis.android.sdk.client.ui.widget.CustomViewPager;
import axis.android.sdk.client.util.ControlAssistance;
import axis.android.sdk.client.util.StringUtils;
import axis.android.sdk.service.model.AppConfig;
import axis.android.sdk.service.model.NavEntry;
import axis.android.sdk.service.model.Navigation;
import axis.android.sdk.service.model.ServiceError;
import axis.android.sdk.system.services.log.AxisLogger;
import axis.android.sdk.ui.common.DeviceConfig;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.listeners.ClickEventHook;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AxisMainActivity {

    private static final String TAG = MainActivity.class.getSimpleName();

    private Drawer drawer;
    private AppBarLayout appBarLayout;
    private CustomViewPager homePager;
    private TabLayout tabLayout;
    private PageActions pageActions;
    private List<NavBarPageRoute> navBarPageRoutes;
    /**
     * System UI visibility flags captured in onCreate. onPostPopulate writes them back after the
     * immersive fragment is removed.
     */
    int uiOptions = 0;
    protected AxisPageFactory pageFactory = new AxisPageFactory();
    /**
     * Set by populateHomePage and read only in onCreateOptionsMenu, which shows or hides the tab
     * strip.
     */
    private boolean isTabLayoutAvailable = true;

    @Override
    protected PageFactory getPageFactory() {
        return pageFactory;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected PageRoute getPageRoute() {
        return siteMapLookup.getPageRouteFromKey("Home");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Phones are locked to portrait; tablets keep free rotation.
        if (!DeviceConfig.isTablet()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        uiOptions = getWindow().getDecorView().getSystemUiVisibility();
    }

    /**
     * The tag is the page path. A nav-bar path that switches the tab returns true at once and
     * leaves the drawer open. Otherwise a level-1 PrimaryDrawerItem navigates with "is_featured"
     * false and every other item with true, then the drawer closes. A null tag returns false and
     * does nothing.
     */
    private boolean handleDrawerItemClickEvent(Object tag, IDrawerItem drawerItem) {
        if (tag != null) {
            String path = tag.toString();
            if (isNavBarPage(path)) {
                if (changeNavBarPage(path)) {
                    return true;
                }
            }
            if (drawerItem instanceof PrimaryDrawerItem && ((PrimaryDrawerItem) drawerItem).getLevel() == 1) {
                navigateTo(path, false);
            } else {
                navigateTo(path, true);
            }
            drawer.closeDrawer();
            return true;
        }
        return false;
    }

    /**
     * The flag travels in a fresh bundle to navigateFragment, whose arguments the page factory
     * keeps alongside the route.
     */
    public void navigateTo(String key, boolean isPageTitle) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_featured", isPageTitle);
        super.navigateFragment(key, bundle);
    }

    @Override
    public void navigateUp() {
        // Popping the first entry inclusively clears the whole stack. For example, with three
        // pushed pages, popping entry 0 removes all three and the home pager shows again.
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack(fm.getBackStackEntryAt(0).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        supportInvalidateOptionsMenu();
    }

    public void search() {
        search(null);
    }

    @Override
    public void onPrePopulate() {
        super.onPrePopulate();
        // The tag lookup stops a second ImmersiveModeFragment from being added while one is
        // attached. The same tag is used by onPostPopulate to find and remove it.
        if (getSupportFragmentManager().findFragmentByTag("ImmersiveModeFragment") == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(android.R.id.content, new ImmersiveModeFragment(), "ImmersiveModeFragment");
            transaction.commit();
        }
    }

    @Override
    public void onPopulate() {
        super.onPopulate();
        // The drawer is built before the pager, and onPostPopulate runs last so the covering
        // fragment stays until both exist.
        initNavigationDrawer();
        populateHomePage();
        onPostPopulate();
    }

    @Override
    public void onPostPopulate() {
        super.onPostPopulate();
        Fragment immersiveModeFragment = getSupportFragmentManager().findFragmentByTag("ImmersiveModeFragment");
        if (immersiveModeFragment != null) {
            // The covering fragment is removed first, then the flags saved in onCreate are
            // restored.
            getSupportFragmentManager().beginTransaction().remove(immersiveModeFragment).commit();
            getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        }
    }

    private void initNavigationDrawer() {
        final Navigation navigation = configActions.configModel.getNavigation();
        if (navigation == null) {
            // Drawer setup cannot proceed without the navigation config, so a missing one fails
            // fast instead of building an empty drawer.
            throw new IllegalStateException("Navigation not loaded or being loaded");
        }
        // The drawer opens from the end edge. Plain item clicks pass the item's own tag to
        // handleDrawerItemClickEvent.
        drawer = new MaterialDrawer(navigation, this, true, R.layout.drawer_account_header)
                .createDrawerBuilder(this, GravityCompat.END, (view, position, drawerItem)
                        -> handleDrawerItemClickEvent(drawerItem.getTag(), drawerItem))
                .withTranslucentStatusBar(true)
                .build();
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
                handleDrawerItemClickEvent(v.getTag(), item);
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
                handleDrawerItemClickEvent(v.getTag(), item);
            }
        });

        // If the header lacks the sign-in button, an error is logged and the drawer still works
        // without it.
        Button btnSignIn = (Button) drawer.getHeader().findViewById(R.id.btn_sign_in);
        if (btnSignIn != null) {
            btnSignIn.setOnClickListener(view -> {
                drawer.closeDrawer();
                navigateTo("/account");
            });
        } else {
            AxisLogger.instance().e(TAG, "Navigation header view not inflated properly");
        }
    }

    @Override
    public void initialise() {
        super.initialise();
        // populateHomePage calls getValidFeaturedPageRoutes on pageActions, so this must be set
        // before onPopulate runs.
        pageActions = ((AxisApplication) getApplication()).getConfigManager().getPageActions();
        appBarLayout = (AppBarLayout) findViewById(R.id.appbar_layout);
        // Called after appBarLayout is found, since the method reads its layout params.
        disableAppbarScrollIntercept();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The toolbar's navigation icon opens search on phones and returns to the first featured
        // tab on tablets.
        toolbar.setNavigationOnClickListener(navigationView -> {
            if (!DeviceConfig.isTablet()) {
                search();
            } else {
                gotoFeaturedPage();
            }
        });

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
        homePager = (CustomViewPager) findViewById(R.id.home_pager);
        tabLayout = (TabLayout) findViewById(R.id.home_nav_tabs);
    }

    /**
     * A drag callback that always returns false stops the app bar from being dragged by touches on
     * it. Before first layout the params may have no Behavior yet, so one is created and attached.
     * After layout the existing Behavior is used, and the callback is skipped if it is null.
     */
    protected void disableAppbarScrollIntercept() {
        AppBarLayout.Behavior behavior;
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        if (ViewCompat.isLaidOut(appBarLayout)) {
            behavior = (AppBarLayout.Behavior) params.getBehavior();
        } else {
            behavior = new AppBarLayout.Behavior();
            params.setBehavior(behavior);
        }
        if (behavior != null) {
            behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                @Override
                public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                    return false;
                }
            });
        }
    }

    private void populateHomePage() {
        // Starts empty so the checks below see a list even when there is no header. If
        // getValidFeaturedPageRoutes returns null, neither branch runs and isTabLayoutAvailable
        // keeps its previous value.
        navBarPageRoutes = new ArrayList<>();
        Navigation navigation = configActions.configModel.getNavigation();
        if (navigation != null && navigation.getHeader() != null) {
            navBarPageRoutes = pageActions.getValidFeaturedPageRoutes(navigation.getHeader());
        }

        if (navBarPageRoutes != null) {
            // For example, three routes turn the tab strip on. One route turns it off. Zero routes
            // turn it off and add a single tab built from the site map's "Home" route, labelled
            // with its converted title, if that route exists.
            if (navBarPageRoutes.size() > 1) {
                isTabLayoutAvailable = true;
            } else {
                isTabLayoutAvailable = false;
                if (navBarPageRoutes.size() == 0) {
                    PageRoute pageRoute = siteMapLookup.getPageRouteFromKey("Home");
                    if (pageRoute != null) {
                        NavEntry navEntry = new NavEntry();
                        navEntry.setPath(pageRoute.getPath());
                        navEntry.setLabel(pageRoute.convertTitle());
                        navBarPageRoutes.add(new NavBarPageRoute(pageRoute, navEntry));
                    }
                }
            }
        }

        // Rebuilding the menu calls onCreateOptionsMenu, which is where the new tab visibility is
        // applied.
        supportInvalidateOptionsMenu();

        NavBarPagerAdapter adapter = new NavBarPagerAdapter(getSupportFragmentManager(), navBarPageRoutes, getPageFactory());
        homePager.setAdapter(adapter);
        // Paging on the pager itself is switched off. Pages are changed through setCurrentItem
        // from the tabs, the drawer and the toolbar.
        homePager.setPagingEnabled(false);
        ZoomOutPageTransformer transformer = new ZoomOutPageTransformer();
        // Pages fade to half opacity at most during the zoom-out transition.
        transformer.setMinAlpha(0.5f);
        homePager.setPageTransformer(true, transformer);
        tabLayout.setupWithViewPager(homePager);
    }

    private boolean isNavBarPage(@NonNull String path) {
        for (NavBarPageRoute navBarPageRoute : navBarPageRoutes) {
            if (StringUtils.isEqual(navBarPageRoute.getNavEntry().getPath(), path)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the index of the first route whose path matches. 0 is only a fallback, because the
     * one caller checks isNavBarPage first.
     */
    private int getNavBarPositionFromPath(@NonNull String path) {
        for (NavBarPageRoute navBarPageRoute : navBarPageRoutes) {
            if (StringUtils.isEqual(navBarPageRoute.getNavEntry().getPath(), path)) {
                return navBarPageRoutes.indexOf(navBarPageRoute);
            }
        }
        return 0;
    }

    /**
     * Returns false for paths outside the nav bar, so handleDrawerItemClickEvent falls back to
     * page navigation.
     */
    private boolean changeNavBarPage(@NonNull String path) {
        if (isNavBarPage(path)) {
            supportInvalidateOptionsMenu();
            int position = getNavBarPositionFromPath(path);
            homePager.setCurrentItem(position, true);
            return true;
        }
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Visibility is set here because this runs again after each supportInvalidateOptionsMenu,
        // including the one in populateHomePage.
        if (isTabLayoutAvailable) {
            tabLayout.setVisibility(View.VISIBLE);
        } else {
            tabLayout.setVisibility(View.GONE);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // drawer stays null until onPopulate has run, so the drawer action does nothing before
        // then.
        if (itemId == R.id.action_drawer && drawer != null) {
            drawer.openDrawer();
            return true;
        }
        // Search does not return true; the event still goes on to the superclass handler.
        if (itemId == R.id.action_search) {
            search();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void search(String searchTerm) {

    }

    @Override
    protected int getContainerViewId() {
        // This is the same container the immersive fragment replaces in onPrePopulate.
        return android.R.id.content;
    }

    @Override
    protected void onPageNotFound() {
        super.onPageNotFound();
        // The superclass handling runs first, then a page-not-found dialog is shown under the tag
        // "page_not_found".
        ErrorAlertDialog.newInstance(R.string.dlg_title_page_not_found, R.string.dlg_message_page_not_found,
                R.string.dlg_btn_ok)
                .show(getSupportFragmentManager(), "page_not_found");
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first and only reaches normal back handling when the drawer
        // is shut.
        if (drawer != null && drawer.isDrawerOpen()) {
            drawer.closeDrawer();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Clears the back stack as navigateUp does, but rebuilds the menu only when something was
     * popped. It then selects the first tab if the pager exists.
     */
    private void gotoFeaturedPage() {
        if (getSupportFragmentManager().getBackStackEntryCount() != 0) {
            getSupportFragmentManager().popBackStack(getSupportFragmentManager().getBackStackEntryAt(0).getId(),
                    FragmentManager.POP_BACK_STACK_INCLUSIVE);
            supportInvalidateOptionsMenu();
        }
        if (homePager != null) {
            homePager.setCurrentItem(0);
        }
    }

    @Override
    protected void startUp() {
        // An authorized user gets an auto sign-in, and its subscription is kept in subscriptions.
        // Success populates the screen; failure goes to forceSignIn, the same path an unauthorized
        // user takes.
        if (accountActions.isAuthorized()) {
            subscriptions.add(autoSignIn()
                    .subscribe(new ApiResponseObserver<AppConfig>() {
                        @Override
                        protected void onSuccess(AppConfig appConfig) {
                            super.onSuccess(appConfig);
                            onPopulate();
                        }

                        @Override
                        protected void onFailure(ServiceError serviceError) {
                            super.onFailure(serviceError);
                            forceSignIn();
                        }
                    }));
        } else {
            forceSignIn();
        }
    }

    public void forceSignIn() {
        // Reads the boolean app meta-data entry "force_sign_in". When it is false, the app config
        // is loaded.
        boolean forceSignIn = ControlAssistance.getAppMetaDataBoolean("force_sign_in", getApplication());
        if (forceSignIn) {
            AxisLogger.instance().i(TAG, "Sign in design workflow not yet defined");
        } else {
            loadAppConfig();
        }
    }
}
