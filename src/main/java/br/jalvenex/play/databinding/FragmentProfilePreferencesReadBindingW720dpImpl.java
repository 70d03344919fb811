/*
 * Binds a preferences summary to a ProfilePreferencesViewModel, filling a button, a progress bar,
 * audio and subtitle texts, a yes/no marketing text, and a LinearLayout whose visibility follows
 * isGloboUser. setViewModel and the view model's observable fields register in five slots. Each
 * change sets a bit in mDirtyFlags and asks the base class for a rebind. executeBindings later
 * swaps the flags for zero under the lock, recomputes only the values those bits select, and
 * writes them to the views. Button clicks go through mCallback52 to
 * onEditProfilePreferencesCommand on whatever view model is set at that moment.
 */
package br.jalvenex.play.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import axis.android.sdk.app.ui.widget.FontStyleableTextView;
import axis.android.sdk.ui.common.BindingConverters;

import br.com.quarerio.android.R;
import br.jalvenex.play.account.viewmodels.ProfilePreferencesViewModel;
import br.jalvenex.play.ui.widget.JalvenexButton;

public class FragmentProfilePreferencesReadBindingW720dpImpl extends FragmentProfilePreferencesReadBinding implements OnClickListener.Listener {

    /**
     * Both static tables are null because this layout has no included layouts and no views bound
     * only by id, and mapBindings receives them that way.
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
    /**
     * Each mboundViewN holds the view at index N of the array returned by mapBindings, and the
     * constructor fills all seven in index order.
     */
    @NonNull
    private final JalvenexButton mboundView1;
    @NonNull
    private final ProgressBar mboundView2;
    @NonNull
    private final FontStyleableTextView mboundView3;
    @NonNull
    private final FontStyleableTextView mboundView4;
    @NonNull
    private final LinearLayout mboundView5;
    @NonNull
    private final FontStyleableTextView mboundView6;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback52;

