/*
 * Stores the authentication context as a JSON string under the single preference key
 * "authentication.flow". getState reads it back, save overwrites it and clear deletes it. All
 * three methods must use the same key, or stored state would be written where it is never read or
 * removed.
 */
package br.jalvenex.play.authentication.flow.v2;

import android.support.annotation.NonNull;
import android.util.Log;

import axis.android.sdk.objects.Optional;
import axis.android.sdk.system.services.preferences.PreferenceRepository;

import br.jalvenex.android.common.utils.JsonUtils;

public class AuthenticationStatePersistence {

    private final PreferenceRepository preferenceRepository;

    public AuthenticationStatePersistence(PreferenceRepository preferenceRepository) {
        this.preferenceRepository = preferenceRepository;
    }

    /**
     * Returns an {@link AuthenticationContext} from preferences if present (and deserialize it),
     * otherwise return just a {@link AuthenticationContext#notSet}
     */
    @NonNull
    public AuthenticationContext getState() {
        Optional<String> storedString = preferenceRepository.getStringPreference("authentication.flow");
        if (storedString.isPresent()) {
            try {
                // A NullPointerException raised while deserializing is logged and handled like a
                // missing entry, so the caller gets the notSet context. Any other exception
                // propagates to the caller.
                return JsonUtils.deserializeFromJson(storedString.get(), AuthenticationContext.class);
            } catch (NullPointerException nullException) {
                Log.w("authentication", "null.state.of.authentication", nullException);
                return AuthenticationContext.notSet();
            }
        }
        return AuthenticationContext.notSet();
    }

    public void save(AuthenticationContext state) {
        preferenceRepository.setStringPreference("authentication.flow", JsonUtils.serializeToJson(state));
    }

    public void clear() {
        preferenceRepository.removePreference("authentication.flow");
    }
}
