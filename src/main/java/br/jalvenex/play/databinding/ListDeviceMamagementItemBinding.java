package br.jalvenex.play.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import br.com.quarerio.android.R;

public class ListDeviceMamagementItemBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.device_options_button, 5);
    }
    @NonNull
    public final android.widget.ImageView deviceOptionsButton;
    @NonNull
    public final android.widget.ImageView deviceOptionsImage;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final axis.android.sdk.app.ui.widget.FontStyleableTextView mboundView2;
    @NonNull
    private final axis.android.sdk.app.ui.widget.FontStyleableTextView mboundView3;
    @NonNull
    private final axis.android.sdk.app.ui.widget.FontStyleableTextView mboundView4;
    @Nullable
    private br.jalvenex.android.devices.model.DeviceInformation mModel;

    private long mDirtyFlags = -1L;
    public ListDeviceMamagementItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0
            );
        // Six slots: 0 to 4 for the bound views plus 5 for the id-mapped button.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        // Unlike the bound views below, the button's tag is left untouched, since no expression
        // writes to it.
        this.deviceOptionsButton = (android.widget.ImageView) bindings[5];
        this.deviceOptionsImage = (android.widget.ImageView) bindings[1];
        this.deviceOptionsImage.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (axis.android.sdk.app.ui.widget.FontStyleableTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (axis.android.sdk.app.ui.widget.FontStyleableTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (axis.android.sdk.app.ui.widget.FontStyleableTextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Runs after every view field is set, so the scheduled first pass finds all of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending 0x1 bit. 0x2 alone still passes the 0x3 check, so no update
                // is skipped.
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
        if (13 == variableId) {
            setModel((br.jalvenex.android.devices.model.DeviceInformation) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable br.jalvenex.android.devices.model.DeviceInformation Model) {
        this.mModel = Model;
        synchronized(this) {
            // Example: flags 0 become 0x1, and 0x1 & 0x3 != 0, so the next pass rewrites every
            // device view.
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
            // The flags are snapshotted and reset under the lock, so a setModel arriving mid-pass
            // sets a new bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        br.jalvenex.android.devices.model.DeviceInformation Model = mModel;
        java.lang.String modelDeviceDeregisterDate = null;
        int modelIsAvailableForDeregistrationBooleanGoneVisible = 0;
        boolean modelIsAvailableForDeregistration = false;
        java.lang.String modelDeviceType = null;
        android.content.res.Resources mboundView4Resources = null;
        int modelIsAvailableForDeregistrationBooleanVisibleGone = 0;
        java.lang.String modelDeviceName = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null model leaves type, name and date null and the availability flag false.
            if (Model != null) {
                // read Model.deviceType
                modelDeviceType = Model.getDeviceType();
                // read Model.deviceName
                modelDeviceName = Model.getDeviceName();
                // read Model.deviceDeregisterDate
                modelDeviceDeregisterDate = Model.getDeviceDeregisterDate();
                // read Model.isAvailableForDeregistration
                modelIsAvailableForDeregistration = Model.isAvailableForDeregistration();
            }

            modelIsAvailableForDeregistrationBooleanGoneVisible = axis.android.sdk.ui.common.BindingConverters.visibileFromBoolean(modelIsAvailableForDeregistration);
            // Computed from the negated flag, so mboundView3 and mboundView4 always receive the
            // converter outputs for opposite booleans and switch together when availability
            // changes.
            modelIsAvailableForDeregistrationBooleanVisibleGone = axis.android.sdk.ui.common.BindingConverters.visibileFromBoolean(!modelIsAvailableForDeregistration);
            // Fetched here because its only use, the formatted string below, runs under the same
            // dirty condition.
            mboundView4Resources = mboundView4.getResources();
        }

        if ((dirtyFlags & 0x3L) != 0) {
            if (getBuildSdkInt() >= 4) {
                // Needs SDK level 4 for content descriptions. The device type string doubles as
                // the description and also selects the drawable on the next line.
                this.deviceOptionsImage.setContentDescription(modelDeviceType);
            }
            br.jalvenex.play.devices.ui.DeviceBindingAdapters.setDrawable(this.deviceOptionsImage, modelDeviceType);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelDeviceName);
            this.mboundView3.setVisibility(modelIsAvailableForDeregistrationBooleanGoneVisible);
            // The deregistration date, possibly null, is passed as the format argument for
            // R.string.device_management_available_to_deregister_on.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, mboundView4Resources.getString(R.string.device_management_available_to_deregister_on, modelDeviceDeregisterDate));
            this.mboundView4.setVisibility(modelIsAvailableForDeregistrationBooleanVisibleGone);
        }
    }
}