    /**
     * Receives clicks from mCallback52, the only callback built with this listener, so sourceId is
     * always 1 and is not checked. mViewModel is read when the click happens, so a later
     * setViewModel redirects clicks without re-setting the listener, and a click with no view
     * model does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        ProfilePreferencesViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onEditProfilePreferencesCommand();
        }
    }

    /**
     * mapBindings walks the root for the 7 bound views and returns them in an array, which the
     * private constructor unpacks.
     */
    public FragmentProfilePreferencesReadBindingW720dpImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentProfilePreferencesReadBindingW720dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable slots, matching the registration ids 0 to 4 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 5
            );
        // Each view is taken from its binding index and has its tag cleared once located, and a
        // cast throws ClassCastException if the layout's view type at that index differs.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (JalvenexButton) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ProgressBar) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (FontStyleableTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (FontStyleableTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (FontStyleableTextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // listeners
        mCallback52 = new OnClickListener(this, 1);
        // Sets only bit 5, which every mask in executeBindings contains, so the first pass fills
        // every view and installs the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing loses nothing, because 0x20 already satisfies the
                // 0x31, 0x32, 0x34, 0x38 and 0x20 tests in executeBindings.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any bit still set means executeBindings has not yet consumed that change.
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
        // Only variable id 33, the same id setViewModel notifies, is accepted. Any other id
        // returns false so the caller knows it was ignored, and a wrong object type for id 33
        // fails the cast.
        if (33 == variableId) {
            setViewModel((br.jalvenex.play.account.viewmodels.ProfilePreferencesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable br.jalvenex.play.account.viewmodels.ProfilePreferencesViewModel ViewModel) {
        // Slot 4 moves the property listener from the old view model to the new one, or drops it
        // for null. The field is assigned before bit 0x10 is set, so the coming pass reads the new
        // object.
        updateRegistration(4, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Bit 0x10 lies in all four value masks (0x31, 0x32, 0x34, 0x38), so the rebind requested
        // next re-reads every field from the new view model.
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for the preferences model field,
        // 1 for isGloboUser, 2 for isMarketingEnabled, 3 for isLoading and 4 for the view model
        // itself. Each handler sets bit 1 << slot, and returning true lets the base class schedule
        // a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProfilePreferencesReadModel((android.databinding.ObservableField<br.jalvenex.android.profile.model.ProfilePreferencesModel>) object, fieldId);
            case 1 :
                return onChangeViewModelIsGloboUser((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelIsMarketingEnabled((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelIsLoading((android.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModel((br.jalvenex.play.account.viewmodels.ProfilePreferencesViewModel) object, fieldId);
        }
        // An unknown slot changes nothing and requests no rebind.
        return false;
    }
    /**
     * Only a notification with field id 0 marks the bit, and any other property id returns false
     * without a rebind. The four handlers below follow the same rule.
     */
    private boolean onChangeViewModelProfilePreferencesReadModel(android.databinding.ObservableField<br.jalvenex.android.profile.model.ProfilePreferencesModel> ViewModelProfilePreferencesReadModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsGloboUser(android.databinding.ObservableBoolean ViewModelIsGloboUser, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsMarketingEnabled(android.databinding.ObservableBoolean ViewModelIsMarketingEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(android.databinding.ObservableBoolean ViewModelIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * A field-id-0 notification from the view model sets 0x10, which re-reads all of its fields
     * just as setViewModel does.
     */
    private boolean onChangeViewModel(br.jalvenex.play.account.viewmodels.ProfilePreferencesViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock, so a change arriving while the views are
        // written sets fresh bits and is bound in the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults remain when the view model or a field is null, giving null audio text,
        // the subtitles-off string, the marketing "no" string, and visibilities converted from
        // false.
        java.lang.String viewModelProfilePreferencesReadModelGetAudioPreference = null;
        int viewModelIsGloboUserVISIBLEInt = 0;
        java.lang.String stringValueOfViewModelIsMarketingEnabledMboundView6AndroidStringAccountDetailsOptionYesMboundView6AndroidStringAccountDetailsOptionNo = null;
        boolean viewModelProfilePreferencesReadModelGetShouldShowSubtitles = false;
        java.lang.String stringValueOfViewModelProfilePreferencesReadModelGetShouldShowSubtitlesMboundView4AndroidStringProfilePreferencesSubtitlesOnMboundView4AndroidStringProfilePreferencesSubtitlesOff = null;
        boolean viewModelIsMarketingEnabledGet = false;
        int viewModelIsLoadingVISIBLEInt10 = 0;
        br.jalvenex.play.account.viewmodels.ProfilePreferencesViewModel viewModel = mViewModel;
        android.databinding.ObservableField<br.jalvenex.android.profile.model.ProfilePreferencesModel> viewModelProfilePreferencesReadModel = null;
        br.jalvenex.android.profile.model.ProfilePreferencesModel viewModelProfilePreferencesReadModelGet = null;
        android.databinding.ObservableBoolean viewModelIsGloboUser = null;
        boolean viewModelIsGloboUserGet = false;
        android.databinding.ObservableBoolean viewModelIsMarketingEnabled = null;
        android.databinding.ObservableBoolean viewModelIsLoading = null;
        boolean viewModelIsLoadingGet = false;

        // 0x3f covers bits 0 to 5, and bits 6 to 9 are only ever set inside this block.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 is bits 0, 4 and 5, meaning the model field, the view model or a full
            // invalidation. For example, a new ProfilePreferencesModel set into the field gives
            // flags 0x1, so only this block and the two setText calls under 0x31 run.
            if ((dirtyFlags & 0x31L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.profilePreferencesReadModel
                        viewModelProfilePreferencesReadModel = viewModel.profilePreferencesReadModel;
                    }
                // Re-registering slot 0 moves the listener to whichever ObservableField the view
                // model holds now, or unregisters it when there is none.
                updateRegistration(0, viewModelProfilePreferencesReadModel);


                if (viewModelProfilePreferencesReadModel != null) {
                    // read viewModel.profilePreferencesReadModel.get()
                    viewModelProfilePreferencesReadModelGet = viewModelProfilePreferencesReadModel.get();
                }


                // With no model, shouldShowSubtitles stays false and the audio preference stays
                // null, so the off string and an empty audio text are bound.
                if (viewModelProfilePreferencesReadModelGet != null) {
                    // read viewModel.profilePreferencesReadModel.get().shouldShowSubtitles()
                    viewModelProfilePreferencesReadModelGetShouldShowSubtitles = viewModelProfilePreferencesReadModelGet.shouldShowSubtitles();
                    // read viewModel.profilePreferencesReadModel.get().getAudioPreference()
                    viewModelProfilePreferencesReadModelGetAudioPreference = viewModelProfilePreferencesReadModelGet.getAudioPreference();
                }
                // Bits 7 and 6 note, in the local copy only, which branch of the subtitle choice
                // is taken. The strings come from the text view's own Resources.
                if((dirtyFlags & 0x31L) != 0) {
                    if(viewModelProfilePreferencesReadModelGetShouldShowSubtitles) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read viewModel.profilePreferencesReadModel.get().shouldShowSubtitles() ? @string/profile_preferences_subtitles_on : @string/profile_preferences_subtitles_off
                    stringValueOfViewModelProfilePreferencesReadModelGetShouldShowSubtitlesMboundView4AndroidStringProfilePreferencesSubtitlesOnMboundView4AndroidStringProfilePreferencesSubtitlesOff = ((viewModelProfilePreferencesReadModelGetShouldShowSubtitles) ? (mboundView4.getResources().getString(R.string.profile_preferences_subtitles_on)) : (mboundView4.getResources().getString(R.string.profile_preferences_subtitles_off)));
            }


            // 0x32 is bits 1, 4 and 5, and the converted value becomes the visibility of the
            // LinearLayout mboundView5.
            if ((dirtyFlags & 0x32L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isGloboUser
                        viewModelIsGloboUser = viewModel.isGloboUser;
                    }
                updateRegistration(1, viewModelIsGloboUser);


                if (viewModelIsGloboUser != null) {
                    // read viewModel.isGloboUser.get()
                    viewModelIsGloboUserGet = viewModelIsGloboUser.get();
                }

                    // read BindingConverters.visibileFromBoolean(viewModel.isGloboUser.get())
                    viewModelIsGloboUserVISIBLEInt = BindingConverters.visibileFromBoolean(viewModelIsGloboUserGet);
            }


            // 0x34 is bits 2, 4 and 5, and true selects the yes string while false or a missing
            // field selects the no string for mboundView6.
            if ((dirtyFlags & 0x34L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isMarketingEnabled
                        viewModelIsMarketingEnabled = viewModel.isMarketingEnabled;
                    }
                updateRegistration(2, viewModelIsMarketingEnabled);


                if (viewModelIsMarketingEnabled != null) {
                    // read viewModel.isMarketingEnabled.get()
                    viewModelIsMarketingEnabledGet = viewModelIsMarketingEnabled.get();
                }
                // Bits 9 and 8 do for the marketing choice what bits 7 and 6 do for subtitles.
                if((dirtyFlags & 0x34L) != 0) {
                    if(viewModelIsMarketingEnabledGet) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read viewModel.isMarketingEnabled.get() ? @string/account_details_option_yes : @string/account_details_option_no
                    stringValueOfViewModelIsMarketingEnabledMboundView6AndroidStringAccountDetailsOptionYesMboundView6AndroidStringAccountDetailsOptionNo = ((viewModelIsMarketingEnabledGet) ? (mboundView6.getResources().getString(R.string.account_details_option_yes)) : (mboundView6.getResources().getString(R.string.account_details_option_no)));
            }


            // 0x38 is bits 3, 4 and 5, and the result drives the ProgressBar's visibility.
            if ((dirtyFlags & 0x38L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isLoading
                        viewModelIsLoading = viewModel.isLoading;
                    }
                updateRegistration(3, viewModelIsLoading);


                if (viewModelIsLoading != null) {
                    // read viewModel.isLoading.get()
                    viewModelIsLoadingGet = viewModelIsLoading.get();
                }

                    // read BindingConverters.visibileFromBoolean(viewModel.isLoading.get())
                    viewModelIsLoadingVISIBLEInt10 = BindingConverters.visibileFromBoolean(viewModelIsLoadingGet);
            }
        }
        // The callback object never changes and reads the view model itself, so it is installed
        // only on a full invalidation.
        if ((dirtyFlags & 0x20L) != 0) {

            this.mboundView1.setOnClickListener(mCallback52);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            this.mboundView2.setVisibility(viewModelIsLoadingVISIBLEInt10);
        }
        // TextViewBindingAdapter.setText skips the write when the view already shows equal text.
        if ((dirtyFlags & 0x31L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelProfilePreferencesReadModelGetAudioPreference);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, stringValueOfViewModelProfilePreferencesReadModelGetShouldShowSubtitlesMboundView4AndroidStringProfilePreferencesSubtitlesOnMboundView4AndroidStringProfilePreferencesSubtitlesOff);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            this.mboundView5.setVisibility(viewModelIsGloboUserVISIBLEInt);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, stringValueOfViewModelIsMarketingEnabledMboundView6AndroidStringAccountDetailsOptionYesMboundView6AndroidStringAccountDetailsOptionNo);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0: viewModel.profilePreferencesReadModel
        1: viewModel.isGloboUser
        2: viewModel.isMarketingEnabled
        3: viewModel.isLoading
        4: viewModel
        5: invalidate all
        6: viewModel.profilePreferencesReadModel.get().shouldShowSubtitles() false
        7: viewModel.profilePreferencesReadModel.get().shouldShowSubtitles() true
        8: viewModel.isMarketingEnabled.get() false
        9: viewModel.isMarketingEnabled.get() true
    flag mapping end*/
}
