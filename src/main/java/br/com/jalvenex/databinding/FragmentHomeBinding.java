package br.com.jalvenex.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.jalvenex.components.banner.Banner;
import br.com.jalvenex.components.databinding.LayoutViewGenericErrorBinding;
import br.com.jalvenex.data.model.ErrorModel;
import br.com.jalvenex.tracks.customview.TrackListCustomView;
import br.com.quarerio.android.R;

/**
 * Base binding for the home layout, with two variables: errorModel and visible.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {

    @NonNull
    public final Banner bannerWarnning;

    @NonNull
    public final TrackListCustomView customTrackList;

    @NonNull
    public final LayoutViewGenericErrorBinding errorLayout;

    @NonNull
    public final View includedLoading;

    @NonNull
    public final View includedToolbar;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * Each implementation of these setters marks its own dirty bit and requests a rebind.
     */
    public abstract void setErrorModel(@Nullable ErrorModel errorModel);

    public abstract void setVisible(@Nullable Boolean visible);

    // variables
    public ErrorModel errorModel;
    /**
     * These hold the last values passed to the setters; both may be null.
     */
    public Boolean visible;
    /**
     * Every view passed in is stored. errorLayout is the binding of the included error layout, not
     * a view.
     */
    public FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, Banner bannerWarnning, TrackListCustomView customTrackList, LayoutViewGenericErrorBinding errorLayout, View includedLoading, View includedToolbar, SwipeRefreshLayout swipeRefresh) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerWarnning = bannerWarnning;
        this.customTrackList = customTrackList;
        this.errorLayout = errorLayout;
        this.includedLoading = includedLoading;
        this.includedToolbar = includedToolbar;
        this.swipeRefresh = swipeRefresh;
    }

    @NonNull
    public static FragmentHomeBinding inflate(LayoutInflater inflater) {
        return (FragmentHomeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home, null, false, null);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return (FragmentHomeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, null);
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View view) {
        return (FragmentHomeBinding) ViewDataBinding.bind(null, view, R.layout.fragment_home);
    }
}
