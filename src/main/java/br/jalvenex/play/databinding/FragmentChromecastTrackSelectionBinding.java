/*
 * Binds a PreferenceSelectionDialogViewModel to a layout with a close button, a title and two
 * option buttons. setViewModel and the change handlers only set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the lock, reads only the
 * observables whose bits are set, moves listener registrations to them and pushes their values to
 * the views. Each option button gets its text and background from the model's active flag and
 * string. A click on the close button calls dismiss on whatever model is current.
 */
package br.jalvenex.play.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.jalvenex.play.chromecast.expandedcontrollers.PreferenceSelectionDialogViewModel;
import br.jalvenex.play.player.util.PlayerBindingConverterUtil;
import br.jalvenex.play.ui.databinding.BindingAdapters;

public class FragmentChromecastTrackSelectionBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Both are null: this layout includes no other bindings and has no views that are looked up
     * only by id.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    public final ImageButton buttonClose;
    @NonNull
    public final Button buttonOption1;
    @NonNull
    public final Button buttonOption2;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final TextView title;
    /**
     * Single click listener for the close button; the 1 given to it comes back as sourceId in
     * _internalCallbackOnClick.
     */
    @Nullable
    private final View.OnClickListener mCallback61;
    @Nullable
    private PreferenceSelectionDialogViewModel mViewModel;
    /**
     * Bits: 1 isOption1Active, 2 title, 4 isOption2Active, 8 option1, 16 option2, 32 view model
     * replaced, 64 full refresh. The value starts at -1 (all bits set) until the constructor's
     * invalidateAll replaces it with 64.
     */
    private long mDirtyFlags = -1L;

    public FragmentChromecastTrackSelectionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the number of observable slots, ids 0 to 4, shared by updateRegistration and
        // onFieldChange.
        super(bindingComponent, root, 5);
        // Index 0 is the root RelativeLayout and indices 1 to 4 are the close button, title and
        // two option buttons cast below.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.buttonClose = (ImageButton) bindings[1];
        this.buttonClose.setTag(null);
        this.buttonOption1 = (Button) bindings[3];
        this.buttonOption1.setTag(null);
        this.buttonOption2 = (Button) bindings[4];
        this.buttonOption2.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title = (TextView) bindings[2];
        this.title.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so that the first executeBindings, which sees bit 64, can
        // attach it to the close button.
        this.mCallback61 = new OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigning 64 instead of OR-ing drops other pending bits. This loses nothing, because
            // every mask tested in executeBindings includes 64.
            this.mDirtyFlags = 64;
        }
        requestRebind();
    }

    /**
     * True from construction until executeBindings clears the flags, and again after any setter or
     * change handler sets a bit.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 33 is the variable id this binding accepts for the view model, the same id announced
        // through notifyPropertyChanged in setViewModel. Any other id returns false and changes
        // nothing.
        if (33 == variableId) {
            setViewModel((PreferenceSelectionDialogViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Bit 32 makes the next pass re-read every observable from the new model and rebind both
     * option click handlers. A null model leaves every value at its default of false, 0 or null.
     */
    public void setViewModel(@Nullable PreferenceSelectionDialogViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot used with updateRegistration in executeBindings. Each handler
     * accepts only fieldId 0, a change of the observable's whole value, and returns false
     * otherwise so nothing is marked dirty.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelIsOption1Active((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModelTitle((ObservableField) object, fieldId);
            case 2:
                return onChangeViewModelIsOption2Active((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeViewModelOption1((ObservableField) object, fieldId);
            case 4:
                return onChangeViewModelOption2((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelIsOption1Active(ObservableBoolean Observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelTitle(ObservableField<String> Observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModelIsOption2Active(ObservableBoolean Observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeViewModelOption1(ObservableField<String> Observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeViewModelOption2(ObservableField<String> Observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    /**
     * The flags are copied and zeroed inside the lock. A change that arrives during this pass
     * therefore sets fresh bits and triggers another pass instead of being lost.
     */
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        PreferenceSelectionDialogViewModel preferenceSelectionDialogViewModel = this.mViewModel;
        boolean option1Active = false;
        int option1Drawable = 0;
        String option1 = null;
        boolean option2Active = false;
        int option2Drawable = 0;
        String option2 = null;
        String titleGet = null;
        // 127 covers every bit. Each inner block tests its own observables' bits plus 32 and 64,
        // e.g. 105 = 64+32+8+1 for option1 text and isOption1Active.
        if ((dirtyFlags & 127) != 0) {
            if ((dirtyFlags & 105) != 0) {
                ObservableBoolean isOption1Active;
                ObservableField<String> option1Field;
                if (preferenceSelectionDialogViewModel != null) {
                    isOption1Active = preferenceSelectionDialogViewModel.isOption1Active;
                    option1Field = preferenceSelectionDialogViewModel.option1;
                } else {
                    isOption1Active = null;
                    option1Field = null;
                }
                // Registration follows the current model's observables, so after the model is
                // replaced or set to null, the old observables no longer mark this binding dirty.
                updateRegistration(0, isOption1Active);
                updateRegistration(3, option1Field);
                if (isOption1Active != null) {
                    option1Active = isOption1Active.get();
                }
                if (option1Field != null) {
                    option1 = option1Field.get();
                }
                // 97 = 64+32+1 leaves out the text bit 8. If only option1 changed, flags 8 run the
                // block above but skip both this drawable and the background update.
                if ((dirtyFlags & 97) != 0) {
                    option1Drawable = PlayerBindingConverterUtil.convertToSelectionButtonDrawable(option1Active);
                }
            }
            // 98 = 64+32+2: the title is re-read only when it changed, the model changed, or on a
            // full refresh.
            if ((dirtyFlags & 98) != 0) {
                ObservableField<String> title2;
                if (preferenceSelectionDialogViewModel != null) {
                    title2 = preferenceSelectionDialogViewModel.title;
                } else {
                    title2 = null;
                }
                updateRegistration(1, title2);
                if (title2 != null) {
                    titleGet = title2.get();
                }
            }
            if ((dirtyFlags & 116) != 0) {
                ObservableBoolean isOption2Active;
                ObservableField<String> option22;
                if (preferenceSelectionDialogViewModel != null) {
                    isOption2Active = preferenceSelectionDialogViewModel.isOption2Active;
                    option22 = preferenceSelectionDialogViewModel.option2;
                } else {
                    isOption2Active = null;
                    option22 = null;
                }
                updateRegistration(2, isOption2Active);
                updateRegistration(4, option22);
                if (isOption2Active != null) {
                    option2Active = isOption2Active.get();
                }
                if (option22 != null) {
                    option2 = option22.get();
                }
                // Same rule as option 1: 100 = 64+32+4, so a change to option2's text alone (16)
                // does not touch the background.
                if ((dirtyFlags & 100) != 0) {
                    option2Drawable = PlayerBindingConverterUtil.convertToSelectionButtonDrawable(option2Active);
                }
            }
        }
        // The close listener never changes, so it is attached only on a full refresh.
        if ((dirtyFlags & 64) != 0) {
            this.buttonClose.setOnClickListener(this.mCallback61);
        }
        // The option click handlers depend only on the model reference, hence mask 96 = 64+32.
        if ((dirtyFlags & 96) != 0) {
            BindingAdapters.setOptionButtonOnClick(this.buttonOption1, preferenceSelectionDialogViewModel);
            BindingAdapters.setOptionButtonOnClick(this.buttonOption2, preferenceSelectionDialogViewModel);
        }
        if ((dirtyFlags & 97) != 0) {
            this.buttonOption1.setBackgroundResource(option1Drawable);
        }
        if ((dirtyFlags & 105) != 0) {
            BindingAdapters.setOptionButtonText(this.buttonOption1, option1Active, option1);
        }
        if ((dirtyFlags & 100) != 0) {
            this.buttonOption2.setBackgroundResource(option2Drawable);
        }
        if ((116 & dirtyFlags) != 0) {
            BindingAdapters.setOptionButtonText(this.buttonOption2, option2Active, option2);
        }
        if ((dirtyFlags & 98) != 0) {
            TextViewBindingAdapter.setText(this.title, titleGet);
        }
    }

    /**
     * sourceId is not checked because mCallback61 is the only callback here. With no view model
     * set, the click does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        PreferenceSelectionDialogViewModel viewModel = this.mViewModel;
        boolean viewModelNotNull = viewModel != null;
        if (viewModelNotNull) {
            viewModel.dismiss();
        }
    }
}
