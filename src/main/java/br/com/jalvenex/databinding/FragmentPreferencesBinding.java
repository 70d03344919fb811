/*
 * Holds typed references to the preferences screen views, including the included generic error
 * layout as its own binding. It also declares the two bindable values the layout reacts to: a
 * loading switch and an error model. The constructor maps the tagged views onto final fields,
 * while setShowLoading and setError are left to a concrete subclass. The static inflate and bind
 * factories both use the default binding component.
 */
package br.com.jalvenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.jalvenex.components.databinding.LayoutViewGenericErrorBinding;
import br.com.jalvenex.data.model.ErrorModel;
import br.com.quarerio.android.R;

import com.google.android.material.button.MaterialButton;

public abstract class FragmentPreferencesBinding extends ViewDataBinding {
  public static final int UNSET_FLAG = 0;

  @NonNull
  public final TextView audioPreferencesText;

  @NonNull
  public final MaterialButton editButton;

  @NonNull
  public final LayoutViewGenericErrorBinding errorLayout;

  @NonNull
  public final View loadingView;

  @NonNull
  public final LinearLayout preferencesContainer;

  @NonNull
  public final TextView subtitlePreferencesText;

  /**
   * Boxed Boolean, so it can be null and has to be unboxed before use as a flag.
   */
  @Bindable
  public Boolean mShowLoading;

  /**
   * Error model for the screen; it may be null.
   */
  @Bindable
  public ErrorModel mError;

  /**
   * includedLoading is stored as loadingView, llPreferencesContainer as preferencesContainer, and
   * the audio and subtitle text views under shorter names. errorLayout arrives already built as
   * the included binding.
   */
  public FragmentPreferencesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton editButton, LayoutViewGenericErrorBinding errorLayout, View includedLoading,
      LinearLayout llPreferencesContainer, TextView tvAudioPreferences, TextView tvPreferencesTitle,
      TextView tvSubtitlePreferences, View viewDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editButton = editButton;
    this.errorLayout = errorLayout;
    this.loadingView = includedLoading;
    this.preferencesContainer = llPreferencesContainer;
    this.audioPreferencesText = tvAudioPreferences;
    this.subtitlePreferencesText = tvSubtitlePreferences;
  }

  /**
   * Takes a nullable Boolean, so callers may clear the value as well as set it.
   */
  public abstract void setShowLoading(@Nullable Boolean showLoading);

  public abstract void setError(@Nullable ErrorModel error);

  @NonNull
  public static FragmentPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with the default component; the caller attaches the returned root.
    return ViewDataBinding.<FragmentPreferencesBinding>inflateInternal(inflater, R.layout.fragment_preferences, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPreferencesBinding bind(@NonNull View view) {
    // Wraps an already inflated fragment_preferences root instead of inflating a new one.
    return (FragmentPreferencesBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_preferences);
  }
}
