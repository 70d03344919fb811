/*
 * Backs the MPX sign-in screen. It lists the identity providers a user can pick from, with guest
 * operators from app config left out, and it signs in with email and password. init fetches the
 * providers and fills idpList from the first group returned; picking a provider sends its short
 * name as an event. onSubmitClicked validates the form and the email format, then starts loginMpx
 * only if whenInputIsValid allows it. Results are mapped to flow events in checkProfile, and
 * errors to screen state or events in handleThrowable. The hasEmptyValues and hasErrorFields
 * overrides supply the checks for the inherited form validation.
 */
package br.jalvenex.play.authentication.viewmodels;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.util.Patterns;

import axis.android.sdk.client.config.ConfigModel;
import axis.android.sdk.client.rx.AppTransformers;
import axis.android.sdk.client.util.CustomFieldsUtils;
import axis.android.sdk.client.util.StringUtils;
import axis.android.sdk.objects.Objects;
import axis.android.sdk.service.model.AppConfigGeneral;
import axis.android.sdk.system.services.log.AxisLogger;

import br.jalvenex.android.authentication.AuthenticationService;
import br.jalvenex.android.authentication.model.SignInResult;
import br.jalvenex.android.authentication.model.SignInResultModel;
import br.jalvenex.android.providers.ProviderDomainService;
import br.jalvenex.android.providers.model.IdentityProvider;
import br.jalvenex.play.authentication.flow.v2.AuthenticationEvent;
import br.jalvenex.play.authentication.flow.v2.AuthenticationEventObserver;
import br.jalvenex.play.ui.databinding.ObservableFields;
import br.jalvenex.play.ui.databinding.JalvenexEditableViewModel;

import java.util.Arrays;
import java.util.List;

import rx.Observable;

public class SignInMpxViewModel extends JalvenexEditableViewModel {

    private final ProviderDomainService providerDomainService;
    private final AuthenticationEventObserver authenticationEventsObserver;
    private final AuthenticationService authenticationService;
    private final ConfigModel configModel;

    /**
     * getProviderList only appends to this list, so each call to init adds the fetched providers
     * on top of any already listed.
     */
    public ObservableArrayList<IdentityProvider> idpList = new ObservableArrayList<>();
    public ObservableField<String> email = new ObservableField<>("");
    public ObservableField<String> password = new ObservableField<>("");
    /**
     * A null value means the email has no format error. hasErrorFields reads this field, so a
     * message here keeps the form invalid.
     */
    public ObservableField<String> errorEmail = new ObservableField<>();
    /**
     * Set to true only for an invalid password. It is cleared on REQUIRE_SIGNUP or LOGGED_IN and
     * left as it is on FAILED.
     */
    public ObservableBoolean isSignInError = new ObservableBoolean(false);

    public SignInMpxViewModel(ProviderDomainService providerDomainService,
                              AuthenticationEventObserver eventsObserver,
                              AuthenticationService authenticationService,
                              ConfigModel configModel) {
        this.providerDomainService = providerDomainService;
        this.authenticationEventsObserver = eventsObserver;
        this.authenticationService = authenticationService;
        this.configModel = configModel;
    }

    @Override
    public Observable<Void> init() {
        isLoading.set(true);
        return providerDomainService.getProviders()
                .compose(AppTransformers.setSchedulers())
                .doOnNext(identityProviderList -> {
                    // A null or empty response leaves idpList untouched. Only the first group's
                    // providers are used, and any later groups are ignored.
                    if (Objects.isNotNull(identityProviderList) && !identityProviderList.isEmpty()) {
                        getProviderList(identityProviderList.get(0).getIdentityProviders());
                        // Refreshes the bound views after the list has been filled.
                        notifyChange();
                    }
                })
                .compose(AppTransformers.consumeError())
                .compose(AppTransformers.cleanUp(() -> isLoading.set(false)))
                .compose(AppTransformers.mapToVoid());
    }

    public void onProviderSelectedCommand(IdentityProvider identityProvider) {
        AxisLogger.instance().d("auth.provider", identityProvider.getShortName());
        authenticationEventsObserver.sendAuthenticationEvent(AuthenticationEvent.ON_MPX_PROVIDER_SELECTED,
                identityProvider.getShortName());
    }

