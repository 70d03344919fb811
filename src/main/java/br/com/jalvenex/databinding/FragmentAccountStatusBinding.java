/*
 * Abstract binding for the account-status layout. It holds the retry button, title and message
 * text views and toolbar view taken from the layout, plus the ErrorModel field that the concrete
 * class fills in setError. The static bind and inflate helpers create the concrete binding for
 * R.layout.fragment_account_status through ViewDataBinding, with a null DataBindingComponent.
 */
package br.com.jalvenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import br.com.jalvenex.data.model.ErrorModel;
import br.com.quarerio.android.R;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

public abstract class FragmentAccountStatusBinding extends ViewDataBinding {

  public static final int BASE_INDEX;

  public final Button retryButton;

  public final TextView messageText;

  public final TextView titleText;

  /**
   * Holds the error whose title, message and action the concrete binding shows and runs. It is
   * null until setError is called.
   */
  public ErrorModel errorModel;

  public final View toolbarView;

  static {
    BASE_INDEX = 0;
  }

  /**
   * Keeps four of the passed views as fields. The generic error layout and loading view arguments
   * are not stored.
   */
  public FragmentAccountStatusBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout genericErrorLayout, Button retryButton, TextView messageText, TextView titleText, View loadingView, View toolbarView) {
    super(bindingComponent, root, localFieldCount);
    this.retryButton = retryButton;
    this.messageText = messageText;
    this.titleText = titleText;
    this.toolbarView = toolbarView;
  }

  /**
   * The concrete binding stores the model, marks it dirty and requests a rebind.
   */
  public abstract void setError(ErrorModel errorModel);

  public static FragmentAccountStatusBinding bind(View view) {
    DataBindingComponent defaults = DataBindingUtil.getDefaultComponent();
    return (FragmentAccountStatusBinding) ViewDataBinding.bind(null, view,
        R.layout.fragment_account_status);
  }

  public static FragmentAccountStatusBinding inflate(LayoutInflater inflater) {
    DataBindingComponent defaults = DataBindingUtil.getDefaultComponent();
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return (FragmentAccountStatusBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_account_status, null, false,
        null);
  }
}
