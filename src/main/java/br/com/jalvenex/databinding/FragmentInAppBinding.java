/*
 * Gives typed access to the views of the fragment_in_app layout and keeps the last purchase,
 * loading and error values the screen was given. Views arrive already cast in the constructor and
 * never change. The abstract setters are filled in by a subclass that stores each value and
 * schedules a rebind. The static inflate and bind methods go through ViewDataBinding, which
 * resolves the layout id to its concrete binding and returns it cast to this type.
 */
package br.com.jalvenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.jalvenex.components.databinding.LayoutViewGenericErrorBinding;
import br.com.jalvenex.data.model.ErrorModel;
import br.com.jalvenex.data.model.InAppPurchase;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

public abstract class FragmentInAppBinding extends ViewDataBinding {

  public final MaterialButton buyButton;

  public final View gradientToolbar;

  public final ImageView backgroundImage;

  /**
   * A nested binding of the included generic error layout rather than a plain view, so its model
   * and visibility can be driven from this binding's subclass.
   */
  public final LayoutViewGenericErrorBinding errorLayout;

  public final View loadingLayout;

  public final RecyclerView plansList;

  public final ConstraintLayout contentLayout;

  public final ConstraintLayout headerLayout;

  public final MaterialToolbar toolbarTransparent;

  public final TextView subtitleText;

  public final TextView termsText;

  public final TextView titleText;

  public final TextView headlineText;

  /**
   * Written only by the subclass setters, so each of these holds the last value passed in and may
   * be null until then.
   */
  public InAppPurchase mPurchase;

  public Boolean mLoading;

  public ErrorModel mError;

  /**
   * _localFieldCount is how many observable objects the superclass tracks; the implementation
   * passes 1, for the included error binding. The view arguments must come in the same order as
   * the implementation's casts from its mapped array.
   */
  public FragmentInAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton buyButton, View gradientToolbar, ImageView backgroundImage,
      LayoutViewGenericErrorBinding errorLayout, View loadingLayout, ImageView logo,
      RecyclerView plansList, ConstraintLayout contentLayout, ConstraintLayout headerLayout,
      MaterialToolbar toolbarTransparent, TextView subtitleText, TextView termsText,
      TextView titleText, TextView headlineText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buyButton = buyButton;
    this.gradientToolbar = gradientToolbar;
    this.backgroundImage = backgroundImage;
    this.errorLayout = errorLayout;
    this.loadingLayout = loadingLayout;
    this.plansList = plansList;
    this.contentLayout = contentLayout;
    this.headerLayout = headerLayout;
    this.toolbarTransparent = toolbarTransparent;
    this.subtitleText = subtitleText;
    this.termsText = termsText;
    this.titleText = titleText;
    this.headlineText = headlineText;
  }

  /**
   * Implementations store the value and mark it dirty, so the next binding pass refreshes the
   * texts and the background image.
   */
  public abstract void setPurchase(InAppPurchase purchase);

  public abstract void setLoading(Boolean loading);

  public abstract void setError(ErrorModel error);

  /**
   * May return null if setLoading was never called or was given null; the binding pass reads null
   * as false.
   */
  public Boolean getLoading() {
    return mLoading;
  }

  public ErrorModel getError() {
    return mError;
  }

  /**
   * With a parent and attachToRoot false, the root gets layout params from that parent but is not
   * added to it.
   */
  public static FragmentInAppBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return (FragmentInAppBinding) ViewDataBinding.inflateInternal(inflater,
        br.com.quarerio.android.R.layout.fragment_in_app, root, attachToRoot, null);
  }

  /**
   * No parent, so the root view gets no layout params from a container.
   */
  public static FragmentInAppBinding inflate(LayoutInflater inflater) {
    DataBindingComponent defaults = DataBindingUtil.getDefaultComponent();
    return (FragmentInAppBinding) ViewDataBinding.inflateInternal(inflater,
        br.com.quarerio.android.R.layout.fragment_in_app, null, false, null);
  }

  /**
   * Expects the root view of an inflated fragment_in_app layout, because the result is cast to
   * this binding type.
   */
  public static FragmentInAppBinding bind(View view) {
    DataBindingComponent defaults = DataBindingUtil.getDefaultComponent();
    return (FragmentInAppBinding) ViewDataBinding.bind(null, view,
        br.com.quarerio.android.R.layout.fragment_in_app);
  }
}
