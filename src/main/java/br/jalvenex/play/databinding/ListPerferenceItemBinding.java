package br.jalvenex.play.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ListPerferenceItemBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final axis.android.sdk.app.ui.widget.FontStyleableTextView mboundView1;
    @Nullable
    private java.lang.String mModel;
    @Nullable
    private br.jalvenex.play.ui.dialogs.viewmodels.PreferencePickerViewModel mOwner;

    private long mDirtyFlags = -1L;
    @Nullable
    private final android.view.View.OnClickListener mCallback32;
    public ListPerferenceItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed slots, matching the fact that setOwner never calls updateRegistration.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (axis.android.sdk.app.ui.widget.FontStyleableTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
		// Created before invalidateAll so the first pass can attach it to the row root.
		mCallback32 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 passes both the listener check and the 0x5 text check, so a full refresh
                // redoes everything.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (13 == variableId) {
            setModel((java.lang.String) variable);
        }
        else if (21 == variableId) {
            setOwner((br.jalvenex.play.ui.dialogs.viewmodels.PreferencePickerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable java.lang.String Model) {
        this.mModel = Model;
        synchronized(this) {
            // Example: flags 0 become 0x1, and 0x1 & 0x5 is nonzero, so only the text is rewritten
            // and the listener stays as it was.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public void setOwner(@Nullable br.jalvenex.play.ui.dialogs.viewmodels.PreferencePickerViewModel Owner) {
        this.mOwner = Owner;
        synchronized(this) {
            // 0x2 matches neither 0x4 nor 0x5, so a new owner writes no view. The owner is read
            // when a tap arrives.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Read and cleared under the lock, so a setter running during the pass sets a new bit
            // rather than being lost.
            mDirtyFlags = 0;
        }
        java.lang.String Model = mModel;

        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback32);
        }

        if ((dirtyFlags & 0x5L) != 0) {
            // A null model sets null text on the view.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, Model);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        java.lang.String Model = mModel;
        br.jalvenex.play.ui.dialogs.viewmodels.PreferencePickerViewModel Owner = mOwner;
        boolean ownerJavaLangObjectNull = false;

        // The fields were copied to locals first, so a concurrent setOwner(null) cannot break the
        // call after the check. With no owner the tap does nothing; otherwise the row's string,
        // possibly null, goes to onPreferenceSelected.
        ownerJavaLangObjectNull = (Owner) != (null);
        if (ownerJavaLangObjectNull) {

            Owner.onPreferenceSelected(Model);
        }
    }
}
