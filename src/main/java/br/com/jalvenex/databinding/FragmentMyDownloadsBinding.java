/*
 * Declares the binding type for the fragment_my_downloads layout: final references to the movies
 * button, scroll container, downloads list, toolbar and loading views, the empty-state binding and
 * the included error binding, plus the mVisible and mError variables a subclass applies. The
 * static bind and inflate methods pass that layout id to ViewDataBinding and cast the result to
 * this type. Callers then set the variables through setVisible and setError.
 */
package br.com.jalvenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.jalvenex.components.databinding.LayoutViewGenericErrorBinding;
import br.com.jalvenex.data.model.ErrorModel;
import br.com.quarerio.android.R;

import com.google.android.material.button.MaterialButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

public abstract class FragmentMyDownloadsBinding extends ViewDataBinding {

    /**
     * Both variables start null; the subclass unboxes a null mVisible as false.
     */
    public Boolean mVisible;
    public ErrorModel mError;
    public final MaterialButton moviesButton;
    public final NestedScrollView containerScroll;
    public final LayoutDownloadEmptyStateBinding emptyStateLayout;
    public final LayoutViewGenericErrorBinding errorLayout;
    public final View loadingLayout;
    public final View toolbarLayout;
    public final RecyclerView downloadsList;

    /**
     * emptyStateLayout may be null: the subclass passes null when its view is absent from the
     * tree.
     */
    public FragmentMyDownloadsBinding(Object BindingComponent, View root, int localFieldCount,
            MaterialButton moviesButton, NestedScrollView containerScroll, LayoutDownloadEmptyStateBinding emptyStateLayout,
            LayoutViewGenericErrorBinding errorLayout, View loadingLayout, View toolbarLayout, RecyclerView downloadsList) {
        super(BindingComponent, root, localFieldCount);
        this.moviesButton = moviesButton;
        this.containerScroll = containerScroll;
        this.emptyStateLayout = emptyStateLayout;
        this.errorLayout = errorLayout;
        this.loadingLayout = loadingLayout;
        this.toolbarLayout = toolbarLayout;
        this.downloadsList = downloadsList;
    }

    public static FragmentMyDownloadsBinding bind(View root) {
        // Touches the shared data binding state; the binding itself uses no component.
        DataBindingComponent defaults = DataBindingUtil.getDefaultComponent();
        // The cast relies on root having been inflated from fragment_my_downloads.
        return (FragmentMyDownloadsBinding) ViewDataBinding.bind(null, root, R.layout.fragment_my_downloads);
    }

    public static FragmentMyDownloadsBinding inflate(LayoutInflater inflater) {
        // Touches the shared data binding state; the binding itself uses no component.
        DataBindingComponent defaults = DataBindingUtil.getDefaultComponent();
        // No parent and no attachment, so the caller adds the returned root to a hierarchy.
        return (FragmentMyDownloadsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_my_downloads, null, false,
                null);
    }

    public static FragmentMyDownloadsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Given a parent, the root takes its layout params from it; attachToRoot true also adds it
        // there.
        return (FragmentMyDownloadsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_my_downloads, root, attachToRoot, null);
    }

    public abstract void setError(ErrorModel Error);

    public abstract void setVisible(Boolean Visible);
}
