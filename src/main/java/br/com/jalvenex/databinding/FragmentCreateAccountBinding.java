/*
 * Abstract binding for the create-account layout, with no data variables. It exposes the continue
 * button, the name, email and cpf inputs with their text input layouts, and the toolbar view. bind
 * and inflate create the concrete binding for R.layout.fragment_create_account through
 * ViewDataBinding, with a null DataBindingComponent.
 */
package br.com.jalvenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import br.com.quarerio.android.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

public abstract class FragmentCreateAccountBinding extends ViewDataBinding {

  public static final int BASE_INDEX;

  public final MaterialButton continueButton;

  public final TextInputEditText cpfInput;

  public final TextInputEditText emailInput;

  public final View toolbarView;

  public final TextInputEditText nameInput;

  public final TextInputLayout cpfLayout;

  public final TextInputLayout emailLayout;

  public final TextInputLayout nameLayout;

  static {
    BASE_INDEX = 0;
  }

  /**
   * Stores eight of the passed views. The title text view argument is not kept.
   */
  public FragmentCreateAccountBinding(Object bindingComponent, View root, int localFieldCount, MaterialButton continueButton, TextInputEditText cpfInput, TextInputEditText emailInput, View toolbarView, TextInputEditText nameInput, TextInputLayout cpfLayout, TextInputLayout emailLayout, TextInputLayout nameLayout, TextView titleText) {
    super(bindingComponent, root, localFieldCount);
    this.continueButton = continueButton;
    this.cpfInput = cpfInput;
    this.emailInput = emailInput;
    this.toolbarView = toolbarView;
    this.nameInput = nameInput;
    this.cpfLayout = cpfLayout;
    this.emailLayout = emailLayout;
    this.nameLayout = nameLayout;
  }

  public static FragmentCreateAccountBinding bind(View view) {
    DataBindingComponent defaults = DataBindingUtil.getDefaultComponent();
    return (FragmentCreateAccountBinding) ViewDataBinding.bind(null, view,
        R.layout.fragment_create_account);
  }

  public static FragmentCreateAccountBinding inflate(LayoutInflater inflater) {
    DataBindingComponent defaults = DataBindingUtil.getDefaultComponent();
    // Inflates with no parent and without attaching, so the caller adds the root view itself.
    return (FragmentCreateAccountBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_create_account, null, false,
        null);
  }
}
