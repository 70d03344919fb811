/*
 * Static data-binding adapters for views: one lets a view keep its parent from intercepting touch
 * events, the other switches a view's width between filling its parent and wrapping its content.
 */
package jalvenex.widget.bindingadapter;

import android.databinding.BindingAdapter;
import android.view.View;
import android.view.ViewGroup;

public class ViewBindingAdapter {
    private ViewBindingAdapter() {}

    @BindingAdapter({"disallowInterceptTouchEvent"})
    public static void setDisallowInterceptTouchEvent(View view,
            boolean disallow) {
        // The listener runs on every touch event, so the parent is told again on each touch, and
        // returning false leaves the event to the view's own handling.
        view.setOnTouchListener((v, event) -> {
            v.getParent()
                    .requestDisallowInterceptTouchEvent(disallow);
            return false;
        });
    }

    @BindingAdapter("applyFullWidth")
    public static void applyFullWidth(View view, boolean fullWidth) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Only the width changes, and the height keeps its value; setting the params back below
        // makes the view lay itself out again.
        layoutParams.width = fullWidth ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(layoutParams);
    }
}
