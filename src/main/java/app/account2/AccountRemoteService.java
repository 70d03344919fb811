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

    /**
     * Compiled suspend form: the result arrives through the continuation, and the returned Object
     * is either the value or the coroutine suspended marker.
     */
    Object removePin(Continuation<? super ResultState<Unit>> callback);

    Object setPin(Pin pin, Continuation<? super ResultState<Unit>> callback);

    Object cancelSubscription(int id, Cancellation cancellation, Continuation<? super ResultState<Unit>> callback);

    /**
     * Unlike cancelSubscription, this resumes with a CancellationResponse rather than Unit, so
     * callers get the server reply.
     */
    Object requestCancellation(int id, Cancellation cancellation, Continuation<? super ResultState<CancellationResponse>> callback);

    Object updateAccount(AccountPut data, String mobileToken, Continuation<? super ResultState<Unit>> callback);

    Object fetchCookieBanner(Continuation<? super ResultState<CookieBanner>> callback);

    Object validatePin(PinValidation data, Continuation<? super ResultState<PinToken>> callback);

    Object fetchAccount(Continuation<? super ResultState<Account>> callback);

    Object registerDevice(String code, Continuation<? super ResultState<Unit>> callback);

    /**
     * The otp travels beside the ResetPin body, not inside it.
     */
    Object resetPin(ResetPin resetPin, String otp, Continuation<? super ResultState<Unit>> callback);

    Object signOut(Continuation<? super ResultState<Unit>> callback);

}
