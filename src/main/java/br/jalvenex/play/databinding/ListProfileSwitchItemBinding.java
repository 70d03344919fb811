/*
 * Shows one profile in a switcher list: the model's name and image, primary and kids badges, and
 * an options button shown only when the model's id matches the owner's current profile id. The
 * owner is observed as field 0, so a notification from it with field id 0 sets bit 0x1, just as
 * setOwner does. Bit 0x2 marks the model and 0x4 a full refresh. executeBindings clears the bits
 * under the lock and refreshes the model-driven views only for 0x2 or 0x4, but it recomputes the
 * options button for any bit.
 */
package br.jalvenex.play.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import axis.android.sdk.app.ui.widget.FontStyleableTextView;
import axis.android.sdk.ui.common.BindingConverters;

import br.jalvenex.android.profile.model.ProfileDisplayModel;
import br.jalvenex.play.profile.viewmodels.ProfileSwitchViewModel;
import br.jalvenex.play.ui.databinding.BindingAdapters;

public class ListProfileSwitchItemBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final FontStyleableTextView nameView;
    @NonNull
    private final FontStyleableTextView kidsView;
    @NonNull
    private final FontStyleableTextView primaryView;
    @NonNull
    public final ImageView profileImageView;
    @NonNull
    public final ImageView profileOptionsButton;
    @Nullable
    private ProfileDisplayModel model;
    @Nullable
    private ProfileSwitchViewModel owner;
    private long dirtyFlags = -1;

    public ListProfileSwitchItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observed-field slot, which setOwner fills with updateRegistration(0,
        // ...).
        super(bindingComponent, root, 1);
        // The six slots are 0 root, 1 image, 2 name, 3 kids badge, 4 primary badge and 5 options
        // button.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, includes, viewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameView = (FontStyleableTextView) bindings[2];
        this.nameView.setTag(null);
        this.kidsView = (FontStyleableTextView) bindings[3];
        this.kidsView.setTag(null);
        this.primaryView = (FontStyleableTextView) bindings[4];
        this.primaryView.setTag(null);
        this.profileImageView = (ImageView) bindings[1];
        this.profileImageView.setTag(null);
        this.profileOptionsButton = (ImageView) bindings[5];
        this.profileOptionsButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 falls inside both masks that executeBindings checks (0x6 and 0x7), so a full
            // refresh updates every view.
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
            setModel((ProfileDisplayModel) variable);
        } else if (21 == variableId) {
            setOwner((ProfileSwitchViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable ProfileDisplayModel Model) {
        this.model = Model;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    public void setOwner(@Nullable ProfileSwitchViewModel Owner) {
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
        // Only slot 0, the owner, is observed. Any other slot returns false and marks nothing
        // dirty.
        switch(localFieldId) {
            case 0: {
                return onChangeOwner((ProfileSwitchViewModel) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeOwner(ProfileSwitchViewModel Owner, int fieldId) {
        // Other field ids return false, which leaves the flags and views unchanged.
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
        String profileImageUrl = null;
        int primaryVisibility = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ProfileDisplayModel model = this.model;
        ProfileSwitchViewModel owner = this.owner;

        String profileName = null;
        boolean isKidsProfile = false;
        int profileSelected = 0;
        boolean isPrimary = false;
        int kidsVisibility = 0;
        if ((dirtyFlags & 0x7L) != 0) {
            // Model data is re-read only for a model change or a full refresh. An owner-only
            // change (0x1) leaves these locals at their defaults, which does no harm because the
            // 0x6 block below that uses them is skipped too.
            if ((dirtyFlags & 0x6L) != 0) {
                if (model != null) {
                    profileName = model.getProfileName();
                    isKidsProfile = model.isKidsProfile();
                    profileImageUrl = model.getProfileImageUrl();
                    isPrimary = model.isPrimary();
                } else {
                    profileName = null;
                    isKidsProfile = false;
                    profileImageUrl = null;
                    isPrimary = false;
                }
                int primary = BindingConverters.visibileFromBoolean(isPrimary);
                primaryVisibility = primary;
                int kidsProfile = BindingConverters.visibileFromBoolean(isKidsProfile);
                kidsVisibility = kidsProfile;
            }
            String profileId = null;
            String currentProfileId = null;
            // The selection check runs for any bit because it depends on both the model and the
            // owner. For example, model id "p1" and current id "P1" match ignoring case, so the
            // options button becomes visible. A null model or a null model id gives no match.
            if (model != null) {
                profileId = model.getId();
            } else {
                profileId = null;
            }
            if (owner != null) {
                currentProfileId = owner.getCurrentProfileId();
            } else {
                currentProfileId = null;
            }
            boolean idSame = false;
            if (profileId != null) {
                idSame = profileId.equalsIgnoreCase(currentProfileId);
            }
            int visibility = BindingConverters.visibileFromBoolean(idSame);
            profileSelected = visibility;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.nameView, profileName);
            this.kidsView.setVisibility(kidsVisibility);
            this.primaryView.setVisibility(primaryVisibility);
            BindingAdapters.downloadAndCropUrl(this.profileImageView, profileImageUrl);
            if (getBuildSdkInt() >= 4) {
                this.profileImageView.setContentDescription(profileImageUrl);
            }
        }
        // This is the one view an owner change affects, so bit 0x1 alone reaches it.
        if ((dirtyFlags & 0x7L) != 0) {
            this.profileOptionsButton.setVisibility(profileSelected);
        }
    }
}
