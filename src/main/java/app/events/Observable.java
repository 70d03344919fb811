/*
 * Listener-registry contract: Refreshable listeners are added, removed or cleared, and
 * notifyChanged signals a change.
 */
package app.events;

public interface Observable {
   void onUpdate();

   void addListener(Refreshable listener);

   void removeListener(Refreshable listener);

   void notifyChanged();

   void clearListeners();
}
