/*
 * Runs the account-settings area as one activity. The R.id.content container is swapped to the
 * fragment that AccountNavigationStore.pick returns for each navigation target. On a fresh start
 * the activity injects its fields and subscribes to the navigator. It then shows PIN reset for a
 * RESET_PIN route and the main settings page for any other route. After a configuration change it
 * reuses the navigator kept through onRetainCustomNonConfigurationInstance. navigateTo records
 * currentTarget, and navigatedToTarget reads it so that back and up step to a parent target
 * instead of leaving. The activity finishes when the authentication context or its account is
 * absent, or when AUTHENTICATION_CONTEXT_NOT_SET arrives.
 */
package br.jalvenex.play.account.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import axis.android.sdk.client.page.PageRoute;
import axis.android.sdk.objects.Objects;

import br.com.quarerio.android.R;
import br.jalvenex.play.analytics.AnalyticsParamBuilder;
import br.jalvenex.play.analytics.enums.AnalyticsScreenClass;
import br.jalvenex.play.authentication.flow.v2.AuthenticationContext;
import br.jalvenex.play.navigation.AccountNavigationStore;
import br.jalvenex.play.navigation.AccountNavigator;
import br.jalvenex.play.navigation.NewAccountNavigationEvent;
import br.jalvenex.play.page.JalvenexPageTemplate;
import br.jalvenex.play.ui.common.BaseActivity;
import br.jalvenex.play.ui.pagebehaviours.KeyboardBehaviour;

import com.annimon.stream.Optional;
import com.google.firebase.perf.metrics.AppStartTrace;

import dagger.android.AndroidInjection;

import javax.inject.Inject;

import rx.Subscription;

public class AccountSettingsActivity extends BaseActivity {

    /**
     * On recreation this field is overwritten with the navigator retained from the previous
     * instance, so the same navigator outlives a configuration change.
     */
    @Inject
    AccountNavigator accountNavigator;
    @Inject
    AuthenticationContext authenticationContext;
    private Subscription subscription;
    /**
     * The last target passed to navigateTo; navigatedToTarget switches on it to decide where back
     * leads. It is null until the first navigateTo.
     */
    private AccountNavigationStore.Targets currentTarget;
    /**
     * True only when the start route's template is RESET_PIN; navigatedToTarget then returns false
     * for PIN_CHANGE, so back leaves the activity.
     */
    private boolean isRestPinFromLink = false;

    @Override
    protected PageRoute getPageRoute() {
        return getIntent().getParcelableExtra("page_route");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("br.jalvenex.play.account.ui.AccountSettingsActivity");
        super.onCreate(savedInstanceState);
        setToolBar();

        // A non-null retained object means this is a recreation after a configuration change, so
        // injection and the initial navigation are skipped.
        if (getLastCustomNonConfigurationInstance() == null) {

            // Fills the @Inject fields, the navigator and authentication context among them,
            // before the navigator is subscribed to below.
            AndroidInjection.inject(this);
            subscription = accountNavigator.getNavigationTarget().subscribe(this::navigateTo);

            // The route template picks the first screen. For example, a RESET_PIN route sets
            // isRestPinFromLink and opens PIN_RESET; any other template opens
            // ACCOUNT_SETTINGS_MAIN.
            if (getPageRoute().getTemplate().equals(JalvenexPageTemplate.RESET_PIN.toString())) {
                isRestPinFromLink = true;
                navigateTo(new NewAccountNavigationEvent(AccountNavigationStore.Targets.PIN_RESET));
            } else {
                navigateTo(new NewAccountNavigationEvent(AccountNavigationStore.Targets.ACCOUNT_SETTINGS_MAIN));

            }

        } else {
            // The retained navigator is cast back and subscribed again; no initial navigateTo is
            // issued in this branch.
            this.accountNavigator = (AccountNavigator) getLastCustomNonConfigurationInstance();
            subscription = accountNavigator.getNavigationTarget().subscribe(this::navigateTo);
        }

        // Logs a screen view with an empty screen name under the ACCOUNT class on every onCreate,
        // recreations included.
        AnalyticsParamBuilder builder = new AnalyticsParamBuilder(getApplicationContext())
                .setScreenView(this, "", AnalyticsScreenClass.ACCOUNT);
        analyticsService.logScreenView(builder);

        // finish runs when authenticationContext is null or its getAccount() is null. A null
        // context reaches both executeIfAbsent calls, because map on an empty Optional stays
        // empty.
        Optional.ofNullable(authenticationContext)
                .executeIfAbsent(this::finish)
                .map(AuthenticationContext::getAccount)
                .executeIfAbsent(this::finish);
    }

