/*
 * Implements the in-app plan binding with no settable variables and no observed fields, so
 * invalidateAll, which sets bit 0x4, is the only way this class marks work. executeBindings takes
 * and clears the mask under the lock. It then tests two masks, 0x6 for the button text and 0x5 for
 * the period and price texts, to decide which views to write.
 */
package br.com.jalvenex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ItemInappPlanBindingImpl extends ItemInappPlanBinding{

    public static final SparseIntArray sViewsWithIds;

    static {
        // The three listed ids occupy slots 4 to 6. The button, period and price views at slots 3,
        // 2 and 1 are taken from the array, and the constructor clears their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(br.com.quarerio.android.R.id.tv_plan, 4);
        sViewsWithIds.put(br.com.quarerio.android.R.id.divider, 5);
        sViewsWithIds.put(br.com.quarerio.android.R.id.rv_benefits, 6);
    }

    public long mDirtyFlags = -1L;
    public final ConstraintLayout mboundView0;

    public ItemInappPlanBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ItemInappPlanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: slot 2 is the period and slot 1 is the price.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.planButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.periodText.setTag(null);
        this.priceText.setTag(null);
        root.setTag(br.com.quarerio.android.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The bit 0x4 falls inside both masks (0x4 & 0x5 = 0x4 and 0x4 & 0x6 = 0x4), so one
            // pass after construction writes all three views.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids are declared, so every id is rejected.
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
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
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means an invalidateAll arriving mid-pass sets a fresh bit
            // for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String planButtonText = null;
        java.lang.String periodValue = null;
        java.lang.String periodTextValue = null;
        java.lang.String priceTextValue = null;

        if ((dirtyFlags & 0x5L) != 0) {
            periodTextValue = ('/') + (periodValue);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.planButton, planButtonText);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.periodText, periodTextValue);
            TextViewBindingAdapter.setText(this.priceText, priceTextValue);
        }
    }
}
