/*
 * Abstract holder for the edit-profile layout's views and three bindable values: a ProfileMode, a
 * ProfileInfo and a recommend-content Boolean. A subclass constructor supplies the views in
 * parameter order and implements the three setters; the m-prefixed fields hold the values. inflate
 * builds a new tree from R.layout.fragment_edit_profile, and bind wraps an existing one; both cast
 * the result to this type.
 */
package br.com.jalvenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import br.com.jalvenex.data.model.ProfileInfo;
import br.com.jalvenex.settings.profileinfo.ProfileMode;
import br.com.quarerio.android.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FragmentEditProfileBinding extends ViewDataBinding {
  /**
   * Several parameter names differ from their fields. buttonCreateProfile fills saveButton,
   * editText fills subtitleEdit, motion fills container, and tlSubtitleAutocomplete fills
   * subtitleLayout. Callers must therefore match the position order.
   */
  public FragmentEditProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText birthdayText, MaterialButton buttonCreateProfile,
      MaterialButton buttonEditAvatar, CheckBox cbRecommendContent, TextInputEditText editText,
      View includedLoading, View includedToolbar, ImageView ivAvatar, ConstraintLayout motion,
      TextInputEditText profileNameText,
      TextInputLayout tlBirthday, TextInputLayout tlProfileName, TextInputLayout tlSubtitleAutocomplete,
      TextView tvTerms) {
    super(_bindingComponent, _root, _localFieldCount);
    this.birthdayEdit = birthdayText;
    this.saveButton = buttonCreateProfile;
    this.editAvatarButton = buttonEditAvatar;
    this.recommendCheckBox = cbRecommendContent;
    this.subtitleEdit = editText;
    this.loadingView = includedLoading;
    this.toolbarView = includedToolbar;
    this.avatarView = ivAvatar;
    this.container = motion;
    this.profileNameEdit = profileNameText;
    this.birthdayLayout = tlBirthday;
    this.nameLayout = tlProfileName;
    this.subtitleLayout = tlSubtitleAutocomplete;
    this.termsText = tvTerms;
  }

  public final TextInputEditText birthdayEdit;

  public final MaterialButton saveButton;

  public final MaterialButton editAvatarButton;

  public final CheckBox recommendCheckBox;

  public final TextInputEditText subtitleEdit;

  public final View loadingView;

  public final View toolbarView;

  public final ImageView avatarView;

  /**
   * Filled from the motion parameter; it is typed as a plain ConstraintLayout.
   */
  public final ConstraintLayout container;

  public final TextInputEditText profileNameEdit;

  public final TextInputLayout birthdayLayout;

  public final TextInputLayout nameLayout;

  public final TextInputLayout subtitleLayout;

  public final TextView termsText;

  /**
   * mProfileMode, mProfileInfo and mRecommendContent are public and non-final; setProfileMode,
   * setProfileInfo and setRecommendContent are the declared way to change them.
   */
  public ProfileMode mProfileMode;

  public ProfileInfo mProfileInfo;

  /**
   * A boxed Boolean, so it can hold null as well as true or false.
   */
  public Boolean mRecommendContent;

  public abstract void setProfileMode(ProfileMode profileMode);

  public abstract void setRecommendContent(Boolean recommendContent);

  public abstract void setProfileInfo(ProfileInfo profileInfo);

  public static FragmentEditProfileBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, does not attach to one, and uses no custom binding component.
    return (FragmentEditProfileBinding) inflateInternal(inflater, R.layout.fragment_edit_profile, null, false, null);
  }

  public static FragmentEditProfileBinding bind(View view) {
    // The view passed in must be the root of fragment_edit_profile for the cast to hold.
    return (FragmentEditProfileBinding) bind(null, view, R.layout.fragment_edit_profile);
  }
}
