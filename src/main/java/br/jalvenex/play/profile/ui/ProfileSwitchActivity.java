/*
 * Hosts the profile-switch flow. It subscribes to the account navigator's target stream and swaps
 * the fragment in the content container for each event, finishing when the switch completes or no
 * authentication context is set. The navigator is kept across configuration changes so a recreated
 * activity reuses it. currentTarget, set by navigateTo, decides on back or up whether to relaunch
 * the switch screen.
 */
package br.jalvenex.play.profile.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;

import axis.android.sdk.objects.Objects;
import axis.android.sdk.system.services.log.AxisLogger;

import br.com.quarerio.android.R;
import br.jalvenex.play.navigation.AccountNavigationStore;
import br.jalvenex.play.navigation.AccountNavigator;
import br.jalvenex.play.navigation.NewAccountNavigationEvent;
import br.jalvenex.play.ui.common.JalvenexActivity;
import br.jalvenex.play.ui.pagebehaviours.OrientationBehaviour;

import com.google.firebase.perf.metrics.AppStartTrace;

import dagger.android.AndroidInjection;

import javax.inject.Inject;

import rx.Subscription;

public class ProfileSwitchActivity extends JalvenexActivity {

    @Inject
    AccountNavigator accountNavigator;
    private Subscription subscription;
    private NewAccountNavigationEvent currentTarget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Each lifecycle callback here records its time with Firebase Performance's AppStartTrace
        // under this class name before calling super.
        AppStartTrace.setLauncherActivityOnCreateTime(ProfileSwitchActivity.class.getName());
        super.onCreate(savedInstanceState);

        OrientationBehaviour.setOrientation(this);

        setContentView(R.layout.activity_profile_switch);

        bindNavigator();

        setUpActionBar();
    }

    private void bindNavigator() {
        // A non-null value means the activity was recreated after a configuration change. In that
        // case the retained navigator is reused instead of a newly injected one.
        boolean hasRetainedEvent = getLastNonConfigurationInstance() != null;
        if (hasRetainedEvent) {
            accountNavigator = (AccountNavigator) getLastCustomNonConfigurationInstance();
        } else {
            AndroidInjection.inject(this);
        }
        // The subscription is made before the first navigateTo, so events emitted from now on
        // reach this activity.
        subscription = accountNavigator.getNavigationTarget().subscribe(this::navigateTo);
        if (!hasRetainedEvent) {
            // A fresh start opens the profile-switch list; a recreated activity relies on the
            // fragments the framework restores.
            navigateTo(new NewAccountNavigationEvent(AccountNavigationStore.Targets.PROFILE_SWITCH));
        }
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        // This object is what bindNavigator gets back from getLastCustomNonConfigurationInstance.
        return accountNavigator;
    }

    private void setUpActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setTitle(getString(R.string.profile_switch_profile_header));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            checkNavigateToTarget();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // super runs first, then this activity finishes, relaunching the switch screen if the add
        // form was showing.
        super.onBackPressed();
        checkNavigateToTarget();
    }

    private void checkNavigateToTarget() {
        // Leaving the add-profile screen starts a new switch activity, so the user lands back on
        // the profile list; any other target just finishes.
        if (Objects.isNotNull(currentTarget)
                && currentTarget.getForEvent().compareTo(AccountNavigationStore.Targets.PROFILE_MANAGEMENT_ADD) == 0) {
            startActivity(new Intent(this, ProfileSwitchActivity.class));
        }
        finish();
    }

    private void navigateTo(NewAccountNavigationEvent event) {
        if (event.getForEvent().compareTo(AccountNavigationStore.Targets.AUTHENTICATION_CONTEXT_NOT_SET) == 0) {
            AxisLogger.instance().d("Authentication was not set. Exiting account settings");
            finish();
            return;
        }

        if (event.getForEvent().compareTo(AccountNavigationStore.Targets.PROFILE_SWITCH_COMPLETED) == 0) {
            finish();
            return;
        }

        // Any target other than the switch list or the add form falls back to the switch list; for
        // example, an event for some other account screen shows PROFILE_SWITCH.
        if (event.getForEvent().compareTo(AccountNavigationStore.Targets.PROFILE_SWITCH) != 0
                && event.getForEvent().compareTo(AccountNavigationStore.Targets.PROFILE_MANAGEMENT_ADD) != 0) {
            event = new NewAccountNavigationEvent(AccountNavigationStore.Targets.PROFILE_SWITCH);
        }

        // Recorded before the fragment swap so that checkNavigateToTarget sees the screen now
        // shown.
        currentTarget = event;
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content, AccountNavigationStore.pick(event.getForEvent()))
                .commit();
    }

    @Override
    protected void onDestroy() {
        // Ends the navigator subscription so that later events don't call navigateTo on a
        // destroyed activity.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime(ProfileSwitchActivity.class.getName());
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime(ProfileSwitchActivity.class.getName());
        super.onStart();
    }
}
