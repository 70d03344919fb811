/*
 * Fills one device row from a DeviceInformation: the device type picks the icon and becomes its
 * content description, and the device name becomes the text. The model is a plain object, not an
 * observable. Only setModel or invalidateAll set a dirty bit, so changes inside the model show
 * only after setModel is called again. Both requests end in one executeBindings pass that reads
 * the two getters and applies them to the views.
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

import br.jalvenex.android.devices.model.DeviceInformation;
import br.jalvenex.play.devices.ui.DeviceBindingAdapters;

/**
 * Binds one registered device to a read-only row of the account settings: the device type icon
 * and the device name. Dirty bits: 0x1 model, 0x2 full rebind.
 */
public class ListAccountSettingsDeviceItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final FontStyleableTextView mboundView2;
    @Nullable
    private DeviceInformation mModel;
    /**
     * Every bit starts set, so the binding counts as pending until the first pass clears it.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ListAccountSettingsDeviceItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Local field count 0: no observable slots, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0);
        // Three slots, indexes 0 to 2, match the casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (FontStyleableTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed; 0x2 alone passes the 0x3 mask, so all views refresh.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 13 is the model id; any other id returns false, meaning not taken.
        if (13 == variableId) {
            setModel((DeviceInformation) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable DeviceInformation Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces variable 13 as changed, then queues the rebind that applies it.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DeviceInformation Model = mModel;
        java.lang.String modelDeviceType = null;
        java.lang.String modelDeviceName = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null model leaves the type and name null, and those nulls are still passed on
                // to the icon, the description and the text.
                if (Model != null) {
                    // read Model.deviceType
                    modelDeviceType = Model.getDeviceType();
                    // read Model.deviceName
                    modelDeviceName = Model.getDeviceName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // setContentDescription exists from API level 4, so older levels skip only the
            // description.
            if (getBuildSdkInt() >= 4) {
                this.mboundView1.setContentDescription(modelDeviceType);
            }
            // DeviceBindingAdapters chooses the drawable from the type string; the same value
            // drives both the icon and its description.
            DeviceBindingAdapters.setDrawable(this.mboundView1, modelDeviceType);
            TextViewBindingAdapter.setText(this.mboundView2, modelDeviceName);
        }
    }
}
