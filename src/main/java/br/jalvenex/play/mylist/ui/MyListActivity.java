/*
 * Activity that hosts the my-list screen. It takes its page route from the launching intent's
 * "page_route" extra and sets up the toolbar with an up button. After injection it logs a screen
 * view, and it handles the home and search menu actions. startUp does nothing here. The create,
 * start and resume overrides record timing marks with the performance tracing library before
 * calling the base class.
 */
package br.jalvenex.play.mylist.ui;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import axis.android.sdk.client.page.PageRoute;

import br.jalvenex.play.analytics.AnalyticsParamBuilder;
import br.jalvenex.play.analytics.enums.AnalyticsScreenClass;
import br.jalvenex.play.analytics.enums.AnalyticsScreenName;
import br.jalvenex.play.ui.common.BaseActivity;

import com.bitmovin.player.R;
import com.google.firebase.perf.metrics.AppStartTrace;

public class MyListActivity extends BaseActivity {

    @Override
    protected PageRoute getPageRoute() {
        // getParcelableExtra returns null when the intent has no "page_route" extra.
        return getIntent().getParcelableExtra("page_route");
    }

    @Override
    public void initialise() {
        setupToolbar();
    }

    @Override
    protected void inject() {
        super.inject();
        // The screen view is logged right after the base injection step, on every call to inject.
        logScreenView();
    }

    private void logScreenView() {
        AnalyticsParamBuilder paramBuilder = new AnalyticsParamBuilder(getApplicationContext()).setScreenView(
                this,
                AnalyticsScreenName.MEUS_FILMES.getType(),
                AnalyticsScreenClass.ACCOUNT);
        analyticsService.logScreenView(paramBuilder);
    }

    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar supportActionBar = getSupportActionBar();
        // getSupportActionBar can return null, in which case the home and up buttons are simply
        // not enabled.
        if (supportActionBar != null) {
            supportActionBar.setHomeButtonEnabled(true);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(br.com.quarerio.android.R.menu.menu_home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Home closes the activity, and search opens search with a null argument. In every case
        // the base handler still runs, and its result is returned.
        if (itemId == android.R.id.home) {
            finish();
        } else if (itemId == br.com.quarerio.android.R.id.action_search) {
            search(null);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void startUp() {
    }

    @Override
    protected int getLayoutId() {
        return br.com.quarerio.android.R.layout.activity_my_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The mark is recorded before super.onCreate, so it comes before any setup done by the
        // base class.
        AppStartTrace.setLauncherActivityOnCreateTime("br.jalvenex.play.mylist.ui.MyListActivity");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("br.jalvenex.play.mylist.ui.MyListActivity");
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("br.jalvenex.play.mylist.ui.MyListActivity");
        super.onStart();
    }
}
