/*
 * Keeps the menu's look in step with user actions. It tracks one expanded item in
 * lastClickedItemView and one highlighted chosen item in lastSelectedItemView, and every method
 * reads and updates both. openMenu also reports the choice to the MenuClickListener after
 * Constants.DELAY_TIME, while select only restores visuals and reports nothing.
 */
package br.com.quarerio.android.vodcomponents.app.VerticalMenu;

import android.os.Handler;

public class VerticalMenuBehavior {

    private MenuClickListener menuClickListener;
    /**
     * The expanded item: a top-level item set by expandMenu or openMenu, or the parent of a sub
     * item given to select.
     */
    private ItemView lastClickedItemView;
    private ItemView lastSelectedItemView;
    private final VerticalMenu menu;


    public VerticalMenuBehavior(MenuClickListener menuClickListener, VerticalMenu menu) {
        this.menuClickListener = menuClickListener;
        this.menu = menu;
    }

    /**
     * Contracts the previously expanded item first so only one stays open, but leaves that item's
     * bold as it was.
     */
    public void expandMenu(ItemView itemView) {
        if (lastClickedItemView != null)
            lastClickedItemView.contract();
        itemView.expand();
        itemView.setBold();
        lastClickedItemView = itemView;
    }

    public void contractMenu(ItemView itemView) {
        itemView.contract();
        itemView.removeBold();
    }

    public void openMenu(ItemView itemView) {
        // For a new choice, a sub item of the expanded item keeps its parent open and is reported
        // in mode 0. Any other item replaces the expanded one and is reported in mode 1.
        // Re-opening the current choice only adjusts bold.
        if (itemView != lastSelectedItemView) {
            if (lastClickedItemView != null) {
                if (lastClickedItemView.isSubItem(itemView)) {
                    itemView.setHighLight();
                    waitBeforeCall(0, itemView);
                } else {
                    lastClickedItemView.contract();
                    lastClickedItemView.removeBold();
                    itemView.setHighLight();
                    lastClickedItemView = itemView;
                    waitBeforeCall(1, itemView);

                }
            } else {
                itemView.setHighLight();
                lastClickedItemView = itemView;
                waitBeforeCall(1, itemView);
            }

            if (lastSelectedItemView != null) {
                lastSelectedItemView.removeHighLight();
                lastSelectedItemView.removeBold();
            }
            itemView.setBold();
            lastSelectedItemView = itemView;

        } else {
            if (lastClickedItemView != itemView.getParent()) {
                lastClickedItemView.contract();
                lastClickedItemView.removeBold();
                itemView.setBold();
            }
        }

    }

    /**
     * Restores state without animation and without calling the listener. Earlier items are cleared
     * first. An item that has sub items but is not itself a sub item gets no new state, and both
     * fields keep their old values.
     */
    public void select(ItemView itemView) {
        if (itemView != lastSelectedItemView) {

            if (lastClickedItemView != null) {
                lastClickedItemView.contractAnimationless();
                lastClickedItemView.removeBold();
                lastClickedItemView.removeHighLight();
            }

            if (lastSelectedItemView != null) {
                lastSelectedItemView.removeBold();
                lastSelectedItemView.removeHighLight();
            }

            if (itemView.isSubItem()) {
                itemView.getParent().expandAnimationless();
                itemView.getParent().setBold();
                itemView.setHighLight();
                itemView.setBold();
                lastClickedItemView = itemView.getParent();
                lastSelectedItemView = itemView;
            } else if(!itemView.hasSubItens()) {
                itemView.setHighLight();
                itemView.setBold();
                lastClickedItemView = itemView;
                lastSelectedItemView = itemView;
            }
        }
    }

    // i == 0 reports a sub item click, any other value a top-level item click
    private void waitBeforeCall(final int i, final ItemView itemView) {

        // Handler() binds to the calling thread's Looper, so this must run on a thread that has
        // one, such as the UI thread.
        final Handler close_handler = new Handler();

        close_handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // Mode 0 sends the parent's title and position, then the item's own title and its
                // index among the parent's sub items. Mode 1 sends the title, the position, an
                // empty subtitle and -1.
                if (i == 0) {
                    menuClickListener.onClick(itemView.getParent().getTitle(),menu.getItemPosition(itemView.getParent()), itemView.getTitle(),itemView.getParent().indexOfSubitem(itemView));
                } else {
                    menuClickListener.onClick(itemView.getTitle(),menu.getItemPosition(itemView),"",-1);
                }
            }
        }, Constants.DELAY_TIME);
    }
}
