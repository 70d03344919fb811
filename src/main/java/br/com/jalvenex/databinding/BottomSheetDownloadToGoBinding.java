/*
 * Holds the five action TextViews of the download actions sheet as final fields. The constructor
 * that BottomSheetDownloadToGoBindingImpl calls fills them once with views it found by id. The
 * static factories inflate or bind R.layout.bottom_sheet_download_to_go and cast the result to
 * this type. The local field count passed through is zero for this sheet, so nothing is observed.
 */
package br.com.jalvenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import br.com.quarerio.android.R;

/**
 * Base binding for the download actions sheet (bottom_sheet_download_to_go): one text action a
 * row, with the inflate and bind factories the data-binding compiler writes.
 */
public abstract class BottomSheetDownloadToGoBinding extends ViewDataBinding {
    @NonNull
    public final TextView txtCancelMovie;
    @NonNull
    public final TextView txtDeleteMovie;
    @NonNull
    public final TextView txtGoToDownloadScreen;
    @NonNull
    public final TextView txtGoToMovieDetailScreen;
    @NonNull
    public final TextView txtWatchMovie;

    protected BottomSheetDownloadToGoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView txtCancelMovie, TextView txtDeleteMovie, TextView txtGoToDownloadScreen,
            TextView txtGoToMovieDetailScreen, TextView txtWatchMovie) {
        super(_bindingComponent, _root, _localFieldCount);
        this.txtCancelMovie = txtCancelMovie;
        this.txtDeleteMovie = txtDeleteMovie;
        this.txtGoToDownloadScreen = txtGoToDownloadScreen;
        this.txtGoToMovieDetailScreen = txtGoToMovieDetailScreen;
        this.txtWatchMovie = txtWatchMovie;
    }

    @NonNull
    public static BottomSheetDownloadToGoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the caller's parent for layout params, and attachToRoot true also adds the view to
        // it; the trailing null is the binding component, so the default one applies.
        return (BottomSheetDownloadToGoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.bottom_sheet_download_to_go, root, attachToRoot, null);
    }

    @NonNull
    public static BottomSheetDownloadToGoBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's XML layout params are not applied until the view is
        // added somewhere.
        return (BottomSheetDownloadToGoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.bottom_sheet_download_to_go, null, false, null);
    }

    public static BottomSheetDownloadToGoBinding bind(@NonNull View view) {
        // The null is the binding component; the layout id tells which binding to build over the
        // existing view.
        return (BottomSheetDownloadToGoBinding) ViewDataBinding.bind(null, view, R.layout.bottom_sheet_download_to_go);
    }
}
