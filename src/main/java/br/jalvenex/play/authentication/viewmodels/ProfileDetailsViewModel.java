/*
 * Collects the name, email and CPF tax payer number during sign-up. init loads the saved sign-up
 * progress and passes each value through the public setters, so restored data is validated too.
 * Each setter writes into signUpProgress, updates its own error field, and recomputes
 * isContinueEnabled and hasError. onContinueCommand saves the progress with a formatted CPF and
 * reports the result as an authentication event; if the form is incomplete, it runs CPF validation
 * instead so that the errors show.
 */
package br.jalvenex.play.authentication.viewmodels;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.util.Patterns;

import axis.android.sdk.client.rx.AppTransformers;
import axis.android.sdk.client.util.StringUtils;
import axis.android.sdk.objects.Objects;
import axis.android.sdk.objects.Optional;

import br.jalvenex.android.authentication.AuthenticationService;
import br.jalvenex.android.authentication.model.SignUpModel;
import br.jalvenex.android.common.utils.CPFUtils;
import br.jalvenex.play.authentication.flow.v2.AuthenticationEvent;
import br.jalvenex.play.authentication.flow.v2.AuthenticationEventObserver;
import br.jalvenex.play.ui.databinding.ObservableFields;
import br.jalvenex.play.ui.databinding.JalvenexViewModel;

import rx.Observable;

public class ProfileDetailsViewModel extends JalvenexViewModel {

    public ObservableField<SignUpModel> signUpProgress = new ObservableField<>(new SignUpModel());
    public ObservableField<String> errorEmail = new ObservableField<>();
    public ObservableField<String> errorTaxPayerNumber = new ObservableField<>();
    public ObservableField<String> errorName = new ObservableField<>();
    public ObservableBoolean isContinueEnabled = new ObservableBoolean(false);

    public ObservableBoolean hasError = new ObservableBoolean(false);

    /**
     * Turns true when the user presses Continue or toggles marketing; until then hasError stays
     * false, so restored or untouched fields do not show the general error.
     */
    private boolean hasInitialized = false;

    private final AuthenticationEventObserver eventsObserver;
    private final AuthenticationService authenticationService;

    public ProfileDetailsViewModel(AuthenticationEventObserver eventsObserver,
                            AuthenticationService authenticationService){
        this.eventsObserver = eventsObserver;
        this.authenticationService = authenticationService;
    }

    @Override
    public Observable<Void> init() {
        // isLoading is cleared by cleanUp when the progress stream ends.
        isLoading.set(true);
       return authenticationService.getSignUpProgress()
                .doOnNext(this::updateState)
                .doOnError(e -> pushMessage(e.getMessage()))
                .compose(AppTransformers.cleanUp(() -> isLoading.set(false)))
                .compose(AppTransformers.mapToVoid());
    }

    private void updateState(Optional<SignUpModel> signUpModelOptional) {
        if (signUpModelOptional.isPresent()) {
            signUpProgress.set(signUpModelOptional.get());
            // The setters run after the model is replaced, so setName compares against the
            // restored name, and every error and the Continue state reflect the restored values.
            setName(signUpProgress.get().getName());
            setEmail(signUpProgress.get().getEmail());
            setTaxPayerNumber(signUpProgress.get().getTaxPayerNumber());
            // Marketing defaults to checked only when the saved progress has no value for it.
            if (Objects.isNull(signUpProgress.get().getMarketingEnabled())) {
                signUpProgress.get().setMarketingEnabled(true); // Checkbox marketing selected.
            }
        }
    }

    public void onContinueCommand() {
        hasInitialized = true;
        if (isContinueEnabled.get()) {
            // The CPF is reformatted with CPFUtils.formatCPF just before saving, so the saved
            // model holds the formatted form.
            signUpProgress.get().setTaxPayerNumber(CPFUtils.formatCPF(getTaxPayerNumber()));
            compositeSubscription.add(authenticationService.saveSignUpProgress(signUpProgress.get())
                    .subscribe(this::onUpdate,
                        e -> messagesSubject.onNext(e.getMessage())));
        } else {
            // validateCPF can set the EMPTY error, which setTaxPayerNumber never sets, so an empty
            // CPF shows an error only after Continue is pressed; hasInitialized is already true
            // here, so hasError can turn on.
            validateCPF();
            validateFormInput();
            notifyChange();

        }

    }

