/*
 * Binds a profiles list screen to a ProfileDisplayViewModel. It shows a hint text built from the
 * list size and maxProfileCount, a RecyclerView given profilesList through
 * BindingAdapters.setItems, and a button whose click calls onManageProfilesCommand. The list, the
 * count field and the view model register in three slots, and changes set bits in mDirtyFlags.
 * executeBindings re-reads both fields whenever any bit is set, while the items and the click
 * listener are written only under narrower masks.
 */
package br.jalvenex.play.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import axis.android.sdk.app.ui.widget.FontStyleableTextView;

import br.com.quarerio.android.R;
import br.jalvenex.play.account.viewmodels.ProfileDisplayViewModel;
import br.jalvenex.play.ui.widget.JalvenexButton;

public class FragmentProfilesDisplayBindingImpl extends FragmentProfilesDisplayBinding implements OnClickListener.Listener {

    /**
     * No included layouts and no id-only views exist here, so both tables stay null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final FontStyleableTextView mboundView1;
    @NonNull
    private final RecyclerView mboundView2;
    @NonNull
    private final JalvenexButton mboundView3;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback65;

    /**
     * mCallback65 is built with id 1 and is the only callback, so sourceId is not checked. The
     * view model is read at click time, and a click with none set does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        ProfileDisplayViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onManageProfilesCommand();
        }
    }

    public FragmentProfilesDisplayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the 4 bound views into the array that the private constructor
        // unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentProfilesDisplayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 slots are 0 for profilesList, 1 for maxProfileCount and 2 for the view model.
        super(bindingComponent, root, 3
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (FontStyleableTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (RecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (JalvenexButton) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback65 = new OnClickListener(this, 1);
        // Bit 3 from invalidateAll makes the first pass set the hint text, the items and the click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 33 is handled, and other ids return false.
        if (33 == variableId) {
            setViewModel((br.jalvenex.play.account.viewmodels.ProfileDisplayViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable br.jalvenex.play.account.viewmodels.ProfileDisplayViewModel ViewModel) {
        // Slot 2 moves the property listener to the new view model, and bit 0x4 falls inside both
        // the 0xf and 0xd masks.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each handler below sets bit 1 << localFieldId only for field id 0, and other ids return
        // false and cause no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelProfilesList((android.databinding.ObservableList<br.jalvenex.android.profile.model.ProfileDisplayModel>) object, fieldId);
            case 1:
                return onChangeViewModelMaxProfileCount((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2:
                return onChangeViewModel((br.jalvenex.play.account.viewmodels.ProfileDisplayViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelProfilesList(android.databinding.ObservableList<br.jalvenex.android.profile.model.ProfileDisplayModel> ViewModelProfilesList, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelMaxProfileCount(android.databinding.ObservableField<java.lang.Integer> ViewModelMaxProfileCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(br.jalvenex.play.account.viewmodels.ProfileDisplayViewModel ViewModel, int fieldId) {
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
        java.lang.String stringFormatAccountSectionProfilesListHintListSizeViewModelMaxProfileCountGetResources = null;
        int listSize = 0;
        java.lang.Integer viewModelMaxProfileCountGet = null;
        br.jalvenex.play.account.viewmodels.ProfileDisplayViewModel viewModel = mViewModel;
        android.databinding.ObservableList<br.jalvenex.android.profile.model.ProfileDisplayModel> viewModelProfilesList = null;
        android.databinding.ObservableField<java.lang.Integer> viewModelMaxProfileCount = null;

        // Any of bits 0 to 3 re-reads and re-registers both fields, so a maxProfileCount change
        // (0x2) also re-reads the list size.
        if ((dirtyFlags & 0xfL) != 0) {


            if (viewModel != null) {
                // read viewModel.profilesList
                viewModelProfilesList = viewModel.profilesList;
                // read viewModel.maxProfileCount
                viewModelMaxProfileCount = viewModel.maxProfileCount;
            }
            updateRegistration(0, viewModelProfilesList);
            updateRegistration(1, viewModelMaxProfileCount);


            if (viewModelProfilesList != null) {
                // read viewModel.profilesList.size()
                listSize = viewModelProfilesList.size();
            }


            // When the field holds no value, a null Integer is passed to the format call.
            if (viewModelMaxProfileCount != null) {
                // read viewModel.maxProfileCount.get()
                viewModelMaxProfileCountGet = viewModelMaxProfileCount.get();
            }

            // read @string/account_section_profiles_list_hint
            stringFormatAccountSectionProfilesListHintListSizeViewModelMaxProfileCountGetResources = ((br.jalvenex.play.databinding.FragmentProfilesDisplayBindingImpl) this).mboundView1.getResources().getString(R.string.account_section_profiles_list_hint, listSize, viewModelMaxProfileCountGet);
        }
        // For example, 3 profiles and a maximum of 5 give
        // getString(account_section_profiles_list_hint, 3, 5). This text is written on every pass,
        // since 0xf matches any set bit.
        if ((dirtyFlags & 0xfL) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, stringFormatAccountSectionProfilesListHintListSizeViewModelMaxProfileCountGetResources);
        }
        // 0xd is bits 0, 2 and 3, so the RecyclerView gets the list again on a list change, a view
        // model change or invalidation, but not when only maxProfileCount changes.
        if ((dirtyFlags & 0xdL) != 0) {

            br.jalvenex.play.ui.databinding.BindingAdapters.setItems(this.mboundView2, viewModelProfilesList);
        }
        // The callback object never changes, so it is installed only on a full invalidation.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView3.setOnClickListener(mCallback65);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0: viewModel.profilesList
        1: viewModel.maxProfileCount
        2: viewModel
        3: invalidate all
    flag mapping end*/
}
