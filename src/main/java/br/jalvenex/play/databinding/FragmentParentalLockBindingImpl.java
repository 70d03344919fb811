/*
 * Binds a parental lock view model to a layout with a status text, a button and an included
 * progress-bar layout. The view model is observed in slot 2 and its isEnabled and isLoading flags
 * in slots 0 and 1; a change to each sets its bit (0x4, 0x1, 0x2) in mDirtyFlags, 0x8 marks a full
 * refresh, and a rebind is requested. executeBindings chooses the on or off string for the text
 * from isEnabled, forwards isLoading to the nested binding and then runs that binding's own
 * pending work. A button click goes through mCallback2 to _internalCallbackOnClick, which calls
 * onManageCommand on the current view model when one is set.
 */
package br.jalvenex.play.databinding;

import android.content.res.Resources;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import axis.android.sdk.app.ui.widget.FontStyleableTextView;

import br.com.quarerio.android.R;
import br.jalvenex.play.account.viewmodels.ParentalLockViewModel;
import br.jalvenex.play.ui.widget.JalvenexButton;

public class FragmentParentalLockBindingImpl extends FragmentParentalLockBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 3 is filled by the form_progress_bar layout included under the root at index 0, so
        // bindings[3] arrives as a nested binding rather than a plain view.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"form_progress_bar"}, new int[]{3}, new int[]{R.layout.form_progress_bar});
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;

    @Nullable
    private final FormProgressBarBinding mboundView02;

    @NonNull
    private final FontStyleableTextView mboundView1;

    @NonNull
    private final JalvenexButton mboundView2;

    /**
     * Carries source id 1 and forwards clicks to _internalCallbackOnClick; it is attached to the
     * button only on a full-refresh pass.
     */
    @Nullable
    private final View.OnClickListener mCallback2;

    public FragmentParentalLockBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings runs before the private constructor so the final fields can be assigned
        // directly from its result.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentParentalLockBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 local observable slots: isEnabled (0), isLoading (1) and the view model itself (2).
        super(bindingComponent, root, 3
            );
        this.mboundView02 = (FormProgressBarBinding) bindings[3];
        setContainedBinding(this.mboundView02);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (FontStyleableTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (JalvenexButton) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        // The included binding is invalidated as well, so a full refresh also redraws the progress
        // bar layout.
        mboundView02.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the included binding counts as pending for this binding too.
        if (mboundView02.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (33 == variableId) {
            setViewModel((ParentalLockViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ParentalLockViewModel viewModel) {
        // Registering the view model in slot 2 routes its whole-object change notifications to
        // onChangeViewModel, which sets the same bit 0x4 as this method.
        updateRegistration(2, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsEnabled((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelIsLoading((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModel((ParentalLockViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsEnabled(ObservableBoolean ViewModelIsEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(ObservableBoolean ViewModelIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(ParentalLockViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelIsEnabledBooleanGetMboundView1JavaLangObjectR1Drawable = null;
        boolean viewModelIsLoadingGet = false;
        ParentalLockViewModel ViewModel = mViewModel;
        ObservableBoolean viewModelIsEnabled = null;
        Resources viewModelIsEnabledBooleanGetMboundView1Resources = null;
        boolean viewModelIsEnabledBooleanGet = false;
        ObservableBoolean viewModelIsLoading = null;

        // 0xf covers the four stored bits 0x1 to 0x8; with none set, nothing is read, and only the
        // nested binding is executed.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.isEnabled
                        viewModelIsEnabled = ViewModel.isEnabled;
                    }
                    updateRegistration(0, viewModelIsEnabled);


                    if (viewModelIsEnabled != null) {
                        // read ViewModel.isEnabled.get()
                        viewModelIsEnabledBooleanGet = viewModelIsEnabled.get();
                    }
                // The mask repeats the enclosing test, so one of the two branch bits is always set
                // here.
                if((dirtyFlags & 0xdL) != 0) {
                    // Bits 0x20 and 0x10 record which branch of the conditional string was taken;
                    // they live only in the local copy, are never written back to mDirtyFlags and
                    // no mask below tests them. With isEnabled true, dirtyFlags gains 0x20.
                    if(viewModelIsEnabledBooleanGet) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }



                        // read ViewModel.isEnabled.get() ? @string/parental_lock_on : @string/parental_lock_off
                        viewModelIsEnabledBooleanGetMboundView1Resources = mboundView1.getResources();
                        // With a null view model or a null isEnabled the value is false, so the
                        // text shows the parental_lock_off string.
                        viewModelIsEnabledBooleanGetMboundView1JavaLangObjectR1Drawable = ((viewModelIsEnabledBooleanGet) ? (viewModelIsEnabledBooleanGetMboundView1Resources.getString(R.string.parental_lock_on)) : (viewModelIsEnabledBooleanGetMboundView1Resources.getString(R.string.parental_lock_off)));
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.isLoading
                        viewModelIsLoading = ViewModel.isLoading;
                    }
                    updateRegistration(1, viewModelIsLoading);


                    // With a null view model or a null isLoading the value stays false, and the
                    // progress bar layout receives false.
                    if (viewModelIsLoading != null) {
                        // read ViewModel.isLoading.get()
                        viewModelIsLoadingGet = viewModelIsLoading.get();
                    }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.mboundView02.setIsLoading(viewModelIsLoadingGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, viewModelIsEnabledBooleanGetMboundView1JavaLangObjectR1Drawable);
        }
        // The listener is attached only on a full refresh; a new view model (0x4) needs no
        // reattachment because the callback reads mViewModel at click time.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView2.setOnClickListener(mCallback2);
        }
        // Runs after setIsLoading so the included layout applies the new loading value in this
        // same pass.
        executeBindingsOn(mboundView02);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        ParentalLockViewModel viewModel = mViewModel;



        // The view model is read once into a local, so the null check and the call use the same
        // reference; with no view model set, a click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onManageCommand();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
