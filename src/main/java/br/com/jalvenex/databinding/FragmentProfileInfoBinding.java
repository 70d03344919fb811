/*
 * Exposes the profile info screen's add button, profile list and count text as final fields, which
 * a subclass fills from the mapped view tree. The layout declares no bindable values. The class
 * therefore carries only the views and two factories that inflate or wrap fragment_profile_info
 * with the default binding component.
 */
package br.com.jalvenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.quarerio.android.R;

import com.google.android.material.button.MaterialButton;

public abstract class FragmentProfileInfoBinding extends ViewDataBinding {
  public static final int UNSET_FLAG = 0;

  @NonNull
  public final MaterialButton addProfileButton;

  @NonNull
  public final RecyclerView profileList;

  @NonNull
  public final TextView profileCountText;

  /**
   * rvProfileList and tvProfileCount are stored as profileList and profileCountText. The parameter
   * order must match the subclass's casts.
   */
  public FragmentProfileInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton addProfileButton, RecyclerView rvProfileList, TextView tvProfileCount,
      TextView tvTitle, View viewDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addProfileButton = addProfileButton;
    this.profileList = rvProfileList;
    this.profileCountText = tvProfileCount;
  }

  @NonNull
  public static FragmentProfileInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root that is not attached; the caller adds it to the hierarchy.
    return ViewDataBinding.<FragmentProfileInfoBinding>inflateInternal(inflater, R.layout.fragment_profile_info, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentProfileInfoBinding bind(@NonNull View view) {
    // Expects a view already inflated from fragment_profile_info.
    return (FragmentProfileInfoBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_profile_info);
  }
}
