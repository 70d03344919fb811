/*
 * Abstract data-binding holder for the ratings layout. It exposes the classification icon, the row
 * container, the quantity text and the RatingBar, and keeps the three bound values. The subclass's
 * setters store a value, mark it dirty and schedule a pass that pushes the values into the views.
 * Instances come from inflate or bind.
 */
package br.com.jalvenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.jalvenex.data.model.ClassificationCode;
import br.com.quarerio.android.R;

public abstract class LayoutRatingsBinding extends ViewDataBinding {
    public final ImageView classificationIcon;

    public final LinearLayout ratingLayout;

    public final TextView ratingQuantity;

    public final RatingBar ratings;

    /**
     * Each of the three values may be null. The subclass turns a null rating into 0 stars and a
     * null quantity into "(0)".
     */
    public ClassificationCode mClassification;

    public Float mRating;

    public Integer mRatingsQuantity;

    public LayoutRatingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView classificationIcon, LinearLayout ratingLayout, TextView ratingQuantity,
        RatingBar ratings) {
        super(_bindingComponent, _root, _localFieldCount);
        this.classificationIcon = classificationIcon;
        this.ratingLayout = ratingLayout;
        this.ratingQuantity = ratingQuantity;
        this.ratings = ratings;
    }

    /**
     * Implemented by the subclass, which draws the icon through UiUtils and keeps the code as the
     * icon view's tag.
     */
    public abstract void setClassification(ClassificationCode classification);

    public abstract void setRating(Float rating);

    public abstract void setRatingsQuantity(Integer ratingsQuantity);

    public static LayoutRatingsBinding inflate(LayoutInflater inflater) {
        // Inflates detached from any parent, so the caller must attach getRoot() itself.
        return ViewDataBinding.<LayoutRatingsBinding>inflateInternal(inflater, R.layout.layout_ratings, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutRatingsBinding bind(View view) {
        // Wraps a view that was already inflated from layout_ratings.
        return (LayoutRatingsBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_ratings);
    }
}
