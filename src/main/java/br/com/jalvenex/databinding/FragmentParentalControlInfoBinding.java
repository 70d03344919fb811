/*
 * Typed handle on the fragment_parental_control_info layout. It exposes the edit button and the
 * status and rating text views as final fields and declares no variables, so callers set their
 * text and click handling. The static inflate and bind methods create or wrap the layout through
 * ViewDataBinding, which returns the concrete subclass with the fields filled.
 */
package br.com.jalvenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import br.com.quarerio.android.R;

import com.google.android.material.button.MaterialButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

public abstract class FragmentParentalControlInfoBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  @NonNull
  public final MaterialButton btEditParentalControl;

  @NonNull
  public final TextView tvParentalControlStatus;

  @NonNull
  public final TextView tvParentalRating;

  @NonNull
  public final TextView tvParentalRatingStatus;

  /**
   * Keeps the edit button and the control status, rating and rating status text views in the
   * public fields.
   */
  public FragmentParentalControlInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btEditParentalControl, TextView tvParentalControlStatus,
      TextView tvParentalControlTitle, TextView tvParentalRating, TextView tvParentalRatingStatus,
      View viewDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btEditParentalControl = btEditParentalControl;
    this.tvParentalControlStatus = tvParentalControlStatus;
    this.tvParentalRating = tvParentalRating;
    this.tvParentalRatingStatus = tvParentalRatingStatus;
  }

  @NonNull
  public static FragmentParentalControlInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // the default component is read, but no component is passed on
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // With a null root and false, the view is returned unattached and no component is passed.
    return (FragmentParentalControlInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_parental_control_info, null, false, null);
  }

  @NonNull
  public static FragmentParentalControlInfoBinding bind(@NonNull View view) {
    // the default component is read, but no component is passed on
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // Wraps a view already inflated from this layout, and the layout id picks the concrete
    // binding.
    return (FragmentParentalControlInfoBinding) ViewDataBinding.bind(null, view, R.layout.fragment_parental_control_info);
  }
}
