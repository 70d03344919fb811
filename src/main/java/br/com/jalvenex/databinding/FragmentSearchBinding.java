package br.com.jalvenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.jalvenex.components.databinding.LayoutViewGenericErrorBinding;
import br.com.jalvenex.components.view.DebounceEditText;
import br.com.jalvenex.tracks.customview.TrackListCustomView;
import br.com.quarerio.android.R;

import com.google.android.material.button.MaterialButton;

/**
 * Typed view holder for R.layout.fragment_search. It exposes the search field, toolbar, lists,
 * groups and the nested error layout binding, and has no bindable variables.
 */
public abstract class FragmentSearchBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton emptyRecentSearchButton;

  @NonNull
  public final MaterialButton clearSearchButton;

  @NonNull
  public final TrackListCustomView customTrackList;

  @NonNull
  public final Group notFoundGroup;

  @NonNull
  public final Group recentSearchGroup;

  @NonNull
  public final LayoutViewGenericErrorBinding errorLayout;

  @NonNull
  public final RecyclerView recentSearchList;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final DebounceEditText searchText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Arguments are positional. buttonEmptyRecentSearch, clearSearch, listRecentSearch and
   * toolbarSearch are stored under shorter names. recentSearch and stateSearch are accepted but
   * not kept.
   */
  public FragmentSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton buttonEmptyRecentSearch, MaterialButton clearSearch,
      TrackListCustomView customTrackList, Group groupNotFoundSearch, Group groupRecentSearch,
      LayoutViewGenericErrorBinding errorLayout, RecyclerView listRecentSearch,
      ProgressBar progressBar, TextView recentSearch, DebounceEditText searchText,
      Barrier stateSearch, Toolbar toolbarSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyRecentSearchButton = buttonEmptyRecentSearch;
    this.clearSearchButton = clearSearch;
    this.customTrackList = customTrackList;
    this.notFoundGroup = groupNotFoundSearch;
    this.recentSearchGroup = groupRecentSearch;
    this.errorLayout = errorLayout;
    this.recentSearchList = listRecentSearch;
    this.progressBar = progressBar;
    this.searchText = searchText;
    this.toolbar = toolbarSearch;
  }

  @NonNull

  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {

  
  return (FragmentSearchBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_search, root, attachToRoot, null);

  }


  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach; the caller adds the root to a container.
    return ViewDataBinding.<FragmentSearchBinding>inflateInternal(inflater, R.layout.fragment_search, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View view) {
    return (FragmentSearchBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_search);
  }
}
