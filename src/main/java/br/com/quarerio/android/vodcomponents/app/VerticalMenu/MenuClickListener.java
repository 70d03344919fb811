/*
 * Callback taking a group and a child, each with its position.
 */
package br.com.quarerio.android.vodcomponents.app.VerticalMenu;

public interface MenuClickListener {
	public void onClick(String group,int groupPosition,String child,int childPosition);
}
