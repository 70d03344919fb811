/*
 * Page indicator for pagers that repeat their pages endlessly. It takes the pager's raw positions,
 * wraps them modulo the indicator's own count, and passes them on to PageIndicatorView, so the
 * dots cycle with the data.
 */
package jalvenex.widget.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.rd.PageIndicatorView;

public class InfinitePageIndicatorView extends PageIndicatorView implements ViewPager.OnPageChangeListener {


    public InfinitePageIndicatorView(Context context) {
        super(context);
    }

    public InfinitePageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InfinitePageIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // With 4 dots, raw position 9 becomes 1, while the offsets pass through unchanged.
        super.onPageScrolled(position % getCount(), positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position % getCount());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Scroll state carries no position, so it needs no mapping.
        super.onPageScrollStateChanged(state);
    }
}
