/*
 * Exposes account operations as RxJava Observables by forwarding each call straight to an
 * AccountDetailsRepository, adding no caching or error handling of its own. Enabling and disabling
 * the parental lock share one repository method and differ only in the pin argument.
 */
package br.jalvenex.android.account;

import br.jalvenex.android.account.model.AccountDetailsModel;
import br.jalvenex.android.account.repository.AccountDetailsRepository;

import rx.Observable;

public class AccountService {
    private final AccountDetailsRepository accountRepository;

    public AccountService(AccountDetailsRepository accountRepository) {
        this.accountRepository = accountRepository;
    }

    public Observable<AccountDetailsModel> getAccountDetailsModel() {
        return accountRepository.getAccountDetails();
    }

    public Observable<Void> sendVerificationEmail() {
        return accountRepository.sendVerificationEmail();
    }

    public Observable<Void> updateAccountDetails(String accountId, AccountDetailsModel model) {
        return accountRepository.updateAccountDetails(accountId, model);
    }

    public Observable<Void> disableParentalLock(String accountId) {
        // Disabling reuses updateParentalLock with a null pin instead of a separate repository
        // call, so that method has to handle a null pin.
        return accountRepository.updateParentalLock(accountId, null);
    }

    public Observable<Void> enableParentalLock(String accountId, String  pin) {
        // The pin is forwarded as given; no format or emptiness check happens here.
        return accountRepository.updateParentalLock(accountId, pin);
    }
}
