/*
 * Binds a device-management list view model to a layout of nested LinearLayouts, a hint text view,
 * a RecyclerView of managed devices and a submit button. Unlike the two bindings above, it extends
 * ViewDataBinding directly and keeps the view model in its own mViewModel field. setViewModel and
 * changes to maxDeviceCount or deviceslist set bits in mDirtyFlags. executeBindings consumes those
 * bits to update the hint text, hand the view model to setManagedItems and, on the first pass,
 * attach the click listener. A click calls onActivateDeviceCommand when a view model is present.
 */
package br.jalvenex.play.databinding;

import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import br.com.quarerio.android.R;

/**
 * The listener interface lets the single callback created in the constructor report clicks back to
 * this binding.
 */
public class FragmentDeviceManagementListBinding extends android.databinding.ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both lookups are null, so mapBindings collects only the five bound views.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * This inner layout is only collected and untagged; no binding step in executeBindings writes
     * to it.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Target of the formatted device-count hint.
     */
    @NonNull
    private final axis.android.sdk.app.ui.widget.FontStyleableTextView mboundView2;
    /**
     * Filled through DeviceBindingAdapters.setManagedItems, not setItems.
     */
    @NonNull
    private final android.support.v7.widget.RecyclerView mboundView3;
    /**
     * Receives mCallback10 on the first binding pass.
     */
    @NonNull
    private final br.jalvenex.play.ui.widget.SubmitFormButton mboundView4;
    // variables
    @Nullable
    private br.jalvenex.play.devices.viewmodels.DeviceManagementListViewModel mViewModel;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback10;

    public FragmentDeviceManagementListBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 observable slots: 0 for maxDeviceCount, 1 for the view model, 2 for deviceslist.
        super(bindingComponent, root, 3);
        // 5 is the size of the view array, indexes 0 to 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (axis.android.sdk.app.ui.widget.FontStyleableTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.support.v7.widget.RecyclerView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (br.jalvenex.play.ui.widget.SubmitFormButton) bindings[4];
        // Each collected view has its tag cleared after being stored.
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new OnClickListener(this, 1);
        // Leaves bit 0x8 as the only pending flag, which drives the first full pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is contained in masks 0xf, 0xa and 0x8, so this single bit updates the hint,
                // the list and the listener.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means a change is still waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 33 is handled, and other ids return false. The value must be a
     * DeviceManagementListViewModel or the cast fails.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (33 == variableId) {
            setViewModel((br.jalvenex.play.devices.viewmodels.DeviceManagementListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable br.jalvenex.play.devices.viewmodels.DeviceManagementListViewModel ViewModel) {
        // Slot 1 registration forwards the new view model's property changes to onFieldChange.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 triggers both the hint rebuild and setManagedItems on the next pass.
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding about id 33 before the rebind request.
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps a slot to its handler; unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMaxDeviceCount((android.databinding.ObservableField<Integer>) object, fieldId);
            case 1 :
                return onChangeViewModel((br.jalvenex.play.devices.viewmodels.DeviceManagementListViewModel) object, fieldId);
            case 2 :
                return onChangeViewModelDeviceslist((android.databinding.ObservableList<br.jalvenex.android.devices.model.DeviceInformation>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMaxDeviceCount(android.databinding.ObservableField<Integer> ViewModelMaxDeviceCount, int fieldId) {
        // A maximum change sets 0x1, which only the hint mask 0xf includes.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(br.jalvenex.play.devices.viewmodels.DeviceManagementListViewModel ViewModel, int fieldId) {
        // Only fieldId 0 marks the view model as changed; other property ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDeviceslist(android.databinding.ObservableList<br.jalvenex.android.devices.model.DeviceInformation> ViewModelDeviceslist, int fieldId) {
        // A list change sets 0x4: the hint count is refreshed, but setManagedItems does not run
        // because 0xa lacks 0x4.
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
        // Reads and clears the flags in one synchronized step so that bits set during this pass
        // are kept for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDevicesListHint = null;
        java.lang.Integer viewModelMaxDeviceCountGetValue = null;
        java.lang.Integer viewModelDevicesListHintJavaLangIntegerMaxDeviceCountGet = null;
        br.jalvenex.play.devices.viewmodels.DeviceManagementListViewModel viewModel = mViewModel;
        android.databinding.ObservableField<Integer> viewModelMaxDeviceCount = null;
        android.databinding.ObservableList<br.jalvenex.android.devices.model.DeviceInformation> viewModelDeviceslist = null;
        int viewModelDevicesListInt0 = 0;
        java.lang.Integer viewModelDevicesListHintJavaLangInteger = null;

        // Any pending bit re-reads both observables and registers them again, so slots 0 and 2
        // follow the current view model's objects.
        if ((dirtyFlags & 0xfL) != 0) {



                if (viewModel != null) {
                    // read viewModel.maxDeviceCount
                    viewModelMaxDeviceCount = viewModel.maxDeviceCount;
                    // read viewModel.deviceslist
                    viewModelDeviceslist = viewModel.deviceslist;
                }
                updateRegistration(0, viewModelMaxDeviceCount);
                updateRegistration(2, viewModelDeviceslist);


                // A missing view model or field leaves the maximum null; a missing list leaves the
                // count at 0.
                if (viewModelMaxDeviceCount != null) {
                    // read viewModel.maxDeviceCount.get()
                    viewModelMaxDeviceCountGetValue = viewModelMaxDeviceCount.get();
                }
                if (viewModelDeviceslist != null) {
                    // read viewModel.deviceslist.size()
                    viewModelDevicesListInt0 = viewModelDeviceslist.size();
                }

                // The check keeps Integer.valueOf from unboxing a null maximum.
                if(viewModelMaxDeviceCountGetValue != null) {
                    // read Integer.valueOf(viewModel.maxDeviceCount.get())
                    viewModelDevicesListHintJavaLangInteger = java.lang.Integer.valueOf(viewModelMaxDeviceCountGetValue);
                }
                // read Integer.valueOf(viewModel.deviceslist.size())
                viewModelDevicesListHintJavaLangIntegerMaxDeviceCountGet = java.lang.Integer.valueOf(viewModelDevicesListInt0);

            // The count comes first and the maximum second; for example, 1 device with a maximum
            // of 3 formats with (1, 3).
            viewModelDevicesListHint = mboundView2.getResources().getString(R.string.account_section_devices_registered_hint, viewModelDevicesListHintJavaLangIntegerMaxDeviceCountGet, viewModelDevicesListHintJavaLangInteger);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelDevicesListHint);
        }
        // 0xa is 0x8 | 0x2, so the RecyclerView gets the view model on the first pass and whenever
        // a new one is set.
        if ((dirtyFlags & 0xaL) != 0) {

            br.jalvenex.play.devices.ui.DeviceBindingAdapters.setManagedItems(this.mboundView3, viewModel);
        }
        // The listener is attached once and reads mViewModel only when clicked.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView4.setOnClickListener(mCallback10);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        br.jalvenex.play.devices.viewmodels.DeviceManagementListViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // With no view model, the click has no effect; sourceId is not checked since the only
        // callback has id 1.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onActivateDeviceCommand();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
