/*
 * Keeps login session state in the shared "SESSION_PREFERENCES_NAME" file: saveAuthResponse stores
 * the account status, each typed token and a logged-in flag, and updateSession performs logout.
 * Logout shuts down the download and auth components, logs a logout analytics event, resets the
 * user identity in analytics and push, removes the token and status keys and sets the flag to
 * false. Two listener lists are notified: session listeners receive each SessionState except
 * REFRESHED, and content listeners receive onContentChanged after every save or state delivery.
 */
package br.com.jalvenex.login.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import br.com.jalvenex.data.login.model.AuthResponse;
import br.com.jalvenex.data.login.model.Token;
import br.com.jalvenex.data.login.model.TokenType;
import br.com.jalvenex.data.session.SessionState;

import com.appsflyer.AppsFlyerLib;
import app.analytics.EventTracker;
import app.cast.CastAnalyticsTracker;
import app.session2.ContentChangeListener;
import app.session2.LoginController;
import app.session2.SessionListener;
import app.download.virtuoso.AssetDownloadManager;
import app.push.marketingcloud.PushService;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class SessionManager2 implements app.session2.SessionManager2 {
    public final Context context;
    public final Lazy sharedPrefs;
    public final EventTracker analytics;
    public final LoginController authenticationManager;
    public final AssetDownloadManager virtuosoSdkWrapper;
    public final PushService notificationMarketingCloud;
    public final List<SessionListener> authListeners;
    /**
     * Both lists reject duplicates on add and are notified in registration order; adding or
     * removing a listener from inside a notification changes the list during iteration and throws
     * ConcurrentModificationException.
     */
    public final List<ContentChangeListener> sessionListeners;

    public SessionManager2(Context applicationContext, EventTracker analytics, LoginController authenticationManager, AssetDownloadManager virtuosoSdkWrapper, PushService notificationMarketingCloud) {
        Intrinsics.checkNotNullParameter(applicationContext, "applicationContext");
        Intrinsics.checkNotNullParameter(analytics, "analytics");
        Intrinsics.checkNotNullParameter(authenticationManager, "authenticationManager");
        Intrinsics.checkNotNullParameter(virtuosoSdkWrapper, "virtuosoSdkWrapper");
        Intrinsics.checkNotNullParameter(notificationMarketingCloud, "notificationMarketingCloud");
        this.context = applicationContext;
        this.analytics = analytics;
        this.authenticationManager = authenticationManager;
        this.virtuosoSdkWrapper = virtuosoSdkWrapper;
        this.notificationMarketingCloud = notificationMarketingCloud;
        this.authListeners = new ArrayList();
        this.sessionListeners = new ArrayList();
        this.sharedPrefs = LazyKt.lazy(() -> this.context.getSharedPreferences("SESSION_PREFERENCES_NAME", 0));
    }

    public final SharedPreferences getSharedPrefs() {
        return (SharedPreferences) this.sharedPrefs.getValue();
    }

    @Override
    public void addContentListener(ContentChangeListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        List<ContentChangeListener> list = this.sessionListeners;
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    @Override
    public void addSessionListener(SessionListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        List<SessionListener> list = this.authListeners;
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    @Override
    public void clearSession() {
        // Despite the name, only notifies content listeners; no stored session data is touched.
        for (ContentChangeListener contentChangeListener : this.sessionListeners) {
            contentChangeListener.onContentChanged();
        }
    }

    public final void notifyAuthListeners(SessionState sessionState) {
        // Token refreshes are not reported to session listeners
        if (sessionState == SessionState.REFRESHED) {
            return;
        }
        for (SessionListener sessionListener : this.authListeners) {
            sessionListener.onSessionChanged(sessionState);
        }
    }

    @Override
    public String getMetadata() {
        return getSharedPrefs().getString("SESSION_METADATA_TOKEN", null);
    }

    @Override
    public String getRefreshToken() {
        return getSharedPrefs().getString("SESSION_SEGMENTS_TOKEN", null);
    }

    @Override
    public String getToken() {
        // The key is the AUTHORIZATION token type's value, the same key saveAuthResponse writes
        // for tokens of that type.
        return getSharedPrefs().getString(TokenType.AUTHORIZATION.getValue(), null);
    }

    @Override
    public boolean isRefreshing() {
        // Answers from the authentication manager, not from stored preferences.
        return this.authenticationManager.isAuthorized();
    }

    @Override
    public boolean isSessionActive() {
        return getSharedPrefs().getBoolean("SESSION_USER_LOGGEDIN_KEY", false);
    }

    @Override
    public void refresh() {
        // Logs out only when the stored status equals "created"; any other or missing status
        // leaves the session alone, and areEqual tolerates the null default.
        if (Intrinsics.areEqual(getSharedPrefs().getString("SESSION_ACCOUNT_STATUS_KEY", null), "created")) {
            updateSession(SessionState.LOGOUT);
        }
    }

    @Override
    public void removeContentListener(ContentChangeListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.sessionListeners.remove(listener);
    }

    @Override
    public void removeSessionListener(SessionListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.authListeners.remove(listener);
    }

    @Override
    public void saveAuthResponse(AuthResponse authResponse, SessionState sessionState) {
        Intrinsics.checkNotNullParameter(authResponse, "authResponse");
        SharedPreferences.Editor editor = getSharedPrefs().edit();
        Intrinsics.checkNotNullExpressionValue(editor, "editor");
        // A null status removes the key, which refresh then treats as not "created".
        editor.putString("SESSION_ACCOUNT_STATUS_KEY", authResponse.getStatus());
        for (Token token : authResponse.getTokens()) {
            TokenType type = token.getType();
            editor.putString(type == null ? null : type.getValue(), token.getValue());
        }
        // The logged-in flag is set even when the response carries no tokens.
        editor.putBoolean("SESSION_USER_LOGGEDIN_KEY", true);
        editor.commit();
        // Session listeners hear only a non-null state that is not REFRESHED, but content
        // listeners are notified on every save.
        if (sessionState != null) {
            notifyAuthListeners(sessionState);
        }
        clearSession();
    }

    @Override
    public void setRefreshToken(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        SharedPreferences.Editor editor = getSharedPrefs().edit();
        Intrinsics.checkNotNullExpressionValue(editor, "editor");
        editor.putString("SESSION_SEGMENTS_TOKEN", value);
        editor.commit();
    }

    @Override
    public void setToken(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        SharedPreferences.Editor editor = getSharedPrefs().edit();
        Intrinsics.checkNotNullExpressionValue(editor, "editor");
        // Writes the key getMetadata reads; getToken reads the AUTHORIZATION token key instead.
        editor.putString("SESSION_METADATA_TOKEN", value);
        editor.commit();
    }

    @Override
    public void updateSession(SessionState sessionState) {
        Intrinsics.checkNotNullParameter(sessionState, "sessionState");
        // Downloads and authorization are stopped before any stored tokens are removed.
        this.virtuosoSdkWrapper.shutdown();
        this.authenticationManager.dispose();
        CastAnalyticsTracker tracker = this.analytics.firebase;
        Bundle bundle = new Bundle();
        // Screen class and name go through the tracker's truncate helper with a limit of 100.
        bundle.putString("screenClass", tracker.truncate(tracker.screenClass, 100));
        bundle.putString("screenName", tracker.truncate(tracker.screenName, 100));
        bundle.putString("event_category", "login");
        bundle.putString("event_action", "retornou");
        bundle.putString("event_label", "logout");
        bundle.putString("chromecast", tracker.castState);
        tracker.analytics.logEvent("logout", bundle);
        // Reset the user identity in analytics and push services
        EventTracker eventTracker = this.analytics;
        CastAnalyticsTracker userTracker = eventTracker.firebase;
        // Nulls clear the analytics user id and properties, and the segment is reset to "Free
        // User".
        userTracker.analytics.setUserId(null);
        userTracker.analytics.setUserProperty("userID", null);
        userTracker.analytics.setUserProperty("profileID", null);
        userTracker.analytics.setUserProperty("partner", null);
        userTracker.analytics.setUserProperty("profileType", null);
        userTracker.analytics.setUserProperty("member_status", null);
        userTracker.analytics.setUserProperty("userSegment", "Free User");
        // Throws NullPointerException if the tracker has no appsFlyer field set, before the
        // AppsFlyerLib singleton's customer id is cleared.
        Objects.requireNonNull(eventTracker.appsFlyer);
        AppsFlyerLib.getInstance().setCustomerUserId(null);
        // The push contact key is set to "0" rather than cleared.
        this.notificationMarketingCloud.setContactKey("0");

        SharedPreferences.Editor editor = getSharedPrefs().edit();
        Intrinsics.checkNotNullExpressionValue(editor, "editor");
        editor.remove(TokenType.ACCOUNT.getValue());
        editor.remove(TokenType.AUTHORIZATION.getValue());
        editor.remove(TokenType.PROFILE.getValue());
        editor.remove("SESSION_ACCOUNT_STATUS_KEY");
        editor.remove("SESSION_METADATA_TOKEN");
        editor.remove("SESSION_SEGMENTS_TOKEN");
        // After this commit getToken, getMetadata and getRefreshToken return null and
        // isSessionActive returns false.
        editor.putBoolean("SESSION_USER_LOGGEDIN_KEY", false);
        editor.commit();
        // LOGOUT is always delivered first; any other state follows as a second round. Passing
        // REFRESHED delivers only LOGOUT to session listeners, yet content listeners get
        // onContentChanged twice.
        notifyAuthListeners(SessionState.LOGOUT);
        clearSession();
        if (sessionState != SessionState.LOGOUT) {
            notifyAuthListeners(sessionState);
            clearSession();
        }
    }
}
