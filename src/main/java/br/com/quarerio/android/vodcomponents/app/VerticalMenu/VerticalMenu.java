/*
 * Builds a drawer menu from ItemView rows and keeps it in step with the toolbar's drawer toggle.
 * The chaining add methods collect items, but they appear only when build is called, after the
 * optional header. Row clicks come back through itemViewClickListener, which forwards them to
 * VerticalMenuBehavior. When alphaOnOpenSubmenu is true, the listener also dims the other
 * top-level rows while a submenu is open. setSelection picks a row by title and stores it in
 * scrollTo, so the next drawer opening can scroll it into view.
 */
package br.com.quarerio.android.vodcomponents.app.VerticalMenu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import br.com.quarerio.android.vodcomponents.R;

import java.util.ArrayList;

public class VerticalMenu {

    private boolean alphaOnOpenSubmenu = true;

    /**
     * Top-level rows only, in display order; subitems live inside their parent ItemView.
     */
    private ArrayList<ItemView> array;
    private Context context;
    private DrawerLayout drawer;
    private ScrollView scrollView;
    private final Drawable icon;
    private View headerView;
    private LinearLayout menu;
    private VerticalMenuBehavior menuBehavior;
    /**
     * Row to bring into view on the next drawer opening; cleared once used.
     */
    private ItemView scrollTo;
    private Toolbar toolbar;
    private ActionBarDrawerToggle mDrawerToggle;

    /**
     * The drawer must contain the menu_scrollView and menu_content views, and context must be an
     * Activity because setToggle casts it.
     */
    public VerticalMenu(Context context, @NonNull DrawerLayout drawer, Toolbar toolbar, int drawer_open, int drawer_close, Drawable icon, MenuClickListener menuClickListener) {
        this.context = context;
        this.drawer = drawer;
        this.toolbar = toolbar;
        this.scrollView = (ScrollView) drawer.findViewById(R.id.menu_scrollView);
        this.menu = (LinearLayout) scrollView.findViewById(R.id.menu_content);
        this.icon = icon;
        setToggle(drawer_open, drawer_close);
        this.array = new ArrayList<>();
        menuBehavior = new VerticalMenuBehavior(menuClickListener, this);

    }


    /**
     * Clearing first lets build run again after more items or a new header are added, since
     * re-adding a row still attached to menu would throw.
     */
    public void build() {
        if (menu.getChildCount() > 0) {
            menu.removeAllViews();
        }
        if (this.headerView != null) {
            menu.addView(headerView);
        }
        for (int i = 0; i < array.size(); i++) {
            menu.addView(array.get(i).getView());
        }
    }


    /**
     * A field initializer, so it is set before the constructor body runs and every add method
     * passes a non-null listener.
     */
    ItemViewClickListener itemViewClickListener = new ItemViewClickListener() {

        @Override
        public void itemClick(ItemView item, ActionType action) {
            switch (action) {
                case EXPAND:
                    menuBehavior.expandMenu(item);
                    if(alphaOnOpenSubmenu)
                        setAlphaAll(item);
                    break;

                case CONTRACT:
                    menuBehavior.contractMenu(item);
                    if(alphaOnOpenSubmenu)
                        removeAlphaAll(item);
                    break;

                // OPEN closes the drawer first. Dimming is cleared only for a top-level row, so
                // choosing a subitem keeps its parent's siblings dimmed.
                default:
                    drawer.closeDrawers();
                    menuBehavior.openMenu(item);
                    if(alphaOnOpenSubmenu) {
                        if(!item.isSubItem())
                            removeAlphaAll();
                    }
                    break;
            }

        }
    };


    public VerticalMenu addItem(String title) {
        ItemView item = new ItemView(context, this, title, itemViewClickListener);
        array.add(item);
        return this;
    }

    public VerticalMenu addItemWithSubItem(String title, ArrayList<String> submenus) {
        ItemView item = new ItemView(context, this, title, submenus, itemViewClickListener);
        item.setIcon(icon);
        array.add(item);
        return this;
    }

    public VerticalMenu addItemWithView(String title, View view) {
        ItemView item = new ItemView(context, this, title, view, itemViewClickListener);
        array.add(item);
        return this;
    }

