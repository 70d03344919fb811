/*
 * Binds a device-display view model to a layout with a root LinearLayout, a hint text view, a
 * RecyclerView of devices and a button. Calling setViewModel, or a change to the view model's
 * maxDeviceCount field or deviceslist list, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits and updates only the views that depend on them.
 * The button's click runs onManageDevicesCommand on the current view model. After construction,
 * mDirtyFlags is only read or changed inside synchronized(this) blocks, so a change reported
 * during a rebind is not lost.
 */
package br.jalvenex.play.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import br.com.quarerio.android.R;

/**
 * Implements OnClickListener.Listener so the single listener built in the constructor can call
 * back into _internalCallbackOnClick.
 */
public class FragmentDeviceManagementBindingImpl extends FragmentDeviceManagementBinding implements OnClickListener.Listener {

    /**
     * Both lookups are null, so mapBindings gets no included layouts or id-only views and returns
     * just the four bound views at indexes 0 to 3.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Shows the registered-devices hint built in executeBindings.
     */
    @NonNull
    private final axis.android.sdk.app.ui.widget.FontStyleableTextView mboundView1;
    /**
     * Filled by DeviceBindingAdapters.setItems on the first pass and whenever the view model is
     * replaced.
     */
    @NonNull
    private final android.support.v7.widget.RecyclerView mboundView2;
    /**
     * Receives mCallback28 as its click listener on the first binding pass only.
     */
    @NonNull
    private final br.jalvenex.play.ui.widget.JalvenexButton mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback28;

    public FragmentDeviceManagementBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the size of the view array that mapBindings collects from root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentDeviceManagementBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots used with updateRegistration: 0 for maxDeviceCount,
        // 1 for the view model and 2 for deviceslist.
        super(bindingComponent, root, 3
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each view's tag is cleared once the view has been collected into its field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (axis.android.sdk.app.ui.widget.FontStyleableTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.support.v7.widget.RecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (br.jalvenex.play.ui.widget.JalvenexButton) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback28 = new OnClickListener(this, 1);
        // Leaves only bit 0x8 set. executeBindings treats this as the first pass: it meets the
        // hint mask 0xf and the list mask 0xa, and it is the only bit that attaches the click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the flags instead of OR-ing into them. Earlier bits are dropped, but every mask
        // in executeBindings includes 0x8, so each branch still runs.
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit is a change that executeBindings has not yet consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 33 is accepted, and any other id returns false. A value for id 33 that
        // is not a DeviceDisplayViewModel fails at the cast.
        if (33 == variableId) {
            setViewModel((br.jalvenex.play.devices.viewmodels.DeviceDisplayViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable br.jalvenex.play.devices.viewmodels.DeviceDisplayViewModel ViewModel) {
        // Registering the view model in slot 1 lets its property changes reach onFieldChange with
        // localFieldId 1.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 meets the 0xa mask, so setItems runs again, and the 0xf mask, so the hint is
            // rebuilt.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Sends a change from a registered slot to the handler for that slot. An unknown slot
        // returns false and marks nothing.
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
        // Only a change to the value itself (fieldId 0) sets bit 0x1. Only the 0xf mask tests that
        // bit, so a new maximum redraws the hint but does not call setItems.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(br.jalvenex.play.devices.viewmodels.DeviceDisplayViewModel ViewModel, int fieldId) {
        // Only fieldId 0 on the view model marks 0x2. Other property ids return false and cause no
        // rebind work here.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDeviceslist(android.databinding.ObservableList<br.jalvenex.android.devices.model.DeviceInformation> ViewModelDeviceslist, int fieldId) {
        // A list change sets 0x4, which also falls only under 0xf. Adding or removing a device
        // updates the count in the hint, while 0xa lacks 0x4, so setItems is not called again.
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
        // Copies and clears the flags in one synchronized step. A change that arrives while the
        // views are being updated then sets a fresh bit for a later pass instead of being wiped.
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

        // Any of the four bits causes the view model to be read again. Slots 0 and 2 are then
        // registered again, so they follow whatever objects the current view model holds, or
        // nothing if it is null.
        if ((dirtyFlags & 0xfL) != 0) {



                if (viewModel != null) {
                    // read viewModel.maxDeviceCount
                    viewModelMaxDeviceCount = viewModel.maxDeviceCount;
                    // read viewModel.deviceslist
                    viewModelDeviceslist = viewModel.deviceslist;
                }
                updateRegistration(0, viewModelMaxDeviceCount);
                updateRegistration(2, viewModelDeviceslist);


                // A null view model or a null field leaves the maximum as null; a null list leaves
                // the count at 0.
                if (viewModelMaxDeviceCount != null) {
                    // read viewModel.maxDeviceCount.get()
                    viewModelMaxDeviceCountGetValue = viewModelMaxDeviceCount.get();
                }
                if (viewModelDeviceslist != null) {
                    // read viewModel.deviceslist.size()
                    viewModelDevicesListInt0 = viewModelDeviceslist.size();
                }

                // The null check keeps the unboxing inside Integer.valueOf from throwing when no
                // maximum is set.
                if(viewModelMaxDeviceCountGetValue != null) {
                    // read Integer.valueOf(viewModel.maxDeviceCount.get())
                    viewModelDevicesListHintJavaLangInteger = java.lang.Integer.valueOf(viewModelMaxDeviceCountGetValue);
                }
                // read Integer.valueOf(viewModel.deviceslist.size())
                viewModelDevicesListHintJavaLangIntegerMaxDeviceCountGet = java.lang.Integer.valueOf(viewModelDevicesListInt0);

            // The device count is the first format argument and the maximum is the second. For
            // example, 2 devices with a maximum of 5 pass (2, 5), and no view model passes (0,
            // null).
            viewModelDevicesListHint = mboundView1.getResources().getString(R.string.account_section_devices_registered_hint, viewModelDevicesListHintJavaLangIntegerMaxDeviceCountGet, viewModelDevicesListHintJavaLangInteger);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelDevicesListHint);
        }
        // 0xa is 0x8 | 0x2, so the list is rebound on the first pass or when the view model is
        // replaced, and not for list or maximum changes.
        if ((dirtyFlags & 0xaL) != 0) {

            br.jalvenex.play.devices.ui.DeviceBindingAdapters.setItems(this.mboundView2, viewModel);
        }
        // The listener is attached once and stays in place; the view model is looked up at click
        // time.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView3.setOnClickListener(mCallback28);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        br.jalvenex.play.devices.viewmodels.DeviceDisplayViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // A click with no view model set does nothing. sourceId is not checked because the only
        // listener is created with id 1.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onManageDevicesCommand();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
