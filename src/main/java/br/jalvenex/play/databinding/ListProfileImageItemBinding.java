/*
 * Shows one selectable avatar: it loads the model's image into the avatar view, shows a border
 * view when that image matches the owner's current profile image, and sends taps on the row to the
 * owner. The setters store the model or owner, set a bit in dirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits under the lock and updates only the views that
 * depend on them. Bit 0x1 marks the model, 0x2 the owner and 0x4 a full refresh, which the
 * constructor requests through invalidateAll.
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
import android.widget.RelativeLayout;

import axis.android.sdk.ui.common.BindingConverters;

import br.jalvenex.android.profile.model.ProfileImageModel;
import br.jalvenex.play.ui.databinding.BindingAdapters;
import br.jalvenex.play.ui.dialogs.viewmodels.ProfileAvatarPickerViewModel;

public class ListProfileImageItemBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final ImageView avatarBorderView;
    @NonNull
    public final ImageView avatarImageView;
    @Nullable
    private final android.view.View.OnClickListener mboundView0ClickListener;
    @Nullable
    private ProfileImageModel model;
    @Nullable
    private ProfileAvatarPickerViewModel owner;
    /**
     * Holds the pending-change bits. Every access after construction holds the lock on this
     * binding.
     */
    private long dirtyFlags = -1;

    public ListProfileImageItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The views come back by layout index: 0 is the root, 1 the avatar and 2 the border. The
        // casts below rely on that order.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.avatarImageView = (ImageView) bindings[1];
        this.avatarImageView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatarBorderView = (ImageView) bindings[2];
        this.avatarBorderView.setTag(null);
        setRootTag(root);
        // listeners
        mboundView0ClickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns the flags instead of ORing them. Bit 0x4 alone is enough because each
            // mask checked in executeBindings (0x7, 0x5, 0x4) includes it, so every view and the
            // click listener get rebound.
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
        // Id 13 goes to setModel and id 21 to setOwner. Any other id returns false, which tells
        // the caller this layout has no such variable.
        if (13 == variableId) {
            setModel((ProfileImageModel) variable);
        } else if (21 == variableId) {
            setOwner((ProfileAvatarPickerViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable ProfileImageModel Model) {
        this.model = Model;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    public void setOwner(@Nullable ProfileAvatarPickerViewModel Owner) {
        this.owner = Owner;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes 0 observed fields to super, so no field notification marks this
        // binding dirty. New values arrive only through the setters.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String imageUri = null;
        synchronized (this) {
            // The flags are copied and zeroed in one locked step. A setter that runs during the
            // update therefore sets fresh bits for the next pass, and none are lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int avatarBorderVisibility = 0;
        ProfileImageModel model = this.model;
        ProfileAvatarPickerViewModel owner = this.owner;

        String imageUrl = null;
        String profileImageUrl = null;
        String profileName = null;
        // This block runs for any pending bit. For example, a model image of "A.png" and a current
        // image of "a.png" match ignoring case, so the border becomes visible. A null model image
        // never matches, even when the owner's image is also null.
        if ((dirtyFlags & 0x7L) != 0) {
            if (model != null) {
                imageUrl = model.getImage();
            } else {
                imageUrl = null;
            }
            if (owner != null) {
                profileImageUrl = owner.getCurrentProfileImage();
            } else {
                profileImageUrl = null;
            }
            boolean imageSame = false;
            if (imageUrl != null) {
                imageSame = imageUrl.equalsIgnoreCase(profileImageUrl);
            }
            int profileSelected = BindingConverters.visibileFromBoolean(imageSame);
            avatarBorderVisibility = profileSelected;
            // An owner-only change (0x2) skips the title and also skips the image download below.
            if ((dirtyFlags & 0x5L) != 0) {
                if (model != null) {
                    profileName = model.getTitle();
                } else {
                    profileName = null;
                }
            }
            imageUri = imageUrl;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            if (getBuildSdkInt() >= 4) {
                this.avatarImageView.setContentDescription(profileName);
                this.avatarBorderView.setContentDescription(imageUri);
            }
            BindingAdapters.downloadAndCropUrl(this.avatarImageView, imageUri);
        }
        // The listener is attached only on a full refresh. It reads the model and owner at tap
        // time, so later setter calls need no reattachment.
        if ((dirtyFlags & 0x4L) != 0) {
            this.rootLayout.setOnClickListener(mboundView0ClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.avatarBorderView.setVisibility(avatarBorderVisibility);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        ProfileImageModel model = this.model;
        ProfileAvatarPickerViewModel owner = this.owner;
        boolean ownerJavaLangObjectNull = false;

        ownerJavaLangObjectNull = (owner) != (null);
        // With no owner the tap does nothing. A null model is still passed to onImageSelected.
        if (ownerJavaLangObjectNull) {
            owner.onImageSelected(model);
        }

    }
}
