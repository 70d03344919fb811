/*
 * Combines the account network sources. Reads map the SDK account details into
 * AccountDetailsModel, while each update first exchanges the user's PIN for a token through
 * PinTokenNetSource and then sends the change with that token. The update request is only built
 * after the PIN request emits a token.
 */
package br.jalvenex.android.account.repository;

import br.jalvenex.android.account.model.AccountDetailsMapper;
import br.jalvenex.android.account.model.AccountDetailsModel;
import br.jalvenex.android.account.repository.net.AccountDetailsNetworkSource;
import br.jalvenex.android.account.repository.net.AccountDetailsUpdateNetworkSource;
import br.jalvenex.android.pin.repository.net.PinTokenNetSource;

import rx.Observable;

public class AccountDetailsRepository {
    private final AccountDetailsNetworkSource accountDetailsNetworkSource;
    private final AccountDetailsUpdateNetworkSource updateNetworkSource;
    private final PinTokenNetSource pinTokenNetSource;

    public AccountDetailsRepository(AccountDetailsNetworkSource accountDetailsNetworkSource,
                                    AccountDetailsUpdateNetworkSource updateNetworkSource,
                                    PinTokenNetSource pinTokenNetSource) {
        this.accountDetailsNetworkSource = accountDetailsNetworkSource;
        this.updateNetworkSource = updateNetworkSource;
        this.pinTokenNetSource = pinTokenNetSource;
    }

    public Observable<AccountDetailsModel> getAccountDetails() {
        return accountDetailsNetworkSource.get()
                .map(AccountDetailsMapper::map);
    }

    public Observable<Void> sendVerificationEmail() {
        return accountDetailsNetworkSource.sendVerificationEmail();
    }

    public Observable<Void> updateAccountDetails(String pin, AccountDetailsModel accountDetails) {
        // If the PIN request errors, flatMap never runs the update and the error reaches the
        // subscriber; each emitted token triggers one update.
        return pinTokenNetSource.getTokenPin(pin).flatMap(token -> {
            return updateNetworkSource.update(token.getValue(), accountDetails);
        });
    }

    public Observable<Void> updateParentalLock(String pin, String pincode) {
        // pincode is the new parental lock code; the net source sends a null pincode as an empty
        // string.
        return pinTokenNetSource.getTokenPin(pin).flatMap(token -> updateNetworkSource.updateParentalLock(token.getValue(), pincode));
    }
}
