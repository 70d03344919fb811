/*
 * Draws one ImageView dot for each page of a pager and keeps the active drawable on the dot of the
 * current page. setViewPager links it as a page listener; notifyDataSetChanged rebuilds the dots
 * from the adapter count and must be called after the adapter is set and again whenever the count
 * changes. Set both drawables before that call, since dots get an image only through
 * onPageSelected.
 */
package br.com.quarerio.android.vodcomponents.app.Utils;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A row of dots, one for each page of a ViewPager; the current page's dot uses the active
 * drawable.
 */
public class SimpleViewPagerIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {
    private ViewPager viewPager;
    /**
     * Drawable resource ids, 0 until their setters are called.
     */
    private int drawableAtivo;
    private int drawableInativo;

    public SimpleViewPagerIndicator(Context context) {
        this(context, null);
    }

    public SimpleViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setDrawableAtivo(int drawable) {
        drawableAtivo = drawable;
    }

    public void setDrawableInativo(int drawable) {
        drawableInativo = drawable;
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        // Registered as a page listener so that each page change repaints the dots.
        pager.addOnPageChangeListener(this);
    }

    public void notifyDataSetChanged() {
        removeAllViews();
        // Without a pager or an adapter the row is left empty.
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        // 4 dp turned into pixels: a density of 2.0 gives 8 px on each side.
        int padding = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(padding, padding, padding, padding);
            addView(dot);
        }
        // New dots have no image yet, so the current page is painted right after they are built.
        onPageSelected(viewPager.getCurrentItem());
    }

    @Override
    public void onPageSelected(int position) {
        // Every dot is repainted; a position past the last dot leaves them all inactive.
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i == position ? drawableAtivo : drawableInativo);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
