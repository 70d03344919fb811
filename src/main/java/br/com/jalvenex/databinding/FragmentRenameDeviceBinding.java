/*
 * Gives typed access to the rename device screen: the rename button, the device name input, the
 * loading and toolbar views, and the container layout. A subclass builds it from the mapped view
 * tree. The static factories either inflate fragment_rename_device detached or wrap an existing
 * root, both with the default binding component. No bindable values are declared, so callers drive
 * the views directly.
 */
package br.com.jalvenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.quarerio.android.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FragmentRenameDeviceBinding extends ViewDataBinding {
  public static final int UNSET_FLAG = 0;

  @NonNull
  public final MaterialButton renameButton;

  @NonNull
  public final TextInputEditText deviceNameEditText;

  @NonNull
  public final View loadingView;

  @NonNull
  public final View toolbarView;

  @NonNull
  public final LinearLayout containerLayout;

  /**
   * Parameters carry the layout id names and are stored under different field names; for example,
   * etDeviceName becomes deviceNameEditText. The subclass must pass the views in exactly this
   * order.
   */
  public FragmentRenameDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton renameButton, TextInputEditText etDeviceName, View includedLoading,
      View includedToolbar, LinearLayout llRenameDeviceContainer, TextInputLayout tlDeviceName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.renameButton = renameButton;
    this.deviceNameEditText = etDeviceName;
    this.loadingView = includedLoading;
    this.toolbarView = includedToolbar;
    this.containerLayout = llRenameDeviceContainer;
  }

  @NonNull
  public static FragmentRenameDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root is not attached; the caller places it in a container.
    return ViewDataBinding.<FragmentRenameDeviceBinding>inflateInternal(inflater, R.layout.fragment_rename_device, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRenameDeviceBinding bind(@NonNull View view) {
    // Wraps an already inflated root of fragment_rename_device.
    return (FragmentRenameDeviceBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_rename_device);
  }
}