    /**
     * The navigator returned here is what getLastCustomNonConfigurationInstance yields in the next
     * instance's onCreate, which selects the recreation branch.
     */
    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        return this.accountNavigator;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {

            // Up behaves like back: it finishes only when no parent target exists. When the
            // activity has stepped back to another fragment, the soft keyboard is hidden instead.
            if (!navigatedToTarget()) {
                this.finish();
            } else {
                KeyboardBehaviour.hideKeyboard(getWindow().getDecorView().getRootView());
            }
            return true;
        } else if (id == R.id.action_search) {
            // search is not defined in this class; it is called with a null argument when the
            // toolbar's search action is tapped.
            search(null);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void setToolBar() {
        Toolbar toolbar = findViewById(com.bitmovin.player.R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setHomeButtonEnabled(true);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    private void navigateTo(@NonNull NewAccountNavigationEvent newEvent) {
        currentTarget = newEvent.getForEvent();
        // AUTHENTICATION_CONTEXT_NOT_SET closes the activity without swapping fragments;
        // currentTarget still keeps that value.
        if (currentTarget == AccountNavigationStore.Targets.AUTHENTICATION_CONTEXT_NOT_SET) {
            finish();
            return;
        }
        // replace removes the fragment currently in R.id.content, so only one settings fragment is
        // shown at a time. commitAllowingStateLoss lets the swap run even after state has been
        // saved, at the cost that the change may not be restored.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content, AccountNavigationStore.pick(newEvent.getForEvent()))
                .commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // System back leaves the activity only when navigatedToTarget finds no parent target to
        // step to.
        if (!navigatedToTarget()) super.onBackPressed();
    }

    /**
     * Moves to the parent of currentTarget and returns true; false tells the caller to leave. For
     * example, from DEVICE_RENAME the first back goes to DEVICE_MANAGEMENT. The second back hits
     * default and goes to ACCOUNT_SETTINGS_MAIN, and the third returns false, so the activity
     * closes.
     */
    private boolean navigatedToTarget() {
        switch (currentTarget) {
            case PROFILE_MANAGEMENT_EDIT:
            case PROFILE_MANAGEMENT_ADD:
                navigateTo(new NewAccountNavigationEvent(AccountNavigationStore.Targets.PROFILE_MANAGEMENT_MAIN));
                return true;
            case DEVICE_RENAME:
                navigateTo(new NewAccountNavigationEvent(AccountNavigationStore.Targets.DEVICE_MANAGEMENT));
                return true;
            case PIN_CHANGE:
                // When the activity was opened from a RESET_PIN route, PIN_CHANGE has no parent
                // page and back leaves the activity.
                if (isRestPinFromLink) return false;
                navigateTo(new NewAccountNavigationEvent(AccountNavigationStore.Targets.ACCOUNT_SETTINGS_MAIN));
                return true;
            case ACCOUNT_SETTINGS_MAIN:
                return false;
            default:
                navigateTo(new NewAccountNavigationEvent(AccountNavigationStore.Targets.ACCOUNT_SETTINGS_MAIN));
                return true;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops navigateTo from being called, and fragment transactions from being attempted,
        // after destruction; the checks make a repeated call harmless.
        if (Objects.isNotNull(subscription) && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_settings;
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("br.jalvenex.play.account.ui.AccountSettingsActivity");
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("br.jalvenex.play.account.ui.AccountSettingsActivity");
        super.onStart();
    }
}