    private void getProviderList(List<IdentityProvider> identityProviders) {
        AppConfigGeneral general = configModel.getAppConfig().getGeneral();
        // The field holds short names separated by semicolons. For example, "a;b" becomes ["a",
        // "b"], and providers with those short names are skipped.
        String guestOperators = CustomFieldsUtils.getCustomFieldStringValue(general.getCustomFields(),
                "d2c_guest_operators");
        List<String> guestList = Arrays.asList(guestOperators.split(";"));

        // Guest operators are left out of the provider list
        for (int j = 0; j < identityProviders.size(); j++) {
            // The match is an exact, case-sensitive string comparison against the provider's short
            // name.
            if (!guestList.contains(identityProviders.get(j).getShortName())) {
                idpList.add(identityProviders.get(j));
            }
        }
    }

    public void onSubmitClicked() {
        // checkEmailAddress calls validateFormInput again after it sets errorEmail, so the
        // validity that whenInputIsValid sees includes the latest email check.
        validateFormInput();
        checkEmailAddress(email.get());

        whenInputIsValid(() -> {
            startWaiting();
            // The login subscription is held in the inherited compositeSubscription. startWaiting
            // above is paired with stopWaiting in cleanUp.
            compositeSubscription.add(authenticationService.loginMpx(email.get(), password.get())
                    .compose(AppTransformers.setSchedulers())
                    .compose(AppTransformers.consumeError())
                    .compose(AppTransformers.cleanUp(() -> stopWaiting()))
                    .subscribe(this::checkProfile,
                            this::handleThrowable));
        });
    }

    public void onForgotPassword() {
        authenticationEventsObserver.sendAuthenticationEvent(AuthenticationEvent.ON_MPX_FORGOT_PASSWORD, email.get());
    }

    private void handleThrowable(Throwable throwable) {

        // The message is compared as an exact string, and a null message is treated as empty. Any
        // message not listed here, including a null one, reaches the default branch and is passed
        // on to messagesSubject as it is.
        switch (throwable.getMessage() == null ? "" : throwable.getMessage()){
            case "INVALIDPASSWORD_EXCEPTION":
                isSignInError.set(true);
                break;
            case "SCHEDULEDCANCEL_EXCEPTION":
                authenticationEventsObserver.sendAuthenticationEvent(AuthenticationEvent.ON_MPX_LOGIN_IN_CANCELLED);
                break;
            default:
                messagesSubject.onNext(throwable.getMessage());
        }
    }

    private void checkProfile(SignInResultModel signInResultModel) {
        if (signInResultModel.getStatus() == SignInResult.REQUIRE_SIGNUP) {
            authenticationEventsObserver.sendAuthenticationEvent(AuthenticationEvent.ON_MPX_SIGNED_IN_REQUIRES_REGISTRATION);
            isSignInError.set(false);
        } else if (signInResultModel.getStatus() == SignInResult.FAILED) {
            // A failed login sends the user back to provider selection rather than raising a
            // failure event.
            authenticationEventsObserver.sendAuthenticationEvent(AuthenticationEvent.ON_MPX_PROVIDER_SELECTION);
        } else if (signInResultModel.getStatus() == SignInResult.LOGGED_IN) {
            isSignInError.set(false);
            // This mirrors the token sign-in: more than one profile leads to the profile switch
            // step, and otherwise authentication is completed.
            if (signInResultModel.getAccount().getProfiles().size() > 1) {
                authenticationEventsObserver.sendAuthenticationEvent(AuthenticationEvent.ON_AUTHENTICATION_COMPLETE_SWITCH_PROFILE,
                        signInResultModel);
            } else {
                authenticationEventsObserver.sendAuthenticationEvent(AuthenticationEvent.ON_AUTHENTICATION_COMPLETED,
                        signInResultModel);
            }
        }
    }

    private void checkEmailAddress(String email) {
        if (!email.isEmpty() && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            errorEmail.set("wrong email");
        } else {
            errorEmail.set(null);
        }

        validateFormInput();
        notifyChange();
    }

    @Override
    protected boolean hasEmptyValues() {
        return StringUtils.isNull(password.get()) || StringUtils.isNull(email.get());
    }

    @Override
    protected boolean hasErrorFields() {
        return ObservableFields.hasValue(errorEmail);
    }
}
