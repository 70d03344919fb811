/*
 * Binds a read-only preferences screen to a ProfilePreferencesViewModel. It shows the audio
 * choice, the subtitle choice and a yes/no marketing value as text, and shows or hides one row
 * from a boolean flag. It also passes the loading flag to an included progress-bar layout and
 * sends one button click to the view model. setViewModel registers the model, and onFieldChange
 * maps change notices from the model's five observables to bits of mDirtyFlags. executeBindings
 * reads and clears those bits, recomputes only the affected values and sets them on the views. The
 * included progress-bar binding is invalidated, checked and executed together with this one.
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
import android.widget.LinearLayout;

import axis.android.sdk.app.ui.widget.FontStyleableTextView;
import axis.android.sdk.ui.common.BindingConverters;

import br.com.quarerio.android.R;
import br.jalvenex.android.profile.model.ProfilePreferencesModel;
import br.jalvenex.play.account.viewmodels.ProfilePreferencesViewModel;
import br.jalvenex.play.ui.widget.JalvenexButton;

public class FragmentProfilePreferencesReadBindingImpl extends FragmentProfilePreferencesReadBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @Nullable
    private final FormProgressBarBinding mboundView0;
    @NonNull
    private final LinearLayout mboundView01;
    @NonNull
    private final FontStyleableTextView mboundView1;
    @NonNull
    private final FontStyleableTextView mboundView2;
    @NonNull
    private final LinearLayout mboundView3;
    @NonNull
    private final FontStyleableTextView mboundView4;
    @NonNull
    private final JalvenexButton mboundView5;
    @Nullable
    private final View.OnClickListener mCallback53;
    /**
     * Pending-work bits: 1 is the read-model field, 2 the row's visibility flag in slot 1, 4 the
     * marketing flag, 8 the loading flag, 16 the original-audio flag, 32 means the view model was
     * set or changed, and 64 means a full rebind.
     */
    private long mDirtyFlags;

    static {
        sIncludes.setIncludes(0, new String[]{"form_progress_bar"}, new int[]{6}, new int[]{R.layout.form_progress_bar});
    }

    public FragmentProfilePreferencesReadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the views first, so the private constructor can assign its final fields from the
        // array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentProfilePreferencesReadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 observed slots, the local field ids 0 to 5.
        super(bindingComponent, root, 6);
        this.mDirtyFlags = -1;
        this.mboundView0 = (FormProgressBarBinding) bindings[6];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView1 = (FontStyleableTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (FontStyleableTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (FontStyleableTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (JalvenexButton) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        this.mCallback53 = new OnClickListener(this, 1);
        // Schedules the first full bind once every view and the listener are assigned.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 64 is in every mask tested by executeBindings, so it alone forces a full pass,
            // including attaching the edit button listener.
            this.mDirtyFlags = 64;
        }
        // The child keeps separate flags and must be invalidated on its own.
        this.mboundView0.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 33 is accepted; any other id returns false.
        if (33 == variableId) {
            setViewModel((ProfilePreferencesViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ProfilePreferencesViewModel ViewModel) {
        // Slot 5 observes the model object itself, and a new value replaces the old registration.
        updateRegistration(5, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 32 belongs to masks 97, 98, 100, 104 and 112, so a new model recomputes every
            // text, the row visibility and the loading state.
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids are updateRegistration slots. Slots 0 (read-model field), 1 (row
        // visibility flag), 2 (marketing), 3 (loading) and 4 (original audio) are registered in
        // executeBindings, and slot 5 (the model) in setViewModel.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelProfilePreferencesReadModel((ObservableField) object, fieldId);
            case 1:
                return onChangeViewModelIsGloboUser((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeViewModelIsMarketingEnabled((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeViewModelIsLoading((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeViewModelIsOriginalAudioSelected((ObservableBoolean) object, fieldId);
            case 5:
                return onChangeViewModel((ProfilePreferencesViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelProfilePreferencesReadModel(ObservableField<ProfilePreferencesModel> ViewModelProfilePreferencesReadModel, int fieldId) {
        // Only fieldId 0 counts as a change; the other handlers follow the same rule, each with
        // its own bit.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsGloboUser(ObservableBoolean ViewModelIsGloboUser, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsMarketingEnabled(ObservableBoolean ViewModelIsMarketingEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsLoading(ObservableBoolean ViewModelIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsOriginalAudioSelected(ObservableBoolean ViewModelIsOriginalAudioSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(ProfilePreferencesViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        String marketingText = null;
        boolean isGloboUserBoolean = false;
        int isGloboUserVisibility = 0;
        String subtitlesText = null;
        boolean viewModelIsLoadingBoolean = false;
        String audioText = null;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change arriving during binding
            // sets new bits and triggers another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ProfilePreferencesViewModel viewModel = this.mViewModel;
        if ((dirtyFlags & 127) != 0) {
            ProfilePreferencesModel profilePreferencesModel;
            ObservableBoolean isGloboUser;
            ObservableBoolean isMarketingEnabled;
            boolean isMarketingEnabledBoolean;
            ObservableBoolean isLoading;
            ObservableBoolean isOriginalAudioSelected;
            boolean isOriginalAudioSelectedBoolean;
            // 97 = 64|32|1. The subtitles text comes from the model's shouldShowSubtitles. When
            // the view model, its field or the field's value is null, the off string is shown.
            if ((dirtyFlags & 97) != 0) {
                ObservableField<ProfilePreferencesModel> profilePreferencesReadModel;
                if (viewModel != null) {
                    profilePreferencesReadModel = viewModel.profilePreferencesReadModel;
                } else {
                    profilePreferencesReadModel = null;
                }
                updateRegistration(0, profilePreferencesReadModel);
                if (profilePreferencesReadModel != null) {
                    profilePreferencesModel = profilePreferencesReadModel.get();
                } else {
                    profilePreferencesModel = null;
                }
                boolean shouldShowSubtitles;
                if (profilePreferencesModel != null) {
                    shouldShowSubtitles = profilePreferencesModel.shouldShowSubtitles();
                } else {
                    shouldShowSubtitles = false;
                }
                if ((dirtyFlags & 97) != 0) {
                    if (shouldShowSubtitles) {
                        dirtyFlags |= 4096;
                    } else {
                        dirtyFlags |= 2048;
                    }
                }
                if (shouldShowSubtitles) {
                    subtitlesText = this.mboundView2.getResources().getString(R.string.profile_preferences_subtitles_on);
                } else {
                    subtitlesText = this.mboundView2.getResources().getString(R.string.profile_preferences_subtitles_off);
                }
            }
            // 98 = 64|32|2. The flag, false when absent, is turned into a visibility value by
            // BindingConverters.visibileFromBoolean, which is later applied to the row
            // mboundView3.
            if ((dirtyFlags & 98) != 0) {
                if (viewModel != null) {
                    isGloboUser = viewModel.isGloboUser;
                } else {
                    isGloboUser = null;
                }
                updateRegistration(1, isGloboUser);
                if (isGloboUser != null) {
                    isGloboUserBoolean = isGloboUser.get();
                }
                isGloboUserVisibility = BindingConverters.visibileFromBoolean(isGloboUserBoolean);
            }
            // 100 = 64|32|4. For example, a true flag puts the yes string in mboundView4, while
            // false or a null model puts the no string there.
            if ((dirtyFlags & 100) != 0) {
                if (viewModel != null) {
                    isMarketingEnabled = viewModel.isMarketingEnabled;
                } else {
                    isMarketingEnabled = null;
                }
                updateRegistration(2, isMarketingEnabled);
                if (isMarketingEnabled != null) {
                    isMarketingEnabledBoolean = isMarketingEnabled.get();
                } else {
                    isMarketingEnabledBoolean = false;
                }
                if ((dirtyFlags & 100) != 0) {
                    if (isMarketingEnabledBoolean) {
                        dirtyFlags |= 1024;
                    } else {
                        dirtyFlags |= 512;
                    }
                }
                if (isMarketingEnabledBoolean) {
                    marketingText = this.mboundView4.getResources().getString(R.string.account_details_option_yes);
                } else {
                    marketingText = this.mboundView4.getResources().getString(R.string.account_details_option_no);
                }
            }
            // 104 = 64|32|8: the loading flag, false when absent, is later handed to the included
            // progress bar.
            if ((dirtyFlags & 104) != 0) {
                if (viewModel != null) {
                    isLoading = viewModel.isLoading;
                } else {
                    isLoading = null;
                }
                updateRegistration(3, isLoading);
                if (isLoading != null) {
                    viewModelIsLoadingBoolean = isLoading.get();
                } else {
                    viewModelIsLoadingBoolean = false;
                }
            }
            // 112 = 64|32|16. When original audio is selected, mboundView1 shows the
            // original-audio string; otherwise it shows the dubbed string, which is also what a
            // null model yields.
            if ((dirtyFlags & 112) != 0) {
                if (viewModel != null) {
                    isOriginalAudioSelected = viewModel.isOriginalAudioSelected;
                } else {
                    isOriginalAudioSelected = null;
                }
                updateRegistration(4, isOriginalAudioSelected);
                if (isOriginalAudioSelected != null) {
                    isOriginalAudioSelectedBoolean = isOriginalAudioSelected.get();
                } else {
                    isOriginalAudioSelectedBoolean = false;
                }
                if ((dirtyFlags & 112) != 0) {
                    if (isOriginalAudioSelectedBoolean) {
                        dirtyFlags |= 256;
                    } else {
                        dirtyFlags |= 128;
                    }
                }
                if (isOriginalAudioSelectedBoolean) {
                    audioText = this.mboundView1.getResources().getString(R.string.profile_preferences_edit_audio_original);
                } else {
                    audioText = this.mboundView1.getResources().getString(R.string.profile_preferences_edit_audio_dubbed);
                }
            }
        }
        // Each view is written only when its own mask matched, so text that did not change is not
        // reset.
        if ((dirtyFlags & 104) != 0) {
            this.mboundView0.setIsLoading(viewModelIsLoadingBoolean);
        }
        if ((dirtyFlags & 112) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, audioText);
        }
        if ((dirtyFlags & 97) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, subtitlesText);
        }
        if ((dirtyFlags & 98) != 0) {
            this.mboundView3.setVisibility(isGloboUserVisibility);
        }
        if ((dirtyFlags & 100) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, marketingText);
        }
        // The listener is attached only on a full rebind. It reads mViewModel when clicked, so
        // replacing the model needs no new listener.
        if ((dirtyFlags & 64) != 0) {
            this.mboundView5.setOnClickListener(this.mCallback53);
        }
        // Runs the child's pending work in the same pass, including the setIsLoading call above.
        ViewDataBinding.executeBindingsOn(this.mboundView0);
    }

    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        boolean viewModelNotNull;
        // There is a single listener, so sourceId is not checked. A click while no view model is
        // set does nothing.
        ProfilePreferencesViewModel viewModel = this.mViewModel;
        if (viewModel != null) {
            viewModelNotNull = true;
        } else {
            viewModelNotNull = false;
        }
        if (viewModelNotNull) {
            viewModel.onEditProfilePreferencesCommand();
        }
    }
}
