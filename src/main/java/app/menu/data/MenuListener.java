/*
 * Listener that is registered on a MenuView; its one method takes no arguments.
 */
package app.menu.data;

public interface MenuListener {
  void onMenuChanged();
}
