/*
 * Wraps an inflated device list item after verifying that its four child views exist, keeping a
 * reference to the root only. bind looks up each required id in turn. On the first missing one it
 * leaves the labeled block with that id and throws a NullPointerException naming the resource.
 * inflate inflates item_device with no parent and passes the result to bind.
 */
package br.com.jalvenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import br.com.quarerio.android.R;

import androidx.viewbinding.ViewBinding;

public final class ItemDeviceBinding implements ViewBinding {

  private final ConstraintLayout rootView;

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only the root is kept; the other views are not.
   */
  public ItemDeviceBinding(ConstraintLayout rootView, ImageView ivDeviceLogo,
      ImageButton ivMenuOptions, TextView tvDeletePermission,
      TextView tvDeviceName) {
    this.rootView = rootView;
  }

  public static ItemDeviceBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the root's layout params are not resolved against a container.
    return bind(inflater.inflate(R.layout.item_device, null, false));
  }

  /**
   * The root itself must be a ConstraintLayout; any other type fails the cast with
   * ClassCastException after all four lookups succeed.
   */
  public static ItemDeviceBinding bind(View rootView) {
    // on a missing view, break out with its id
    int id;
    missingId: {
      id = R.id.iv_device_logo;
      ImageView ivDeviceLogo = rootView.findViewById(id);
      if (ivDeviceLogo == null) {
        break missingId;
      }

      id = R.id.iv_menu_options;
      ImageButton ivMenuOptions = rootView.findViewById(id);
      if (ivMenuOptions == null) {
        break missingId;
      }

      id = R.id.tv_delete_permission;
      TextView tvDeletePermission = rootView.findViewById(id);
      if (tvDeletePermission == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = rootView.findViewById(id);
      if (tvDeviceName == null) {
        break missingId;
      }

      return new ItemDeviceBinding((ConstraintLayout) rootView, ivDeviceLogo, ivMenuOptions,
          tvDeletePermission, tvDeviceName);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message, and it
    // throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
