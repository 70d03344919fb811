/*
 * Data binding for the item detail layout. It finds the views by index, holds an
 * ItemDetailViewModel, and ties the progress bar's visibility to the view model's inProgress flag.
 * Pending work is tracked as bits in mDirtyFlags: 1 for the view model, 2 for inProgress and 4 for
 * a full invalidation. executeBindings consumes these bits on the next rebind. Listeners in
 * registration slots 0 and 1 route changes back through onFieldChange. Rebinding is also forwarded
 * to the cast mini controller once its stub has been inflated.
 */
package br.jalvenex.play.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import axis.android.sdk.client.ui.widget.ImageContainer;
import axis.android.sdk.ui.common.BindingConverters;

import br.com.quarerio.android.R;
import br.jalvenex.play.itemdetail.viewmodels.ItemDetailViewModel;

import jalvenex.widget.JalvenexFrameLayout;

public class ActivityItemDetailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final ViewStubProxy castMiniController;
    @NonNull
    public final FrameLayout content;
    @NonNull
    public final ImageContainer imageContainer;
    @NonNull
    public final JalvenexFrameLayout imageContainerLayout;
    @NonNull
    public final ImageView ivAxisLogo;
    @Nullable
    private ItemDetailViewModel mViewModel;
    /**
     * Starts with every bit set, and the constructor's invalidateAll then replaces the value with
     * 4.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final CoordinatorLayout mboundView0;
    @NonNull
    public final ProgressBar pbProcessing;
    @NonNull
    public final Toolbar toolbar;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 2);
        sViewsWithIds.put(R.id.image_container_layout, 3);
        sViewsWithIds.put(R.id.image_container, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.iv_axis_logo, 6);
        sViewsWithIds.put(R.id.content, 7);
        sViewsWithIds.put(R.id.cast_mini_controller, 8);
    }

    public ActivityItemDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of observable registration slots: slot 0 is the view model and slot
        // 1 is its inProgress flag.
        super(bindingComponent, root, 2);
        // The 9 is the size of the bindings array, whose indices 0 to 8 match the positions used
        // below.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.appBar = (AppBarLayout) bindings[2];
        // The stub is wrapped so its inflated binding can be reached later, and
        // setContainingBinding links it back to this binding.
        this.castMiniController = new ViewStubProxy((ViewStub) bindings[8]);
        this.castMiniController.setContainingBinding(this);
        this.content = (FrameLayout) bindings[7];
        this.imageContainer = (ImageContainer) bindings[4];
        this.imageContainerLayout = (JalvenexFrameLayout) bindings[3];
        this.ivAxisLogo = (ImageView) bindings[6];
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pbProcessing = (ProgressBar) bindings[1];
        this.pbProcessing.setTag(null);
        this.toolbar = (Toolbar) bindings[5];
        setRootTag(root);
        // Marks everything dirty so the first executeBindings sets the progress bar's visibility.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // This is plain assignment rather than OR, so any pending bits are replaced by 4. That
            // still passes the & 7 test in executeBindings.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a rebind is still pending.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 33 is the only variable id handled, and it routes to setViewModel. Any other id returns
        // false so the caller knows it was not applied.
        if (33 == variableId) {
            setViewModel((ItemDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ItemDetailViewModel viewModel) {
        // Moves the slot 0 listener from the previous view model to the new one, so that its
        // changes reach onFieldChange.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // The slot numbers match the updateRegistration calls: 0 for the view model and 1
                // for inProgress.
                return onChangeViewModel((ItemDetailViewModel) object, fieldId);
            case 1:
                return onChangeViewModelInProgress((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(ItemDetailViewModel viewModel, int fieldId) {
        // Only fieldId 0 marks the binding dirty. Other property ids return false and trigger no
        // rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelInProgress(ObservableBoolean ViewModelInProgress, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 2 alone is enough for executeBindings to re-read inProgress.
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    protected void executeBindings() {
        long dirtyFlags;
        int viewModelInProgressVisibileMboundView1 = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so any change during this pass sets
            // fresh bits for a later rebind.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ItemDetailViewModel viewModel = this.mViewModel;
        // 7 is 1 | 2 | 4, so any pending bit re-evaluates visibility. For example, an inProgress
        // change sets 2, and 2 & 7 = 2 is non-zero.
        if ((dirtyFlags & 7) != 0) {
            ObservableBoolean viewModelInProgress = null;
            if (viewModel != null) {
                viewModelInProgress = viewModel.inProgress;
            }
            // Re-registers slot 1 to the current view model's flag, so replacing the view model
            // also moves the inProgress listener. When there is no view model, null is passed.
            updateRegistration(1, viewModelInProgress);
            // A missing view model or flag counts as false before the value is converted to a view
            // visibility.
            viewModelInProgressVisibileMboundView1 = BindingConverters.visibileFromBoolean(viewModelInProgress != null ? viewModelInProgress.get() : false);
        }
        if ((dirtyFlags & 7) != 0) {
            this.pbProcessing.setVisibility(viewModelInProgressVisibileMboundView1);
        }
        // The binding is null until the stub has been inflated, so the mini controller is rebound
        // only after that.
        if (this.castMiniController.getBinding() != null) {
            executeBindingsOn(this.castMiniController.getBinding());
        }
    }
}
