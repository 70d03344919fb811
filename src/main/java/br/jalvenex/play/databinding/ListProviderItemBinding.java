/*
 * Shows one identity provider as a tappable logo. executeBindings loads the model's logo URL into
 * the image view and uses its description as the content description. A tap on the row calls the
 * owner's onProviderSelectedCommand with the model. Bit 0x2 marks the model and 0x4 a full
 * refresh, and only these two bits change any view. The owner is observed as field 0 and its
 * changes set bit 0x1, but no view reads that bit because the click handler reads the owner at tap
 * time.
 */
package br.jalvenex.play.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import br.jalvenex.android.providers.model.IdentityProvider;
import br.jalvenex.play.authentication.viewmodels.ProvidersViewModel;
import br.jalvenex.play.ui.databinding.BindingAdapters;

public class ListProviderItemBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final ImageView logoView;
    @Nullable
    private final android.view.View.OnClickListener mboundView0ClickListener;
    @Nullable
    private IdentityProvider model;
    @Nullable
    private ProvidersViewModel owner;
    private long dirtyFlags = -1;

    public ListProviderItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observed-field slot, which setOwner fills for the owner.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, includes, viewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.logoView = (ImageView) bindings[1];
        this.logoView.setTag(null);
        setRootTag(root);
        // listeners
        mboundView0ClickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 falls inside both masks checked in executeBindings, so this attaches the click
            // listener and loads the logo.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (13 == variableId) {
            setModel((IdentityProvider) variable);
        } else if (21 == variableId) {
            setOwner((ProvidersViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable IdentityProvider Model) {
        this.model = Model;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    public void setOwner(@Nullable ProvidersViewModel Owner) {
        // This moves the observation in slot 0 to the new owner, so its notifications reach
        // onFieldChange.
        updateRegistration(0, Owner);
        this.owner = Owner;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0: {
                return onChangeOwner((ProvidersViewModel) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeOwner(ProvidersViewModel Owner, int fieldId) {
        // Only field id 0 sets the owner bit. Other ids return false and schedule nothing.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String logo = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        IdentityProvider model = this.model;
        ProvidersViewModel owner = this.owner;

        String description = null;
        // A model change or a full refresh reloads both values. A null model leaves the
        // description and the logo URL null.
        if ((dirtyFlags & 0x6L) != 0) {
            if (model != null) {
                description = model.getDescription();
                logo = model.getLogo();
            } else {
                description = null;
                logo = null;
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener is attached only on a full refresh. It reads the model and owner when
            // tapped, so setter calls need no reattachment.
            this.rootLayout.setOnClickListener(mboundView0ClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The content description is skipped when getBuildSdkInt() is below 4. The logo is
            // loaded either way.
            if (getBuildSdkInt() >= 4) {
                this.logoView.setContentDescription(description);
            }
            BindingAdapters.setImageUrl(this.logoView, logo);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        IdentityProvider model = this.model;
        ProvidersViewModel owner = this.owner;

        boolean ownerJavaLangObjectNull = false;

        ownerJavaLangObjectNull = (owner) != (null);
        if (ownerJavaLangObjectNull) {
            // The current model is passed even when it is null. With no owner the tap is ignored.
            owner.onProviderSelectedCommand(model);
        }

    }
}
