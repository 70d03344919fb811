/*
 * Gives typed access to the fragment_manage_device views, including the included error layout's
 * binding. It keeps the last loading and error values, which are written by a subclass's setters.
 * The static inflate and bind methods turn the layout id into its concrete binding through
 * ViewDataBinding and cast the result.
 */
package br.com.jalvenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.jalvenex.components.databinding.LayoutViewGenericErrorBinding;
import br.com.jalvenex.data.model.ErrorModel;
import br.com.quarerio.android.R;

import com.google.android.material.button.MaterialButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

public abstract class FragmentManageDeviceBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE;

  public final MaterialButton activateButton;

  /**
   * A nested binding, so its model and root visibility can be set from the subclass's binding
   * pass.
   */
  public final LayoutViewGenericErrorBinding errorLayout;

  public final View loadingLayout;

  public final LinearLayout devicesContainer;

  public final RecyclerView devicesList;

  public final TextView quantitySubtitle;

  /**
   * Hold the last values passed to the setters and may be null until then.
   */
  public Boolean mLoading;

  public ErrorModel mError;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * The view arguments must come in the same order as the casts in the implementation's
   * constructor.
   */
  public FragmentManageDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton activateButton, LayoutViewGenericErrorBinding errorLayout, View loadingLayout,
      LinearLayout devicesContainer, RecyclerView devicesList, TextView titleText,
      TextView quantitySubtitle, View viewDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activateButton = activateButton;
    this.errorLayout = errorLayout;
    this.loadingLayout = loadingLayout;
    this.devicesContainer = devicesContainer;
    this.devicesList = devicesList;
    this.quantitySubtitle = quantitySubtitle;
  }

  /**
   * Implementations store the value and raise a dirty bit; null is read as false when the
   * visibility is computed.
   */
  public abstract void setLoading(Boolean loading);

  public abstract void setError(ErrorModel error);

  /**
   * Inflates with no parent, so the root gets no layout params from a container.
   */
  public static FragmentManageDeviceBinding inflate(LayoutInflater inflater) {
    DataBindingComponent defaults = DataBindingUtil.getDefaultComponent();
    return (FragmentManageDeviceBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_manage_device,
        null, false, null);
  }

  /**
   * Expects the root view of an inflated fragment_manage_device layout, because the result is cast
   * to this type.
   */
  public static FragmentManageDeviceBinding bind(View view) {
    DataBindingComponent defaults = DataBindingUtil.getDefaultComponent();
    return (FragmentManageDeviceBinding) ViewDataBinding.bind(null, view, R.layout.fragment_manage_device);
  }
}
