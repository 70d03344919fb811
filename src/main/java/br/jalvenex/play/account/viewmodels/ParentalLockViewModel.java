/*
 * Shows the parental lock status. The lock counts as enabled when StringUtils.isNull does not flag
 * the account's minimum rating playback guard, and init copies that into isEnabled. getMinimumAge
 * turns the guard into a classification name through ConfigUtil. onManageCommand opens the edit
 * screen. The fields are protected so ParentalLockEditViewModel can reuse them.
 */
package br.jalvenex.play.account.viewmodels;

import android.databinding.ObservableBoolean;

import axis.android.sdk.client.config.ConfigModel;
import axis.android.sdk.client.util.StringUtils;
import axis.android.sdk.objects.Optional;
import axis.android.sdk.service.model.Classification;

import br.jalvenex.android.config.model.ConfigUtil;
import br.jalvenex.play.authentication.flow.v2.AuthenticationContext;
import br.jalvenex.play.navigation.AccountNavigationStore;
import br.jalvenex.play.navigation.AccountNavigator;
import br.jalvenex.play.navigation.NewAccountNavigationEvent;
import br.jalvenex.play.ui.databinding.JalvenexViewModel;

import rx.Observable;

public class ParentalLockViewModel extends JalvenexViewModel {
    public ObservableBoolean isEnabled = new ObservableBoolean(false);

    protected final AuthenticationContext context;
    protected final AccountNavigator accountNavigator;
    protected final ConfigModel configModel;

    public ParentalLockViewModel(AuthenticationContext context,
                                 AccountNavigator accountNavigator,
                                 ConfigModel configModel) {
        this.context = context;
        this.accountNavigator = accountNavigator;
        this.configModel = configModel;
    }

    @Override
    public Observable<Void> init() {
        isEnabled.set(isEnabled());
        // Emits a single null and completes, because the state is set synchronously above.
        return Observable.just((Void) null);
    }

    private boolean isEnabled() {
        // Reads the account from the context on every call, so it reflects the current account
        // rather than the bound isEnabled field.
        return !StringUtils.isNull(context.getAccount().getMinRatingPlaybackGuard());
    }

    protected String getMinimumAge() {
        Optional<Classification> classification = ConfigUtil.getClassification(configModel,
                context.getAccount().getMinRatingPlaybackGuard());

        // Returns an empty string when the lock is off, and also when a guard is set but no
        // classification in config matches it.
        if (!isEnabled() || !classification.isPresent()) {
            return "";
        } else {
            return classification.get().getName();
        }
    }

    public void onManageCommand() {
        accountNavigator.navigateTo(
                new NewAccountNavigationEvent(AccountNavigationStore.Targets.PARENTAL_LOCK_EDIT));
    }
}
