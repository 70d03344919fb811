/*
 * Abstract holder for the views of the edit-preferences layout, such as the audio and subtitle
 * pickers; it has no data variables. The subclass constructor supplies the views in parameter
 * order. inflate builds a new tree from R.layout.fragment_edit_preferences, and bind wraps an
 * existing one; both cast the result to this type.
 */
package br.com.jalvenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import br.com.quarerio.android.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FragmentEditPreferencesBinding extends ViewDataBinding {
  /**
   * Some parameter names differ from their fields: btEditPreferences fills editButton,
   * llEditPreferencesContainer fills container, and includedLoading and includedToolbar fill
   * loadingView and toolbarView. Callers must follow the position order.
   */
  public FragmentEditPreferencesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AutoCompleteTextView audioAutocomplete,
      MaterialButton btEditPreferences, View includedLoading, View includedToolbar,
      LinearLayout llEditPreferencesContainer, AutoCompleteTextView subtitleAutocomplete,
      TextInputLayout tlAudio, TextInputLayout tlSubtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioAutoComplete = audioAutocomplete;
    this.editButton = btEditPreferences;
    this.loadingView = includedLoading;
    this.toolbarView = includedToolbar;
    this.container = llEditPreferencesContainer;
    this.subtitleAutoComplete = subtitleAutocomplete;
    this.tlAudio = tlAudio;
    this.tlSubtitle = tlSubtitle;
  }

  public final AutoCompleteTextView audioAutoComplete;

  public final MaterialButton editButton;

  public final View loadingView;

  public final View toolbarView;

  public final LinearLayout container;

  public final AutoCompleteTextView subtitleAutoComplete;

  public final TextInputLayout tlAudio;

  public final TextInputLayout tlSubtitle;

  public static FragmentEditPreferencesBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, does not attach to one, and uses no custom binding component.
    return (FragmentEditPreferencesBinding) inflateInternal(inflater, R.layout.fragment_edit_preferences, null, false, null);
  }

  public static FragmentEditPreferencesBinding bind(View view) {
    // The view passed in must be the root of fragment_edit_preferences for the cast to hold.
    return (FragmentEditPreferencesBinding) bind(null, view, R.layout.fragment_edit_preferences);
  }
}
