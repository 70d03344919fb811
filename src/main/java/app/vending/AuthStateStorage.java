/*
 * Persists an AppAuth AuthState as JSON in a private SharedPreferences file whose name comes from
 * a string resource. getAuthState reads the "stateJson" entry and returns a fresh, empty AuthState
 * when the entry is missing or cannot be parsed, so callers never get null. saveAuthState replaces
 * everything in that file with the serialized state.
 */
package app.vending;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import br.com.quarerio.android.R;

import java.util.Objects;

import lombok.NonNull;

import net.openid.appauth.AuthState;

import org.json.JSONException;

public class AuthStateStorage {

    public AuthState getAuthState(@NonNull Context context) {
        // Fails fast with a NullPointerException carrying this message, before any preference file
        // is opened.
        Objects.requireNonNull(context, "context is marked non-null but is null");

        SharedPreferences authPrefs = context.getSharedPreferences(
                context.getString(R.string.openid_storage_auth_key),
                Context.MODE_PRIVATE
        );

        String stateJson = authPrefs.getString("stateJson", null);

        if (stateJson != null) {
            try {
                // A corrupt entry is logged and treated like no saved state. The bad JSON stays
                // stored until the next save overwrites it.
                return AuthState.jsonDeserialize(stateJson);
            } catch (JSONException jsonException) {
                Log.e("h", "JsonDeserialize Error: " + jsonException.getMessage());
                return new AuthState();
            }
        }

        return new AuthState();
    }

    public void saveAuthState(@NonNull Context context, @NonNull AuthState authState) {
        Objects.requireNonNull(context, "context is marked non-null but is null");

        SharedPreferences authPrefs = context.getSharedPreferences(
                context.getString(R.string.openid_storage_auth_key),
                Context.MODE_PRIVATE
        );

        // clear() removes every other key in this file before the put, so the file only ever holds
        // "stateJson". apply() writes to disk in the background, but a read right after still sees
        // the new in-memory value.
        authPrefs.edit()
                .clear()
                .putString("stateJson", authState.jsonSerializeString())
                .apply();
    }

}
