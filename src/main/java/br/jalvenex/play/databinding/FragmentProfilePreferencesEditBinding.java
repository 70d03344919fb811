/*
 * Binds a preferences edit screen to a ProfilePreferencesViewModel. The two audio options and the
 * two subtitle options are tinted with a selected or non-selected color, an included progress-bar
 * layout follows the loading flag, and five click targets call back into the view model.
 * setViewModel registers the model and marks it dirty, and onFieldChange turns change notices from
 * the model's three observable booleans into bits of mDirtyFlags. executeBindings later reads and
 * clears those bits and refreshes only the views whose inputs changed. The included progress-bar
 * binding is invalidated, checked for pending work and executed together with this one.
 */
package br.jalvenex.play.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import axis.android.sdk.app.ui.widget.FontStyleableTextView;

import br.com.quarerio.android.R;
import br.jalvenex.play.account.viewmodels.ProfilePreferencesViewModel;
import br.jalvenex.play.ui.widget.JalvenexButton;

public class FragmentProfilePreferencesEditBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(8);
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @Nullable
    private final FormProgressBarBinding mboundView11;
    @NonNull
    private final FontStyleableTextView mboundView2;
    @NonNull
    private final FontStyleableTextView mboundView3;
    @NonNull
    private final FontStyleableTextView mboundView4;
    @NonNull
    private final FontStyleableTextView mboundView5;
    @NonNull
    private final JalvenexButton mboundView6;
    /**
     * Each listener passes its source id to _internalCallbackOnClick: 1 on mboundView2 calls
     * setAudioState(true), 2 on mboundView3 calls setAudioState(false), 3 on mboundView4 calls
     * setSubtitlesState(true), 4 on mboundView5 calls setSubtitlesState(false), and 5 on the
     * button mboundView6 calls onUpdateProfilePreferences.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    @Nullable
    private final android.view.View.OnClickListener mCallback20;
    @Nullable
    private final android.view.View.OnClickListener mCallback22;
    @Nullable
    private final android.view.View.OnClickListener mCallback18;
    @Nullable
    private ProfilePreferencesViewModel mViewModel;
    /**
     * Pending-work bits: 1 is the subtitles flag, 2 the loading flag, 4 the original-audio flag, 8
     * means the view model was set or changed, and 16 means a full rebind. After construction the
     * field is changed only under synchronized (this).
     */
    private long mDirtyFlags;

    static {
        sIncludes.setIncludes(1, new String[]{"form_progress_bar"}, new int[]{7}, new int[]{R.layout.form_progress_bar});
    }

    public FragmentProfilePreferencesEditBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the number of observed slots, the local field ids 0 to 3 that onFieldChange
        // dispatches.
        super(bindingComponent, root, 4);
        this.mDirtyFlags = -1;
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (FormProgressBarBinding) bindings[7];
        setContainedBinding(this.mboundView11);
        this.mboundView2 = (FontStyleableTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (FontStyleableTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (FontStyleableTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (FontStyleableTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (JalvenexButton) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        this.mCallback19 = new OnClickListener(this, 2);
        this.mCallback21 = new OnClickListener(this, 4);
        this.mCallback20 = new OnClickListener(this, 3);
        this.mCallback22 = new OnClickListener(this, 5);
        this.mCallback18 = new OnClickListener(this, 1);
        // Schedules the first full bind only after every field above is assigned, because
        // executeBindings uses all views and listeners.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // This assigns instead of ORing: bit 16 is part of every mask tested in
            // executeBindings, so other bits add nothing. Only bit 16 reattaches the click
            // listeners.
            this.mDirtyFlags = 16;
        }
        // The child keeps separate flags, so it must be invalidated on its own.
        this.mboundView11.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 33 is accepted. Any other id returns false, so the caller knows the
        // value was not applied here.
        if (33 == variableId) {
            setViewModel((ProfilePreferencesViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ProfilePreferencesViewModel ViewModel) {
        // Slot 3 observes the model object itself, so whole-model notices arrive at
        // onChangeViewModel. Registering a new value replaces the previous one in that slot.
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 8 is in masks 25, 26 and 28, so a new model recomputes every color and the
            // loading state. The listeners are not rebound, since they read mViewModel at click
            // time.
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids are the slots passed to updateRegistration. Slot 0 (subtitles), 1
        // (loading) and 2 (original audio) are registered in executeBindings, and slot 3 (the
        // model) in setViewModel. Returning true asks the base class to schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelAreSubtitlesOn((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModelIsLoading((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeViewModelIsOriginalAudioSelected((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeViewModel((ProfilePreferencesViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelAreSubtitlesOn(ObservableBoolean ViewModelAreSubtitlesOn, int fieldId) {
        // Only fieldId 0 sets the subtitles bit; any other field id is reported as no change. The
        // other handlers follow the same rule, each with its own bit.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsLoading(ObservableBoolean ViewModelIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsOriginalAudioSelected(ObservableBoolean ViewModelIsOriginalAudioSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(ProfilePreferencesViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Uses the same bit as setViewModel, so a notice on the model itself refreshes
                // everything derived from it.
                this.mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        boolean viewModelIsOriginalAudioSelectedBoolean = false;
        // The flags are copied and cleared under the lock, so a change arriving while binding runs
        // sets fresh bits and leads to another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ProfilePreferencesViewModel viewModel = this.mViewModel;
        boolean areSubtitlesOnViewModel = false;
        int originalAudioColor = 0;
        int dubbedAudioColor = 0;
        int subtitlesOffColor = 0;
        int subtitlesOnColor = 0;
        boolean viewModelIsLoadingBoolean = false;
        // 31 covers bits 1 to 16. With none of them set, only the child binding is executed.
        if ((dirtyFlags & 31) != 0) {
            // 25 = 16|8|1: a full rebind, a new model or a subtitles change.
            if ((dirtyFlags & 25) != 0) {
                ObservableBoolean areSubtitlesOn;
                if (viewModel != null) {
                    areSubtitlesOn = viewModel.areSubtitlesOn;
                } else {
                    areSubtitlesOn = null;
                }
                // Registering again on each pass keeps slot 0 on the current model's observable.
                // With a null model the flag stays false.
                updateRegistration(0, areSubtitlesOn);
                if (areSubtitlesOn != null) {
                    areSubtitlesOnViewModel = areSubtitlesOn.get();
                }
                if ((dirtyFlags & 25) != 0) {
                    if (areSubtitlesOnViewModel) {
                        dirtyFlags |= 4096;
                    } else {
                        dirtyFlags |= 2048;
                    }
                }
                // first used as a flag for "subtitles off", then replaced by the resulting color
                if (!areSubtitlesOnViewModel) {
                    subtitlesOffColor = 1;
                } else {
                    subtitlesOffColor = 0;
                }
                // The two subtitle options are complementary: mboundView4 gets the selected color
                // when subtitles are on, and mboundView5 when they are off. For example, a true
                // flag gives 4 selected and 5 non-selected, while a null model gives the reverse.
                if (areSubtitlesOnViewModel) {
                    subtitlesOnColor = ViewDataBinding.getColorFromResource(this.mboundView4, R.color.selected_text_option);
                } else {
                    subtitlesOnColor = ViewDataBinding.getColorFromResource(this.mboundView4, R.color.non_selected_text_option);
                }
                if ((dirtyFlags & 25) != 0) {
                    if (subtitlesOffColor != 0) {
                        dirtyFlags |= 256;
                    } else {
                        dirtyFlags |= 128;
                    }
                }
                if (subtitlesOffColor != 0) {
                    subtitlesOffColor = ViewDataBinding.getColorFromResource(this.mboundView5, R.color.selected_text_option);
                } else {
                    subtitlesOffColor = ViewDataBinding.getColorFromResource(this.mboundView5, R.color.non_selected_text_option);
                }
            }
            // 26 = 16|8|2: a full rebind, a new model or a loading change.
            if ((dirtyFlags & 26) != 0) {
                ObservableBoolean isLoading;
                if (viewModel != null) {
                    isLoading = viewModel.isLoading;
                } else {
                    isLoading = null;
                }
                updateRegistration(1, isLoading);
                if (isLoading != null) {
                    viewModelIsLoadingBoolean = isLoading.get();
                }
            }
            // 28 = 16|8|4. mboundView2 takes the selected color when original audio is chosen and
            // mboundView3 when it is not, so a null model highlights mboundView3.
            if ((dirtyFlags & 28) != 0) {
                ObservableBoolean isOriginalAudioSelected;
                if (viewModel != null) {
                    isOriginalAudioSelected = viewModel.isOriginalAudioSelected;
                } else {
                    isOriginalAudioSelected = null;
                }
                updateRegistration(2, isOriginalAudioSelected);
                if (isOriginalAudioSelected != null) {
                    viewModelIsOriginalAudioSelectedBoolean = isOriginalAudioSelected.get();
                }
                if ((dirtyFlags & 28) != 0) {
                    if (viewModelIsOriginalAudioSelectedBoolean) {
                        dirtyFlags |= 1024;
                    } else {
                        dirtyFlags |= 512;
                    }
                }
                int dubbedAudioSelected = 0;
                if (!viewModelIsOriginalAudioSelectedBoolean) {
                    dubbedAudioSelected = 1;
                }
                if (viewModelIsOriginalAudioSelectedBoolean) {
                    originalAudioColor = ViewDataBinding.getColorFromResource(this.mboundView2, R.color.selected_text_option);
                } else {
                    originalAudioColor = ViewDataBinding.getColorFromResource(this.mboundView2, R.color.non_selected_text_option);
                }
                if ((dirtyFlags & 28) != 0) {
                    if (dubbedAudioSelected != 0) {
                        dirtyFlags |= 64;
                    } else {
                        dirtyFlags |= 32;
                    }
                }
                if (dubbedAudioSelected != 0) {
                    dubbedAudioColor = ViewDataBinding.getColorFromResource(this.mboundView3, R.color.selected_text_option);
                } else {
                    dubbedAudioColor = ViewDataBinding.getColorFromResource(this.mboundView3, R.color.non_selected_text_option);
                }
            }
        }
        // The loading flag is pushed into the included layout, and the child's own pass at the end
        // applies it.
        if ((dirtyFlags & 26) != 0) {
            this.mboundView11.setIsLoading(viewModelIsLoadingBoolean);
        }
        // The listeners depend on nothing observable, so they are set only on a full rebind.
        if ((dirtyFlags & 16) != 0) {
            this.mboundView2.setOnClickListener(this.mCallback18);
            this.mboundView3.setOnClickListener(this.mCallback19);
            this.mboundView4.setOnClickListener(this.mCallback20);
            this.mboundView5.setOnClickListener(this.mCallback21);
            this.mboundView6.setOnClickListener(this.mCallback22);
        }
        if ((dirtyFlags & 28) != 0) {
            this.mboundView2.setTextColor(originalAudioColor);
            this.mboundView3.setTextColor(dubbedAudioColor);
        }
        if ((dirtyFlags & 25) != 0) {
            this.mboundView4.setTextColor(subtitlesOnColor);
            this.mboundView5.setTextColor(subtitlesOffColor);
        }
        // Runs the child's pending work in this same pass, including any setIsLoading call from
        // above.
        ViewDataBinding.executeBindingsOn(this.mboundView11);
    }

    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        ProfilePreferencesViewModel viewModel;
        // Every case reads mViewModel at click time, so a click before setViewModel, or after it
        // is set to null, does nothing. Unknown ids lead to no action.
        switch (sourceId) {
            case 1:
                viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.setAudioState(true);
                }
                break;
            case 2:
                viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.setAudioState(false);
                }
                break;
            case 3:
                viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.setSubtitlesState(true);
                }
                break;
            case 4:
                viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.setSubtitlesState(false);
                }
                break;
            case 5:
                viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.onUpdateProfilePreferences();
                }
                break;
            default:
                break;
        }
    }
}
