/*
 * Empty extension of the SDK Navigator that adds no members of its own; BaseActivity implements
 * it.
 */
package br.jalvenex.play.ui;

import axis.android.sdk.client.ui.Navigator;

public interface NavigatorWithResult extends Navigator {
}
