/*
 * Binds a ProfileDisplayModel to one row in the account settings profile list: a picture, the
 * profile name, and two badges whose visibility follows the kids and primary flags. setModel and
 * invalidateAll only set a dirty bit and request a rebind. Later, executeBindings takes and clears
 * the bits under the lock and writes the model's values to the views. A null model binds a null
 * URL and a null name, and gives both badges the converter's result for false.
 */
package br.jalvenex.play.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ListAccountSettingsProfileItemBindingImpl extends ListAccountSettingsProfileItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final axis.android.sdk.app.ui.widget.FontStyleableTextView mboundView2;
    @NonNull
    private final axis.android.sdk.app.ui.widget.FontStyleableTextView mboundView3;
    @NonNull
    private final axis.android.sdk.app.ui.widget.FontStyleableTextView mboundView4;

    /**
     * Bit 0x1 marks a new model and 0x2 a full invalidation; the constructor's invalidateAll
     * replaces this all-bits-set start with 0x2.
     */
    private long mDirtyFlags = -1L;
    public ListAccountSettingsProfileItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings looks up five views in the inflated layout (the root and four bound
        // children) and returns them at indexes 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ListAccountSettingsProfileItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields are tracked, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (axis.android.sdk.app.ui.widget.FontStyleableTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (axis.android.sdk.app.ui.widget.FontStyleableTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (axis.android.sdk.app.ui.widget.FontStyleableTextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings writes all views, even before any
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Only id 13 is handled here; its value is cast to ProfileDisplayModel, so a value of
        // another type throws ClassCastException. Any other id returns false.
        if (13 == variableId) {
            setModel((br.jalvenex.android.profile.model.ProfileDisplayModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable br.jalvenex.android.profile.model.ProfileDisplayModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Or-ing keeps a pending 0x2 bit; requestRebind schedules executeBindings rather than
            // running it here.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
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
            // Reading and clearing under one lock means a setModel that arrives during a binding
            // pass sets a fresh bit and causes another pass, so the change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelProfileImageUrl = null;
        br.jalvenex.android.profile.model.ProfileDisplayModel Model = mModel;
        java.lang.String modelProfileName = null;
        int modelIsPrimaryBooleanGoneVisible = 0;
        int modelIsKidsProfileBooleanGoneVisible = 0;
        boolean modelIsKidsProfile = false;
        boolean modelIsPrimary = false;

        // 0x3 tests both bits, so either a new model or a full invalidation rebinds every bound
        // view. With neither bit set, nothing is read or written.
        if ((dirtyFlags & 0x3L) != 0) {
            if (Model != null) {
                // read Model
                modelIsPrimary = Model.isPrimary();
                modelProfileImageUrl = Model.getProfileImageUrl();
                modelIsKidsProfile = Model.isKidsProfile();
                modelProfileName = Model.getProfileName();
            }
            modelIsPrimaryBooleanGoneVisible = axis.android.sdk.ui.common.BindingConverters.visibileFromBoolean(modelIsPrimary);
            modelIsKidsProfileBooleanGoneVisible = axis.android.sdk.ui.common.BindingConverters.visibileFromBoolean(modelIsKidsProfile);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            if (getBuildSdkInt() >= 4) {
                mboundView1.setContentDescription(modelProfileImageUrl);
            }
            br.jalvenex.play.ui.databinding.BindingAdapters.downloadAndCropUrl(this.mboundView1, modelProfileImageUrl);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelProfileName);
            this.mboundView3.setVisibility(modelIsKidsProfileBooleanGoneVisible);
            this.mboundView4.setVisibility(modelIsPrimaryBooleanGoneVisible);
        }
    }
}
