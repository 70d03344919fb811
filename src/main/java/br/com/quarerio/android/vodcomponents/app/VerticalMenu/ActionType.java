/*
 * Kinds of click an ItemView reports: expand, contract, open.
 */
package br.com.quarerio.android.vodcomponents.app.VerticalMenu;

public enum ActionType {
    EXPAND,CONTRACT,OPEN
}
