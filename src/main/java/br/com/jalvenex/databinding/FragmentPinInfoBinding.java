/*
 * Declares the binding for the PIN info layout: a bindable Boolean visible, a reference to the
 * action button, and static bind and inflate entry points tied to fragment_pin_info. The concrete
 * subclass implements setVisible and applies the value during its rebind pass.
 */
package br.com.jalvenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import br.com.quarerio.android.R;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

public abstract class FragmentPinInfoBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAG;
    public Boolean mVisible;
    public final ImageButton actionButton;

    static {
        DEFAULT_FLAG = 0;
    }

    public FragmentPinInfoBinding(Object bindingComponent, View root, int localFieldCount, Guideline endGuideline,
            ImageButton actionButton, TextView settingsPinMask, TextView settingsPinTitle, Guideline startGuideline,
            View viewDivider) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
    }

    /**
     * Binds a view tree already inflated from fragment_pin_info.
     */
    public static FragmentPinInfoBinding bind(View view) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return (FragmentPinInfoBinding) ViewDataBinding.bind(null, view, R.layout.fragment_pin_info);
    }

    /**
     * Inflates fragment_pin_info with no parent and without attaching it.
     */
    public static FragmentPinInfoBinding inflate(LayoutInflater inflater) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return (FragmentPinInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_pin_info, null, false, null);
    }

    public abstract void setVisible(Boolean visible);
}
