/*
 * Contract for remote account operations, each written as a Kotlin suspend function seen from
 * Java. The trailing Continuation receives the eventual ResultState. The returned Object is either
 * the result itself or the coroutine suspension marker.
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
public interface AccountRemoteApi {

    /**
     * The only input is the continuation, so the request carries no caller data.
     */
    Object sendConfirmationEmail(Continuation<? super ResultState<Unit>> callback);

    Object createOrChangePin(Pin pin, Continuation<? super ResultState<Unit>> callback);

    Object getEntitlementCancellationStatus(int id, Cancellation request, Continuation<? super ResultState<Unit>> callback);

    /**
     * Unlike the status check, this call yields a CancellationResponse payload on success.
     */
    Object requestEntitlementCancellation(int id, Cancellation request, Continuation<? super ResultState<CancellationResponse>> callback);

    /**
     * The token travels separately from the AccountPut body.
     */
    Object updateAccountInfo(AccountPut request, String token, Continuation<? super ResultState<Unit>> callback);

    Object getCookieBannerShowed(Continuation<? super ResultState<CookieBanner>> callback);

    /**
     * A successful validation yields a PinToken.
     */
    Object validatePin(PinValidation request, Continuation<? super ResultState<PinToken>> callback);

    Object getAccount(Continuation<? super ResultState<Account>> callback);

    Object sendCheckAccountEmail(String code, Continuation<? super ResultState<Unit>> callback);

    /**
     * Resetting needs both the new pin data and a one-time code.
     */
    Object resetPin(ResetPin pin, String otp, Continuation<? super ResultState<Unit>> callback);

    Object sendResetEmail(Continuation<? super ResultState<Unit>> callback);

}
