/*
 * Turns route strings into screens for one activity. Each route is resolved through the site map
 * lookup to a page route, and the page factory then yields either a fragment, which is swapped
 * into the container view, or an intent, which is started as a new activity. When the factory
 * yields nothing, a short toast is shown instead. setContainerViewId should be called before any
 * fragment navigation, or the container id stays at its default of zero.
 */
package br.jalvenex.play.ui.common.viewmodels;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import axis.android.sdk.client.page.PageRoute;
import axis.android.sdk.client.page.SiteMapLookup;
import axis.android.sdk.client.ui.ActionsMediator;
import axis.android.sdk.client.ui.DefaultMediator;
import axis.android.sdk.client.ui.PageFactory;
import axis.android.sdk.system.services.log.AxisLogger;

import br.jalvenex.play.ui.NavigatorWithResult;

public class BaseNavigator implements NavigatorWithResult {

    private final AppCompatActivity ownerActivity;
    private final SiteMapLookup siteMapLookup;
    private final PageFactory pageFactory;
    /**
     * Stays zero until setContainerViewId is called, and every fragment replace uses it as the
     * target view.
     */
    private int containerViewId;

    public BaseNavigator(AppCompatActivity activity, SiteMapLookup siteMapLookup, PageFactory pageFactory) {
        this.ownerActivity = activity;
        this.siteMapLookup = siteMapLookup;
        this.pageFactory = pageFactory;
    }

    @Override
    public void navigateTo(String route) {
        // This overload starts a new activity, while the two-argument overload below swaps a
        // fragment, so the choice of overload decides how the route is shown.
        navigateActivity(route, null);
    }

    @Override
    public void navigateTo(String route, @Nullable Bundle data) {
        navigateFragment(route, data);
    }

    @Override
    public void navigateUp() {
        ownerActivity.finish();
    }

    public void search(@Nullable String searchQuery) {
        navigateTo("/search", null);
    }

    @Override
    public ActionsMediator getMediator() {
        return new DefaultMediator();
    }

    public void populateRoute(PageRoute route) {
        if (route != null) {
            Fragment fragment = pageFactory.getFragment(route, null);

            if (fragment != null) {
                try {
                    // This replace is not added to the back stack, so back does not return to the
                    // previous fragment. A commit after the activity has saved its state throws
                    // IllegalStateException, which is logged and dropped here.
                    justReplaceFragment(fragment);
                } catch (IllegalStateException e) {
                    AxisLogger.instance().e("Trying to add a fragment in a wrong state");
                }
            }
        }
    }

    public void navigateFragment(String destination, @Nullable Bundle data) {
        PageRoute route = siteMapLookup.getPageRoute(destination);
        Fragment fragment = pageFactory.getFragment(route, data);

        if (fragment != null) {
            // This replace is added to the back stack under the fragment's toString, so back
            // returns to the previous page.
            replaceFragment(fragment);
        } else {
            onPageNotFound();
        }
    }

    private void onPageNotFound() {
        Toast.makeText(ownerActivity, "Page template not yet implemented", Toast.LENGTH_SHORT).show();
    }

    public void navigateActivity(String route, Bundle data) {
        PageRoute pageRoute = siteMapLookup.getPageRoute(route);
        Intent intent = pageFactory.getIntent(ownerActivity, pageRoute, data);

        if (intent != null) {
            ownerActivity.startActivity(intent);
        } else {
            onPageNotFound();
        }
    }

    public void navigateToWithResult(String route, @Nullable Bundle data) {
        PageRoute pageRoute = siteMapLookup.getPageRoute(route);
        Intent intent = pageFactory.getIntent(ownerActivity, pageRoute, data);

        if (intent != null) {
            // Request code 0 is used for every launch here, so results cannot be told apart by
            // their code.
            ownerActivity.startActivityForResult(intent, 0);
        } else {
            onPageNotFound();
        }
    }

    private void justReplaceFragment(Fragment fragment) {
        ownerActivity.getSupportFragmentManager().beginTransaction()
                .replace(getContainerViewId(), fragment).commit();
    }

    private int getContainerViewId() {
        return containerViewId;
    }

    private void replaceFragment(Fragment fragment) {
        ownerActivity.getSupportFragmentManager().beginTransaction()
                .replace(getContainerViewId(), fragment)
                .addToBackStack(fragment.toString())
                .commit();
    }

    public void setContainerViewId(int containerViewId) {
        this.containerViewId = containerViewId;
    }

}
