/*
 * Gives typed access to the views of the fragment_policy_list layout: four material buttons and
 * the included toolbar view, which the constructor stores as final fields. Instances come from the
 * static factories. These either inflate the layout through ViewDataBinding.inflateInternal or
 * wrap an already inflated root with bind. A concrete subclass casts the mapped views and passes
 * them to the constructor. No bindable values are declared, so callers only read the view fields.
 */
package br.com.jalvenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.quarerio.android.R;

import com.google.android.material.button.MaterialButton;

public abstract class FragmentPolicyListBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton downloadButton;

  @NonNull
  public final MaterialButton privacyButton;

  @NonNull
  public final MaterialButton securityButton;

  @NonNull
  public final MaterialButton termsOfUseButton;

  @NonNull
  public final View includedToolbar;

  /**
   * Receives the layout's tagged views in a fixed order. The subclass casts each one from its
   * bindings array slot, so this parameter order must match those casts.
   */
  public FragmentPolicyListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton downloadButton, MaterialButton privacyButton, MaterialButton securityButton,
      MaterialButton termsOfUseButton, Guideline guideEnd, Guideline guideStart,
      View includedToolbar, TextView tvTitle, View viewDividerDownload, View viewDividerSecurity,
      View viewDividerTermofuse) {
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadButton = downloadButton;
    this.privacyButton = privacyButton;
    this.securityButton = securityButton;
    this.termsOfUseButton = termsOfUseButton;
    this.includedToolbar = includedToolbar;
  }

  @NonNull

  public static FragmentPolicyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {

  
  // Inflates into the optional parent and attaches only when attachToRoot is true. Unlike the
  // single-argument form, it passes no binding component, and the cast relies on the layout
  // resolving to this binding type.
  return (FragmentPolicyListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_policy_list, root, attachToRoot, null);

  }


  @NonNull
  public static FragmentPolicyListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, using the default component registered with
    // DataBindingUtil. The caller must add the returned root to a hierarchy.
    return ViewDataBinding.<FragmentPolicyListBinding>inflateInternal(inflater, R.layout.fragment_policy_list, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPolicyListBinding bind(@NonNull View view) {
    // Wraps a view that already holds the inflated fragment_policy_list layout instead of
    // inflating a new one.
    return (FragmentPolicyListBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_policy_list);
  }
}
