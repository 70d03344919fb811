/*
 * Holds the signed-in account's state in three places: a LiveData with the current Account, an
 * in-memory expiry Calendar and flag, and scalar values kept under keys in the
 * "SESSION_PREFERENCES_NAME" shared preferences file, which ProfileStore and SessionManager2 also
 * open. Getters read those keys with fixed defaults. Each setter opens its own editor, writes one
 * key and commits synchronously. refreshAccount empties the LiveData and the expiry and removes
 * most account keys in one commit. Entitlement and login checks scan whatever Account the LiveData
 * holds when they run.
 */
package br.com.jalvenex.login.session;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;

import br.com.jalvenex.data.model.Account;
import br.com.jalvenex.data.model.AccountError;
import br.com.jalvenex.data.model.AccountStatus;
import br.com.jalvenex.data.model.ClassificationCode;
import br.com.jalvenex.data.model.Entitlement;

import app.account2.AccountLocalStore;
import app.player2.PlayerLifecycle;
import app.push.marketingcloud.PushService;

import kotlin.jvm.internal.Intrinsics;

import java.util.Calendar;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import androidx.lifecycle.MutableLiveData;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class AccountSessionStore implements AccountLocalStore {
    public final Context context;
    public final PushService notificationMarketingCloud;
    /**
     * Null until logout() stamps the current time, and reset to null by refreshAccount; only
     * handed out as a copy through getExpirationDate.
     */
    public Calendar updatedAt;
    /**
     * Opened on first use rather than in the constructor, so building the store does not touch
     * preferences storage.
     */
    public final Lazy sharedPrefs;
    public MutableLiveData<Account> account;
    /**
     * In memory only: set by setTermsAccepted, read by isSubscribed, and false again for every new
     * instance because it is never persisted.
     */
    public boolean loaded;
    /**
     * Insertion-ordered set, so adding the same listener twice keeps one entry and clearAccount
     * releases listeners in the order they were added.
     */
    public final Set<PlayerLifecycle> listeners = new LinkedHashSet();

    public AccountSessionStore(Context applicationContext, PushService notificationMarketingCloud) {
        Intrinsics.checkNotNullParameter(applicationContext, "applicationContext");
        Intrinsics.checkNotNullParameter(notificationMarketingCloud, "notificationMarketingCloud");
        this.context = applicationContext;
        this.notificationMarketingCloud = notificationMarketingCloud;
        this.account = new MutableLiveData<>();
        // Mode 0 is Context.MODE_PRIVATE; the file name matches the one used by the other session
        // stores, so all of them read and write the same keys.
        this.sharedPrefs = LazyKt.lazy(() -> this.context.getSharedPreferences("SESSION_PREFERENCES_NAME", 0));
    }

    @Override
    public Calendar getExpirationDate() {
        Calendar calendar = this.updatedAt;
        if (calendar == null) {
            return null;
        }
        // Returns a clone so a caller that moves the returned Calendar does not change the stored
        // expiry.
        return (Calendar) calendar.clone();
    }

    public final SharedPreferences getSharedPrefs() {
        return (SharedPreferences) this.sharedPrefs.getValue();
    }

    @Override
    public void addListener(PlayerLifecycle listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listeners.add(listener);
    }

    @Override
    public void clearAccount() {
        // Listeners stay registered after release; a release() that called removeListener during
        // this loop would change the set while it is iterated and throw
        // ConcurrentModificationException.
        for (PlayerLifecycle playerLifecycle : this.listeners) {
            playerLifecycle.release();
        }
    }

    @Override
    public String getAccountId() {
        String string = getSharedPrefs().getString("LAST_REVIEW_VERSION", "");
        // A missing key already yields the "" default; the null check only narrows the nullable
        // return of getString.
        return string == null ? "" : string;
    }

    @Override
    public AccountError getAccountError() {
        // Always returns an AccountError, whose two parts are null when recordError stored nulls
        // or refreshAccount removed the keys.
        return new AccountError(getSharedPrefs().getString("ACCOUNT_ALERT_MESSAGE", null), getSharedPrefs().getString("ACCOUNT_ALERT_LINK", null));
    }

    @Override
    public int getAttempts() {
        // -1 means no value, the same sentinel setClassification writes for a null classification.
        return getSharedPrefs().getInt("SESSION_AGE_RATING_PARENTAL_CONTROL", -1);
    }

    @Override
    public String getSessionToken() {
        String string = getSharedPrefs().getString("ACCOUNT_TYPE", "");
        return string == null ? "" : string;
    }

    @Override
    public String getUserEmail() {
        // Unlike the other string getters this returns null, not "", when nothing is stored.
        return getSharedPrefs().getString("ACCOUNT_EXTERNAL_ID", null);
    }

    @Override
    public String getUserName() {
        String string = getSharedPrefs().getString("ACCOUNT_PROVIDER", "");
        return string == null ? "" : string;
    }

    @Override
    public void refreshAccount() {
        // setValue must run on the main thread, so refreshAccount has the same requirement;
        // saveAccount uses postValue instead.
        this.account.setValue(null);
        this.updatedAt = null;
        SharedPreferences.Editor editor = getSharedPrefs().edit();
        Intrinsics.checkNotNullExpressionValue(editor, "editor");
        // "LAST_REVIEW_VERSION" and "ACCOUNT_COOKIE_BANNER_SHOWED" are not in this list, so
        // getAccountId and getLastSyncTime keep their values across a refresh; listeners are not
        // released either.
        editor.remove("SESSION_PIN_ENABLED_KEY");
        editor.remove("SESSION_AGE_RATING_PARENTAL_CONTROL");
        editor.remove("SESSION_ACCOUNT_NEED_UPDATE");
        editor.remove("ACCOUNT_EMAIL");
        editor.remove("ACCOUNT_EXTERNAL_ID");
        editor.remove("ACCOUNT_STATUS");
        editor.remove("ACCOUNT_ALERT_LINK");
        editor.remove("ACCOUNT_ALERT_MESSAGE");
        editor.remove("ACCOUNT_STATUS_CANCELLED_SHOWED");
        editor.remove("ACCOUNT_PROVIDER");
        editor.remove("ACCOUNT_TYPE");
        // commit writes to disk before returning; its boolean result is ignored, so a failed write
        // goes unnoticed.
        editor.commit();
    }

    @Override
    public LiveData<Account> getAccount() {
        return this.account;
    }

    @Override
    public Entitlement getEntitlement(String movieId) {
        Intrinsics.checkNotNullParameter(movieId, "movieId");
        // Reads the value already applied; right after saveAccount's postValue the previous
        // account may still be seen here until the main thread applies the post.
        Account current = this.account.getValue();
        Collection entitlements = current == null ? null : current.getEntitlements();
        if (entitlements == null) {
            return null;
        }
        // Linear scan returning the first entitlement whose item id equals movieId, so if two
        // share an id the earlier one in iteration order wins.
        for (Object entitlement : entitlements) {
            if (Intrinsics.areEqual(((Entitlement) entitlement).getItemId(), movieId)) {
                return (Entitlement) entitlement;
            }
        }
        return null;
    }

    @Override
    public boolean hasFeature(String movieId) {
        Intrinsics.checkNotNullParameter(movieId, "movieId");
        // With entitlements for items "a" and "b", hasFeature("b") is true and hasFeature("c") is
        // false; with no account loaded it is always false.
        return getEntitlement(movieId) != null;
    }

    @Override
    public boolean isLoggedIn() {
        Collection entitlements;
        Account current = this.account.getValue();
        if (current != null) {
            entitlements = current.getEntitlements();
        } else {
            entitlements = null;
        }
        // An account whose entitlement collection is empty counts as not logged in, the same as no
        // account at all.
        if (entitlements == null || entitlements.isEmpty()) {
            return false;
        }
        return true;
    }

    @Override
    public long getLastSyncTime() {
        // 0 when setLastSyncTime was never called.
        return getSharedPrefs().getLong("ACCOUNT_COOKIE_BANNER_SHOWED", 0);
    }

    @Override
    public boolean isOffline() {
        return getSharedPrefs().getBoolean("ACCOUNT_STATUS_CANCELLED_SHOWED", false);
    }

    @Override
    public boolean isPremium() {
        return getSharedPrefs().getBoolean("SESSION_ACCOUNT_NEED_UPDATE", false);
    }

    @Override
    public boolean isSubscribed() {
        return this.loaded;
    }

    @Override
    public boolean isSyncPending() {
        return getSharedPrefs().getBoolean("SESSION_PIN_ENABLED_KEY", false);
    }

    @Override
    public void logout() {
        // Only stamps the time: preferences, the LiveData and listeners are left as they are.
        this.updatedAt = Calendar.getInstance();
    }

    @Override
    public void recordError(AccountError error) {
        SharedPreferences.Editor editor = getSharedPrefs().edit();
        Intrinsics.checkNotNullExpressionValue(editor, "editor");
        String str = null;
        if (error == null) {
            str = null;
        } else {
            str = error.getMessage();
        }
        // A null error writes null for both keys, and putString with a null value removes the key,
        // so getAccountError then returns an AccountError with two nulls.
        editor.putString("ACCOUNT_ALERT_MESSAGE", str);
        editor.putString("ACCOUNT_ALERT_LINK", error != null ? error.getLink() : null);
        editor.commit();
    }

    @Override
    public void removeListener(PlayerLifecycle listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listeners.remove(listener);
    }

    @Override
    public void saveAccount(Account account) {
        Intrinsics.checkNotNullParameter(account, "account");
        // postValue may be called from any thread; the value is applied later on the main thread,
        // and if several posts arrive before that, observers receive only the last one.
        this.account.postValue(account);
    }

    @Override
    public void setAccountId(String accountId) {
        SharedPreferences.Editor editor = getSharedPrefs().edit();
        Intrinsics.checkNotNullExpressionValue(editor, "editor");
        editor.putString("ACCOUNT_EMAIL", accountId);
        editor.commit();
    }

    @Override
    public void setClassification(ClassificationCode classification) {
        SharedPreferences.Editor editor = getSharedPrefs().edit();
        Intrinsics.checkNotNullExpressionValue(editor, "editor");
        // A null classification stores -1; otherwise the classification's age is stored and
        // returned by getAttempts.
        editor.putInt("SESSION_AGE_RATING_PARENTAL_CONTROL", classification == null ? -1 : classification.getAge());
        editor.commit();
    }

    @Override
    public void setCountryCode(String versionName) {
        Intrinsics.checkNotNullParameter(versionName, "versionName");
        SharedPreferences.Editor editor = getSharedPrefs().edit();
        Intrinsics.checkNotNullExpressionValue(editor, "editor");
        // Writes the key getAccountId reads; refreshAccount does not remove it.
        editor.putString("LAST_REVIEW_VERSION", versionName);
        editor.commit();
    }

    @Override
    public void setLanguage(String provider) {
        Intrinsics.checkNotNullParameter(provider, "provider");
        SharedPreferences.Editor editor = getSharedPrefs().edit();
        Intrinsics.checkNotNullExpressionValue(editor, "editor");
        editor.putString("ACCOUNT_PROVIDER", provider);
        editor.commit();
    }

    @Override
    public void setLastSyncTime(long timestamp) {
        SharedPreferences.Editor editor = getSharedPrefs().edit();
        Intrinsics.checkNotNullExpressionValue(editor, "editor");
        editor.putLong("ACCOUNT_COOKIE_BANNER_SHOWED", timestamp);
        editor.commit();
    }

    @Override
    public void setMarketingOptIn(boolean value) {
        SharedPreferences.Editor editor = getSharedPrefs().edit();
        Intrinsics.checkNotNullExpressionValue(editor, "editor");
        editor.putBoolean("SESSION_PIN_ENABLED_KEY", value);
        editor.commit();
    }

    @Override
    public void setNotificationsEnabled(boolean value) {
        SharedPreferences.Editor editor = getSharedPrefs().edit();
        Intrinsics.checkNotNullExpressionValue(editor, "editor");
        editor.putBoolean("ACCOUNT_STATUS_CANCELLED_SHOWED", value);
        editor.commit();
    }

    @Override
    public void setPinRequired(boolean value) {
        SharedPreferences.Editor editor = getSharedPrefs().edit();
        Intrinsics.checkNotNullExpressionValue(editor, "editor");
        editor.putBoolean("SESSION_ACCOUNT_NEED_UPDATE", value);
        editor.commit();
    }

    @Override
    public void setSessionToken(String token) {
        String contactKey = token;
        // A null token skips the push contact-key update but still reaches putString below, where
        // null removes the stored key.
        if (token != null) {
            // For URL-style ids, the contact key is the part after "User/"
            if (StringsKt.startsWith(token, "https://", false)) {
                contactKey = (String) CollectionsKt.last(StringsKt.split(token, new String[]{"User/"}, true, 0));
            }
            this.notificationMarketingCloud.setContactKey(contactKey);
        }

        SharedPreferences.Editor editor = getSharedPrefs().edit();
        Intrinsics.checkNotNullExpressionValue(editor, "editor");
        // The full, unsplit token is what getUserEmail later returns.
        editor.putString("ACCOUNT_EXTERNAL_ID", token);
        editor.commit();
    }

    @Override
    public void setStatus(AccountStatus status) {
        SharedPreferences.Editor editor = getSharedPrefs().edit();
        Intrinsics.checkNotNullExpressionValue(editor, "editor");
        // Stores the enum constant's name; null removes the key, which makes getStatus fall back
        // to ACTIVE.
        editor.putString("ACCOUNT_STATUS", status == null ? null : status.name());
        editor.commit();
    }

    @Override
    public void setTermsAccepted(boolean termsAccepted) {
        this.loaded = termsAccepted;
    }

    @Override
    public void setUserName(String accountType) {
        Intrinsics.checkNotNullParameter(accountType, "accountType");
        SharedPreferences.Editor editor = getSharedPrefs().edit();
        Intrinsics.checkNotNullExpressionValue(editor, "editor");
        editor.putString("ACCOUNT_TYPE", accountType);
        editor.commit();
    }

    @Override
    public AccountStatus getStatus() {
        String string = getSharedPrefs().getString("ACCOUNT_STATUS", null);
        if (string == null) {
            string = AccountStatus.ACTIVE.name();
        }
        Intrinsics.checkNotNullExpressionValue(string, "sharedPrefs.getString(ACCOUNT_STATUS, null) ?: AccountStatus.ACTIVE.name");
        // A missing key gives ACTIVE; a stored string that is not an AccountStatus constant name
        // makes valueOf throw IllegalArgumentException.
        return AccountStatus.valueOf(string);
    }
}
