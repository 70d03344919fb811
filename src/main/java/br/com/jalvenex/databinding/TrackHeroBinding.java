/*
 * Binds a track_hero layout to a TrackHeroBinding. bind looks up the SliderView with ID
 * is_hero_track under the given root and throws if it is absent. inflate builds the layout without
 * a parent and hands its root to bind. Only the root ConstraintLayout is kept, and getRoot exposes
 * it.
 */
package br.com.jalvenex.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import br.com.quarerio.android.R;

import com.smarteist.autoimageslider.SliderView;

import androidx.viewbinding.ViewBinding;

public final class TrackHeroBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public TrackHeroBinding(ConstraintLayout rootView, SliderView isHeroTrack) {
        this.rootView = rootView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static TrackHeroBinding bind(View rootView) {
        // Both this ID and the one passed to getResourceName refer to is_hero_track, so the
        // message names exactly the view that was searched for.
        int id = R.id.is_hero_track;
        SliderView isHeroTrack = rootView.findViewById(id);
        if (isHeroTrack == null) {
            String name = rootView.getResources().getResourceName(R.id.is_hero_track);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        // The root is cast to ConstraintLayout, so a layout whose top view is another type fails
        // here with ClassCastException.
        return new TrackHeroBinding((ConstraintLayout) rootView, isHeroTrack);
    }


    public static TrackHeroBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.track_hero, null, false));
    }

}
