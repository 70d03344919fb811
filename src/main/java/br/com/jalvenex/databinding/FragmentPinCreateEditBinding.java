/*
 * Declares the binding for the PIN create/edit form. It holds final references to the form's
 * views: three PIN inputs with their layouts, a submit button, a secondary button, subtitle text,
 * scroll content and two included views. It also holds five bindable variables and offers static
 * bind and inflate entry points tied to fragment_pin_create_edit. The setters are abstract; the
 * concrete subclass stores each value, marks it dirty and schedules a rebind, so callers set
 * variables and then let a rebind pass apply them to the views.
 */
package br.com.jalvenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.pin.PinViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

public abstract class FragmentPinCreateEditBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAG;
    /**
     * Backing fields for the bindable variables. Writing them directly skips the setters' dirty
     * marking, so a rebind pass ignores the new value until something else marks that variable or
     * invalidates the whole binding.
     */
    public Boolean mShowDivider;
    public Boolean mVisible;
    public String mSubtitle;
    public String mButtonText;
    public PinViewModel mViewModel;
    public final MaterialButton secondaryButton;
    public final Button submitButton;
    public final View includedLoading;
    public final View includedToolbar;
    public final TextInputEditText newPinEditText;
    public final NestedScrollView contentScroll;
    public final TextInputEditText confirmPinEditText;
    public final TextInputEditText oldPinEditText;
    public final TextInputLayout newPinLayout;
    public final TextInputLayout oldPinLayout;
    public final TextInputLayout confirmPinLayout;
    public final TextView subtitleText;

    static {
        DEFAULT_FLAG = 0;
    }

    /**
     * Takes the views already resolved by the subclass. localFieldCount is the number of
     * observables the subclass may register (five in the implementation below).
     */
    public FragmentPinCreateEditBinding(Object bindingComponent, View root, int localFieldCount,
            MaterialButton secondaryButton, Button submitButton, View includedLoading, View includedToolbar,
            TextInputEditText newPinEditText, NestedScrollView contentScroll, TextInputEditText confirmPinEditText,
            TextInputEditText oldPinEditText, TextInputLayout newPinLayout, TextInputLayout oldPinLayout,
            TextInputLayout confirmPinLayout, TextView subtitleText) {
        super(bindingComponent, root, localFieldCount);
        this.secondaryButton = secondaryButton;
        this.submitButton = submitButton;
        this.includedLoading = includedLoading;
        this.includedToolbar = includedToolbar;
        this.newPinEditText = newPinEditText;
        this.contentScroll = contentScroll;
        this.confirmPinEditText = confirmPinEditText;
        this.oldPinEditText = oldPinEditText;
        this.newPinLayout = newPinLayout;
        this.oldPinLayout = oldPinLayout;
        this.confirmPinLayout = confirmPinLayout;
        this.subtitleText = subtitleText;
    }

    /**
     * Attaches a binding to a view tree already inflated from fragment_pin_create_edit, passing no
     * binding component to the base call.
     */
    public static FragmentPinCreateEditBinding bind(View view) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return (FragmentPinCreateEditBinding) ViewDataBinding.bind(null, view,
                br.com.quarerio.android.R.layout.fragment_pin_create_edit);
    }

    /**
     * Inflates fragment_pin_create_edit with no parent and without attaching it, so the caller
     * must place getRoot() into a hierarchy itself.
     */
    public static FragmentPinCreateEditBinding inflate(LayoutInflater inflater) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return (FragmentPinCreateEditBinding) ViewDataBinding.inflateInternal(inflater,
                br.com.quarerio.android.R.layout.fragment_pin_create_edit, null, false, null);
    }

    /**
     * Each setter only records the value; the views change when the rebind the implementation
     * requests actually runs.
     */
    public abstract void setButtonText(String buttonText);

    public abstract void setVisible(Boolean visible);

    public abstract void setShowDivider(Boolean showDivider);

    public abstract void setSubtitle(String subtitle);

    public abstract void setViewModel(PinViewModel viewModel);
}
