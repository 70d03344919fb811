/*
 * Hooks a view gets when a request starts and finishes.
 */
package purchase.view;

public interface LoadingListener {
    void onRequestFinish();

    void onRequestStart();
}
