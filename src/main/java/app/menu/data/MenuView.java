/*
 * Declares a menu view that can be shown, toggled visible and given MenuListener registrations.
 */
package app.menu.data;

public interface MenuView {
  boolean isVisible();

  void setVisible(boolean visible);

  void show();

  void addListener(MenuListener listener);

  void removeListener(MenuListener listener);
}
