/*
 * Holds one process-wide current navigation path, read and overwritten through a plain getter and
 * setter. The single instance is created lazily on first access, and the path stays null until it
 * is first set.
 */
package br.jalvenex.play.navigation;

public final class NavigationPathStore {
    private static NavigationPathStore navigationPathStore;
    private String currentPath;

    public static NavigationPathStore getInstance() {
        if(navigationPathStore == null){
            navigationPathStore = new NavigationPathStore();
        }
        return navigationPathStore;
    }

    private NavigationPathStore() {
    }

    public String getCurrentPath() {
        return currentPath;
    }

    public void setCurrentPath(String currentPath) {
        this.currentPath = currentPath;
    }
}
