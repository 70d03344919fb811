/*
 * Maps a page route to either an Activity intent or a Fragment, according to the route's template
 * string. Both getIntent and getFragment first turn the string into a JalvenexPageTemplate through
 * resolveTemplate, and return null if that yields null. getIntent picks the target activity per
 * template, while createPageFragment picks a category, item-detail or search fragment, or null for
 * templates that have no fragment. In both cases the route is stored under the page_route key of
 * the bundle, so the opened screen can read back which page it represents.
 */
package br.jalvenex.play.ui.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import axis.android.sdk.client.page.PageRoute;
import axis.android.sdk.client.ui.PageFactory;

import br.jalvenex.play.account.ui.AccountActivateDeviceActivity;
import br.jalvenex.play.account.ui.AccountSettingsActivity;
import br.jalvenex.play.account.ui.MpxChangePasswordActivity;
import br.jalvenex.play.authentication.ui.AuthenticationActivity;
import br.jalvenex.play.home.ui.HomeActivity;
import br.jalvenex.play.itemdetail.DetailActivity;
import br.jalvenex.play.itemdetail.ItemDetailFragment;
import br.jalvenex.play.mylist.ui.MyListActivity;
import br.jalvenex.play.page.JalvenexPageTemplate;
import br.jalvenex.play.player.ui.PlayerActivity;
import br.jalvenex.play.search.ui.axis.SearchFragment;

public class JalvenexPageFactory implements PageFactory<JalvenexPageTemplate> {

    @Nullable
    @Override
    public Intent getIntent(Context context, PageRoute pageRoute, @Nullable Bundle extras) {
        JalvenexPageTemplate template = resolveTemplate(pageRoute.getTemplate());
        // A null template ends here with no intent; the switch below would otherwise throw
        // NullPointerException on it.
        if(template == null) return null;

        // Templates not listed here, such as SEARCH, REGISTER or the program and schedule
        // details, throw.
        switch (template) {
            case HOME:
                // HOME opens HomeActivity here, while getFragment gives HOME a CategoryFragment,
                // so the same template maps to an activity or a fragment depending on the caller.
                return createIntent(context, HomeActivity.class, extras, pageRoute);

            case MY_LIST:
            case MY_LIST_NAVIGATION:
                return createIntent(context, MyListActivity.class, extras, pageRoute);

            // Category and list templates share DetailActivity with the movie, item, show, season
            // and episode detail templates.
            case CATEGORY:
            case LIST_PAGE:
            case SUB_CATEGORY:
            case STANDARD_LIST:
            case MOVIE_DETAIL:
            case ITEM_DETAIL:
            case SHOW_DETAIL:
            case SEASON_DETAIL:
            case EPISODE_DETAIL:
                return createIntent(context, DetailActivity.class, extras, pageRoute);

            case ACCOUNT:
                // ACCOUNT and RESET_PIN both open AccountSettingsActivity; only the page_route
                // extra differs between them.
                return createIntent(context, AccountSettingsActivity.class, extras, pageRoute);

            case WATCH:
                return createIntent(context, PlayerActivity.class, extras, pageRoute);

            case ACTIVATE_DEVICE:
                return createIntent(context, AccountActivateDeviceActivity.class, extras, pageRoute);

            case RESET_PIN:
                return createIntent(context, AccountSettingsActivity.class, extras, pageRoute);

            case RESET_GLOBO_PASSWORD:
                return createIntent(context, AuthenticationActivity.class, extras, pageRoute);

            case CHANGE_GLOBO_PASSWORD:
                return createIntent(context, MpxChangePasswordActivity.class, extras, pageRoute);

            default:
                throw new IllegalArgumentException("Unknown template: " + template);
        }
    }

    @Nullable
    @Override
    public Fragment getFragment(PageRoute pageRoute, @Nullable Bundle arguments) {
        JalvenexPageTemplate pageTemplate = resolveTemplate(pageRoute.getTemplate());
        // Same null guard as getIntent, keeping the switch in createPageFragment from receiving
        // null.
        if(pageTemplate == null) return null;
        Fragment pageFragment = createPageFragment(pageTemplate);

        // When the template has no fragment, null is returned and no bundle is built.
        return pageFragment != null ? configureFragment(pageRoute, pageFragment, arguments) : null;
    }

    @Nullable
    @Override
    public JalvenexPageTemplate resolveTemplate(String template) {
        return JalvenexPageTemplate.fromString(template);
    }

    private Fragment createPageFragment(JalvenexPageTemplate template) {
        // MY_LIST, WATCH and CHANGE_GLOBO_PASSWORD are not listed here, so asking for a fragment
        // for them throws; they are reachable only through getIntent.
        switch (template) {
            case HOME:
            case CATEGORY:
            case LIST_PAGE:
            case SUB_CATEGORY:
            case STANDARD_LIST:
                return CategoryFragment.newInstance();

            case MY_LIST_NAVIGATION:
            case ACCOUNT:
            case ACTIVATE_DEVICE:
            case RESET_PIN:
            case RESET_GLOBO_PASSWORD:
            case REGISTER:
                // A null here tells getFragment that the template has no fragment form, and the
                // caller then gets null.
                return null;

            case MOVIE_DETAIL:
            case ITEM_DETAIL:
            case SHOW_DETAIL:
            case SEASON_DETAIL:
            case EPISODE_DETAIL:
            case PROGRAM_DETAIL:
            case SCHEDULE_DETAIL:
                return ItemDetailFragment.newInstance();

            case SEARCH:
                return SearchFragment.newInstance();

            default:
                throw new IllegalArgumentException("Unknown template: " + template);
        }
    }

    private Intent createIntent(Context context, Class<?> activity, Bundle extras, PageRoute pageRoute) {
        Intent intent = new Intent(context, activity);
        // putExtras copies the bundle's entries into the intent, so the route travels with it.
        intent.putExtras(createBundle(pageRoute, extras));
        return intent;
    }

    private Fragment configureFragment(PageRoute pageRoute, Fragment fragment, Bundle extras) {
        // setArguments keeps this bundle itself, so the caller's arguments bundle becomes the
        // fragment's arguments with page_route added.
        fragment.setArguments(createBundle(pageRoute, extras));
        return fragment;
    }

    private Bundle createBundle(PageRoute pageRoute, Bundle extras) {
        // A caller-supplied bundle is reused, not copied, so page_route is also written into the
        // caller's own bundle and replaces any earlier value under that key. With null extras, a
        // fresh bundle holds only the route.
        Bundle bundle = extras == null ? new Bundle() : extras;
        bundle.putParcelable("page_route", pageRoute);
        return bundle;
    }
}
