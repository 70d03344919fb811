package br.jalvenex.play.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ListMpxProviderItemBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @Nullable
    private br.jalvenex.android.providers.model.IdentityProvider mModel;
    @Nullable
    private br.jalvenex.play.authentication.viewmodels.SignInMpxViewModel mOwner;

    private long mDirtyFlags = -1L;
    @Nullable
    private final android.view.View.OnClickListener mCallback63;
    public ListMpxProviderItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the count of observed-object slots. Its single slot, 0, is the one setOwner
        // registers.
        super(bindingComponent, root, 1);
        // Slot 0 holds the root layout and slot 1 the logo image.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
		// Id 1 is what _internalCallbackOnClick later receives as sourceId. The listener exists
		// before invalidateAll so the first pass can attach it to the root.
		mCallback63 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only this bit reattaches the click listener, and since 0x4 & 0x6 is nonzero it
                // also refreshes the image.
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
            setModel((br.jalvenex.android.providers.model.IdentityProvider) variable);
        }
        else if (21 == variableId) {
            setOwner((br.jalvenex.play.authentication.viewmodels.SignInMpxViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable br.jalvenex.android.providers.model.IdentityProvider Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public void setOwner(@Nullable br.jalvenex.play.authentication.viewmodels.SignInMpxViewModel Owner) {
        // Registration comes before the field is stored, so notifications from the new owner are
        // routed through slot 0 to onFieldChange.
        updateRegistration(0, Owner);
        this.mOwner = Owner;
        synchronized(this) {
            // Example: from 0 the flags become 0x1, which fails both the 0x6 and 0x4 tests, so no
            // view is written; the owner only matters when a tap arrives.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeOwner((br.jalvenex.play.authentication.viewmodels.SignInMpxViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOwner(br.jalvenex.play.authentication.viewmodels.SignInMpxViewModel Owner, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the owner dirty and reports a change. Other ids return false.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        br.jalvenex.android.providers.model.IdentityProvider Model = mModel;
        java.lang.String modelLogo = null;
        br.jalvenex.play.authentication.viewmodels.SignInMpxViewModel Owner = mOwner;
        java.lang.String modelDescription = null;

        if ((dirtyFlags & 0x6L) != 0) {
            // Without a model, the logo and description stay null and are set on the image view
            // unchanged.
            if (Model != null) {
                // read Model.description
                modelDescription = Model.getDescription();
                // read Model.logo
                modelLogo = Model.getLogo();
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener object is fixed and reads the owner at tap time, so attaching it once
            // per full refresh is enough.
            this.mboundView0.setOnClickListener(mCallback63);
        }

        if ((dirtyFlags & 0x6L) != 0) {
            // Content descriptions require SDK level 4. The provider description fills it.
            if (getBuildSdkInt() >= 4) {
                this.mboundView1.setContentDescription(modelDescription);
            }
            br.jalvenex.play.ui.databinding.BindingAdapters.setImageUrl(this.mboundView1, modelLogo);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        br.jalvenex.android.providers.model.IdentityProvider Model = mModel;
        br.jalvenex.play.authentication.viewmodels.SignInMpxViewModel Owner = mOwner;
        boolean ownerJavaLangObjectNull = false;

        // Working on the local copies means a setOwner(null) on another thread cannot break the
        // call after this check. With no owner a tap does nothing, and the model, even if null,
        // goes to onProviderSelectedCommand.
        ownerJavaLangObjectNull = (Owner) != (null);
        if (ownerJavaLangObjectNull) {

            Owner.onProviderSelectedCommand(Model);
        }
    }
}
