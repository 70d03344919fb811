/*
 * Receives each ItemView click with the action it implies.
 */
package br.com.quarerio.android.vodcomponents.app.VerticalMenu;

public interface ItemViewClickListener {
	public void itemClick(ItemView item,ActionType action);
}
