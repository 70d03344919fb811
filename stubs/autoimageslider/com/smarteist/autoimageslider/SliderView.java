// Stand-in for the autoimageslider library's SliderView (not served by a registry): a ViewPager of the adapter's pages with a row of indicator dots.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.smarteist.autoimageslider.IndicatorView.draw.controller.DrawController;

public class SliderView extends FrameLayout {

    private final ViewPager pager;
    private final LinearLayout indicator;
    private SliderViewAdapter adapter;
    private DrawController.ClickListener indicatorClickListener;
    private SliderAnimations transformAnimation;
    private IndicatorAnimations indicatorAnimation;

    public SliderView(Context context) {
        this(context, null);
    }

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setGravity(Gravity.CENTER);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        addView(indicator, params);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                drawIndicator();
            }
        });
    }

    public void setSliderAdapter(SliderViewAdapter sliderAdapter) {
        adapter = sliderAdapter;
        final PagerAdapter pages = new PagerAdapter() {
            @Override
            public int getCount() {
                return adapter.getCount();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == ((SliderViewAdapter.ViewHolder) object).itemView;
            }

            @NonNull
            @Override
            @SuppressWarnings("unchecked")
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                SliderViewAdapter.ViewHolder holder = adapter.onCreateViewHolder(container);
                adapter.onBindViewHolder(holder, position);
                container.addView(holder.itemView);
                return holder;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView(((SliderViewAdapter.ViewHolder) object).itemView);
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                return POSITION_NONE;
            }
        };
        sliderAdapter.setObserver(() -> {
            pages.notifyDataSetChanged();
            drawIndicator();
        });
        pager.setAdapter(pages);
        drawIndicator();
    }

    public SliderViewAdapter getSliderAdapter() {
        return adapter;
    }

    /**
     * The animation is only stored in a field and never applied to the pager, so pages always move
     * with ViewPager's default slide, unlike the library's SliderView, which sets the chosen
     * animation as the pager's page transformer.
     */
    public void setSliderTransformAnimation(SliderAnimations animation) {
        transformAnimation = animation;
    }

    /**
     * The animation is only stored and never read, so drawIndicator just recolours the dots on
     * each page change, unlike the library's SliderView, which passes the type to its indicator to
     * animate the move between dots.
     */
    public void setIndicatorAnimation(IndicatorAnimations animation) {
        indicatorAnimation = animation;
    }

    public void setOnIndicatorClickListener(DrawController.ClickListener listener) {
        indicatorClickListener = listener;
    }

    public void setCurrentPagePosition(int position) {
        pager.setCurrentItem(position, true);
    }

    public int getCurrentPagePosition() {
        return pager.getCurrentItem();
    }

    private void drawIndicator() {
        indicator.removeAllViews();
        int count = adapter == null ? 0 : adapter.getCount();
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == pager.getCurrentItem() ? Color.WHITE : Color.GRAY);
            dot.setBackground(shape);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 2, size, size / 2, size);
            final int position = i;
            dot.setOnClickListener(v -> {
                if (indicatorClickListener != null) {
                    indicatorClickListener.onIndicatorClicked(position);
                }
            });
            indicator.addView(dot, params);
        }
    }
}
