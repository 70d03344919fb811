/*
 * Declares the typed view handles and the two bindable variables for the user-list screen layout.
 * The concrete subclass implements the setters and the change tracking. The constructor receives
 * every view found in the layout but keeps only seven of them; the container and both guidelines
 * are accepted and dropped. The static inflate and bind methods both go through ViewDataBinding
 * with the fragment_user_list layout id and cast the result, so callers get this abstract type
 * rather than the concrete class.
 */
package br.com.jalvenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.jalvenex.components.databinding.LayoutViewGenericErrorBinding;
import br.com.jalvenex.data.model.ErrorModel;
import br.com.quarerio.android.R;

import com.google.android.material.button.MaterialButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

public abstract class FragmentUserListBinding extends ViewDataBinding {
  public final MaterialButton btnDeleteAll;

  /**
   * This is a nested binding of the included error layout, not a view, so callers reach its views
   * through its getRoot and its own members.
   */
  public final LayoutViewGenericErrorBinding errorLayout;

  public final View loadingView;

  public final View toolbarView;

  public final RecyclerView userListRecycler;

  public final TextView emptyText;

  public final TextView titleText;

  /**
   * Holds the last value handed to setErrorModel; the implementing setter writes it before
   * flagging a rebind, and each binding pass reads it.
   */
  public ErrorModel mErrorModel;

  /**
   * Holds the last value handed to setEmptyState, read the same way as the error model during each
   * binding pass.
   */
  public Boolean mEmptyState;

  public FragmentUserListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnDeleteAll, ConstraintLayout clUserListContainer, Guideline guideEnd,
      Guideline guideStart, LayoutViewGenericErrorBinding errorLayout, View includedLoading,
      View includedToolbar, RecyclerView rvUserList, TextView tvUserListEmpty,
      TextView tvUserListTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDeleteAll = btnDeleteAll;
    this.errorLayout = errorLayout;
    this.loadingView = includedLoading;
    this.toolbarView = includedToolbar;
    this.userListRecycler = rvUserList;
    this.emptyText = tvUserListEmpty;
    this.titleText = tvUserListTitle;
  }

  public abstract void setErrorModel(ErrorModel errorModel);

  public abstract void setEmptyState(Boolean emptyState);

  public static FragmentUserListBinding inflate(LayoutInflater inflater) {
    // touches r.l.f so its static state is initialized
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    // The root is inflated with no parent and is not attached, so the caller must add it to a
    // container.
    return (FragmentUserListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_user_list, null, false, null);
  }

  public static FragmentUserListBinding bind(View view) {
    // touches r.l.f so its static state is initialized
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    // Unlike inflate, this wraps a view that was already inflated from fragment_user_list.
    return (FragmentUserListBinding) ViewDataBinding.bind(null, view, R.layout.fragment_user_list);
  }
}
