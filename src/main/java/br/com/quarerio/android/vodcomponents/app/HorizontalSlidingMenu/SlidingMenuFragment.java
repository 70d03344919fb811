/*
 * Builds a vertical layout in code, with a scrollable tab row above a ViewPager fed from the item
 * list. Each page is an empty FrameLayout that the listener fills in onSelectedMenu when the pager
 * instantiates it, and that is removed again when the pager destroys it. onSelectedPage fires on
 * each page change and once for the starting page. The items, showTabs, the listener and the
 * starter page are read once in onCreateView, so they must be set before it; a null list gives an
 * empty tab row and pager.
 */
package br.com.quarerio.android.vodcomponents.app.HorizontalSlidingMenu;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import br.com.quarerio.android.vodcomponents.app.Models.HorizontalMenuItems;

import java.util.List;

/**
 * A horizontal menu: one tab for each item over a pager. The listener builds each page's view
 * (onSelectedMenu) and hears which page is shown (onSelectedPage). With showTabs false the tab
 * row is hidden, for menus of a single page.
 */
public class SlidingMenuFragment extends Fragment {

    public interface MenuSelected {
        View onSelectedMenu(ViewGroup container, int position);

        void onSelectedPage(int realposition);
    }

    private List<HorizontalMenuItems> items;
    private boolean showTabs = true;
    private MenuSelected listener;
    private int starterPage = 0;
    /**
     * Null until onCreateView runs; getRealPosi falls back to starterPage until then.
     */
    private ViewPager pager;

    public SlidingMenuFragment() {
    }

    public SlidingMenuFragment(List<HorizontalMenuItems> items) {
        this.items = items;
    }

    public SlidingMenuFragment(List<HorizontalMenuItems> items, boolean showTabs) {
        this.items = items;
        this.showTabs = showTabs;
    }

    public void setOnMenuSelectedListener(MenuSelected listener) {
        this.listener = listener;
    }

    public void setStarterPage(int page) {
        starterPage = page;
    }

    /** The page shown now (the starter page before the view exists). */
    public int getRealPosi() {
        return pager == null ? starterPage : pager.getCurrentItem();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        TabLayout tabs = new TabLayout(getContext());
        tabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        pager = new ViewPager(getContext());
        // A ViewPager needs an id of its own to save and restore its state; generateViewId gives
        // one that does not clash with resource ids.
        pager.setId(View.generateViewId());
        root.addView(tabs, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // A height of 0 with weight 1 lets the pager take all the space the tabs leave.
        root.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        // Without items no adapter is set, so the tabs and pager stay empty.
        if (items == null) {
            return root;
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return items.get(position).getTitle();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page is returned as its own key object, so an identity test is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                FrameLayout page = new FrameLayout(container.getContext());
                container.addView(page);
                // The page is attached to the container before the listener fills it; without a
                // listener the page stays blank.
                if (listener != null) {
                    listener.onSelectedMenu(page, position);
                }
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (listener != null) {
                    listener.onSelectedPage(position);
                }
            }
        });
        // setupWithViewPager builds the tabs from getPageTitle, so it has to follow setAdapter.
        tabs.setupWithViewPager(pager);
        tabs.setVisibility(showTabs ? View.VISIBLE : View.GONE);
        // Clamps the starter page into range: with 4 items a starter page of 7 gives 3 and -2
        // gives 0; with no items min gives -1 and max lifts it to 0.
        int start = Math.max(0, Math.min(starterPage, items.size() - 1));
        // false jumps to the page without the slide animation.
        pager.setCurrentItem(start, false);
        // Tells the listener the starting page even when it is 0, which setCurrentItem does not
        // report as a change; an empty list sends nothing.
        if (listener != null && !items.isEmpty()) {
            listener.onSelectedPage(start);
        }
        return root;
    }
}
