/*
 * Drives the account settings main screen. At construction it records from the authentication
 * context whether the user's provider is one GloboAccountUtils recognises and whether a PIN is
 * set. init then uses the account's subscription status to decide whether to show a payment alert.
 * The alert's type comes from that status and its link from a custom field in the app
 * configuration. The PIN edit command routes to change or add depending on the flag captured at
 * construction.
 */
package br.jalvenex.play.account.viewmodels;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import axis.android.sdk.client.config.ConfigModel;
import axis.android.sdk.service.model.Subscription;

import br.jalvenex.android.config.model.ConfigUtil;
import br.jalvenex.play.authentication.flow.v2.AuthenticationContext;
import br.jalvenex.play.navigation.AccountNavigationStore;
import br.jalvenex.play.navigation.AccountNavigator;
import br.jalvenex.play.navigation.NewAccountNavigationEvent;
import br.jalvenex.play.ui.databinding.JalvenexViewModel;
import br.jalvenex.play.utils.GloboAccountUtils;

import java.util.List;

import rx.Observable;

public class AccountSettingsViewModel extends JalvenexViewModel {

    private final AccountNavigator accountNavigator;

    protected final AuthenticationContext context;

    protected final ConfigModel configModel;

    public ObservableBoolean isShowGloboAlert= new ObservableBoolean(false);
    private ObservableField<Subscription.StatusEnum> alertType = new ObservableField<>();
    private ObservableField<String> alertLink = new ObservableField<>("");
    private ObservableField<String> endDate = new ObservableField<>("");

    public ObservableBoolean isGloboUser = new ObservableBoolean(false);


    public ObservableBoolean accountPinEnabled = new ObservableBoolean(false);

    public AccountSettingsViewModel(AccountNavigator accountNavigator, AuthenticationContext authenticationContext, ConfigModel configModel) {
        this.accountNavigator = accountNavigator;
        this.context = authenticationContext;
        this.configModel = configModel;
        isGloboUser.set(GloboAccountUtils.isGloboUser(authenticationContext.getCurrentProvider()));
        accountPinEnabled.set(authenticationContext.getAccount().getPinEnabled());
    }

    @Override
    public Observable<Void> init() {
        // Only the first subscription's status is checked; an empty subscription list shows no
        // alert.
        List<Subscription> subscriptions = this.context.getAccount().getSubscriptions();
        Subscription.StatusEnum subscriptionStatus = subscriptions.isEmpty() ? null : subscriptions.get(0).getStatus();
        // For example, SCHEDULEDCANCELLATION shows the alert with that status as its type, while
        // the null status from an empty list leaves the alert hidden.
        if (isGloboIssue(subscriptionStatus)) {
            isShowGloboAlert.set(true);
            alertType.set(subscriptionStatus);
            alertLink.set(ConfigUtil.getCustomConfigFieldStringValue(configModel.getAppConfig().getGeneral(), "GLOBO_PAYMENT_LINK"));
        }
        return Observable.empty();
    }

    /**
     * Returns the observable itself, so the view binds to its changes rather than to a snapshot.
     */
    public ObservableField<Subscription.StatusEnum> getAlertType() {
        return alertType;
    }

    public ObservableField<String> getAlertLink() {
        return alertLink;
    }


    /**
     * Only these three statuses count; any other status, including null, returns false.
     */
    private boolean isGloboIssue(Subscription.StatusEnum status) {
        return status == Subscription.StatusEnum.PAYMENTISSUES || status == Subscription.StatusEnum.SUSPENDEDBYPAYMENTISSUES || status == Subscription.StatusEnum.SCHEDULEDCANCELLATION;
    }

    public void onEditPinCommand() {
        // The flag is set from the account in the constructor and is not refreshed anywhere in
        // this class.
        if (accountPinEnabled.get()) {
            accountNavigator.navigateTo(new NewAccountNavigationEvent(AccountNavigationStore.Targets.PIN_CHANGE));
        } else {
            accountNavigator.navigateTo(new NewAccountNavigationEvent(AccountNavigationStore.Targets.PIN_ADD));
        }
    }

}
