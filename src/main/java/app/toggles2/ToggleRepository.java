/*
 * Toggle repository contract: refresh toggles remotely and query or set general, provider and
 * migration toggles.
 */
package app.toggles2;

import br.com.jalvenex.data.toggles.model.ComunicationMigrationToggle;
import br.com.jalvenex.data.toggles.model.ProvidersComunicationMigrationToggle;
import br.com.jalvenex.data.toggles.model.Toggle;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ToggleRepository {
   /**
    * Completes with Unit, so callers see no result; the outcome is only visible through the query
    * methods.
    */
   Object requestTogglesUpdate(Continuation<? super Unit> continuation);

   boolean isToggleEnabled(Toggle toggle);

   void setAllEnabled(boolean value);

   boolean isProviderEnabled(ProvidersComunicationMigrationToggle providerToggle);

   void setMigrationEnabled(ComunicationMigrationToggle toggle);

   boolean isMigrationEnabled(ComunicationMigrationToggle toggle);
}
