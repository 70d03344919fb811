package axis.android.sdk.client.account;

import axis.android.sdk.service.model.Account;

import java.util.Observable;

public class AccountModel extends Observable {

    private Account account;

    public Account getAccount() {
        return account;
    }

    public synchronized void setAccount(Account account) {
        this.account = account;
    }

    /**
     * Trigger observers
     *
     * @param event status update
     */
    public void notifyModelUpdates(String event) {
        // Without setChanged, notifyObservers does nothing.
        setChanged();
        notifyObservers(event);
    }

    public String getSubscription() {
        return account != null ? account.getSubscriptionCode() : null;
    }

    /**
     * Determine if user logged in by account
     *
     * @return true if user is logged in
     */
    public boolean isUserLoggedIn() {
        // Logged in means an account is loaded, which can differ from holding a token.
        return getAccount() != null;
    }
}
