/*
 * Holds the typed view handles for the PIN validation screen layout and offers static inflate and
 * bind methods that cast ViewDataBinding's result to this type. The layout declares no bindable
 * variables, so there is nothing to set beyond the views. The constructor keeps four of the five
 * views it receives and drops the text-input wrapper.
 */
package br.com.jalvenex.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import br.com.quarerio.android.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

public abstract class FragmentValidatePinBinding extends ViewDataBinding {
  public final MaterialButton btForgotPin;

  public final View loadingView;

  public final View toolbarView;

  public final TextInputEditText pinText;

  public FragmentValidatePinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btForgotPin, View includedLoading, View includedToolbar,
      TextInputEditText pinText, TextInputLayout tlPin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btForgotPin = btForgotPin;
    this.loadingView = includedLoading;
    this.toolbarView = includedToolbar;
    this.pinText = pinText;
  }

  public static FragmentValidatePinBinding inflate(LayoutInflater inflater) {
    // touches r.l.f so its static state is initialized
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    // Passing a null parent and false leaves the root unattached, so the caller must add it to a
    // container.
    return (FragmentValidatePinBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_validate_pin, null, false, null);
  }

  public static FragmentValidatePinBinding bind(View view) {
    // touches r.l.f so its static state is initialized
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    // This wraps a view already inflated from fragment_validate_pin rather than inflating a new
    // one.
    return (FragmentValidatePinBinding) ViewDataBinding.bind(null, view, R.layout.fragment_validate_pin);
  }
}
