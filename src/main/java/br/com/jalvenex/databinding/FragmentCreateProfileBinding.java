/*
 * Abstract binding for the create-profile layout. It exposes the form's name, email, birth date
 * and gender inputs, the save and cancel buttons, two check boxes, the dividers, avatar image,
 * form container and title view. It also declares a marketing opt-in variable whose setter the
 * concrete class supplies. bind and inflate create that class for the fragment_create_profile
 * layout through ViewDataBinding, with a null DataBindingComponent.
 */
package br.com.jalvenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

public abstract class FragmentCreateProfileBinding extends ViewDataBinding {

  public static final int BASE_INDEX;

  public final AutoCompleteTextView genderInput;

  public final TextInputEditText nameInput;

  public final MaterialButton saveButton;

  public final MaterialButton cancelButton;

  public final CheckBox termsCheckBox;

  public final CheckBox newsCheckBox;

  public final View dividerStartView;

  public final View dividerEndView;

  public final ImageView avatarImage;

  public final LinearLayout formContainer;

  public final TextInputEditText emailInput;

  public final AutoCompleteTextView birthDateInput;

  public final TextInputLayout birthDateLayout;

  public final TextInputLayout genderLayout;

  public final TextView titleView;

  /**
   * The constructor sets neither this field nor mMarketingOptIn, so both stay null until assigned.
   */
  public Boolean marketingOptIn;

  static {
    BASE_INDEX = 0;
  }

  /**
   * Stores fifteen of the passed views. firstLayout, lastLayout and firstText are accepted but not
   * kept as fields.
   */
  public FragmentCreateProfileBinding(Object bindingComponent, View root, int localFieldCount, AutoCompleteTextView genderInput, TextInputEditText nameInput, MaterialButton saveButton, MaterialButton cancelButton, CheckBox termsCheckBox, CheckBox newsCheckBox, View dividerStartView, View dividerEndView, ImageView avatarImage, LinearLayout formContainer, TextInputEditText emailInput, AutoCompleteTextView birthDateInput, TextInputLayout firstLayout, TextInputLayout birthDateLayout, TextInputLayout genderLayout, TextInputLayout lastLayout, TextView firstText, TextView titleView) {
    super(bindingComponent, root, localFieldCount);
    this.genderInput = genderInput;
    this.nameInput = nameInput;
    this.saveButton = saveButton;
    this.cancelButton = cancelButton;
    this.termsCheckBox = termsCheckBox;
    this.newsCheckBox = newsCheckBox;
    this.dividerStartView = dividerStartView;
    this.dividerEndView = dividerEndView;
    this.avatarImage = avatarImage;
    this.formContainer = formContainer;
    this.emailInput = emailInput;
    this.birthDateInput = birthDateInput;
    this.birthDateLayout = birthDateLayout;
    this.genderLayout = genderLayout;
    this.titleView = titleView;
  }

  public static FragmentCreateProfileBinding bind(View view) {
    DataBindingComponent defaults = DataBindingUtil.getDefaultComponent();
    return (FragmentCreateProfileBinding) ViewDataBinding.bind(null, view,
        br.com.quarerio.android.R.layout.fragment_create_profile);
  }

  public static FragmentCreateProfileBinding inflate(LayoutInflater inflater) {
    DataBindingComponent defaults = DataBindingUtil.getDefaultComponent();
    // Inflates with no parent and without attaching, so the caller adds the root view itself.
    return (FragmentCreateProfileBinding) ViewDataBinding.inflateInternal(inflater,
        br.com.quarerio.android.R.layout.fragment_create_profile, null, false, null);
  }

  protected Boolean mMarketingOptIn;

  /**
   * Declared abstract, so the concrete binding decides where the value is stored and how the views
   * are rebound.
   */
  public abstract void setMarketingOptIn(Boolean marketingOptIn);
}
