/*
 * Sets up the main screen and keeps the continue-watching banner refreshed. onCreate inflates the
 * layout, registers this activity with the application singleton, builds the side menu for the
 * current login state, wires the search box and its play callback, creates the floating banner,
 * and shows home only on a fresh start. onPostCreate then follows any deep link, again only on a
 * fresh start. The banner is driven by a Runnable that reposts itself on the activity's Handler;
 * startContinueWatching begins it, and stopContinueWatching ends it and is also called by
 * onDestroy before the activity unregisters itself.
 */
package br.com.quarerio.android.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import br.com.alsavel.vodapiclient.model.TracksModelRest;
import br.com.quarerio.android.CustomApplication;
import br.com.quarerio.android.FloatingView;
import br.com.quarerio.android.R;
import br.com.quarerio.android.ScreenManager;
import br.com.quarerio.android.deeplink.DeepLinkHelper;
import br.com.quarerio.android.vodcomponents.app.ComponentToolbar.ToolbarType;
import br.com.quarerio.android.vodcomponents.app.Helpers.GenericVOHelper;
import br.com.quarerio.android.vodcomponents.app.Search.SearchDefault;
import br.com.quarerio.android.vodcomponents.app.Search.SearchFragment;
import br.com.quarerio.android.vodcomponents.app.Utils.Device;
import br.com.quarerio.android.vodcomponents.app.preferences.Preferences;

import com.quinny898.library.persistentsearch.SearchBox;

/**
 * The main screen: toolbar, side menu, the search box and the fragment area that ScreenManager
 * fills (home first). A deep link that reached the splash is followed from here. For a logged
 * user, the title being watched shows in a continue-watching banner.
 */
public class MainActivity extends BaseActivity {

    /** Seconds between two looks at the history for the continue-watching banner. */
    private static final int CONTINUE_WATCHING_PERIOD = 10 * 1000;

    public SearchBox search;
    public ToolbarType toolbarType = ToolbarType.DEFAULT;
    private Toolbar toolbar;
    private FloatingView floatingView;
    /**
     * Created along with the activity, so every run of continueWatchingCheck happens on the looper
     * of the thread that built it.
     */
    private final Handler handler = new Handler();
    /**
     * Guards startContinueWatching so that repeated calls post only one chain of checks; without
     * it each call would start another loop.
     */
    private boolean continueWatching;

    /**
     * Each run asks the banner to refresh its continue-watching data, redraws and shows it only
     * when it reports a change, then reposts itself; the loop ends only when removeCallbacks in
     * stopContinueWatching drops the pending post.
     */
    private final Runnable continueWatchingCheck = new Runnable() {
        @Override
        public void run() {
            floatingView.getContinueWatching(MainActivity.this);
            if (floatingView.isToUpdateView()) {
                floatingView.updateViewAndShow();
            }
            // postDelayed counts milliseconds, so 10 * 1000 puts the runs ten seconds apart.
            handler.postDelayed(this, CONTINUE_WATCHING_PERIOD);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Registered before the menu is built; onDestroy sets it back to null.
        CustomApplication.sharedInstance().setMainActivity(this);
        CustomApplication.sharedInstance().buildVerticalMenu(Preferences.sharedInstance(this).isUserLogged());

        search = (SearchBox) findViewById(R.id.searchbox);
        // The metadata class passed here is the one a search result opens: the tablet screen on
        // large layouts, the phone screen otherwise.
        SearchDefault.build(search, findViewById(R.id.ln_fade), this, toolbar, R.id.fl_fragment_main,
                Device.isTablet(this) ? MetadataTabletActivity.class : MetadataSmartActivity.class,
                getString(R.string.search_hint), (AppBarLayout) findViewById(R.id.appbar),
                new SearchFragment.onItemClickPlayerListener() {
                    @Override
                    public void onItemClickPlayer(br.com.quarerio.android.vodcomponents.app.Models.GenericVO vo) {
                        // Plays from search pass "busca" as the origin label, distinct from the
                        // label the banner passes.
                        CustomApplication.sharedInstance().callPlayer(MainActivity.this, vo, "busca");
                    }
                });
        findViewById(R.id.search_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search.setVisibility(View.VISIBLE);
                search.openSearch();
            }
        });

        floatingView = new FloatingView(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until a check has found a movie this returns null, and a tap on the banner does
                // nothing.
                if (floatingView.getContinueWatchingMovie() != null) {
                    CustomApplication.sharedInstance().callPlayer(MainActivity.this,
                            GenericVOHelper.mediaToGeneric(floatingView.getContinueWatchingMovie()), "continue-assistindo");
                }
            }
        });

        // A non-null state means the activity is being recreated with its fragments restored, so
        // home is only pushed on a fresh start.
        if (savedInstanceState == null) {
            ScreenManager.gotoHome(this);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // the home and its menu are in place once the activity has started
        if (savedInstanceState == null) {
            // The same fresh-start check keeps a recreated activity from following the deep link a
            // second time.
            DeepLinkHelper.build(this);
        }
    }

    @Override
    protected void onDestroy() {
        // The loop is stopped first so that no queued check runs against this activity after it is
        // destroyed.
        stopContinueWatching();
        CustomApplication.sharedInstance().setMainActivity(null);
        super.onDestroy();
    }

    /** The editorial tracks fetched at the splash; null when that request failed. */
    public TracksModelRest getEditorials() {
        return CustomApplication.sharedInstance().getTrackModelRest();
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public void startContinueWatching() {
        // A call while the loop is already running is a no-op.
        if (!continueWatching) {
            continueWatching = true;
            // post, not postDelayed, so the first check runs on the next looper pass rather than
            // after the period.
            handler.post(continueWatchingCheck);
        }
    }

    public void stopContinueWatching() {
        continueWatching = false;
        handler.removeCallbacks(continueWatchingCheck);
        // Guards against a call made before onCreate has created the banner.
        if (floatingView != null) {
            floatingView.hide();
        }
    }

    /** Sends the problem report of the error screen by e-mail to the support address. */
    public void submitReview(String email, String description) {
        // ACTION_SENDTO with a mailto URI offers only e-mail apps; the user's address goes into
        // the subject and the description into the body.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.support_email)));
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + " - " + email);
        intent.putExtra(Intent.EXTRA_TEXT, description);
        startActivity(Intent.createChooser(intent, getString(R.string.app_name)));
    }
}
