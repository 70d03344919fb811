/*
 * Store contract mapping each Toggle to an on or off flag.
 */
package app.toggles2;

import br.com.jalvenex.data.toggles.model.Toggle;

import java.util.Map;

public interface ToggleStore {
   void setToggles(Map<Toggle, Boolean> toggleMap);

   boolean isEnabled(Toggle toggle);
}
