/*
 * Shows one profile row for management: the model's name and image, plus badges for a primary
 * profile and a kids profile. setModel stores the model, sets bit 0x1 and requests a rebind, and
 * invalidateAll sets 0x2. executeBindings clears both bits under the lock and redraws every bound
 * view when either bit is pending. The options button is found by id and exposed as a public
 * field, but nothing here binds it.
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

import br.com.quarerio.android.R;
import br.jalvenex.android.profile.model.ProfileDisplayModel;
import br.jalvenex.play.ui.databinding.BindingAdapters;

public class ListProfileManagementItemBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // The options button has no binding expression, so mapBindings finds it by resource id and
        // places it at index 5.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.profile_options_button, 5);
    }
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
    private long dirtyFlags = -1;

    public ListProfileManagementItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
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
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns instead of ORing. 0x2 falls inside the 0x3 mask that executeBindings
            // checks, so a full refresh redraws everything.
            dirtyFlags = 0x2L;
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
        // Only id 13 is accepted, and any other id returns false.
        if (13 == variableId) {
            setModel((ProfileDisplayModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable ProfileDisplayModel Model) {
        this.model = Model;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so updates are scheduled only by setModel and
        // invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ProfileDisplayModel model = this.model;

        String profileName = null;
        String profileImageUrl = null;
        boolean isKidsProfile = false;
        boolean isPrimary = false;
        int primaryVisibility = 0;
        int kidsVisibility = 0;
        // Either bit reloads all four values together. A null model gives a null name and URL and
        // false for both flags, so both badges get whatever visibility visibileFromBoolean returns
        // for false.
        if ((dirtyFlags & 0x3L) != 0) {
            if (model != null) {
                isPrimary = model.isPrimary();
                profileImageUrl = model.getProfileImageUrl();
                profileName = model.getProfileName();
                isKidsProfile = model.isKidsProfile();
            } else {
                isPrimary = false;
                profileImageUrl = null;
                profileName = null;
                isKidsProfile = false;
            }
            int profilePrimary = BindingConverters.visibileFromBoolean(isPrimary);
            primaryVisibility = profilePrimary;
            int kidsProfile = BindingConverters.visibileFromBoolean(isKidsProfile);
            kidsVisibility = kidsProfile;
        }
        // The image URL is also used as the image's content description, and that call is skipped
        // when getBuildSdkInt() is below 4.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.nameView, profileName);
            this.kidsView.setVisibility(kidsVisibility);
            this.primaryView.setVisibility(primaryVisibility);
            BindingAdapters.downloadAndCropUrl(this.profileImageView, profileImageUrl);
            if (getBuildSdkInt() >= 4) {
                this.profileImageView.setContentDescription(profileImageUrl);
            }
        }
    }
}
