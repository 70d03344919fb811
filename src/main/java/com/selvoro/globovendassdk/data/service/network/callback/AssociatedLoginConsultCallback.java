/*
 * Callback interface for a login lookup, with three outcomes: a found login string, none found, or
 * an error message.
 */
package com.selvoro.globovendassdk.data.service.network.callback;

public interface AssociatedLoginConsultCallback {

    void onAssociatedLoginFound(String associatedLogin);

    void onAssociatedLoginNotFound();

    void onError(String erroMessage);
}
