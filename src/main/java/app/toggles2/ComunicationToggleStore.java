/*
 * Store contract mapping each ComunicationMigrationToggle to an on or off flag, replaced as a
 * whole map.
 */
package app.toggles2;

import br.com.jalvenex.data.toggles.model.ComunicationMigrationToggle;

import java.util.Map;

public interface ComunicationToggleStore {
   void setToggles(Map<ComunicationMigrationToggle, Boolean> toggleMap);

   boolean isEnabled(ComunicationMigrationToggle toggle);
}
