/*
 * Applies the single visible variable to the PIN info layout's progress bar and action button.
 * setVisible marks bit 0x1 and requests a rebind. executeBindings snapshots and clears the bits
 * under the lock and, when 0x1 or the full-invalidation bit 0x2 is set, makes exactly one of the
 * two views visible. No observables are registered, so onFieldChange never marks anything dirty.
 */
package br.com.jalvenex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import br.com.quarerio.android.R;
import androidx.databinding.DataBindingComponent;

public class FragmentPinInfoBindingImpl extends FragmentPinInfoBinding {
    /**
     * Slots 3 to 7 of the mapped array come from these view ids; slots 0 to 2 (root, action
     * button, progress bar) are found by binding tag.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;
    public final ConstraintLayout rootLayout;
    public final ProgressBar progressBar;

    static {
        sViewsWithIds.put(R.id.viewDivider, 3);
        sViewsWithIds.put(R.id.settings_pin_title, 4);
        sViewsWithIds.put(R.id.settings_pin_mask, 5);
        sViewsWithIds.put(R.id.startGuideline, 6);
        sViewsWithIds.put(R.id.endGuideline, 7);
    }

    public FragmentPinInfoBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 8 slots in total, with no included layouts.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, null, sViewsWithIds));
    }

    private FragmentPinInfoBindingImpl(DataBindingComponent bindingComponent, View view, Object[] views) {
        // 0 local fields: this binding observes nothing.
        super(bindingComponent, view, 0, (Guideline) views[7], (ImageButton) views[1], (TextView) views[5],
                (TextView) views[4], (Guideline) views[6], (View) views[3]);
        rootLayout = (ConstraintLayout) views[0];
        rootLayout.setTag(null);
        progressBar = (ProgressBar) views[2];
        progressBar.setTag(null);
        actionButton.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Boolean visible = mVisible;
        int progressVisibility = 0;
        // Example: visible true gives buttonVisibility 8 and progressVisibility 0, so the progress
        // bar shows and the action button is gone; false or null gives the reverse.
        long visibleFlags = dirtyFlags & 3L;
        int buttonVisibility;
        if (visibleFlags != 0L) {
            boolean visibleValue = ViewDataBinding.safeUnbox(visible);
            if (visibleFlags != 0L) {
                if (visibleValue) {
                    dirtyFlags |= 8L | 32L;
                } else {
                    dirtyFlags |= 4L | 16L;
                }
            }
            buttonVisibility = visibleValue ? 8 : 0;
            if (!visibleValue) {
                progressVisibility = 8;
            }
        } else {
            buttonVisibility = 0;
        }
        if ((dirtyFlags & 3L) != 0L) {
            progressBar.setVisibility(progressVisibility);
            actionButton.setVisibility(buttonVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 0x2, which the 3L mask in executeBindings includes. The next pass
            // therefore reapplies visibility even if visible was never set; null reads as false,
            // which shows the button.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void setVisible(Boolean visible) {
        mVisible = visible;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(11);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The id matches the one setVisible notifies; any other id returns false.
        if (11 == variableId) {
            setVisible((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
