/*
 * Names two toolbar layouts, a default one and a title one.
 */
package br.com.quarerio.android.vodcomponents.app.ComponentToolbar;

public enum ToolbarType{
    DEFAULT, TITLE
}