    public String getEmail() {
        return signUpProgress.get().getEmail();
    }

    public void setEmail(String value) {

        signUpProgress.get().setEmail(value);
        // A null or empty email gets no format error.
        if (value != null && !value.isEmpty() && !Patterns.EMAIL_ADDRESS.matcher(value).matches()) {
            // A fixed string; the view only needs the field to be non-null to show an error.
            errorEmail.set("wrong email");
        } else {
            errorEmail.set(null);
        }
        validateFormInput();
        notifyChange();
    }

    public String getTaxPayerNumber() {
        return signUpProgress.get().getTaxPayerNumber();
    }

    public void setTaxPayerNumber(final String taxPayerNumber) {

        signUpProgress.get().setTaxPayerNumber(taxPayerNumber);
        // A null CPF (per StringUtils.isNull) clears the error; only validateCPF reports a missing
        // value.
        if (!StringUtils.isNull(taxPayerNumber) && !CPFUtils.isValid(taxPayerNumber)) {
            errorTaxPayerNumber.set(CPFErrorType.INVALID.toString());
        } else {
            errorTaxPayerNumber.set(null);
        }
        validateFormInput();
        notifyChange();
    }

    public String getName() {
        return signUpProgress.get().getName();
    }

    public void setName(String name){

        // Checked before the new name is stored, so an error appears only when a name that was
        // present is cleared; a form that starts empty stays without errors.
        if(StringUtils.isNull(name) && signUpProgress.get().getName() != null){
            errorName.set("can't be null");
        }
        else{
            errorName.set(null);
        }
        signUpProgress.get().setName(name);
        validateFormInput();
        notifyChange();
    }

    public boolean isMarketingEnabled() {
        return signUpProgress.get().getMarketingEnabled();
    }

    public void setMarketingEnabled(boolean isChecked) {
        signUpProgress.get().setMarketingEnabled(isChecked);
        hasInitialized = true;
        notifyChange();
    }

    public void onStopSignupCommand() {
        authenticationService.stopSignUp()
                .compose(AppTransformers.setSchedulers())
                .compose(AppTransformers.consumeError())
                .subscribe(r -> eventsObserver.sendAuthenticationEvent(AuthenticationEvent.ON_STOP_SIGN_UP));
    }

    private void onUpdate(Boolean success) {
        // The Boolean from saveSignUpProgress chooses between the submitted and the failed event.
        if (success) {
            eventsObserver.sendAuthenticationEvent(AuthenticationEvent.ON_SUBMITTED_DETAILS);
        } else {
            eventsObserver.sendAuthenticationEvent(AuthenticationEvent.ON_SUBMITTING_DETAILS_FAILED);
        }
    }

    private void validateCPF(){
        String cpf = signUpProgress.get().getTaxPayerNumber();

        // The cases are ordered so that EMPTY wins over INVALID; a valid CPF clears the error.
        if(StringUtils.isNull(cpf)){
            errorTaxPayerNumber.set(CPFErrorType.EMPTY.toString());
        } else if (!CPFUtils.isValid(cpf)){
            errorTaxPayerNumber.set(CPFErrorType.INVALID.toString());
        } else {
            errorTaxPayerNumber.set(null);
        }
    }

    private void validateFormInput() {
        //If no errors show and every field have a value, btn continue will be enabled
        boolean noErrors = !ObservableFields.hasValue(errorTaxPayerNumber) && !ObservableFields.hasValue(errorEmail);
        // errorName is not part of noErrors; a missing name disables Continue through the null
        // check instead. For example, a valid email and CPF with no name leaves Continue disabled.
        boolean allFieldsFilled =
                        !StringUtils.isNull(signUpProgress.get().getName())
                        && !StringUtils.isNull(signUpProgress.get().getTaxPayerNumber())
                        && !StringUtils.isNull(signUpProgress.get().getEmail());
        isContinueEnabled.set(noErrors && allFieldsFilled);
        // hasError is true only when Continue is disabled and the user has already pressed
        // Continue or toggled marketing.
        hasError.set(!isContinueEnabled.get() && hasInitialized);
    }

    /**
     * Values are stored through toString, so the error field holds "INVALID" or "EMPTY".
     */
    public enum CPFErrorType {
        INVALID, EMPTY
    }

}
