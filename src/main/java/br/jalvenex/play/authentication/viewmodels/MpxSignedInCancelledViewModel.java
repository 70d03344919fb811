/*
 * Backs a screen that offers a payment link, a subscription-check link and a stop-sign-up action.
 * The two link methods only look up strings in the general app-config section and return them;
 * opening the links is left to the caller.
 */
package br.jalvenex.play.authentication.viewmodels;

import android.databinding.ObservableField;

import axis.android.sdk.client.config.ConfigModel;

import br.jalvenex.android.authentication.AuthenticationService;
import br.jalvenex.android.config.model.ConfigUtil;
import br.jalvenex.play.authentication.flow.v2.AuthenticationEvent;
import br.jalvenex.play.authentication.flow.v2.AuthenticationEventObserver;
import br.jalvenex.play.ui.databinding.JalvenexViewModel;

import rx.Observable;

public class MpxSignedInCancelledViewModel extends JalvenexViewModel {

    private final AuthenticationEventObserver authenticationEventsObserver;
    private final AuthenticationService authenticationService;
    private final ConfigModel configModel;
    /**
     * Created with no value, so it holds null until init sets it to true.
     */
    private ObservableField<Boolean> hideSoftInput = new ObservableField<>();

    public MpxSignedInCancelledViewModel(AuthenticationEventObserver authenticationEventObserver,
                                         AuthenticationService authenticationService,
                                         ConfigModel configModel) {
        this.authenticationEventsObserver = authenticationEventObserver;
        this.authenticationService = authenticationService;
        this.configModel = configModel;
    }

    @Override
    public Observable<Void> init() {
        hideSoftInput.set(true);
        return Observable.empty();
    }

    public String onPaymentLinkClicked() {
        // Returns whatever ConfigUtil yields for this key in the general config section; the
        // result is not checked here.
        return ConfigUtil.getCustomConfigFieldStringValue(configModel.getAppConfig().getGeneral(), "GLOBO_PAYMENT_LINK");
    }

    public String onCheckSubscriptionClicked() {
        // Same lookup as the payment link, under a different custom-field key.
        return ConfigUtil.getCustomConfigFieldStringValue(configModel.getAppConfig().getGeneral(), "VERIFY_SUBSCRIPTION_LINK");
    }

    public void onStopSignUpClicked() {
        // The only method in this class that reports an authentication event.
        authenticationEventsObserver.sendAuthenticationEvent(AuthenticationEvent.ON_STOP_SIGN_UP);
    }

    public ObservableField<Boolean> getHideSoftInput() {
        return hideSoftInput;
    }
}
