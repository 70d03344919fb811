/*
 * Pushes a classification, a star rating and a ratings count into the ratings layout. Each setter
 * sets its own dirty bit: 0x1 for classification, 0x2 for rating and 0x4 for quantity.
 * invalidateAll sets 0x8. executeBindings takes and clears the bits under the lock and refreshes a
 * view only when that view's own bit or 0x8 is set, so changing one value leaves the other views
 * alone.
 */
package br.com.jalvenex.databinding;

import android.view.View;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.common.UiUtils;
import br.com.quarerio.android.R;

public class LayoutRatingsBindingImpl extends LayoutRatingsBinding {

    public LayoutRatingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // All four views are found through binding tags, so no id map is passed and the array has
        // four slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }
    private LayoutRatingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RatingBar) bindings[2]
            );
        this.classificationIcon.setTag(null);
        this.ratingLayout.setTag(null);
        this.ratingQuantity.setTag(null);
        this.ratings.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is included in every mask used in executeBindings, so this single bit
                // refreshes all three views.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setClassification(br.com.jalvenex.data.model.ClassificationCode Classification) {
        this.mClassification = Classification;
        synchronized(this) {
            // Locked so that executeBindings cannot clear this bit between being read and being
            // reset.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setRating(java.lang.Float Rating) {
        this.mRating = Rating;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setRatingsQuantity(java.lang.Integer RatingsQuantity) {
        this.mRatingsQuantity = RatingsQuantity;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the bits in one step. A setter that runs after this marks its bit
            // again for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        br.com.jalvenex.data.model.ClassificationCode classification = mClassification;
        java.lang.Float rating = mRating;
        java.lang.String ratingsQuantityText = null;
        java.lang.Integer ratingsQuantity = mRatingsQuantity;
        // rating != null ? rating : 0
        float ratingRatingRating0 = 0f;

        // Mask 0xa means the rating or everything changed. A null rating leaves the value at 0f.
        if ((dirtyFlags & 0xaL) != 0 && rating != null) {
            ratingRatingRating0 = rating;
        }
        // Example: a quantity of 12 gives "(12)", and null gives "(0)".
        if ((dirtyFlags & 0xcL) != 0) {
            // "(" + (ratingsQuantity != null ? ratingsQuantity : 0) + ")"
            ratingsQuantityText = "(" + (ratingsQuantity != null ? ratingsQuantity : 0) + ")";
        }
        // Mask 0x9 means the classification or everything changed. The code, null included, is
        // stored as the icon's tag before UiUtils sets the icon.
        if ((dirtyFlags & 0x9L) != 0) {
            this.classificationIcon.setTag(classification);
            UiUtils.setClassificationIcon(this.classificationIcon, classification);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.ratingQuantity, ratingsQuantityText);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // An exact float comparison skips setRating when the bar already shows that value.
            if (this.ratings.getRating() != ratingRatingRating0) {
                this.ratings.setRating(ratingRatingRating0);
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 5, 2 and 23 match the ids each setter passes to notifyPropertyChanged. A value of
        // the wrong type throws ClassCastException.
        if (variableId == 5) {
            setClassification((br.com.jalvenex.data.model.ClassificationCode) variable);
            return true;
        }
        if (variableId == 2) {
            setRating((java.lang.Float) variable);
            return true;
        }
        if (variableId == 23) {
            setRatingsQuantity((java.lang.Integer) variable);
            return true;
        }
        return false;
    }
}
