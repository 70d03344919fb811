package br.jalvenex.play.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ListGuestProviderItemBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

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
    private br.jalvenex.play.authentication.viewmodels.GuestViewModel mOwner;

    private long mDirtyFlags = -1L;
    @Nullable
    private final android.view.View.OnClickListener mCallback58;
    public ListGuestProviderItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observed-object slot, which is slot 0, the one setOwner passes to
        // updateRegistration.
        super(bindingComponent, root, 1);
        // Two slots: the root layout at 0 and the logo image at 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
		// Source id 1 comes back as sourceId in _internalCallbackOnClick. The listener is built
		// before invalidateAll so the first pass can attach it.
		mCallback58 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit that attaches the click listener. It also satisfies the 0x6
                // test, so the image is refreshed too.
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
            setOwner((br.jalvenex.play.authentication.viewmodels.GuestViewModel) variable);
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
    public void setOwner(@Nullable br.jalvenex.play.authentication.viewmodels.GuestViewModel Owner) {
        // Registers before storing, so later changes from the new owner arrive in onFieldChange
        // under slot 0.
        updateRegistration(0, Owner);
        this.mOwner = Owner;
        synchronized(this) {
            // Example: flags 0 become 0x1. Both 0x1 & 0x6 and 0x1 & 0x4 are 0, so the next pass
            // writes no view, because the owner is used only when a tap arrives.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeOwner((br.jalvenex.play.authentication.viewmodels.GuestViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOwner(br.jalvenex.play.authentication.viewmodels.GuestViewModel Owner, int fieldId) {
        switch (fieldId) {
            // Field id 0 is treated as a change to the owner as a whole. Any other id returns
            // false and marks nothing.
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
        br.jalvenex.play.authentication.viewmodels.GuestViewModel Owner = mOwner;
        java.lang.String modelDescription = null;

        if ((dirtyFlags & 0x6L) != 0) {
            // A null model leaves logo and description null, and these are applied to the image
            // view as they are.
            if (Model != null) {
                // read Model.description
                modelDescription = Model.getDescription();
                // read Model.logo
                modelLogo = Model.getLogo();
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Set only on a full refresh, since the listener object never changes and looks up the
            // owner itself on each tap.
            this.mboundView0.setOnClickListener(mCallback58);
        }

        if ((dirtyFlags & 0x6L) != 0) {
            // SDK level 4 is where content descriptions start. The provider description is used.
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
        br.jalvenex.play.authentication.viewmodels.GuestViewModel Owner = mOwner;
        boolean ownerJavaLangObjectNull = false;

        // The fields were copied to locals above, so a concurrent setOwner(null) cannot null this
        // reference between the check and the call. Taps with no owner are ignored, and a null
        // Model is passed on as it is.
        ownerJavaLangObjectNull = (Owner) != (null);
        if (ownerJavaLangObjectNull) {

            Owner.onGuestSelectedClick(Model);
        }
    }
}
