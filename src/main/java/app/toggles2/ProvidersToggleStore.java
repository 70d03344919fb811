/*
 * Store contract for provider migration toggles, switched together by a single enabled flag.
 */
package app.toggles2;

import br.com.jalvenex.data.toggles.model.ProvidersComunicationMigrationToggle;

public interface ProvidersToggleStore {
   boolean isProviderEnabled(ProvidersComunicationMigrationToggle providerToggle);

   void setProvidersEnabled(boolean enabled);
}
