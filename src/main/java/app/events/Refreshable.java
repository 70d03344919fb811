/*
 * A single-callback contract: onUpdate tells the implementing object to refresh.
 */
package app.events;

public interface Refreshable {
   void onUpdate();
}
