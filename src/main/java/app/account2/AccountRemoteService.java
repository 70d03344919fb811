/*
 * Suspending remote account service with the same operations as AccountRemoteApi. Each method
 * takes a Continuation and completes it with a ResultState, while the Object return carries either
 * the value or the coroutine suspension marker. Pin validation appears here as postPinValidate.
 */
package app.account2;

import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.model.Account;
import br.com.jalvenex.data.model.AccountPut;
import br.com.jalvenex.data.model.Cancellation;
import br.com.jalvenex.data.model.CancellationResponse;
import br.com.jalvenex.data.model.CookieBanner;
import br.com.jalvenex.data.model.Pin;
import br.com.jalvenex.data.model.PinToken;
import br.com.jalvenex.data.model.PinValidation;
import br.com.jalvenex.data.model.ResetPin;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Suspending account operations that report their outcome as a ResultState.
 */
public interface AccountRemoteService {

    Object sendConfirmationEmail(Continuation<? super ResultState<Unit>> callback);

    Object createOrChangePin(Pin pin, Continuation<? super ResultState<Unit>> callback);

    Object getEntitlementCancellationStatus(int id, Cancellation cancellation, Continuation<? super ResultState<Unit>> callback);

    Object requestEntitlementCancellation(int id, Cancellation cancellation, Continuation<? super ResultState<CancellationResponse>> callback);

    /**
     * The mobileToken argument is passed alongside the update body, not inside it.
     */
    Object updateAccountInfo(AccountPut data, String mobileToken, Continuation<? super ResultState<Unit>> callback);

    Object getCookieBannerShowed(Continuation<? super ResultState<CookieBanner>> callback);

    /**
     * Same role as validatePin in AccountRemoteApi, yielding a PinToken on success.
     */
    Object postPinValidate(PinValidation data, Continuation<? super ResultState<PinToken>> callback);

    Object getAccount(Continuation<? super ResultState<Account>> callback);

    Object sendCheckAccountEmail(String code, Continuation<? super ResultState<Unit>> callback);

    /**
     * Takes the reset request together with an otp string.
     */
    Object resetPin(ResetPin resetPin, String otp, Continuation<? super ResultState<Unit>> callback);

    Object sendResetEmail(Continuation<? super ResultState<Unit>> callback);

}
