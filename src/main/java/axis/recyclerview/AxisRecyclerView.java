/*
 * A RecyclerView whose constructors all funnel into the three-argument one, which turns nested
 * scrolling on and removes the item animator so item changes appear without animation.
 */
package axis.recyclerview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A custom RecyclerView with nested scrolling enabled and item animations disabled
 */

@SuppressWarnings("unused")
public class AxisRecyclerView extends RecyclerView {

    public AxisRecyclerView(Context context) {
        // Passing null attributes and then a zero default style routes every construction path
        // through those settings.
        this(context, null);
    }

    public AxisRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AxisRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setNestedScrollingEnabled(true);
        setItemAnimator(null);
    }

}
