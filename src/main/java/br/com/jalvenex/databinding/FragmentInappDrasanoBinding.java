/*
 * Gives typed access to four views of the fragment_inapp_drasano layout, which come in already
 * cast through the constructor. The static inflate and bind methods go through ViewDataBinding,
 * which turns the layout id into its concrete binding, and cast the result to this type.
 */
package br.com.jalvenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import br.com.quarerio.android.R;

import com.google.android.material.button.MaterialButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

/**
 * Binding for fragment_inapp_drasano. It declares no variables, so it only holds view references.
 */
public abstract class FragmentInappDrasanoBinding extends ViewDataBinding {
  /**
   * Set to 0 in the static block below.
   */
  public static final int DEFAULT_VALUE;

  public final MaterialButton primaryActionButton;

  public final View toolbarLayout;

  public final TextView messageText;

  public final TextView titleText;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * The view arguments must come in the same order as the casts in the implementation's
   * constructor.
   */
  public FragmentInappDrasanoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier btBarrier, MaterialButton primaryActionButton, View toolbarLayout,
      ImageView ivNotification, TextView tvAlert, TextView messageText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryActionButton = primaryActionButton;
    this.toolbarLayout = toolbarLayout;
    this.messageText = messageText;
    this.titleText = titleText;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container.
   */
  public static FragmentInappDrasanoBinding inflate(LayoutInflater inflater) {
    DataBindingComponent defaults = DataBindingUtil.getDefaultComponent();
    return (FragmentInappDrasanoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_inapp_drasano,
        null, false, null);
  }

  /**
   * With attachToRoot false the parent only supplies layout params; the view is not added to it.
   */
  public static FragmentInappDrasanoBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return (FragmentInappDrasanoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_inapp_drasano,
        root, attachToRoot, null);
  }

  /**
   * Expects the root view of an inflated fragment_inapp_drasano layout, because the result is cast
   * to this type.
   */
  public static FragmentInappDrasanoBinding bind(View view) {
    DataBindingComponent defaults = DataBindingUtil.getDefaultComponent();
    return (FragmentInappDrasanoBinding) ViewDataBinding.bind(null, view, R.layout.fragment_inapp_drasano);
  }
}
