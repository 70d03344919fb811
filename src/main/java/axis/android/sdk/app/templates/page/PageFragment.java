/*
 * Base for page templates that ties each page's own toolbar to the host activity and defers page
 * loading until screen transitions finish. onCreate reads "is_featured" from the arguments:
 * non-featured pages get the options menu and install their toolbar as the support action bar,
 * while featured pages hide their app bar instead. updateToolbar chooses between a search icon and
 * an up arrow from whether the route is root and whether the device is a tablet. Subclasses supply
 * their views through the abstract getters, and isViewDestroyed links onDestroyView to the next
 * onCreateAnimation so a returning fragment enters with no_animation.
 */
package axis.android.sdk.app.templates.page;

import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import axis.android.sdk.app.R;
import axis.android.sdk.client.page.PageBaseFragment;
import axis.android.sdk.client.page.PageRoute;
import axis.android.sdk.system.services.log.AxisLogger;
import axis.android.sdk.ui.common.DeviceConfig;

public abstract class PageFragment extends PageBaseFragment {
    /**
     * Drives both the options menu and the app bar; set once in onCreate.
     */
    protected boolean isFeatured = false;
    protected AppCompatActivity appCompatActivity;
    /**
     * True from onDestroyView until the next onCreateAnimation, marking a fragment whose view was
     * torn down and is now being shown again.
     */
    protected boolean isViewDestroyed = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appCompatActivity = (AppCompatActivity) getActivity();
        // getArguments() must not be null here; a missing key counts as not featured.
        isFeatured = getArguments().getBoolean("is_featured", false);
        // Only non-featured pages request a menu, so onCreateOptionsMenu and updateToolbar never
        // run for featured pages.
        if (!isFeatured) {
            setHasOptionsMenu(true);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_page, menu);
        // updateToolbar indexes menu item 0, so menu_page needs at least one item.
        updateToolbar(menu, pageRoute);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_search) {
            search();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!isFeatured) {
            if (getPageToolBar() != null) {
                // The page's own toolbar becomes the activity's action bar each time a
                // non-featured view is created, with the title display turned off.
                appCompatActivity.setSupportActionBar(getPageToolBar());
                ActionBar actionBar = appCompatActivity.getSupportActionBar();
                if (actionBar != null) {
                    actionBar.setDisplayShowTitleEnabled(false);
                }
            } else {
                AxisLogger.instance().e("Page Toolbar not found");
            }
        } else {
            // Featured pages require getAppbar() to return a view.
            getAppbar().setVisibility(View.GONE);
        }
    }

    /**
     * Outcomes: phone root route gets the search navigation icon and menu item 0 hidden; tablet
     * root gets no navigation icon and item 0 hidden; any non-root route gets the back arrow, and
     * item 0 stays visible only on phones. A null route counts as non-root.
     */
    protected void updateToolbar(Menu menu, PageRoute pageRoute) {
        if (getPageToolBar() != null) {
            if (DeviceConfig.isTablet()) {
                menu.getItem(0).setVisible(false);
                if (pageRoute != null && pageRoute.isRoot()) {
                    this.setupToolbarLayout(0);
                } else {
                    addUpNavigation();
                }
            } else {
                if (pageRoute != null && pageRoute.isRoot()) {
                    this.setupToolbarLayout(R.drawable.ic_search_white_24dp);
                    menu.getItem(0).setVisible(false);
                } else {
                    addUpNavigation();
                }
            }
        } else {
            AxisLogger.instance().e("Page Toolbar not found");
        }
    }

    /**
     * A positive resId sets the search icon with a click that opens search; 0 removes the
     * navigation icon. The logo is shown only when the subclass provides one.
     */
    protected void setupToolbarLayout(@DrawableRes int resId) {
        if (resId > 0) {
            getPageToolBar().setNavigationIcon(R.drawable.ic_search_white_24dp);
            getPageToolBar().setNavigationOnClickListener(v -> search());
        } else {
            getPageToolBar().setNavigationIcon(null);
        }

        if (getToolbarLogoImage() != null) {
            getToolbarLogoImage().setVisibility(View.VISIBLE);
        }
    }

    protected void addUpNavigation() {
        getPageToolBar().setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        getPageToolBar().setNavigationOnClickListener(v -> navigator.navigateUp());
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Example: page A's view is destroyed when B replaces it, so on popping back enter is true
        // and isViewDestroyed is true, and A returns no_animation. Resetting the flag limits this
        // to one animation per destruction.
        final boolean isEntering = enter && isViewDestroyed;
        isViewDestroyed = false;

        Animation animation = super.onCreateAnimation(transit, enter, nextAnim);
        // Falls back to inflating the nextAnim resource when the superclass supplies no animation.
        if (animation == null && nextAnim != 0) {
            animation = AnimationUtils.loadAnimation(getActivity(), nextAnim);
        }

        if (animation != null) {
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // A dynamic page with no page yet starts loading only after its transition
                    // ends. When isEntering is true the listener sits on an animation that is not
                    // returned, and when no animation exists at all no listener is set, so neither
                    // path calls loadPage here.
                    if (getPage() == null && isDynamicPage()) {
                        loadPage();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }

        // no_animation replaces the normal enter transition for a fragment coming back after its
        // view was destroyed.
        return isEntering ? AnimationUtils.loadAnimation(appCompatActivity, R.anim.no_animation) : animation;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewDestroyed = true;
    }

    /**
     * Reads the platform's status_bar_height dimension in pixels, or 0 when the resource id is not
     * found. ItemDetailFragment uses it as top padding for its toolbar.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    protected void search() {
        navigator.navigateTo("/search");
    }

    /**
     * PageDetailBaseFragment turns this on in onResume and off in onStop, so the flag lasts only
     * while a detail page is started.
     */
    public void setTranslucentStatusBar(boolean isTransparent) {
        if (isTransparent) {
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * May return null; the base checks the toolbar and logo for null but uses getAppbar() directly
     * on featured pages.
     */
    public abstract Toolbar getPageToolBar();

    public abstract AppBarLayout getAppbar();

    public abstract ImageView getToolbarLogoImage();

    public abstract CollapsingToolbarLayout getCollapsingToolbar();
}
