/*
 * Abstract binding for the login-type chooser layout, with views only and no data variables. It
 * exposes the login, guest login, help, operator login and subscribe buttons, the subscribe group
 * and the toolbar view. The static bind and the two inflate helpers build the concrete binding for
 * R.layout.fragment_chooselogintype through ViewDataBinding, with a null DataBindingComponent.
 */
package br.com.jalvenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import br.com.quarerio.android.R;

import com.google.android.material.button.MaterialButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

public abstract class FragmentChooselogintypeBinding extends ViewDataBinding {

  public final MaterialButton loginButton;

  public final MaterialButton guestLoginButton;

  public final MaterialButton needHelpButton;

  public final MaterialButton operatorLoginButton;

  public final MaterialButton subscribeButton;

  /**
   * A ConstraintLayout Group, so setting its visibility applies to every view it references.
   */
  public final Group subscribeGroup;

  public final View toolbarView;

  /**
   * Keeps seven of the passed views as fields. The two dividers, the guideline, the image and the
   * two text views are accepted but not stored.
   */
  public FragmentChooselogintypeBinding(Object bindingComponent, View root, int localFieldCount, MaterialButton loginButton, MaterialButton guestLoginButton, MaterialButton needHelpButton, MaterialButton operatorLoginButton, MaterialButton subscribeButton, View dividerEnd, View dividerStart, Group subscribeGroup, Guideline guidelineCenter, View toolbarView, ImageView frameStateImage, TextView notSubscribedText, TextView titleText) {
    super(bindingComponent, root, localFieldCount);
    this.loginButton = loginButton;
    this.guestLoginButton = guestLoginButton;
    this.needHelpButton = needHelpButton;
    this.operatorLoginButton = operatorLoginButton;
    this.subscribeButton = subscribeButton;
    this.subscribeGroup = subscribeGroup;
    this.toolbarView = toolbarView;
  }

  public static FragmentChooselogintypeBinding bind(View view) {
    DataBindingComponent defaults = DataBindingUtil.getDefaultComponent();
    return (FragmentChooselogintypeBinding) ViewDataBinding.bind(null, view,
        R.layout.fragment_chooselogintype);
  }

  /**
   * When attachToRoot is true the layout is added to root. Otherwise root only supplies layout
   * parameters and may be null.
   */
  public static FragmentChooselogintypeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return (FragmentChooselogintypeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_chooselogintype, root, attachToRoot, null);
  }

  public static FragmentChooselogintypeBinding inflate(LayoutInflater inflater) {
    DataBindingComponent defaults = DataBindingUtil.getDefaultComponent();
    // Inflates with no parent and without attaching, so the caller adds the root view.
    return (FragmentChooselogintypeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_chooselogintype, null,
        false, null);
  }
}
