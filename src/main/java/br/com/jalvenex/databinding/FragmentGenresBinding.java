/*
 * Abstract binding for the fragment_genres layout. Only the included generic-error binding is
 * stored as a field, and static inflate and bind delegate to ViewDataBinding with this layout id.
 */
package br.com.jalvenex.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import br.com.jalvenex.components.databinding.LayoutViewGenericErrorBinding;
import br.com.jalvenex.tracks.customview.TrackListCustomView;
import br.com.quarerio.android.R;

public abstract class FragmentGenresBinding extends ViewDataBinding {

    @NonNull
    public final LayoutViewGenericErrorBinding genericErrorBinding;

    /**
     * The subclass passes the track list, the error binding, the loading view and the toolbar in
     * that order.
     */
    public FragmentGenresBinding(Object _bindingComponent, View _root, int _localFieldCount, TrackListCustomView customTrackList, LayoutViewGenericErrorBinding genericErrorBinding, View includedLoading, View includedToolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.genericErrorBinding = genericErrorBinding;
    }

    @NonNull
    public static FragmentGenresBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the root view to a
        // container.
        return (FragmentGenresBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_genres, null, false, null);
    }

    @NonNull
    public static FragmentGenresBinding bind(@NonNull View view) {
        // The view must be the root of a fragment_genres layout.
        return (FragmentGenresBinding) ViewDataBinding.bind(null, view, R.layout.fragment_genres);
    }
}
