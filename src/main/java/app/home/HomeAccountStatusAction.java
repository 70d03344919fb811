/*
 * Handles a tap on the account banner that HomeStateObserver binds, and picks a tracker flag by
 * the current account status. Suspended and payment-issue accounts set the terms-accepted flag,
 * and a scheduled cancellation sets the notifications flag. Any other status changes nothing.
 */
package app.home;

import br.com.jalvenex.data.model.AccountStatus;
import br.com.jalvenex.home.HomeFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KProperty;

public final class HomeAccountStatusAction extends Lambda implements Function0 {

    public final HomeFragment fragment;

    public HomeAccountStatusAction(HomeFragment homeFragment) {
        super(0);
        this.fragment = homeFragment;
    }

    @Override
    public Object invoke() {
        AccountStatus status = this.fragment.getAnalyticsTracker().getStatus();
        if (status == AccountStatus.SUSPENDED || status == AccountStatus.PAYMENT_ISSUES) {
            this.fragment.getAnalyticsTracker().setTermsAccepted(true);
            return Unit.INSTANCE;
        }
        if (status == AccountStatus.SCHEDULED_CANCELLATION) {
            this.fragment.getAnalyticsTracker().setNotificationsEnabled(true);
        }
        return Unit.INSTANCE;
    }
}
