/*
 * Binds a message dialog to a MessageDialogViewModel. Title, message and button label come from
 * observable string fields, and a boolean field sets the visibility of the report-issue text. Each
 * of the four observed fields sets its own bit in mDirtyFlags when it changes, and a new view
 * model and a full invalidation set two more. executeBindings reads and clears the bits and
 * updates only the views whose mask they hit. A button click comes back through one generated
 * listener into _internalCallbackOnClick, which dismisses the dialog via the current model.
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
import android.widget.LinearLayout;

import axis.android.sdk.app.ui.widget.FontStyleableTextView;
import axis.android.sdk.ui.common.BindingConverters;

import br.jalvenex.play.help.ui.ZendeskBindingAdapters;
import br.jalvenex.play.ui.dialogs.viewmodels.MessageDialogViewModel;
import br.jalvenex.play.ui.widget.UnderlinedContentTextView;

public class FragmentDialogMessageBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final FontStyleableTextView titleText;
    @NonNull
    private final FontStyleableTextView messageText;
    @NonNull
    private final Button button;
    @NonNull
    private final UnderlinedContentTextView reportIssueText;
    /**
     * Created once with source id 1. It routes clicks to _internalCallbackOnClick and is installed
     * on the button during the first binding pass.
     */
    @Nullable
    private final View.OnClickListener callback;
    @Nullable
    private MessageDialogViewModel mViewModel;
    /**
     * Pending work as bits: 1 is the button label, 2 the title, 4 the reportable flag and 8 the
     * message. 16 means the view model was replaced and 32 means a full invalidation. The bits are
     * read and cleared under synchronized(this).
     */
    private long mDirtyFlags;

    public FragmentDialogMessageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 4 observable slots, one per watched field: button 0, title 1,
        // isReportableError 2 and message 3.
        super(bindingComponent, root, 4);
        this.mDirtyFlags = -1L;
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (FontStyleableTextView) bindings[1];
        this.titleText.setTag(null);
        this.messageText = (FontStyleableTextView) bindings[2];
        this.messageText.setTag(null);
        this.button = (Button) bindings[3];
        this.button.setTag(null);
        this.reportIssueText = (UnderlinedContentTextView) bindings[4];
        this.reportIssueText.setTag(null);
        setRootTag(root);
        // The listener must exist before invalidateAll schedules the pass that attaches it to the
        // button.
        this.callback = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 32 is in every mask tested by executeBindings. The first pass therefore fills
            // every view and attaches the click listener, which only bit 32 triggers.
            this.mDirtyFlags = 32L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // With no included layouts, this binding's own flags are the whole answer.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (33 == variableId) {
            setViewModel((MessageDialogViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(@Nullable MessageDialogViewModel ViewModel) {
        // The model itself is not registered for observation. Updates come only from its four
        // observable fields and from calls to this setter.
        this.mViewModel = ViewModel;
        synchronized(this) {
            this.mDirtyFlags |= 16L;
        }

        this.notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeViewModelButton((ObservableField) object, fieldId);
            case 1:
                return this.onChangeViewModelTitle((ObservableField) object, fieldId);
            case 2:
                return this.onChangeViewModelIsReportableError((ObservableBoolean) object, fieldId);
            case 3:
                return this.onChangeViewModelMessage((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelButton(ObservableField<String> ViewModelButton, int fieldId) {
        // Field id 0 is the observable's change notification. Other ids are ignored and reported
        // as unhandled; the three handlers below follow the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelIsReportableError(ObservableBoolean ViewModelIsReportableError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 4L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelMessage(ObservableField<String> ViewModelMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 8L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        int viewmodelIsReportableErrorReportvisibility = 0;
        String viewmodelTitleString = null;
        String viewmodelButtonString = null;
        String viewmodelMessageString = null;
        MessageDialogViewModel viewModel = this.mViewModel;
        // Each mask pairs one field's bit with 16 and 32. Example: when only the title changes,
        // bit 2 is set. 2 & 50 is nonzero but 2 & 49, 52, 56, 48 and 32 are zero, so only the
        // title is reread and set.
        if ((dirtyFlags & 63L) != 0L) {
            if ((dirtyFlags & 49L) != 0L) {
                ObservableField<String> ViewModelButton = null;
                if (viewModel != null) {
                    ViewModelButton = viewModel.button;
                }

                // Re-registering on each pass moves slot 0 to the current model's field. A null
                // stops observing it when no model is set.
                this.updateRegistration(0, ViewModelButton);
                if (ViewModelButton != null) {
                    viewmodelButtonString = ViewModelButton.get();
                }
            }

            if ((dirtyFlags & 50L) != 0L) {
                ObservableField<String> ViewModelTitle = null;
                if (viewModel != null) {
                    ViewModelTitle = viewModel.title;
                }

                this.updateRegistration(1, ViewModelTitle);
                if (ViewModelTitle != null) {
                    viewmodelTitleString = ViewModelTitle.get();
                }
            }

            if ((dirtyFlags & 52L) != 0L) {
                ObservableBoolean ViewModelIsReportableError = null;
                if (viewModel != null) {
                    ViewModelIsReportableError = viewModel.isReportableError;
                }

                this.updateRegistration(2, ViewModelIsReportableError);
                // With no model or field the flag stays false, and that false is still converted,
                // so the report-issue visibility follows false.
                boolean viewmodelIsReportableErrorGet = false;
                if (ViewModelIsReportableError != null) {
                    viewmodelIsReportableErrorGet = ViewModelIsReportableError.get();
                }

                // The converter turns the boolean into the int visibility value passed to
                // setVisibility below.
                viewmodelIsReportableErrorReportvisibility = BindingConverters.visibileFromBoolean(viewmodelIsReportableErrorGet);
            }

            if ((dirtyFlags & 56L) != 0L) {
                ObservableField<String> ViewModelMessage = null;
                if (viewModel != null) {
                    ViewModelMessage = viewModel.message;
                }

                this.updateRegistration(3, ViewModelMessage);
                if (ViewModelMessage != null) {
                    viewmodelMessageString = ViewModelMessage.get();
                }
            }
        }

        if ((dirtyFlags & 50L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, viewmodelTitleString);
        }

        if ((dirtyFlags & 56L) != 0L) {
            TextViewBindingAdapter.setText(this.messageText, viewmodelMessageString);
        }

        // The listener is attached only on full invalidation because it is fixed and reads the
        // current model at click time.
        if ((dirtyFlags & 32L) != 0L) {
            this.button.setOnClickListener(this.callback);
        }

        if ((dirtyFlags & 49L) != 0L) {
            TextViewBindingAdapter.setText(this.button, viewmodelButtonString);
        }

        if ((dirtyFlags & 52L) != 0L) {
            this.reportIssueText.setVisibility(viewmodelIsReportableErrorReportvisibility);
        }

        if ((dirtyFlags & 48L) != 0L) {
            // The whole model, possibly null, goes to the adapter. This reruns only when the model
            // is replaced or everything is invalidated.
            ZendeskBindingAdapters.reportIssue(this.reportIssueText, viewModel);
        }

    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // The model is read at click time, so a click after setViewModel(null) does nothing. The
        // source id is not checked because this binding creates only one callback.
        MessageDialogViewModel viewModel = this.mViewModel;
        if (viewModel != null) {
            viewModel.dismiss();
        }

    }
}
