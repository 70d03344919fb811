/*
 * Profile-holder contract: set or clear the current profile, update its preferences, and query its
 * name, id and loaded state.
 */
package app.session2;

import br.com.jalvenex.data.model.Profile;
import br.com.jalvenex.data.model.ProfilePreferences;

public interface ProfileManager {
   void setProfile(Profile profile);

   void updatePreferences(ProfilePreferences preferences);

   String getProfileName();

   boolean isProfileLoaded();

   String getProfileId();

   boolean hasProfile();

   void clearProfile();
}
