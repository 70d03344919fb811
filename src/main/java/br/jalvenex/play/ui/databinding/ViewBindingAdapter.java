package br.jalvenex.play.ui.databinding;

import android.databinding.BindingAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Binding adapters for plain views.
 */
public class ViewBindingAdapter {

    private ViewBindingAdapter() {
    }

    /**
     * Sets the view's layout height: a size in pixels, or ViewGroup.LayoutParams.MATCH_PARENT (-1)
     * or WRAP_CONTENT (-2).
     */
    @BindingAdapter("layout_height")
    public static void setLayoutHeight(View view, float height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null && params.height != (int) height) {
            params.height = (int) height;
            view.setLayoutParams(params);
        }
    }
}
