/*
 * Binds a device-display view model to a wide-layout variant whose button comes first, followed by
 * the hint text view and the RecyclerView. setViewModel and changes to the view model's
 * maxDeviceCount or deviceslist set bits in mDirtyFlags and request a rebind. executeBindings then
 * consumes those bits and updates the matching views. The listener is attached before the hint
 * text, but the values applied are the same as in the narrower layout. A button click calls
 * onManageDevicesCommand when a view model is present, and after construction the flags are
 * guarded by synchronized(this).
 */
package br.jalvenex.play.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import br.com.quarerio.android.R;

/**
 * The listener interface lets mCallback29 route button clicks back into _internalCallbackOnClick.
 */
public class FragmentDeviceManagementBindingW720dpImpl extends FragmentDeviceManagementBinding implements OnClickListener.Listener {

    /**
     * With no includes and no id-only views, mapBindings returns only the four bound views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * In this layout the button sits at index 1, ahead of the text at index 2 and the list at
     * index 3.
     */
    @NonNull
    private final br.jalvenex.play.ui.widget.JalvenexButton mboundView1;
    /**
     * Receives the formatted device-count hint whenever any dirty bit is set.
     */
    @NonNull
    private final axis.android.sdk.app.ui.widget.FontStyleableTextView mboundView2;
    /**
     * Receives the whole view model through DeviceBindingAdapters.setItems.
     */
    @NonNull
    private final android.support.v7.widget.RecyclerView mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback29;

    public FragmentDeviceManagementBindingW720dpImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 matches the four views read by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentDeviceManagementBindingW720dpImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The three observable slots are 0 for maxDeviceCount, 1 for the view model and 2 for
        // deviceslist.
        super(bindingComponent, root, 3
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tags of the collected views are cleared once each view is stored in its field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (br.jalvenex.play.ui.widget.JalvenexButton) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (axis.android.sdk.app.ui.widget.FontStyleableTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.support.v7.widget.RecyclerView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback29 = new OnClickListener(this, 1);
        // Sets only 0x8, the first-pass bit, which makes executeBindings attach the click
        // listener, fill the hint and fill the list.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are overwritten rather than OR-ed, but every mask in executeBindings
                // contains 0x8, so all updates still run.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true while any bit is still waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only id 33 and returns false for any other id. An object for id 33 of the wrong
        // type fails at the cast.
        if (33 == variableId) {
            setViewModel((br.jalvenex.play.devices.viewmodels.DeviceDisplayViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable br.jalvenex.play.devices.viewmodels.DeviceDisplayViewModel ViewModel) {
        // Registering in slot 1 lets later changes on the view model's own properties reach
        // onFieldChange.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes both the hint (0xf) and the list (0xa) update on the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMaxDeviceCount((android.databinding.ObservableField<Integer>) object, fieldId);
            case 1 :
                return onChangeViewModel((br.jalvenex.play.devices.viewmodels.DeviceDisplayViewModel) object, fieldId);
            case 2 :
                return onChangeViewModelDeviceslist((android.databinding.ObservableList<br.jalvenex.android.devices.model.DeviceInformation>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMaxDeviceCount(android.databinding.ObservableField<Integer> ViewModelMaxDeviceCount, int fieldId) {
        // Bit 0x1 only meets the 0xf mask: the hint text changes, while the button and list are
        // left alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(br.jalvenex.play.devices.viewmodels.DeviceDisplayViewModel ViewModel, int fieldId) {
        // Only fieldId 0 is treated as a change of the whole view model; other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDeviceslist(android.databinding.ObservableList<br.jalvenex.android.devices.model.DeviceInformation> ViewModelDeviceslist, int fieldId) {
        // Bit 0x4 refreshes the count in the hint, while setItems does not run because 0xa does
        // not include 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes a snapshot of the flags and clears them under the lock, so bits set during the
        // view updates are kept for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDevicesListHint = null;
        java.lang.Integer viewModelMaxDeviceCountGetValue = null;
        java.lang.Integer viewModelDevicesListHintJavaLangIntegerMaxDeviceCountGet = null;
        br.jalvenex.play.devices.viewmodels.DeviceDisplayViewModel viewModel = mViewModel;
        android.databinding.ObservableField<Integer> viewModelMaxDeviceCount = null;
        android.databinding.ObservableList<br.jalvenex.android.devices.model.DeviceInformation> viewModelDeviceslist = null;
        int viewModelDevicesListInt0 = 0;
        java.lang.Integer viewModelDevicesListHintJavaLangInteger = null;

        // Re-reads both observables and registers them again, so the slots follow a replaced view
        // model or become empty when it is null.
        if ((dirtyFlags & 0xfL) != 0) {



                if (viewModel != null) {
                    // read viewModel.maxDeviceCount
                    viewModelMaxDeviceCount = viewModel.maxDeviceCount;
                    // read viewModel.deviceslist
                    viewModelDeviceslist = viewModel.deviceslist;
                }
                updateRegistration(0, viewModelMaxDeviceCount);
                updateRegistration(2, viewModelDeviceslist);


                // Missing values fall back to null for the maximum and 0 for the count.
                if (viewModelMaxDeviceCount != null) {
                    // read viewModel.maxDeviceCount.get()
                    viewModelMaxDeviceCountGetValue = viewModelMaxDeviceCount.get();
                }
                if (viewModelDeviceslist != null) {
                    // read viewModel.deviceslist.size()
                    viewModelDevicesListInt0 = viewModelDeviceslist.size();
                }

                // Guards the unboxing in Integer.valueOf against a null maximum.
                if(viewModelMaxDeviceCountGetValue != null) {
                    // read Integer.valueOf(viewModel.maxDeviceCount.get())
                    viewModelDevicesListHintJavaLangInteger = java.lang.Integer.valueOf(viewModelMaxDeviceCountGetValue);
                }
                // read Integer.valueOf(viewModel.deviceslist.size())
                viewModelDevicesListHintJavaLangIntegerMaxDeviceCountGet = java.lang.Integer.valueOf(viewModelDevicesListInt0);

            // Formats the hint as (count, maximum); for example, 3 devices with a maximum of 4
            // give (3, 4), and a missing maximum gives (3, null).
            viewModelDevicesListHint = mboundView2.getResources().getString(R.string.account_section_devices_registered_hint, viewModelDevicesListHintJavaLangIntegerMaxDeviceCountGet, viewModelDevicesListHintJavaLangInteger);
        }
        // Only the first pass attaches the button listener, and it is never detached here.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView1.setOnClickListener(mCallback29);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelDevicesListHint);
        }
        // Mask 0xa is 0x8 | 0x2: the list is bound on the first pass or when the view model is
        // set.
        if ((dirtyFlags & 0xaL) != 0) {

            br.jalvenex.play.devices.ui.DeviceBindingAdapters.setItems(this.mboundView3, viewModel);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        br.jalvenex.play.devices.viewmodels.DeviceDisplayViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Without a view model the click is dropped. sourceId is ignored because only one
        // callback, with id 1, exists.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onManageDevicesCommand();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
