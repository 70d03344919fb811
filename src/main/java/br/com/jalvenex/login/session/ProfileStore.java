/*
 * Keeps the active profile's id, kid-mode flag, audio preference and subtitle flag under keys in
 * the shared "SESSION_PREFERENCES_NAME" file. setProfile writes the id and kid flag in two
 * separate commits, then hands the audio and subtitle values to updatePreferences, which writes
 * both in a third. Getters read these keys with null or false defaults, and clearProfile removes
 * all four keys in one commit.
 */
package br.com.jalvenex.login.session;

import android.content.Context;
import android.content.SharedPreferences;

import br.com.jalvenex.data.model.Profile;
import br.com.jalvenex.data.model.ProfilePreferences;

import app.session2.ProfileManager;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class ProfileStore implements ProfileManager {
    public final Context context;
    public final Lazy sharedPrefs;

    public ProfileStore(Context applicationContext) {
        Intrinsics.checkNotNullParameter(applicationContext, "applicationContext");
        this.context = applicationContext;
        // Mode 0 is Context.MODE_PRIVATE; opened lazily on first getSharedPrefs call and shared by
        // key with the account and session stores.
        this.sharedPrefs = LazyKt.lazy(() -> this.context.getSharedPreferences("SESSION_PREFERENCES_NAME", 0));
    }

    public final SharedPreferences getSharedPrefs() {
        return (SharedPreferences) this.sharedPrefs.getValue();
    }

    @Override
    public void clearProfile() {
        SharedPreferences.Editor editor = getSharedPrefs().edit();
        Intrinsics.checkNotNullExpressionValue(editor, "editor");
        // All four removals land in one commit, so readers never see a partly cleared profile.
        editor.remove("PROFILE_PREFERENCES_AUDIO");
        editor.remove("PROFILE_PREFERENCES_SUBTITLE");
        editor.remove("PROFILE_ID");
        editor.remove("PROFILE_IS_KID_MODE");
        editor.commit();
    }

    @Override
    public String getProfileId() {
        return getSharedPrefs().getString("PROFILE_ID", null);
    }

    @Override
    public String getProfileName() {
        // Returns the audio preference string stored by updatePreferences, or null if none was
        // saved or clearProfile ran.
        return getSharedPrefs().getString("PROFILE_PREFERENCES_AUDIO", null);
    }

    @Override
    public boolean hasProfile() {
        // True only when the stored kid-mode flag is true; false when no profile was ever set.
        return getSharedPrefs().getBoolean("PROFILE_IS_KID_MODE", false);
    }

    @Override
    public boolean isProfileLoaded() {
        // Returns the stored subtitle flag, which updatePreferences writes as false when
        // showSubtitles is null.
        return getSharedPrefs().getBoolean("PROFILE_PREFERENCES_SUBTITLE", false);
    }

    @Override
    public void setProfile(Profile profile) {
        Intrinsics.checkNotNullParameter(profile, "profile");
        String id = profile.getId();
        SharedPreferences.Editor editor = getSharedPrefs().edit();
        Intrinsics.checkNotNullExpressionValue(editor, "editor");
        // Id, kid flag and preferences are committed separately, so a reader between commits can
        // see the new id next to the previous profile's kid flag or preferences.
        editor.putString("PROFILE_ID", id);
        editor.commit();
        boolean kidMode = profile.getKidMode();
        SharedPreferences.Editor editor2 = getSharedPrefs().edit();
        Intrinsics.checkNotNullExpressionValue(editor2, "editor");
        editor2.putBoolean("PROFILE_IS_KID_MODE", kidMode);
        editor2.commit();
        updatePreferences(new ProfilePreferences(profile.getShowSubtitles(), profile.getAudioPreferences()));
    }

    @Override
    public void updatePreferences(ProfilePreferences preferences) {
        Intrinsics.checkNotNullParameter(preferences, "preferences");
        SharedPreferences.Editor editor = getSharedPrefs().edit();
        Intrinsics.checkNotNullExpressionValue(editor, "editor");
        editor.putString("PROFILE_PREFERENCES_AUDIO", preferences.getAudioPreferences());
        Boolean showSubtitles = preferences.getShowSubtitles();
        // A null subtitle setting is stored as false, so after this call the key always holds a
        // boolean.
        editor.putBoolean("PROFILE_PREFERENCES_SUBTITLE", showSubtitles == null ? false : showSubtitles.booleanValue());
        editor.commit();
    }
}
