/*
 * Abstract binding for the device-activation layout. It exposes the activation code input,
 * activate button, included generic-error binding, loading and toolbar views, and two variables:
 * codeValid and errorModel. setError and setCodeVisible are implemented by the concrete class. The
 * static bind and inflate helpers create that class for R.layout.fragment_activate_device through
 * ViewDataBinding, with a null DataBindingComponent.
 */
package br.com.jalvenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import br.com.jalvenex.components.databinding.LayoutViewGenericErrorBinding;
import br.com.jalvenex.data.model.ErrorModel;
import br.com.quarerio.android.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

public abstract class FragmentActivateDeviceBinding extends ViewDataBinding {

  public static final int BASE_INDEX;
  public final ConstraintLayout rootLayout;
  public final TextInputEditText activationCodeInput;
  public final MaterialButton activateButton;
  /**
   * The included generic-error layout's own binding. The concrete class sets its root visibility
   * and its model.
   */
  public final LayoutViewGenericErrorBinding genericErrorBinding;
  public final View loadingView;
  public final View toolbarView;
  /**
   * Filled by setCodeVisible. A null value is treated as false when bound.
   */
  public Boolean codeValid;
  public ErrorModel errorModel;

  static {
    BASE_INDEX = 0;
  }

  /**
   * Keeps six views as fields. The text input layout and the info and title text views are
   * accepted but not stored.
   */
  public FragmentActivateDeviceBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, TextInputEditText activationCodeInput, MaterialButton activateButton, LayoutViewGenericErrorBinding genericErrorBinding, View loadingView, View toolbarView, TextInputLayout activationCodeLayout, TextView infoText, TextView titleText) {
    super(bindingComponent, root, localFieldCount);
    this.rootLayout = rootLayout;
    this.activationCodeInput = activationCodeInput;
    this.activateButton = activateButton;
    this.genericErrorBinding = genericErrorBinding;
    this.loadingView = loadingView;
    this.toolbarView = toolbarView;
  }

  public abstract void setError(ErrorModel errorModel);
  /**
   * The value is stored in codeValid and controls the visibility of the generic-error root.
   */
  public abstract void setCodeVisible(Boolean codeVisible);

  public static FragmentActivateDeviceBinding bind(View view) {
    DataBindingComponent defaults = DataBindingUtil.getDefaultComponent();
    return (FragmentActivateDeviceBinding) ViewDataBinding.bind(null, view,
        R.layout.fragment_activate_device);
  }

  public static FragmentActivateDeviceBinding inflate(LayoutInflater inflater) {
    DataBindingComponent defaults = DataBindingUtil.getDefaultComponent();
    // Inflates with no parent and without attaching, so the caller adds the root view.
    return (FragmentActivateDeviceBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_activate_device, null,
        false, null);
  }
}
