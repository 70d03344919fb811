/*
 * Declares the typed binding for the generic error layout: final references to its root layout,
 * retry button, message and title text views and icon view, plus the bound ErrorModel. A concrete
 * subclass implements setModel. The static inflate and bind factories both resolve the same layout
 * resource through ViewDataBinding and cast the result to this type.
 */
package br.com.jalvenex.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import br.com.jalvenex.data.model.ErrorModel;
import br.com.quarerio.android.R;

public abstract class LayoutViewGenericErrorBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView iconView;

  /**
   * Holds the model last passed to setModel; it is read on the next binding pass and may be null.
   */
  public ErrorModel mModel;

  public LayoutViewGenericErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, Button retryButton, TextView messageView, TextView titleView,
      ImageView iconView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.retryButton = retryButton;
    this.messageView = messageView;
    this.titleView = titleView;
    this.iconView = iconView;
  }

  public abstract void setModel(@Nullable ErrorModel model);

  @NonNull
  public static LayoutViewGenericErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false returns an unattached root view that the caller must
    // add to a hierarchy itself.
    return (LayoutViewGenericErrorBinding) ViewDataBinding.inflateInternal(inflater, br.com.quarerio.android.R.layout.layout_view_generic_error, null, false, null);
  }

  @NonNull
  public static LayoutViewGenericErrorBinding bind(@NonNull View view) {
    // The view must be the root of an inflated copy of this same layout, because lookup is done by
    // this layout's id.
    return (LayoutViewGenericErrorBinding)ViewDataBinding.bind(null, view, br.com.quarerio.android.R.layout.layout_view_generic_error);
  }
}
