/*
 * Binds a profile preferences layout to a GloboProfilePreferencesViewModel: four ObservableBoolean
 * fields of the view model drive text colours, underline flags, a checkbox and an included
 * progress bar, and seven clickable views call back into the view model. Changes reported by those
 * observables or by setViewModel set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes those bits and updates only the views tied to them. The checkbox is two-way: an
 * inverse listener writes its checked state back into isMarketingEnabled. Flag bits 0x1 to 0x10
 * follow local field ids 0 to 4, and 0x20 stands for a full invalidation.
 */
package br.jalvenex.play.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import axis.android.sdk.app.ui.widget.FontStyleableTextView;

import br.com.quarerio.android.R;
import br.jalvenex.play.account.viewmodels.GloboProfilePreferencesViewModel;
import br.jalvenex.play.ui.databinding.BindingAdapters;
import br.jalvenex.play.ui.widget.JalvenexButton;

public class FragmentGloboProfilePreferencesBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Sized for the ten slots mapBindings fills; the form_progress_bar layout is included
        // inside the view at slot 1, and its binding is stored at slot 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(
                1,
                new String[]{"form_progress_bar"},
                new int[]{9},
                new int[]{R.layout.form_progress_bar});
        sViewsWithIds = null;
    }

    /**
     * Taken from slot 6; its checked state is bound both ways to viewModel.isMarketingEnabled, and
     * its click is routed as callback source 5.
     */
    @NonNull
    public final CheckBox cbAcceptTermsAndConditions;
    private final LinearLayout mboundView0;
    private final LinearLayout mboundView1;
    @Nullable
    private final FormProgressBarBinding mboundView11;
    /**
     * Slots 2 to 5 are option labels, judging by the colours and callbacks executeBindings
     * assigns: 2 and 3 pick original or dubbed audio, and 4 and 5 turn subtitles on or off.
     */
    private final FontStyleableTextView mboundView2;
    private final FontStyleableTextView mboundView3;
    private final FontStyleableTextView mboundView4;
    private final FontStyleableTextView mboundView5;
    /**
     * Clicks here go to onUpdateProfilePreferences (source 6); clicks on mboundView8 below go to
     * goBack (source 7).
     */
    private final JalvenexButton mboundView7;
    private final FontStyleableTextView mboundView8;
    /**
     * Each callback carries a source id from 1 to 7 that _internalCallbackOnClick switches on; the
     * numbers in the field names do not match those ids, e.g. mCallback39 carries id 5.
     */
    private final View.OnClickListener mCallback39;
    private final View.OnClickListener mCallback37;
    private final View.OnClickListener mCallback40;
    private final View.OnClickListener mCallback38;
    private final View.OnClickListener mCallback41;
    private final View.OnClickListener mCallback35;
    private final View.OnClickListener mCallback36;
    @Nullable
    private GloboProfilePreferencesViewModel mViewModel;
    /**
     * Runs when the checkbox's checked state changes and pushes it into
     * viewModel.isMarketingEnabled, doing nothing if the view model or that field is null. When
     * the value actually differs, the set comes back through onFieldChange as bit 0x1, which
     * re-applies the same checked state.
     */
    private InverseBindingListener cbAcceptTermsAndConditionsandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.isMarketingEnabled.get()
            //         is viewModel.isMarketingEnabled.set((java.lang.Boolean) callbackArg_0)
            boolean callbackArg_0 = cbAcceptTermsAndConditions.isChecked();
            GloboProfilePreferencesViewModel viewModel = mViewModel;
            // viewModel.isMarketingEnabled != null
            boolean viewModelIsMarketingEnabledJavaLangObjectNull = false;
            // viewModel.isMarketingEnabled
            android.databinding.ObservableBoolean viewModelIsMarketingEnabled = null;

            viewModelIsMarketingEnabledJavaLangObjectNull = (viewModel) != (null);
            if (viewModelIsMarketingEnabledJavaLangObjectNull) {

                viewModelIsMarketingEnabled = viewModel.isMarketingEnabled;

                viewModelIsMarketingEnabledJavaLangObjectNull = (viewModelIsMarketingEnabled) != (null);
                if (viewModelIsMarketingEnabledJavaLangObjectNull) {

                    viewModelIsMarketingEnabled.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x20.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentGloboProfilePreferencesBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 reserves local observable ids 0 to 4, which updateRegistration and onFieldChange
        // use.
        super(bindingComponent, root, 5);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.cbAcceptTermsAndConditions = (CheckBox) bindings[6];
        // Clears the tag mapBindings used to locate the view, so the view's tag is free again; the
        // same is done for each bound view below.
        this.cbAcceptTermsAndConditions.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (FormProgressBarBinding) bindings[9];
        // Makes the included progress bar binding a child of this one.
        setContainedBinding(this.mboundView11);
        this.mboundView2 = (FontStyleableTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (FontStyleableTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (FontStyleableTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (FontStyleableTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (JalvenexButton) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (FontStyleableTextView) bindings[8];
        this.mboundView8.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback39 = new OnClickListener(this, 5);
        mCallback37 = new OnClickListener(this, 3);
        mCallback40 = new OnClickListener(this, 6);
        mCallback38 = new OnClickListener(this, 4);
        mCallback41 = new OnClickListener(this, 7);
        mCallback35 = new OnClickListener(this, 1);
        mCallback36 = new OnClickListener(this, 2);
        // Schedules the first full bind once construction is done.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x20 is set, yet every branch mask in executeBindings includes 0x20. A full
            // invalidation therefore rereads all four observables and also reattaches the
            // listeners, which only 0x20 triggers.
            mDirtyFlags = 0x20L;
        }
        // The included binding keeps its own flags, so it must be invalidated separately.
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Bindings are still pending if either this binding or the included one has dirty bits.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 33 is the id of the "viewModel" variable
        if (33 == variableId) {
            setViewModel((br.jalvenex.play.account.viewmodels.GloboProfilePreferencesViewModel) variable);
        } else {
            // Returning false tells the caller that this layout has no variable with that id.
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable GloboProfilePreferencesViewModel ViewModel) {
        // Registers the new view model under local id 4, replacing any earlier registration, so
        // only this model's notifications reach onChangeViewModel; a null model leaves nothing
        // registered.
        updateRegistration(4, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x10 is part of every branch mask, so a new view model rereads all four
            // observables on the next pass.
            mDirtyFlags |= 0x10L;
        }
        // Tells listeners on this binding that its viewModel property (id 33) changed.
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateRegistration; returning true asks the framework
        // to schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelIsMarketingEnabled((android.databinding.ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModelAreSubtitlesOn((android.databinding.ObservableBoolean) object, fieldId);
            case 2:
                return onChangeViewModelIsLoading((android.databinding.ObservableBoolean) object, fieldId);
            case 3:
                return onChangeViewModelIsOriginalAudioSelected((android.databinding.ObservableBoolean) object, fieldId);
            case 4:
                return onChangeViewModel((br.jalvenex.play.account.viewmodels.GloboProfilePreferencesViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelIsMarketingEnabled(android.databinding.ObservableBoolean ViewModelIsMarketingEnabled, int fieldId) {
        // Field id 0 means the whole observable changed; any other property id is ignored and
        // returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelAreSubtitlesOn(android.databinding.ObservableBoolean ViewModelAreSubtitlesOn, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsLoading(android.databinding.ObservableBoolean ViewModelIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsOriginalAudioSelected(android.databinding.ObservableBoolean ViewModelIsOriginalAudioSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(br.jalvenex.play.account.viewmodels.GloboProfilePreferencesViewModel ViewModel, int fieldId) {
        // Only a whole-object notification (field 0) on the view model marks it dirty;
        // per-property notifications are ignored here.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change arriving during binding
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        boolean viewModelIsMarketingEnabledGet = false;
        boolean viewModelAreSubtitlesOnGet = false;
        boolean viewModelAreSubtitlesOnNotGet = false;
        int textColorSubtitlesOn = 0;
        int textColorSubtitlesOff = 0;
        boolean viewModelIsLoadingGet = false;
        boolean viewModelIsOriginalAudioSelectedGet = false;
        boolean viewModelIsOriginalAudioSelectedNotGet = false;
        int textColorOriginalAudio = 0;
        int textColorDubbedAudio = 0;
        br.jalvenex.play.account.viewmodels.GloboProfilePreferencesViewModel viewModel = mViewModel;
        android.databinding.ObservableBoolean viewModelIsMarketingEnabled = null;
        android.databinding.ObservableBoolean viewModelAreSubtitlesOn = null;
        android.databinding.ObservableBoolean viewModelIsLoading = null;
        android.databinding.ObservableBoolean viewModelIsOriginalAudioSelected = null;

        // 0x3f covers all six bits, so nothing is read when no relevant bit is set.
        if ((dirtyFlags & 0x3fL) != 0) {

            // Each sub-mask pairs one observable's bit with 0x10 and 0x20. For example, a change
            // to isMarketingEnabled sets only 0x1: this block runs, but 0x32, 0x34 and 0x38 do not
            // match, so only the checkbox is updated.
            if ((dirtyFlags & 0x31L) != 0) {
                    // read viewModel.isMarketingEnabled
                    viewModelIsMarketingEnabled = viewModel != null ? viewModel.isMarketingEnabled : null;
                    // Registering again on every pass tracks a replaced or null field. If the view
                    // model or field is null, the value stays false and the checkbox is unchecked.
                    updateRegistration(0, viewModelIsMarketingEnabled);

                    if (viewModelIsMarketingEnabled != null) {
                        // read viewModel.isMarketingEnabled.get()
                        viewModelIsMarketingEnabledGet = viewModelIsMarketingEnabled.get();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                    // read viewModel.areSubtitlesOn
                    viewModelAreSubtitlesOn = viewModel != null ? viewModel.areSubtitlesOn : null;
                    updateRegistration(1, viewModelAreSubtitlesOn);

                    if (viewModelAreSubtitlesOn != null) {
                        // read viewModel.areSubtitlesOn.get()
                        viewModelAreSubtitlesOnGet = viewModelAreSubtitlesOn.get();
                    }
                if((dirtyFlags & 0x32L) != 0) {
                    if(viewModelAreSubtitlesOnGet) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }

                    // read !(viewModel.areSubtitlesOn.get())
                    viewModelAreSubtitlesOnNotGet = !(viewModelAreSubtitlesOnGet);

                    // When subtitles are on, mboundView4 gets selected_text_option and mboundView5
                    // gets non_selected_text_option; when they are off, the colours swap.
                    textColorSubtitlesOn = viewModelAreSubtitlesOnGet ? (getColorFromResource(mboundView4, R.color.selected_text_option)) : (getColorFromResource(mboundView4, R.color.non_selected_text_option));
                if((dirtyFlags & 0x32L) != 0) {
                    if(viewModelAreSubtitlesOnNotGet) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }

                    textColorSubtitlesOff = viewModelAreSubtitlesOnNotGet ? (getColorFromResource(mboundView5, R.color.selected_text_option)) : (getColorFromResource(mboundView5, R.color.non_selected_text_option));
            }
            if ((dirtyFlags & 0x34L) != 0) {
                    // read viewModel.isLoading
                    viewModelIsLoading = viewModel != null ? viewModel.isLoading : null;
                    // If the view model or isLoading is null, false is passed on to the progress
                    // bar.
                    updateRegistration(2, viewModelIsLoading);

                    if (viewModelIsLoading != null) {
                        // read viewModel.isLoading.get()
                        viewModelIsLoadingGet = viewModelIsLoading.get();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                    // read viewModel.isOriginalAudioSelected
                    viewModelIsOriginalAudioSelected = viewModel != null ? viewModel.isOriginalAudioSelected : null;
                    updateRegistration(3, viewModelIsOriginalAudioSelected);

                    if (viewModelIsOriginalAudioSelected != null) {
                        // read viewModel.isOriginalAudioSelected.get()
                        viewModelIsOriginalAudioSelectedGet = viewModelIsOriginalAudioSelected.get();
                    }
                if((dirtyFlags & 0x38L) != 0) {
                    if(viewModelIsOriginalAudioSelectedGet) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }

                    // read !(viewModel.isOriginalAudioSelected.get())
                    viewModelIsOriginalAudioSelectedNotGet = !(viewModelIsOriginalAudioSelectedGet);

                    // Same scheme for audio: mboundView2 gets the selected colour when original
                    // audio is selected, and mboundView3 gets it otherwise.
                    textColorOriginalAudio = viewModelIsOriginalAudioSelectedGet ? (getColorFromResource(mboundView2, R.color.selected_text_option)) : (getColorFromResource(mboundView2, R.color.non_selected_text_option));

                    if((dirtyFlags & 0x38L) != 0) {
                        if(viewModelIsOriginalAudioSelectedNotGet) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }

                    textColorDubbedAudio = viewModelIsOriginalAudioSelectedNotGet ? (getColorFromResource(mboundView3, R.color.selected_text_option)) : (getColorFromResource(mboundView3, R.color.non_selected_text_option));
            }

        }
        // The checkbox is only touched for a marketing change, a new view model or a full
        // invalidation.
        if ((dirtyFlags & 0x31L) != 0) {
                CompoundButtonBindingAdapter.setChecked(this.cbAcceptTermsAndConditions, viewModelIsMarketingEnabledGet);
        }
        // Listeners are attached only on a full invalidation. A later setViewModel does not need
        // to reattach them, because the click callbacks read mViewModel when clicked and the
        // inverse listener reads it when it fires.
        if ((dirtyFlags & 0x20L) != 0) {
                this.cbAcceptTermsAndConditions.setOnClickListener(mCallback39);
                // Installs the inverse listener with no plain checked-change listener of its own.
                CompoundButtonBindingAdapter.setListeners(this.cbAcceptTermsAndConditions, (CompoundButton.OnCheckedChangeListener) null, cbAcceptTermsAndConditionsandroidCheckedAttrChanged);
                this.mboundView2.setOnClickListener(mCallback35);
                this.mboundView3.setOnClickListener(mCallback36);
                this.mboundView4.setOnClickListener(mCallback37);
                this.mboundView5.setOnClickListener(mCallback38);
                this.mboundView7.setOnClickListener(mCallback40);
                this.mboundView8.setOnClickListener(mCallback41);
                // mboundView8 is always passed false.
                BindingAdapters.isHideTextUnderline(this.mboundView8, false);
        }
        if ((dirtyFlags & 0x34L) != 0) {
                this.mboundView11.setIsLoading(viewModelIsLoadingGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {
                this.mboundView2.setTextColor(textColorOriginalAudio);
                // The selected option gets true and the other gets false; the same holds for the
                // subtitle pair below.
                BindingAdapters.isHideTextUnderline(this.mboundView2, viewModelIsOriginalAudioSelectedGet);
                this.mboundView3.setTextColor(textColorDubbedAudio);
                BindingAdapters.isHideTextUnderline(this.mboundView3, viewModelIsOriginalAudioSelectedNotGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {
                this.mboundView4.setTextColor(textColorSubtitlesOn);
                BindingAdapters.isHideTextUnderline(this.mboundView4, viewModelAreSubtitlesOnGet);
                this.mboundView5.setTextColor(textColorSubtitlesOff);
                BindingAdapters.isHideTextUnderline(this.mboundView5, viewModelAreSubtitlesOnNotGet);
        }
        // The included binding runs last, so the isLoading value pushed into it above takes effect
        // in this same pass.
        executeBindingsOn(mboundView11);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Each case reads mViewModel at click time and does nothing when it is null.
        switch (sourceId) {
            case 1: {
                br.jalvenex.play.account.viewmodels.GloboProfilePreferencesViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Source 1 comes from mboundView2, the original-audio label.
                    viewModel.setAudioState(true);
                }
                break;
            }
            case 2: {
                br.jalvenex.play.account.viewmodels.GloboProfilePreferencesViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Source 2 comes from mboundView3 and selects the other audio option.
                    viewModel.setAudioState(false);
                }
                break;
            }
            case 3: {
                br.jalvenex.play.account.viewmodels.GloboProfilePreferencesViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Source 3 (mboundView4) turns subtitles on; source 4 (mboundView5) below
                    // turns them off.
                    viewModel.setSubtitlesState(true);
                }
                break;
            }
            case 4: {
                br.jalvenex.play.account.viewmodels.GloboProfilePreferencesViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.setSubtitlesState(false);
                }
                break;
            }
            case 5: {
                br.jalvenex.play.account.viewmodels.GloboProfilePreferencesViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Source 5 is the checkbox click, which runs in addition to the inverse
                    // listener that writes the checked state into isMarketingEnabled.
                    viewModel.setMarketingState();
                }
                break;
            }
            case 6: {
                br.jalvenex.play.account.viewmodels.GloboProfilePreferencesViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Source 6 comes from mboundView7.
                    viewModel.onUpdateProfilePreferences();
                }
                break;
            }
            case 7: {
                br.jalvenex.play.account.viewmodels.GloboProfilePreferencesViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Source 7 comes from mboundView8.
                    viewModel.goBack();
                }
                break;
            }
        }
    }

}
