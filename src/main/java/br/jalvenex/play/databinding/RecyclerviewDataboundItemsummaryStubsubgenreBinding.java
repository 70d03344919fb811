/*
 * Binds a row made of a LinearLayout and a button to two variables: a boolean that shows or hides
 * the row, and a view model whose metadata title appears upper-cased on the button. Setters and
 * the title-field callback set bits in mDirtyFlags and request a rebind. executeBindings then
 * takes and clears those bits and updates only the views whose bits are set. The bits are 0x1 for
 * the observed title, 0x2 for visibility, 0x4 for the view model and 0x8 for a full invalidation.
 */
package br.jalvenex.play.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import axis.android.sdk.ui.common.BindingConverters;

import br.jalvenex.play.ui.recyclerview.viewmodel.ViewModelBlockEntry;
import br.jalvenex.play.ui.recyclerview.viewmodel.ViewModelBlockEntryMetaData;
import br.jalvenex.play.ui.widget.JalvenexButton;

public class RecyclerviewDataboundItemsummaryStubsubgenreBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final JalvenexButton mboundView1;

    private boolean mStubVisibility;
    @Nullable
    private ViewModelBlockEntry mViewModel;

    /**
     * Starts with every bit set; the constructor's invalidateAll call then narrows it to 0x8.
     */
    private long mDirtyFlags = -1;

    public RecyclerviewDataboundItemsummaryStubsubgenreBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument reserves one observed-field slot, id 0, which is used for the title
        // field.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (JalvenexButton) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
                // This assigns rather than ORs, and 0x8 falls inside both masks in
                // executeBindings, so a full rebind refreshes both the visibility and the text.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 29: stubVisibility, 33: viewModel
        if (29 == variableId) {
            // The cast unboxes the value, so passing a null Boolean here throws a
            // NullPointerException.
            setStubVisibility((Boolean) variable);
        }
        else if (33 == variableId) {
            setViewModel((ViewModelBlockEntry) variable);
        }
        else {
            // Returning false tells the caller this binding has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    public void setStubVisibility(boolean stubVisibility) {
        this.mStubVisibility = stubVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    public void setViewModel(@Nullable ViewModelBlockEntry viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMetaDataTitle((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the id for a change to the whole field, marks the title dirty; any other id
     * returns false and triggers no rebind.
     */
    private boolean onChangeViewModelMetaDataTitle(ObservableField<String> ViewModelMetaDataTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are read and zeroed under the lock, so a change arriving during binding
            // sets fresh bits and schedules another pass.
            mDirtyFlags = 0;
        }
        boolean stubVisibility = mStubVisibility;
        ViewModelBlockEntry viewModel = mViewModel;
        ObservableField<String> viewModelMetaDataTitle = null;
        int stubVisibilityViewVISIBLEViewGONE = 0;
        String viewModelMetaDataTitleJavaLangObjectNull = null;
        String viewModelMetaDataTitle1 = null;
        ViewModelBlockEntryMetaData viewModelMetaData = null;

        // 0xa is the visibility bit 0x2 or the full bit 0x8.
        if ((dirtyFlags & 0xaL) != 0) {
                // read BindingConverters.visibileFromBoolean(stubVisibility)
                stubVisibilityViewVISIBLEViewGONE = BindingConverters.visibileFromBoolean(stubVisibility);
        }
        // 0xd covers the title (0x1), the view model (0x4) or a full rebind (0x8). For example, a
        // title change alone sets 0x1: 0x1 & 0xd is nonzero, so the text refreshes, while 0x1 &
        // 0xa is zero, so visibility is skipped.
        if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.metaData
                    viewModelMetaData = viewModel.metaData;
                }
                if (viewModelMetaData != null) {
                    // read viewModel.metaData.title
                    viewModelMetaDataTitle = viewModelMetaData.title;
                }
                // Moves the listener in slot 0 to the current title field, or drops it when the
                // chain yields null, so later title changes reach onChangeViewModelMetaDataTitle.
                updateRegistration(0, viewModelMetaDataTitle);
                if (viewModelMetaDataTitle != null) {
                    // read viewModel.metaData.title.get()
                    viewModelMetaDataTitleJavaLangObjectNull = viewModelMetaDataTitle.get();
                }
                // If any link in the view model, metadata, title chain is null, the button text is
                // set to null.
                if (viewModelMetaDataTitleJavaLangObjectNull != null) {
                    // read viewModel.metaData.title.get().toUpperCase()
                    viewModelMetaDataTitle1 = viewModelMetaDataTitleJavaLangObjectNull.toUpperCase();
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.mboundView0.setVisibility(stubVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, viewModelMetaDataTitle1);
        }
    }
}
