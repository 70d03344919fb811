/*
 * Abstract base for the edit-account layout. It holds final references to the layout's views,
 * supplied by a subclass constructor, plus the Account being shown. inflate builds a new view tree
 * from R.layout.fragment_edit_account with no parent, and bind wraps an existing view of that
 * layout; both cast the library result to this type. setAccount is left to the subclass to
 * implement.
 */
package br.com.jalvenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import br.com.jalvenex.data.model.Account;
import br.com.quarerio.android.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FragmentEditAccountBinding extends ViewDataBinding {
  /**
   * A subclass must pass the views in exactly this parameter order. Several parameter names differ
   * from the fields they fill: includedLoading fills loadingView, includedToolbar fills
   * toolbarView, and tlCpf, tlEmail and tlName fill cpfLayout, emailLayout and nameLayout.
   */
  public FragmentEditAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout accountInfoContainer, CheckBox marketingCheckBox, TextInputEditText cpfText,
      MaterialButton editInfoButton, TextInputEditText emailText, View includedLoading,
      View includedToolbar, TextInputEditText nameText, TextInputLayout tlCpf,
      TextInputLayout tlEmail, TextInputLayout tlName, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountInfoContainer = accountInfoContainer;
    this.marketingCheckBox = marketingCheckBox;
    this.cpfText = cpfText;
    this.editInfoButton = editInfoButton;
    this.emailText = emailText;
    this.loadingView = includedLoading;
    this.toolbarView = includedToolbar;
    this.nameText = nameText;
    this.cpfLayout = tlCpf;
    this.emailLayout = tlEmail;
    this.nameLayout = tlName;
  }

  public final ConstraintLayout accountInfoContainer;

  public final CheckBox marketingCheckBox;

  public final TextInputEditText cpfText;

  public final MaterialButton editInfoButton;

  public final TextInputEditText emailText;

  public final View loadingView;

  public final View toolbarView;

  public final TextInputEditText nameText;

  public final TextInputLayout cpfLayout;

  public final TextInputLayout emailLayout;

  public final TextInputLayout nameLayout;

  /**
   * Set through setAccount and read when bindings execute. It may be null, in which case the
   * subclass shows empty values.
   */
  public Account mAccount;

  public abstract void setAccount(Account account);

  public static FragmentEditAccountBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, does not attach to one, and uses no custom binding component.
    return (FragmentEditAccountBinding) inflateInternal(inflater, R.layout.fragment_edit_account, null, false, null);
  }

  public static FragmentEditAccountBinding bind(View view) {
    // The view passed in must be the root of fragment_edit_account for the cast to hold.
    return (FragmentEditAccountBinding) bind(null, view, R.layout.fragment_edit_account);
  }
}
