/*
 * Abstract holder for the views of the edit-parental-control layout; it has no data variables. The
 * subclass constructor supplies each view in parameter order. inflate creates a new tree from
 * R.layout.fragment_edit_parental_control, and bind wraps an existing one; both cast the result to
 * this type.
 */
package br.com.jalvenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import br.com.quarerio.android.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FragmentEditParentalControlBinding extends ViewDataBinding {
  /**
   * Parameter names differ from the fields they fill. For example, btEditParentalControl fills
   * editButton, cbActivateParentalControl fills activateCheckBox, and
   * llEditParentalControlContainer fills container, so callers must follow the position order.
   */
  public FragmentEditParentalControlBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btEditParentalControl,
      CheckBox cbActivateParentalControl, View includedLoading, View includedToolbar,
      LinearLayout llEditParentalControlContainer,
      AutoCompleteTextView parentalRatingAutocomplete, TextInputLayout tlParentalRating) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editButton = btEditParentalControl;
    this.activateCheckBox = cbActivateParentalControl;
    this.loadingView = includedLoading;
    this.toolbarView = includedToolbar;
    this.container = llEditParentalControlContainer;
    this.ratingAutoComplete = parentalRatingAutocomplete;
    this.ratingLayout = tlParentalRating;
  }

  public final MaterialButton editButton;

  public final CheckBox activateCheckBox;

  public final View loadingView;

  public final View toolbarView;

  public final LinearLayout container;

  public final AutoCompleteTextView ratingAutoComplete;

  public final TextInputLayout ratingLayout;

  public static FragmentEditParentalControlBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, does not attach to one, and uses no custom binding component.
    return (FragmentEditParentalControlBinding) inflateInternal(inflater, R.layout.fragment_edit_parental_control, null, false, null);
  }

  public static FragmentEditParentalControlBinding bind(View view) {
    // The view passed in must be the root of fragment_edit_parental_control for the cast to hold.
    return (FragmentEditParentalControlBinding) bind(null, view, R.layout.fragment_edit_parental_control);
  }
}
