/*
 * Contract for locally held account state, covering session token, login and subscription status,
 * user profile fields, sync bookkeeping, entitlements and recorded errors. The account itself is
 * exposed as LiveData, so callers observe changes rather than poll. Setters write individual
 * fields, while saveAccount, refreshAccount, clearAccount and logout act on the account as a
 * whole.
 */
package app.account2;

import androidx.lifecycle.LiveData;

import app.player2.PlayerLifecycle;

import br.com.jalvenex.data.model.Account;
import br.com.jalvenex.data.model.AccountError;
import br.com.jalvenex.data.model.AccountStatus;
import br.com.jalvenex.data.model.ClassificationCode;
import br.com.jalvenex.data.model.Entitlement;

import java.util.Calendar;

public interface AccountLocalStore {

    boolean isPremium();

    void clearAccount();

    void setPinRequired(boolean set);

    String getSessionToken();

    void setSessionToken(String value);

    void setNotificationsEnabled(boolean set);

    void setCountryCode(String value);

    long getLastSyncTime();

    void setTermsAccepted(boolean set);

    boolean hasFeature(String id);

    int getAttempts();

    boolean isSubscribed();

    void refreshAccount();

    String getUserEmail();

    String getUserName();

    /**
     * Returned as LiveData so observers are updated whenever the stored account changes.
     */
    LiveData<Account> getAccount();

    void recordError(AccountError error);

    boolean isOffline();

    boolean isSyncPending();

    /**
     * Listeners are typed as player lifecycle objects, and the same instance is passed to
     * removeListener to unregister it.
     */
    void addListener(PlayerLifecycle listener);

    Calendar getExpirationDate();

    Entitlement getEntitlement(String id);

    void setLastSyncTime(long value);

    void logout();

    void setClassification(ClassificationCode code);

    void setAccountId(String value);

    void setStatus(AccountStatus value);

    void setLanguage(String language);

    void saveAccount(Account value);

    void setMarketingOptIn(boolean set);

    void setUserName(String value);

    boolean isLoggedIn();

    AccountStatus getStatus();

    void removeListener(PlayerLifecycle listener);

    String getAccountId();

    AccountError getAccountError();

}
