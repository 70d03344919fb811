/*
 * Screen that hosts the watch history. It reads its page route from the launching intent and sets
 * up a toolbar whose up arrow closes the screen. On creation it logs an analytics screen view.
 * onCreate, onStart and onResume each record a start-up timing mark under this class's name before
 * calling super.
 */
package br.jalvenex.play.watched.ui;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import axis.android.sdk.client.page.PageRoute;

import br.jalvenex.play.analytics.AnalyticsParamBuilder;
import br.jalvenex.play.analytics.enums.AnalyticsScreenClass;
import br.jalvenex.play.analytics.enums.AnalyticsScreenName;
import br.jalvenex.play.ui.common.BaseActivity;

import com.bitmovin.player.R;
import com.google.firebase.perf.metrics.AppStartTrace;

public class WatchedHistoryActivity extends BaseActivity {

    @Override
    protected void startUp() {
    }

    @Override
    protected PageRoute getPageRoute() {
        // Returns null when the intent was started without a "page_route" extra.
        return getIntent().getParcelableExtra("page_route");

    }

    @Override
    protected int getLayoutId() {
        return br.com.quarerio.android.R.layout.activity_watched_history;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The mark is recorded before super.onCreate, so it comes ahead of the base class's setup
        // work.
        AppStartTrace.setLauncherActivityOnCreateTime("br.jalvenex.play.watched.ui.WatchedHistoryActivity");
        super.onCreate(savedInstanceState);
        setToolBar();
        // Logs the screen under the HISTORICO name and the ACCOUNT screen class, using the
        // application context rather than the activity.
        AnalyticsParamBuilder paramBuilder = new AnalyticsParamBuilder(getApplicationContext())
                .setScreenView(this, AnalyticsScreenName.HISTORICO.getType(), AnalyticsScreenClass.ACCOUNT);
        analyticsService.logScreenView(paramBuilder);
    }

    private void setToolBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null, for example when no toolbar view was found, so the
        // up-arrow setup is skipped in that case.
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the screen but still falls through to super, so the base class also receives
        // the event.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("br.jalvenex.play.watched.ui.WatchedHistoryActivity");
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("br.jalvenex.play.watched.ui.WatchedHistoryActivity");
        super.onStart();
    }
}