    public VerticalMenu setBackground(int color) {
        scrollView.setBackgroundColor(color);
        return this;
    }

    public VerticalMenu setAlphaOnOpenSubmenu(boolean bool){
        alphaOnOpenSubmenu = bool;
        return this;
    }

    /**
     * Dims every top-level row except item, which is restored to full opacity; subitems are never
     * touched.
     */
    private void setAlphaAll(ItemView item) {
        for (int i = 0; i < array.size(); i++) {
            ItemView itemTemp = array.get(i);
            if (itemTemp != item) {
                itemTemp.setAlpha();
            } else {
                itemTemp.removeAlpha();
            }
        }
    }

    private void removeAlphaAll(ItemView item) {
        for (int i = 0; i < array.size(); i++) {
            ItemView itemTemp = array.get(i);
            if (itemTemp != item) {
                itemTemp.removeAlpha();
            }
        }
    }
    private void removeAlphaAll() {
        for (int i = 0; i < array.size(); i++) {
            ItemView itemTemp = array.get(i);
            itemTemp.removeAlpha();
        }
    }

    public void setSelection(String title) {

        // Top-level titles match ignoring case and end the search. Subitem titles must match
        // exactly, and if several parents hold a match the last one found is kept. For example,
        // with rows A and B where B holds child X, "x" selects nothing while "X" selects B's
        // child.
        ItemView item = null;
        for (int i = 0; i < array.size(); i++) {
            ItemView temp = array.get(i);
            if (temp.getTitle().equalsIgnoreCase(title)) {
                item = array.get(i);
                break;
            } else {
                ItemView sub = temp.isSubItem(title);
                if (sub != null) {
                    item = sub;
                }
            }
        }
        if (item != null) {
            menuBehavior.select(item);
            // For a subitem with dimming on, its parent's siblings are dimmed as if the submenu
            // were expanded. Every other case clears all dimming.
            if (alphaOnOpenSubmenu && item.isSubItem())
                setAlphaAll(item.getParent());
            else
                removeAlphaAll();
            scrollTo = item;
        }
    }

    protected int getItemPosition(ItemView item) {
        return array.indexOf(item);
    }

    public VerticalMenu setHeader(@NonNull Drawable home) {
        View v = View.inflate(context, R.layout.header_view, null);
        ImageView image = (ImageView) v.findViewById(R.id.icon);
        image.setImageDrawable(home);
        v.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                drawer.closeDrawers();

            }
        });
        headerView = v;
        return this;
    }

    private void setToggle(int drawer_open, int drawer_close) {

        mDrawerToggle = new ActionBarDrawerToggle((Activity) context, drawer, toolbar, drawer_open, drawer_close) {
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);

            }

            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // Scrolls only when no part of the row is visible. Its bounds are converted into
                // scroll view coordinates, so nested subitem rows work too. scrollTo is reset
                // either way, so each selection scrolls at most once.
                if(scrollTo!=null) {
                    if(!isViewVisible(scrollTo.getView())) {
                        View target = scrollTo.getView();
                        Rect targetRect = new Rect();
                        target.getDrawingRect(targetRect);
                        scrollView.offsetDescendantRectToMyCoords(target, targetRect);
                        scrollView.scrollTo(0, targetRect.top);
                    }
                    scrollTo=null;
                }
            }
        };

        drawer.setDrawerListener(mDrawerToggle);
        // Matches the toolbar indicator to the drawer's current state.
        mDrawerToggle.syncState();
    }

    /**
     * True when any part of the view is visible. The rect filled by getHitRect is overwritten with
     * the view's visible area.
     */
    private boolean isViewVisible(View view) {
        Rect scrollBounds = new Rect();
        scrollView.getHitRect(scrollBounds);
        if (view.getLocalVisibleRect(scrollBounds)) {
            return true;
        }
        return false;
    }

    public void disableToggle(){
        mDrawerToggle.setDrawerIndicatorEnabled(false);
    }

    public void enableToggle(){
        mDrawerToggle.setDrawerIndicatorEnabled(true);
    }

}
