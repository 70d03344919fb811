/*
 * Shows a fixed list of ready-made page views in a ViewPager, with each page view serving as its
 * own key. A page is added to the container when the pager asks for it and removed when the pager
 * drops it, so the same View objects come back with their state.
 */
package br.com.quarerio.android.vodcomponents.app.VODTutorial;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Shows the tutorial's page views in a ViewPager.
 */
public class VODTutorialViewPagerAdapter extends PagerAdapter {
    private final Context context;
    private final ArrayList<View> pages;

    public VODTutorialViewPagerAdapter(Context context, ArrayList<View> pages) {
        this.context = context;
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as the
        // key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = pages.get(position);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
