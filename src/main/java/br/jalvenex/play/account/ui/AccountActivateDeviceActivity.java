/*
 * Shows the device-activation screen and logs one analytics screen view when it is created. It
 * sets up a toolbar with an up arrow and subscribes to the account navigator's stream of
 * navigation events. The activity closes itself in two cases: when the up arrow is tapped, or when
 * the navigator emits DEVICE_ACTIVATED_BACK. Every other target is ignored here. The subscription
 * made in onCreate is released in onDestroy, so events stop reaching the activity once it is
 * destroyed.
 */
package br.jalvenex.play.account.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import axis.android.sdk.client.page.PageRoute;
import axis.android.sdk.objects.Objects;

import br.jalvenex.play.analytics.AnalyticsParamBuilder;
import br.jalvenex.play.analytics.enums.AnalyticsScreenClass;
import br.jalvenex.play.analytics.enums.AnalyticsScreenName;
import br.jalvenex.play.navigation.AccountNavigationStore;
import br.jalvenex.play.navigation.AccountNavigator;
import br.jalvenex.play.navigation.NewAccountNavigationEvent;
import br.jalvenex.play.ui.common.BaseActivity;

import com.bitmovin.player.R;
import com.google.firebase.perf.metrics.AppStartTrace;

import javax.inject.Inject;

import rx.Subscription;

public class AccountActivateDeviceActivity extends BaseActivity {

    /**
     * Set by AccountActivateDeviceActivity_MembersInjector.injectAccountNavigator; onCreate
     * dereferences it to subscribe, so it must be injected before then.
     */
    @Inject
    AccountNavigator accountNavigator;
    /**
     * Kept only so onDestroy can unsubscribe the navigation-target stream opened in onCreate.
     */
    private Subscription subscription;

    @Override
    protected PageRoute getPageRoute() {
        // The route is read from the launching intent's "page_route" extra; it is null when the
        // launcher did not put one there.
        return getIntent().getParcelableExtra("page_route");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Records this activity's onCreate time with the start trace before the base class does
        // its own setup; onStart and onResume do the same for their stages.
        AppStartTrace.setLauncherActivityOnCreateTime("br.jalvenex.play.account.ui.AccountActivateDeviceActivity");
        super.onCreate(savedInstanceState);
        setToolBar();
        AnalyticsParamBuilder builder = new AnalyticsParamBuilder(getApplicationContext())
                .setScreenView(this, AnalyticsScreenName.ATIVAR_DISPOSITIVO.getType(), AnalyticsScreenClass.ACCOUNT);
        analyticsService.logScreenView(builder);

        // Each event the navigator emits is passed to navigateTo for as long as the returned
        // subscription is live.
        subscription = accountNavigator.getNavigationTarget().subscribe(this::navigateTo);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();

        // android.R.id.home is the id the action bar reports for the up arrow enabled in
        // setToolBar; here it simply closes the screen.
        if (id == android.R.id.home) {
            this.finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void setToolBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        // getSupportActionBar can return null, so the home and up flags are set only when an
        // action bar exists.
        if (supportActionBar != null) {
            supportActionBar.setHomeButtonEnabled(true);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    private void navigateTo(@NonNull NewAccountNavigationEvent newEvent) {
        // Only DEVICE_ACTIVATED_BACK finishes the activity; any other target arriving on the
        // navigator has no effect here.
        if (AccountNavigationStore.Targets.DEVICE_ACTIVATED_BACK == newEvent.getForEvent()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing stops navigateTo from being called after destruction; the null and
        // isUnsubscribed checks make a repeated call harmless.
        if (Objects.isNotNull(subscription) && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return br.com.quarerio.android.R.layout.activity_account_activate_device;
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("br.jalvenex.play.account.ui.AccountActivateDeviceActivity");
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("br.jalvenex.play.account.ui.AccountActivateDeviceActivity");
        super.onStart();
    }
}
